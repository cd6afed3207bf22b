/*
 * Sets up the list of in-repository bills. It colours and titles the shared header bar and makes
 * the header's back area call onBackPressed. It then hands InRepositoryBillFragment.attachTabs the
 * in-repository bill query type and three tab titles to build the tabbed list.
 */
package com.jalvito.qzlscan.activities.inrepository;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.InRepositoryBillFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 入库单列表：当前仓库已下载的入库单，按扫码状态分页
 */
public class InRepositoryListActivity extends BaseAppCompatActivity {

    /**
     * Tab titles in display order: not scanned, scanning, scanned.
     */
    private static final String[] TITLES = {"未扫码", "扫码中", "已扫码"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_repository_list);
        ((RelativeLayout) findViewById(R.id.rl_common_header_title_bar)).setBackgroundColor(getResources().getColor(R.color.in_scan_default));
        ((TextView) findViewById(R.id.common_header_title)).setText(getResources().getString(R.string.check_in_bill));
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The query type is passed as an int value, so the fragment helper can tell these bills
        // from the write-code bills that InWriteCodeListActivity passes.
        InRepositoryBillFragment.attachTabs(this, EnumQueryType.in_repository_bill.getVal(), TITLES);
    }
}
