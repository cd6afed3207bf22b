/*
 * Drives a settings screen that shows the cached current repository and offers four actions:
 * switching or refreshing repositories, downloading pending outbound bills, and scanning a bill
 * number to open its detail. Clicks in onClick start HttpClientUtils requests. Their callbacks
 * write results through DBManager, then either jump to another activity or post a message to
 * mHandler, which redraws the label, shows dialogs or chains the next request: message 50000
 * carrying a server time starts the bill list download. Scans arrive through displayScanResult or
 * onActivityResult and both end in getOutBillDetail. isScanActive is cleared before each jump away
 * and set again in onResume, so scans are ignored while another screen is opening.
 */
package com.jalvito.qzlscan.activities.setting;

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
import com.jalvito.qzlscan.activities.produceout.ProduceOutDetailActivity;
import com.jalvito.qzlscan.activities.produceout.ProduceOutListActivity;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryModel;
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

public class MainSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult; an intent returned under it carries the scanned
     * bill number in its "result" extra.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    //切换仓库成功
    private static final int SHOW_REPOSITORY = 0x0001;

    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;


    private String TAG = "MainProduceOutActivity";

    private TextView tv_repository_name, tv_refresh_repository_position;
    private LinearLayout ll_scan_produce_out_bill, ll_download_produce_out_bill;
    /**
     * Holds the bills last written to the database. getOutBillDetail replaces it with a
     * one-element list, so it does not keep a downloaded list across a scan.
     */
    List<SimpleRepositoryBillModel> repositoryBillModelList;
    /**
     * Set in the 50000 handler case just before that case calls getAllOutApproveBillList, the only
     * reader. The request therefore carries the value computed for the current repository and
     * scmId.
     */
    private String lastSearchDate = null;

    /**
     * One dialog shared by every request. getOutBillDetail changes its text to 请求数据中... and
     * nothing sets it back, so later downloads show that text.
     */
    private ProgressDialog progressDialog;

    /**
     * Gate for incoming scans. It turns false as soon as a jump to the list or detail screen is
     * decided and true again in onResume, so a second scan during the transition starts no second
     * lookup.
     */
    private boolean isScanActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads GlobleCache, so the repository shown is whatever was cached before this
        // screen opened.
        setContentView(R.layout.activity_main_setting);
        initTitle();
        initView();
    }

    /**
     * 标题
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);

        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.produce_out_default));
        common_header_title.setText("系统设置");

        // The back area and the right-hand button both route to onClick, with this activity as the
        // listener.
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);

    }

    private void initView() {
        // The dialog is built before any request can run. hide() at the end of this method leaves
        // it created but invisible until a request calls show().
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据初始化...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        tv_refresh_repository_position = (TextView) findViewById(R.id.tv_refresh_repository_position);
        ll_scan_produce_out_bill = (LinearLayout) findViewById(R.id.ll_scan_produce_out_bill);
        ll_download_produce_out_bill = (LinearLayout) findViewById(R.id.ll_download_produce_out_bill);
        ll_download_produce_out_bill.setOnClickListener(this);
        ll_scan_produce_out_bill.setOnClickListener(this);
        tv_refresh_repository_position.setOnClickListener(this);
        showRepository();
        progressDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.tv_refresh_repository_position:
                // The activity, handler and flag arguments are not read by
                // refreshRepositoryPosition; only its toast and refreshRepositoryList take effect.
                refreshRepositoryPosition(this, mHandler, true);
                break;
            case R.id.ll_titilebar_button:
                // getRepositoryList comes from BaseActivity and is handed mHandler, whose
                // SHOW_REPOSITORY case redraws the label from GlobleCache and toasts the new name.
                getRepositoryList(this, mHandler, true);
                break;
            case R.id.ll_scan_produce_out_bill:
                // The Handler is created on the UI thread, so startSoftScan runs there 250 ms
                // after the click rather than inside it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(MainSettingActivity.this);//启动软扫
                    }
                }, 250);
                break;
            case R.id.ll_download_produce_out_bill:
                // Downloads only for a logged-in user. getServiceQueryTime receives mHandler,
                // whose case 50000 takes a time from msg.obj and starts getAllOutApproveBillList.
                if (isLogined(this)) {
                    CommonRequest.getServiceQueryTime(this, mHandler);
                }
                break;
            default:
                break;
        }
    }

    private void refreshRepositoryPosition(MainSettingActivity mainSettingActivity, Handler mHandler, boolean b) {
        forToast("仓库刷新中");
        refreshRepositoryList();
    }


    /**
     * 显示当前仓库
     */
    private void showRepository() {
        // The label is rebuilt from GlobleCache on each call, so it shows a switch once the cache
        // holds the new name.
        String repositoryName = GlobleCache.getInst().getCacheRepositoryName();
        tv_repository_name.setText("当前仓库：" + repositoryName);
    }

    /**
     * 下载待出库单据列表
     */
    private void getAllOutApproveBillList(final String source) {
        // Without a network it returns before the dialog is shown, so nothing needs dismissing.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            // The filter values state=1, type=2 and source=4 are fixed strings; repositoryId comes
            // from the cache and lastSearchDate from the 50000 handler case.
            Map<String, String> parmas = new HashMap<>();
            parmas.put("state", "1");
            parmas.put("type", "2");
            parmas.put("source", "4");
            parmas.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
            parmas.put("lastSearchDate", lastSearchDate);
            String host = UrlUtils.getFullUrl(UrlConstant.url_get_bill_list);
            httpClientUtils.postRequest(host, parmas);
            // The dialog appears only if postRequest returned without throwing; on an exception
            // the catch dismisses it and toasts a connection error.
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(MainSettingActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
        }

        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String resultString) {
                // A null body counts as a connection failure; any other body is parsed into a
                // JsonRequestResult.
                if (resultString == null) {
                    progressDialog.dismiss();
                    forToast(getString(R.string.server_connect_error));
                } else {
                    try {
                        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(resultString);
                        // Success needs both code 1 and a non-null obj. An empty list still counts
                        // and opens the list screen, but writes nothing to the database.
                        if (result.getCode() == 1 && result.getObj() != null) {
                            repositoryBillModelList = result.getResultBeanList(SimpleRepositoryBillModel.class);

                            if (repositoryBillModelList != null && repositoryBillModelList.size() > 0) {
                                // Bills are stored under the produce_out_bill query type, the same
                                // type that getOutBillDetail and getRepositoryBillIds read with.
                                DBManager.getInstance(MainSettingActivity.this).addRpositoryBill(repositoryBillModelList, EnumQueryType.produce_out_bill.getVal());
                            }

                            progressDialog.dismiss();
                            isScanActive = false;
                            jumpActivity(ProduceOutListActivity.class);
                        } else {
                            // For any other code, isOnlineViaesult examines the result before the
                            // server message is toasted.
                            isOnlineViaesult(MainSettingActivity.this, result);
                            forToast(result.getMsg());
                        }
                        // Runs after both branches. A parsing or database exception skips it and
                        // lands in the catch, which also dismisses.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }
                }
            }
        });

    }

    /**
     * 扫码获取出库单据详情
     */
    private void getOutBillDetail(final String repositoryBillNo) {
        // The local database is checked first. A stored bill with an id above zero opens its
        // detail at once, with no network call, and the bundle carries both the id and the whole
        // model.
        RpositoryBillModel model = DBManager.getInstance(this).getBill(repositoryBillNo, "" + EnumQueryType.produce_out_bill.getVal());
        if (model != null && model.repositoryBillId > 0) {
            isScanActive = false;
            Bundle bundle = new Bundle();
            bundle.putString("repositoryBillId", model.repositoryBillId.toString());
            bundle.putSerializable("rpositoryBillModel", model);
            jumpActivity(ProduceOutDetailActivity.class, bundle);
            return;
        }
        // The network check comes after the local lookup, so bills already downloaded open
        // offline.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }


        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            Map<String, String> parmas = new HashMap<>();
            parmas.put("repositoryBillNo", repositoryBillNo);
            parmas.put("source", "4");
            parmas.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
            String host = UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial);
            httpClientUtils.postRequest(host, parmas);
            progressDialog.setMessage("请求数据中...");
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(MainSettingActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
        }

        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String resultString) {
                if (resultString == null) {
                    progressDialog.dismiss();
                    forToast(getString(R.string.server_connect_error));
                } else {
                    try {
                        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(resultString);
                        // Three failure toasts: a code other than 1 shows the server message, a
                        // null obj shows 单据不存在 with the bill number appended, and a missing
                        // repositoryBill bean shows it without the number.
                        if (result.getCode() == 1) {
                            if (result.getObj() != null) {
                                SimpleRepositoryBillModel simpleRepositoryBillModel = result.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                if (simpleRepositoryBillModel != null) {
                                    if (simpleRepositoryBillModel.getState() == 2) {
                                        //当前单据已经审核 删除当前本地单据列表记录
                                        Message message = new Message();
                                        // The bill id travels to mHandler as message 80000. The
                                        // handler builds the confirmation dialog, and the local
                                        // record is deleted only when the user confirms.
                                        message.what = 80000;
                                        message.obj = simpleRepositoryBillModel.getRepositoryBillId();
                                        mHandler.sendMessage(message);
                                    } else {
                                        // Any other state is saved as a one-element list, so a
                                        // later scan of the same number can take the offline path
                                        // above. The detail screen then opens with only the id in
                                        // the bundle.
                                        repositoryBillModelList = new ArrayList<>();
                                        repositoryBillModelList.add(simpleRepositoryBillModel);
                                        DBManager.getInstance(MainSettingActivity.this).addRpositoryBill(repositoryBillModelList, EnumQueryType.produce_out_bill.getVal());

                                        isScanActive = false;

                                        Bundle bundle = new Bundle();
                                        bundle.putString("repositoryBillId", simpleRepositoryBillModel.getRepositoryBillId().toString());
                                        jumpActivity(ProduceOutDetailActivity.class, bundle);
                                    }
                                } else {
                                    forToast("单据不存在！");
                                }
                            } else {
                                forToast("单据不存在！" + repositoryBillNo);
                            }
                        } else {
                            forToast(result.getMsg());
                        }
                        // Reached after every parsed outcome; exceptions are dismissed in the
                        // catch instead.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }
                }
            }
        });

    }


    /**
     * 获取当前库存单据ID
     */
    private String getRepositoryBillIds() {
        // Joins the ids of locally stored outbound bills for the current scmId and repository
        // whose state is 1, 2 or 3. A comma follows every element but the last, so ids 5, 7, 9
        // give "5,7,9"; a null or empty query gives "".
        String scmId = GlobleCache.getInst().getScmId();
        String repositoryId = GlobleCache.getInst().getCacheRepositoryId();
        int produce_out_bill = EnumQueryType.produce_out_bill.getVal();
        String repositoryBillIds = "";
        List<RpositoryBillModel> rpositoryBillModels = DBManager.getInstance(this).queryBillList(scmId, repositoryId, "1,2,3", produce_out_bill + "");
        if (rpositoryBillModels != null) {
            for (int i = 0; i < rpositoryBillModels.size(); i++) {
                if (i < rpositoryBillModels.size() - 1)
                    repositoryBillIds = repositoryBillIds + rpositoryBillModels.get(i).repositoryBillId + ",";
                else
                    repositoryBillIds = repositoryBillIds + rpositoryBillModels.get(i).repositoryBillId;
            }
        }
        return repositoryBillIds;
    }


    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * every message below is handled on that thread. The codes 80000, 10000 and 50000 are literals
     * shared with this class's callbacks and with code that receives mHandler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 80000:
                    // msg.obj holds the bill id posted by getOutBillDetail, captured as final for
                    // the button listener.
                    final String billId = msg.obj.toString();
                    AlertDialog dialog = new AlertDialog.Builder(MainSettingActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                            .setTitle("提示")
                            .setMessage("单据已审核，无需再扫码！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Deletion happens only on the positive button. Cancelling by
                                    // back or by an outside touch, both enabled below, leaves the
                                    // local table untouched.
                                    DBManager.getInstance(MainSettingActivity.this).delBill(billId, "" + EnumQueryType.produce_out_bill.getVal());
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                case SHOW_REPOSITORY:
                    //显示仓库
                    showRepository();
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                // Posted by refreshRepositoryList only after the repository list was stored. It
                // only toasts and does not redraw the repository label.
                case 10000:
                    //通知仓库刷新
                    forToast("仓库刷新成功");
                    break;
                case 50000:
                    //仓库查询时间
                    if (msg != null && msg.obj != null) {
                        String serviceQueryTime = msg.obj.toString();
                        //存储查询最新时间
                        lastSearchDate = DBManager.getInstance(MainSettingActivity.this).getLastSearchDate(EnumQueryType.produce_out_bill, serviceQueryTime, GlobleCache.getInst().getCacheRepositoryId(), GlobleCache.getInst().getScmId());
                        String source = GlobleCache.getInst().getScmId();
                        getAllOutApproveBillList(source);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Scans are dropped while a jump away is pending.
        if (!isScanActive) return;
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        // When the source extra is absent, the data is read from the legacy key instead, replacing
        // whatever the current key returned.
        if (decodedSource == null) {
            decodedData = initiatingIntent.getStringExtra(getString(R.string.datawedge_intent_key_data_legacy));
        }
        if (!StringUtils.isEmpty(decodedData)) {
            getOutBillDetail(decodedData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle = null;
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Only a non-null intent whose "result" extra is non-empty triggers a lookup.
                // Every request code, matched or not, still reaches the superclass below.
                if (data != null) {
                    bundle = data.getExtras();
                    if (bundle.containsKey("result")) {
                        String result = bundle.getString("result");
                        if (!StringUtils.isEmpty(result)) {
                            getOutBillDetail(result);
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms scanning when this screen returns to the front after a jump to the list or
        // detail screen.
        isScanActive = true;
    }


    //刷新仓库
    protected void refreshRepositoryList() {
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        // Here the listener is attached before the request is posted.
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String resultString) {
                if (resultString == null) {
                    forToast(R.string.server_connect_error);
                } else {
                    try {
                        JsonRequestResult result = JsonRequestResult.toJsonRequestResult(resultString);
                        if (result.getCode() == 1) {
                            List<SimpleRepositoryModel> repositoryModelList = result.getResultBeanList(SimpleRepositoryModel.class);
                            // A code 1 response without a list is dropped silently: nothing is
                            // stored and no 10000 message is posted.
                            if (repositoryModelList != null) {
                                // Repositories are stored under the current scmId before message
                                // 10000 reports success.
                                DBManager.getInstance(MainSettingActivity.this).insertRepository(repositoryModelList, GlobleCache.getInst().getScmId());
                                mHandler.sendEmptyMessage(10000);
                            }
                        } else {
                            isOnlineViaesult(MainSettingActivity.this, result);
                        }
                    } catch (Exception e) {
                        forToast(R.string.json_parser_failed);
                    }
                }
            }
        });
        try {
            String host = UrlUtils.getFullUrl(UrlConstant.url_get_repository_list);
            httpClientUtils.postRequest(host, null);
        } catch (Exception exception) {
            forToast(R.string.server_connect_error);
        } finally {
            // Dismisses the shared dialog as soon as postRequest returns or throws, without
            // waiting for the callback.
            progressDialog.dismiss();
        }
    }
}
