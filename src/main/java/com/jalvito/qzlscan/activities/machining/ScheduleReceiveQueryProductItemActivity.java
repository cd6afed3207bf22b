/*
 * On each resume, loads the list of repository positions, then loads the product items for the
 * product, schedule, repository product and position ids passed in the intent. It links each
 * product to its position and shows them in a vertical list. The two requests are chained through
 * mHandler: the position response sends GET_GROUP_SUCCESS, which starts the product request. The
 * product response sends GET_SCHEDULE_SUCCESS, which joins products to positions, fills the header
 * summary and refreshes the adapter. The network callbacks only store results in fields and send
 * message codes, so view changes happen inside the handler.
 */
package com.jalvito.qzlscan.activities.machining;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.machining.ScheduleReceiveQueryProductItemAdapter;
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

/**
 * 生产领料找货
 */
public class ScheduleReceiveQueryProductItemActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_titilebar_back;
    private RelativeLayout rl_common_header_title_bar;
    private TextView common_header_title;
    private TextView tv_product_info;

    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private Context mContext;

    private RecyclerView recyclerView;
    private ScheduleReceiveQueryProductItemAdapter queryProductItemAdapter = null;

    private ProgressDialog progressDialog;

    /**
     * Never assigned here, so the adapter is constructed with null as its type argument.
     */
    private Integer type = null;

    /**
     * Replaced as a whole by each successful product response. The adapter was built with the
     * initial empty list and only sees new lists through updateDataSet.
     */
    List<RepositoryProduct> productList = new ArrayList<>();
    RepositoryCuttingSchedule repositoryCuttingSchedule=null;
    /**
     * Positions from the first request; they must be stored before the product join in the handler
     * runs.
     */
    List<SimpleRepositoryPositionModel> cuttingGroups = new ArrayList<>();
    /**
     * Handler message codes: GET_GROUP_SUCCESS starts the product request, and
     * GET_SCHEDULE_SUCCESS applies the product list to the screen.
     */
    private final int GET_SCHEDULE_SUCCESS = 10000;
    private final int GET_GROUP_SUCCESS = 20000;
    /**
     * Intent extras, each defaulting to -1 when absent. They are sent to the server as strings, so
     * a missing extra goes out as "-1".
     */
    private Integer productId = -1;
    private Integer repositoryCuttingScheduleId = -1;
    private Integer repositoryProductId = -1;
    private Integer repositoryPositionId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_receive_query_product_item);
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

        // The right-hand title bar button is hidden, so the back button is the only active one in
        // the title bar.
        ll_titilebar_button.setVisibility(View.GONE);
       productId = getIntent().getIntExtra("productId", -1);
       repositoryCuttingScheduleId=getIntent().getIntExtra("repositoryCuttingScheduleId", -1);
       repositoryProductId=getIntent().getIntExtra("repositoryProductId", -1);
       repositoryPositionId=getIntent().getIntExtra("repositoryPositionId", -1);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));//更改颜色
        common_header_title.setText("找货");

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages handled here run
     * where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SCHEDULE_SUCCESS:
                    // A nested loop links each product to the position whose id equals its
                    // repositoryPositionId. Products with a null id stay unlinked, and if two
                    // positions share an id, the later one in the list wins.
                    if (productList != null) {
                        for (RepositoryProduct item : productList) {
                            if (cuttingGroups != null) {
                                for (SimpleRepositoryPositionModel group : cuttingGroups) {
                                    if (item.getRepositoryPositionId() != null && item.getRepositoryPositionId().equals(group.getRepositoryPositionId())) {
                                        item.setRepositoryPosition(group);
                                    }
                                }
                            }
                        }
                        // The summary uses the first product only: brand/name, then gramWeight
                        // with no separator, then /specification. For example, brand B, name
                        // Kraft, weight 80 and spec 1200 give B/Kraft80/1200. It is skipped when
                        // the list is empty or the first item has no productScm.
                        if(!productList.isEmpty() && productList.get(0).getProductScm() !=null)
                        tv_product_info.setText(productList.get(0).getProductScm().getBrandName() + "/" + productList.get(0).getProductScm().getProductName() + productList.get(0).getProductScm().getGramWeight() + "/" + productList.get(0).getProductScm().getSpecification());
                    }
                    // Called outside the null check, so the adapter gets whatever list the last
                    // product response stored.
                    queryProductItemAdapter.updateDataSet(productList);
                    break;
                case GET_GROUP_SUCCESS:
                    // Products are requested only after positions are stored, so the join has data
                    // to match against.
                    getProductList();
                    break;
                default:
                    break;

            }
        }
    };

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("生产领料计划下载中...");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        // The adapter starts with the initial empty list; later lists arrive through updateDataSet
        // from the handler.
        queryProductItemAdapter = new ScheduleReceiveQueryProductItemAdapter(this, productList,type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(queryProductItemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the chain from onResume reloads positions and products each time the screen
        // returns to the foreground, such as after coming back from another activity.
        getGroupList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back://返回键
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 获取领料
     */
    private void getProductList() {
        // Without a network connection, only a toast is shown; no request is made and no dialog
        // appears.
        if (NetWorkUtils.isNetWork(mContext)) {
            HttpClientUtils clientUtils = new HttpClientUtils();
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("repositoryProductId", repositoryProductId + "");
                map.put("productId", productId + "");
                map.put("repositoryPositionId", repositoryPositionId + "");
                map.put("repositoryCuttingScheduleId", repositoryCuttingScheduleId + "");
                clientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_scheduleReceiveQueryProductItem), map);
                // The dialog is shown only if postRequest returns without throwing; a thrown
                // exception dismisses it and shows a connection-error toast instead.
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            // The response arrives through this callback, which stores the list and posts
            // GET_SCHEDULE_SUCCESS rather than changing views itself.
            clientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null result is treated as a connection failure.
                    if (result == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Success needs both code 1 and a non-null obj. Any other response
                            // shows the server's msg and leaves productList unchanged.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                //成功
                                productList = jsonRequestResult.getResultBeanList(RepositoryProduct.class);
                                // The sum part is optional; when it is absent,
                                // repositoryCuttingSchedule keeps its previous value.
                                if (jsonRequestResult.getSum() != null) {
                                    repositoryCuttingSchedule = jsonRequestResult.getResultSumBean(RepositoryCuttingSchedule.class);
                                }
                                mHandler.sendEmptyMessage(GET_SCHEDULE_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonRequestResult.getMsg());
                            }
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

    /**
     * First stage: loads repository positions with an empty parameter map, and shows no progress
     * dialog.
     */
    private void getGroupList() {
        if (NetWorkUtils.isNetWork(mContext)) {
            HttpClientUtils clientUtils = new HttpClientUtils();
            try {
                Map<String, String> map = new HashMap<String, String>();
                clientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_repositoryPositionListJson), map);
            } catch (Exception e) {
                Toast.makeText(mContext, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            clientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    if (result == null) {
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(result);
                            // On success, stores the positions and triggers the product request
                            // through the handler. On any other code, the chain stops here and
                            // products are not fetched.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                //成功
                                cuttingGroups = jsonRequestResult.getResultBeanList(SimpleRepositoryPositionModel.class);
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
}
