/*
 * Shows a three-column grid of stored products that match a product id and schedule ids passed in
 * the intent, each labelled with its repository position, and opens a per-product detail screen on
 * tap. Each resume first loads the repository position list. When that succeeds, mHandler starts
 * the product query. When products arrive, mHandler attaches to each product the position with a
 * matching id and writes the first product's description above the grid. The response's optional
 * summary is kept as a schedule whose id is forwarded to the detail screen.
 */
package com.jalvito.qzlscan.activities.machining;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.machining.ScheduleReceiveQueryProductAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleReceiveQueryProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header views are looked up in initTitle. The right-hand button is hidden there, so only the
     * back area responds.
     */
    private RelativeLayout rl_common_header_title_bar;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private ImageView im_titilebar_right;
    private TextView tv_titilebar_right;
    private RecyclerView recyclerView;
    private TextView tv_product_info;

    /**
     * Built once in initView around the initial empty list. Later data arrives through
     * updateDataSet in mHandler.
     */
    private ScheduleReceiveQueryProductAdapter queryProductAdapter = null;
    private ProgressDialog progressDialog;
    private Context mContext;
    private Integer type = null;

    /**
     * Replaced wholesale by each successful product response. The item click indexes this field by
     * position, matching what mHandler passed to the adapter.
     */
    List<RepositoryProduct> productList = new ArrayList<RepositoryProduct>();
    /**
     * Filled from the response's sum part only when one is present. It stays null otherwise, and
     * then the detail screen gets no "repositoryCuttingScheduleId" from it.
     */
    RepositoryCuttingSchedule repositoryCuttingSchedule = null;
    /**
     * Holds SimpleRepositoryPositionModel entries from the position list request. It is read only
     * by the join in mHandler.
     */
    List<SimpleRepositoryPositionModel> cuttingGroups = new ArrayList<>();

    /**
     * Message codes for mHandler. GET_GROUP_SUCCESS starts the product query, and
     * GET_SCHEDULE_SUCCESS joins positions and refreshes the grid.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;

    private String page = null;

    /**
     * Stays -1 when the extra is absent and is sent to the server as the text "-1".
     */
    private Integer oldProductId = -1;

    private Integer repositoryCuttingScheduleId = -1;
    private Integer repositoryCompoundScheduleId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_receive_query_product);
        // Used for the network check and toasts inside the request methods.
        mContext = this;
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        // 隐藏刷新按钮
        ll_titilebar_button.setVisibility(View.GONE);
        //获取页面标识
        page = getIntent().getStringExtra("page");
        // All three ids default to -1 when the caller did not pass them.
        oldProductId = getIntent().getIntExtra("oldProductId", -1);
        repositoryCuttingScheduleId = getIntent().getIntExtra("repositoryCuttingScheduleId", -1);
        repositoryCompoundScheduleId = getIntent().getIntExtra("repositoryCompoundScheduleId", -1);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        common_header_title.setText("找货引导图");

        // ll_titilebar_button is hidden, and onClick handles only the back id, so its listener
        // never acts.
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /***
     * 初始化界面
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        queryProductAdapter = new ScheduleReceiveQueryProductAdapter(this, productList, type);
        queryProductAdapter.setOnItemClickListener(new ScheduleReceiveQueryProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // 主计划
                if (repositoryCuttingSchedule != null) {
                    bundle.putInt("repositoryCuttingScheduleId", repositoryCuttingSchedule.getRepositoryCuttingScheduleId());
                }
                // 复合计划
                if (repositoryCompoundScheduleId != null) {
                    bundle.putInt("repositoryCompoundScheduleId", repositoryCompoundScheduleId);
                }
                // putInt unboxes these ids, so a product reaching this click needs non-null
                // product and repository-product ids. A missing position id is left out.
                bundle.putInt("repositoryProductId", productList.get(position).getRepositoryProductId());
                bundle.putInt("productId", productList.get(position).getProductId());
                // The position id is sent only when the product has one.
                if (productList.get(position).getRepositoryPositionId() != null) {
                    bundle.putInt("repositoryPositionId", productList.get(position).getRepositoryPositionId());
                }
                jumpActivity(ScheduleReceiveQueryProductItemActivity.class, bundle);
            }
        });
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(queryProductAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail screen reloads positions and then
        // products.
        getGroupList();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled.
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
        }
    }

    /***
     * 从服务器上查询货品列表
     */
    private void getProductList() {
        // Without a network only a toast is shown and no request is made.
        if (NetWorkUtils.isNetWork(mContext)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                Map map = new HashMap<>();
                // Concatenating with "" turns each id into text, so an absent id is sent as "-1".
                map.put("oldProductId", "" + oldProductId);
                map.put("repositoryCuttingScheduleId", "" + repositoryCuttingScheduleId);
                map.put("repositoryCompoundScheduleId", "" + repositoryCompoundScheduleId);
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_scheduleReceiveQueryProductJson), map);
                // The dialog is shown after the request is issued. If posting throws, it is
                // dismissed with a connection-error toast.
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs code 1 and a non-null obj. Otherwise the server's
                            // message is toasted and the current products stay on screen.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                productList = jsonRequestResult.getResultBeanList(RepositoryProduct.class);
                                // The summary is optional. Without it, repositoryCuttingSchedule
                                // keeps the value from any earlier response.
                                if (jsonRequestResult.getSum() != null) {
                                    repositoryCuttingSchedule = jsonRequestResult.getResultSumBean(RepositoryCuttingSchedule.class);
                                }
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
                            // This dismisses the dialog on the non-success branch too.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }

    /***
     * 获取库位列表
     */
    private void getGroupList() {
        // This request shows no progress dialog, and any failure stops the chain, so products are
        // not queried on this resume.
        if (NetWorkUtils.isNetWork(mContext)) {
            HttpClientUtils utils = new HttpClientUtils();
            try {
                Map map = new HashMap();
                // The position list request sends no parameters.
                utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_repositoryPositionListJson), map);
            } catch (Exception e) {
                Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                cuttingGroups = jsonRequestResult.getResultBeanList(SimpleRepositoryPositionModel.class);
                                // Only a successful position load starts the product query.
                                mHandler.sendEmptyMessage(GET_GROUP_SUCCESS);
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
                        } catch (Exception e) {
                            forToast(R.string.json_parser_failed);
                        }
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Created as an Activity field, so it binds to the main thread's looper and its view updates
     * run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SCHEDULE_SUCCESS:
                    // A nested loop compares every product with every position by repository
                    // position id, skipping products that have none. Example: a product with
                    // position id 12 receives the model whose id is 12. If several match, the last
                    // one wins.
                    if (productList != null) {
                        for (RepositoryProduct repositoryProduct : productList) {
                            if (cuttingGroups != null) {
                                for (SimpleRepositoryPositionModel simpleRepositoryPositionModel : cuttingGroups) {
                                    if (repositoryProduct.getRepositoryPositionId() != null && repositoryProduct.getRepositoryPositionId().equals(simpleRepositoryPositionModel.getRepositoryPositionId())) {
                                        repositoryProduct.setRepositoryPosition(simpleRepositoryPositionModel);
                                    }
                                }
                            }
                        }
                        // The description comes from the first product only and is built as
                        // brand/name followed directly by gram weight, then /specification.
                        // Example: brand "A", name "B", weight 80, spec "C" give "A/B80/C". An
                        // empty list leaves the earlier text in place.
                        if (!productList.isEmpty() && productList.get(0).getProductScm() != null) {
                            tv_product_info.setText(productList.get(0).getProductScm().getBrandName() + "/" + productList.get(0).getProductScm().getProductName() + productList.get(0).getProductScm().getGramWeight() + "/" + productList.get(0).getProductScm().getSpecification());
                        }
                    }
                    // Runs even when the list is null, passing null to the adapter.
                    queryProductAdapter.updateDataSet(productList);
                    break;
                case GET_GROUP_SUCCESS:
                    // Chaining here means products are always joined against freshly loaded
                    // positions.
                    getProductList();
                    break;
            }
        }
    };
}
