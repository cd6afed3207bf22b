/*
 * Detail screen for one stock-taking bill with three fragment tabs. Each tab is a
 * StockTakingItemFragment given its tab index, the stock_taking_bill query type and the bill id
 * from the intent.
 */
package com.jalvito.qzlscan.activities.stocktaking;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseAppCompatActivity;
import com.jalvito.qzlscan.fragment.StockTakingItemFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * @des 盘点明细：按状态分页显示一张盘点单的明细
 */
public class StockTakingDetailActivity extends BaseAppCompatActivity {

    private static final String[] TAB_TITLES = {"已盘点", "异常", "待提交"};
    private String billId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_taking_detail);
        // Read once from the "billId" extra; it is null when the extra is missing and is passed
        // unchanged to every fragment.
        billId = getIntent().getStringExtra("billId");
        ((RelativeLayout) findViewById(R.id.rl_common_header_title_bar)).setBackgroundColor(getResources().getColor(R.color.change_default));
        ((TextView) findViewById(R.id.common_header_title)).setText("盘点明细");
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager vp_view = (ViewPager) findViewById(R.id.vp_view);
        // Keeps every tab's view: StockTakingItemFragment fills only the first ListView it had.
        vp_view.setOffscreenPageLimit(TAB_TITLES.length - 1);
        vp_view.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment exists yet for the
                // position. The position is the tab index the fragment receives, so reordering
                // TAB_TITLES changes the labels but not the index each fragment gets.
                return StockTakingItemFragment.newInstance(position, EnumQueryType.stock_taking_bill.getVal(), billId);
            }

            @Override
            public int getCount() {
                // Page count and titles both come from TAB_TITLES, which keeps tabs and pages
                // aligned.
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(vp_view);
    }
}
