/*
 * Lists change-repository bills. It hands BillListFragment.attachTabs this activity, the numeric
 * value of change_repository_bill and ChangeRepositoryDetailActivity as the screen to open. The
 * class itself only colors and titles the header and makes the back button close the screen.
 */
package com.jalvito.qzlscan.activities.changerepository;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.BillListFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 移库单列表: the downloaded change-repository bills of the current repository in state tabs; a tap
 * opens ChangeRepositoryDetailActivity.
 */
public class ChangeRepositoryListActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_repository_list);
        // Uses the same batch_change_default color as ChangeRepositoryItemDetailActivity and
        // ChangeRepositoryScanResultActivity, so the change-repository screens share one header
        // color.
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.batch_change_default));
        ((TextView) findViewById(R.id.common_header_title)).setText("移库单列表");
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        BillListFragment.attachTabs(this, EnumQueryType.change_repository_bill.getVal(), ChangeRepositoryDetailActivity.class);
    }
}
