package com.jalvito.qzlscan.activities.inwritecode;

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
import com.jalvito.qzlscan.fragment.InRepositoryBillFragment;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 入库写码单列表：当前仓库已下载的入库单，待审核和已审核两页
 */
public class InWriteCodeListActivity extends BaseAppCompatActivity {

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
        ViewPager vp_view = (ViewPager) findViewById(R.id.vp_view);
        vp_view.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return InRepositoryBillFragment.newInstance(position, EnumQueryType.in_write_code_bill.getVal());
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(vp_view);
    }
}
