/*
 * Sets up the shared title bar in the produce-out colour with its title and a back arrow that
 * performs the normal back action. It then hands the tabbed bill list to
 * BillListFragment.attachTabs, together with the produce-out bill type and the detail screen a tap
 * should open.
 */
package com.jalvito.qzlscan.activities.produceout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.BillListFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 生产取料单列表: the downloaded produce-out bills of the current repository in state tabs; a tap
 * opens ProduceOutDetailActivity.
 */
public class ProduceOutListActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produce_out_list);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.produce_out_default));
        ((TextView) findViewById(R.id.common_header_title)).setText("生产取料单列表");
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The bill type is passed as EnumQueryType's numeric value; ProduceOutScanResultActivity
        // uses the same value, as a string, in its DBManager queries.
        BillListFragment.attachTabs(this, EnumQueryType.produce_out_bill.getVal(), ProduceOutDetailActivity.class);
    }
}
