/*
 * Runs the production-outbound screen: it shows the selected warehouse, downloads pending outbound
 * bills into the local database, and turns a scanned bill number into a jump to the bill detail
 * screen. Downloading hands mHandler to CommonRequest.getServiceQueryTime; mHandler's 50000 case
 * then reads the last sync date and calls getAllOutApproveBillList, whose response is stored
 * through DBManager before ProduceOutListActivity opens. Scans reach getOutBillDetail from
 * onActivityResult or displayScanResult; it tries the local copy first and asks the server only on
 * a miss. The isScanActive flag is cleared whenever this screen opens another one and set again in
 * onResume, so broadcast scans only act while this screen is in front.
 */
package com.jalvito.qzlscan.activities.produceout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产出库
 */
public class MainProduceOutActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "MainProduceOutActivity";

    /**
     * Request code that onActivityResult checks; results that come back with any other code are
     * never read as bill numbers.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    /**
     * Message what value that mHandler answers by refreshing the warehouse label and toasting the
     * new warehouse name.
     */
    private static final int SHOW_REPOSITORY = 0x01;//显示当前所属仓库名称

    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    private LinearLayout ll_download_produce_out_bill;
    private LinearLayout ll_scan_produce_out_bill;

    private ProgressDialog progressDialog;

    //上次同步的时间
    private String lastSearchDate = null;
    /**
     * Batch handed to addRpositoryBill; both the list download and the single-bill fetch overwrite
     * it with their own response.
     */
    List<SimpleRepositoryBillModel> repositoryBillModelList;

    //当前登录用户选中的仓库名称
    private TextView tv_repository_name;

    /**
     * Gates displayScanResult: set false just before jumping to the list or detail screen, and
     * back to true in onResume.
     */
    private boolean isScanActive = true;//处于扫描状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_produce_out);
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

        //右边显示文字
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        // The right-hand container is the view that gets the click listener, so it must be visible
        // for warehouse switching to be reachable.
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.produce_out_default));
        common_header_title.setText(getResources().getString(R.string.check_produce_out_bill));

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据初始化...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_scan_produce_out_bill = (LinearLayout) findViewById(R.id.ll_scan_produce_out_bill);
        ll_download_produce_out_bill = (LinearLayout) findViewById(R.id.ll_download_produce_out_bill);

        ll_download_produce_out_bill.setOnClickListener(this);
        ll_scan_produce_out_bill.setOnClickListener(this);

        //显示当前所属仓库名称
        showRepository();
        progressDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download_produce_out_bill:
                // The download is skipped entirely unless isLogined reports a logged-in user.
                if (isLogined(this))
                    CommonRequest.getServiceQueryTime(this, mHandler);
                break;
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // mHandler is passed along; its SHOW_REPOSITORY case is what updates the warehouse
                // label on this screen.
                getRepositoryList(this, mHandler, true);
                break;
            case R.id.ll_scan_produce_out_bill:
                // The soft scan starts 250 ms after the tap, posted through a Handler created here
                // on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(MainProduceOutActivity.this);
                    }
                }, 250);
                break;
        }
    }

    /**
     * Created on the UI thread, so each case below runs there and may touch views; message codes
     * other than the three handled are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_REPOSITORY:
                    showRepository();
                    //提示当前所属仓库已经切换
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                case 50000://获取服务器查询时间成功
                    if (msg != null && msg.obj != null) {
                        String billIds = msg.obj.toString();
                        // The last sync date is looked up by query type, the bill ids carried in
                        // msg.obj, the current warehouse id and the SCM id; it must be stored in
                        // the field before the request below, which sends it as lastSearchDate.
                        lastSearchDate = DBManager.getInstance(MainProduceOutActivity.this).
                                getLastSearchDate(EnumQueryType.produce_out_bill, billIds,
                                        GlobleCache.getInst().getCacheRepositoryId(), GlobleCache.getInst().getScmId());
                        String scmCode = GlobleCache.getInst().getScmId();
                        getAllOutApproveBillList(scmCode);
                    }
                    break;
                case 80000://单据已审核
                    // Sent by getOutBillDetail when the server reports the bill in state 2;
                    // msg.obj holds that bill's repositoryBillId.
                    final String billId = msg.obj.toString();
                    AlertDialog dialog = new AlertDialog.Builder(MainProduceOutActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("提示")
                            .setMessage("单据已审核，无需再扫码！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming removes the bill from local storage by id and
                                    // produce-out type, passed as a string, so the local lookup in
                                    // getOutBillDetail no longer returns it.
                                    dialog.dismiss();
                                    //从本地删除此单据
                                    DBManager.getInstance(MainProduceOutActivity.this)
                                            .delBill(billId, "" + EnumQueryType.produce_out_bill.getVal());
                                }
                            })
                            .create();
                    // Closing the dialog by back press or outside tap skips the OK handler, so the
                    // local bill is kept in that case.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    dialog.show();
                    break;
            }
        }
    };

    /**
     * 显示当前所属仓库名称
     */
    private void showRepository() {
        String currentRepository = GlobleCache.getInst().getCacheRepositoryName();
        tv_repository_name.setText("当前仓库：" + currentRepository);
    }

    /**
     * 获取待出库单据列表
     */
    private void getAllOutApproveBillList(String scmCode) {
        // With no network only a toast appears; no request is made and the progress dialog never
        // shows.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                // Fixed filter values sent with every list request, together with the current
                // warehouse and the sync date set by mHandler's 50000 case, which may be null when
                // none is stored.
                params.put("state", "1");
                params.put("type", "2");

                params.put("source", "4");
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                params.put("lastSearchDate", lastSearchDate);
                String url_get_bill_list = UrlUtils.getFullUrl(UrlConstant.url_get_bill_list);
                httpClientUtils.postRequest(url_get_bill_list, params);
                // The dialog is shown only after postRequest returns without throwing; a throw
                // dismisses it and toasts a connection error instead.
                progressDialog.show();
            } catch (Exception e) {
                //销毁进度框
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //回调数据处理
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    //如果返回结果为null
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        //将response转化成JsonRequestResult类型
                        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(response);

                        //异常判断
                        if (result.getCode() == 1 && result.getObj() != null) {
                            //无异常  并且后台返回的值不为空
                            repositoryBillModelList = result.getResultBeanList(SimpleRepositoryBillModel.class);
                            // Only a non-empty list is written to the database, but an empty or
                            // null list still counts as success and still opens the list screen.
                            if (repositoryBillModelList != null && repositoryBillModelList.size() > 0) {
                                //存入本地数据库
                                DBManager.getInstance(MainProduceOutActivity.this)
                                        .addRpositoryBill(repositoryBillModelList, EnumQueryType.produce_out_bill.getVal());
                            }
                            progressDialog.dismiss();
                            // Cleared before the jump so scans that arrive while the list screen
                            // is on top are ignored here until onResume.
                            isScanActive = false;
                            //切换页面
                            jumpActivity(ProduceOutListActivity.class);
                        } else {
                            //如果返回错误信息
                            isOnlineViaesult(MainProduceOutActivity.this, result);
                            forToast(result.getMsg());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        //dialog销毁
                        progressDialog.dismiss();
                        // A throw anywhere in parsing, bean conversion or the database write ends
                        // here with the dialog dismissed and a parse-failure toast.
                        forToast(R.string.json_parser_failed);//解析失败
                    }
                }
            });

        } else {
            forToast(R.string.network_not_connected);
        }
    }


    /**
     * 通过单据编号获取单据信息，并跳转到单据详情页面
     */
    private void getOutBillDetail(final String billNo) {
        //从本地获取单据详情，如果存在，则从本地获取
        RpositoryBillModel tempBillModel = DBManager.getInstance(this)
                .getBill(billNo, "" + EnumQueryType.produce_out_bill.getVal());
        // A local bill counts only when its repositoryBillId is positive; the detail screen then
        // gets both the id string and the serialized model, and the return skips the network.
        if (tempBillModel != null && tempBillModel.repositoryBillId > 0) {
            isScanActive = false;
            Bundle bundle = new Bundle();
            //bundle传值 repositoryBillId  String
            bundle.putString("repositoryBillId", tempBillModel.repositoryBillId.toString());
            //传值tempBillModel 实体类
            bundle.putSerializable("rpositoryBillModel", tempBillModel);
            jumpActivity(ProduceOutDetailActivity.class, bundle);
            return;
        }

        //本地没有，则从服务端获取
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                // The bill is looked up by its scanned number, with the same fixed source value
                // and the current warehouse id as the list request.
                params.put("repositoryBillNo", billNo);
                params.put("source", "4");
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                String url_get_bill_detial = UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial);
                httpClientUtils.postRequest(url_get_bill_detial, params);
                // This replaces the dialog text for good, so later shows of the same dialog keep
                // saying it.
                progressDialog.setMessage("请求数据中...");
                progressDialog.show();
            } catch (Exception e) {
                //销毁进度框
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            //回调数据处理
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    //如果返回结果为null
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {

                        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(response);
                        if (result.getCode() == 1) {//无异常
                            if (result.getObj() != null) {//后台返回值不为空
                                // The bill is read from the "repositoryBill" key of the result
                                // object, not from the object itself.
                                SimpleRepositoryBillModel _tempBillModel = result
                                        .getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                if (_tempBillModel != null) {

                                    //已审核
                                    if (_tempBillModel.getState().intValue() == 2) {
                                        Message m = new Message();
                                        m.what = 80000;
                                        m.obj = _tempBillModel.getRepositoryBillId();
                                        mHandler.sendMessage(m);
                                    } else {
                                        // Any other state is cached as a one-item list before the
                                        // jump; unlike the local path, the bundle carries only the
                                        // id, not the model.
                                        repositoryBillModelList = new ArrayList<>();
                                        repositoryBillModelList.add(_tempBillModel);
                                        DBManager.getInstance(MainProduceOutActivity.this)
                                                .addRpositoryBill(repositoryBillModelList, EnumQueryType.produce_out_bill.getVal());

                                        isScanActive = false;
                                        //跳转到单据详情页面
                                        Bundle bundle = new Bundle();
                                        bundle.putString("repositoryBillId", _tempBillModel.getRepositoryBillId().toString());
                                        jumpActivity(ProduceOutDetailActivity.class, bundle);
                                    }
                                } else {
                                    forToast("单据不存在！");
                                }
                            } else {
                                // A missing result object names the scanned number in the toast,
                                // while a failed bean conversion above does not.
                                forToast("单据不存在！" + billNo);
                            }
                        } else {
                            //如果返回错误信息
                            forToast(result.getMsg());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        //dialog销毁
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);//解析失败
                    }
                }
            });

        } else {
            forToast(R.string.network_not_connected);
        }
    }


    /**
     * 返回所有待出库的单据id列表
     */
    private String getRepositoryBillIds() {
        //仓库公司SCM编号
        String scmCode = GlobleCache.getInst().getScmId();
        // Builds a comma-joined id string from local produce-out bills of the current SCM and
        // warehouse whose state filter is the string "1,2,3".
        int type = EnumQueryType.produce_out_bill.getVal();
        String rpositoryBillIds = "";
        List<RpositoryBillModel> list = DBManager
                .getInstance(this)
                .queryBillList(
                        scmCode,
                        GlobleCache.getInst().getCacheRepositoryId(),
                        "1,2,3",
                        type + ""
                );
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The separator is added after every id but the last, so ids 5, 8 and 13 give
                // "5,8,13"; a null or empty list yields "".
                if (i < list.size() - 1) {
                    rpositoryBillIds += list.get(i).repositoryBillId + ",";
                } else {
                    rpositoryBillIds += list.get(i).repositoryBillId;
                }
            }
        }
        return rpositoryBillIds;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request code is handled, and resultCode is not checked: any returned
        // intent carrying a non-empty "result" extra is treated as a bill number.
        if (requestCode == SCANNIN_GREQUEST_CODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("result")) {
                    String billNo = bundle.getString("result");
                    //扫描结果有值
                    if (!StringUtils.isEmpty(billNo)) {
                        getOutBillDetail(billNo);
                    }
                }
            }
        }
        // The superclass sees every result, including scan results already handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen from the list or detail screen turns broadcast scan handling
        // back on.
        isScanActive = true;
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // While inactive, every scan broadcast is dropped without reading the intent.
        if (isScanActive) {
            // The extra keys for the scan source and data come from string resources, so the
            // intent format is set in resources, not in this class.
            String decodedSource = initiatingIntent.getStringExtra(getResources()
                    .getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources()
                    .getString(R.string.datawedge_intent_key_data));


            //if not decoding from barcode - probably decoding from ocr, so get different extra data from intent
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources()
                        .getString(R.string.datawedge_intent_key_data_legacy));
            }

            //扫描结果有值
            if (!StringUtils.isEmpty(decodedData)) {
                // A broadcast scan takes the same path as a camera scan result: local lookup
                // first, then the server.
                getOutBillDetail(decodedData);
            }
        }

    }
}
