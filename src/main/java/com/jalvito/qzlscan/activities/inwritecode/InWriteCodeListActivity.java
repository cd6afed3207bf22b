/*
 * Sets up the write-code list of in-repository bills: it colours and titles the header for write
 * code, makes the back area call onBackPressed, and hands InRepositoryBillFragment.attachTabs the
 * write-code query type with two tab titles.
 */
package com.jalvito.qzlscan.activities.inwritecode;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.InRepositoryBillFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 入库写码单列表：当前仓库已下载的入库单，待审核和已审核两页
 */
public class InWriteCodeListActivity extends BaseAppCompatActivity {

    /**
     * Tab titles in display order: pending audit, audited.
     */
    private static final String[] TITLES = {"待审核", "已审核"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_write_code_list);
        ((RelativeLayout) findViewById(R.id.rl_common_header_title_bar)).setBackgroundColor(getResources().getColor(R.color.write_code_default));
        ((TextView) findViewById(R.id.common_header_title)).setText(getResources().getString(R.string.in_write_code));
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same helper as the in-repository list; only the query type and the titles differ.
        InRepositoryBillFragment.attachTabs(this, EnumQueryType.in_write_code_bill.getVal(), TITLES);
    }
}
