/*
 * Shows the out-approve bill list screen. It colors and titles the shared header bar, makes the
 * back button do normal back navigation, and hands the tabbed list to BillListFragment with the
 * out-approve query type and the detail screen to open.
 */
package com.jalvito.qzlscan.activities.outapprove;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.BillListFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 出库审核单列表: the downloaded out-approve bills of the current repository in state tabs; a tap
 * opens OutApproveDetailActivity.
 */
public class OutApproveListActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_approve_list);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        ((TextView) findViewById(R.id.common_header_title)).setText(getResources().getString(R.string.check_out_approve_bill));
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The integer from getVal selects which stored bills the tabs list. The class passed here
        // is the screen BillListFragment launches for a tapped bill.
        BillListFragment.attachTabs(this, EnumQueryType.out_approve_bill.getVal(), OutApproveDetailActivity.class);
    }
}
