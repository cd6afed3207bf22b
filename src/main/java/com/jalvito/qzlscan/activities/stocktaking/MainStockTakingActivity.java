/*
 * Stock-taking bill list with three ListView pages in a ViewPager, one per state filter, each
 * filled from the local database. On every resume it first shows what is stored. Then, when the
 * network is up, it posts a request for bills in state 1, stores each returned bill locally and
 * reloads all pages. Tapping a row opens StockTakingResultActivity with that bill's id. The pages
 * and the download share the listViews array, and every reload replaces the adapters in it.
 */
package com.jalvito.qzlscan.activities.stocktaking;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.StockTakingAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryDetailCheck;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 盘点单列表：下载待盘点的盘点单存到本地，按状态分页显示，点击进入盘点扫码
 */
public class MainStockTakingActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TAB_TITLES = {"全部", "未扫码盘点", "待提交审核"};
    /**
     * Holds the state filter for the local query of the page at the same index in TAB_TITLES. The
     * 全部 page passes both codes used by the other two pages, so the two arrays must keep the same
     * length and order.
     */
    private static final String[] TAB_STATES = {"1,2", "1", "2"};
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private ViewPager vp_view;
    /**
     * Built once in initView and kept for the activity's life; the pager only adds and removes
     * these same views.
     */
    private ListView[] listViews = new ListView[TAB_TITLES.length];
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_stock_taking);
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.change_default));
        common_header_title.setText("盘点单");
        ll_titilebar_back.setOnClickListener(this);
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("盘点单下载中...");
        for (int i = 0; i < listViews.length; i++) {
            listViews[i] = new ListView(this);
            // Each page gets its own listener. The row object comes from the adapter that
            // showBills last set, so the adapter must hold StockTakingBillModel items.
            listViews[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StockTakingBillModel bill = (StockTakingBillModel) parent.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    // The id goes as a string under the "billId" key; a null
                    // repositoryDetailCheckId would throw here.
                    bundle.putString("billId", bill.repositoryDetailCheckId.toString());
                    jumpActivity(StockTakingResultActivity.class, bundle);
                }
            });
        }
        vp_view = (ViewPager) findViewById(R.id.vp_view);
        vp_view.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, since instantiateItem returns the ListView
                // it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(listViews[position]);
                return listViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This only detaches the view; the array still holds it, so instantiateItem can
                // add it back later.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(vp_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Showing local data first keeps the pages filled while the download runs, or when there
        // is no network at all.
        showBills();
        getBillList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_titilebar_back) {
            onBackPressed();
        }
    }

    /**
     * 按状态显示本地盘点单
     */
    private void showBills() {
        for (int i = 0; i < listViews.length; i++) {
            // Each call runs a new query and builds a new adapter per page, filtered by the cached
            // scm id and that page's state codes.
            List<StockTakingBillModel> list = DBManager.getInstance(this).queryStockTakingBillList(GlobleCache.getInst().getScmId(), TAB_STATES[i]);
            listViews[i].setAdapter(new StockTakingAdapter(this, list));
        }
    }

    /**
     * 下载待盘点的盘点单
     */
    private void getBillList() {
        // When offline, only the toast appears and the pages keep the local data already shown.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Only bills in state 1 are requested from the server.
            map.put("state", "1");
            httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_repository_detail_check_list), map);
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            forToast(R.string.server_connect_error);
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                progressDialog.dismiss();
                // A null response is reported as a server connection error.
                if (data == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                try {
                    JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(data);
                    // When the result fails the online check, the callback stops here without a
                    // toast of its own.
                    if (!isOnlineViaesult(MainStockTakingActivity.this, jsonRequestResult)) {
                        return;
                    }
                    // Success needs code 1 and a non-null payload. Each returned
                    // RepositoryDetailCheck goes to addStockTakingDetail before all pages are
                    // queried again. Any other result shows the server's message.
                    if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                        for (RepositoryDetailCheck check : jsonRequestResult.getResultBeanList(RepositoryDetailCheck.class)) {
                            DBManager.getInstance(MainStockTakingActivity.this).addStockTakingDetail(check);
                        }
                        showBills();
                    } else {
                        forToast(jsonRequestResult.getMsg());
                    }
                } catch (Exception e) {
                    forToast(R.string.json_parser_failed);
                }
            }
        });
    }
}
