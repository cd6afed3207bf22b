/*
 * Drives the pickup-scan home screen. A tap on the download row asks the server for its time,
 * which returns as message 50000. The handler turns it into a last-search date and requestBills
 * posts the list query, stores the answer as out_repository_bill and opens
 * OutRepositoryListActivity. A scanned code reaches displayScanResult, which opens the bill from
 * the local store or fetches it by number. A fetched bill that is already scanned and submitted is
 * not opened: a warning is shown, and the local copy is removed once the user confirms.
 * isScanActive is cleared when another screen opens and set again in onResume.
 */
package com.jalvito.qzlscan.activities.outrepository;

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
 * 提货扫码: download the current repository's pending pickup bills (bill type 3) not yet scanned,
 * switch repository, or scan a pickup bill number to open it.
 */
public class MainOutRepositoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handler message that redraws the repository label and confirms the new repository with a
     * toast.
     */
    private static final int SHOW_REPOSITORY = 0x01;//显示当前所属仓库名称

    private LinearLayout ll_titilebar_back, ll_titilebar_button, ll_download_bill, ll_scan_out_bill;
    private TextView tv_repository_name;
    private ProgressDialog progressDialog;

    //上次同步的时间
    private String lastSearchDate = null;
    /**
     * While false, displayScanResult ignores scans, so a scan arriving after a bill or the list
     * has been opened starts no second lookup.
     */
    private boolean isScanActive = true;//处于扫描状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_out_repository);

        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        TextView tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.im_titilebar_right)).setImageDrawable(getResources().getDrawable(R.mipmap.change_repository));
        ll_titilebar_button.setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.rl_common_header_title_bar)).setBackgroundColor(getResources().getColor(R.color.out_scan_default));
        ((TextView) findViewById(R.id.common_header_title)).setText("提货扫码");
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据初始化...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_download_bill = (LinearLayout) findViewById(R.id.ll_download_bill);
        ll_scan_out_bill = (LinearLayout) findViewById(R.id.ll_scan_out_bill);
        ll_download_bill.setOnClickListener(this);
        ll_scan_out_bill.setOnClickListener(this);
        // The label is filled from GlobleCache at start; afterwards it is redrawn only through
        // SHOW_REPOSITORY.
        showRepository();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // Fetches the repositories to choose from; mHandler goes along so the result can
                // reach this screen's handler.
                getRepositoryList(this, mHandler, true);
                break;
            case R.id.ll_download_bill:
                // The server time comes back as message 50000 and starts the download.
                if (isLogined(this))
                    CommonRequest.getServiceQueryTime(this, mHandler);
                break;
            case R.id.ll_scan_out_bill:
                // The soft scanner is started 250 ms after the tap, through a Runnable posted on a
                // new Handler rather than called directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(MainOutRepositoryActivity.this);
                    }
                }, 250);
                break;
        }
    }

    /**
     * Runs on the main thread and gets messages from two sources: 50000 from the shared
     * getServiceQueryTime helper, and 80000 from requestBills.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_REPOSITORY:
                    showRepository();
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                case 50000://获取服务器查询时间成功
                    if (msg.obj != null) {
                        // DBManager turns the server time into the lastSearchDate sent with the
                        // query, keyed by the pickup bill kind, the cached repository and the scm
                        // id.
                        lastSearchDate = DBManager.getInstance(MainOutRepositoryActivity.this).getLastSearchDate(EnumQueryType.out_repository_bill,
                                msg.obj.toString(), GlobleCache.getInst().getCacheRepositoryId(), GlobleCache.getInst().getScmId());
                        // List query: pickup bills (type 3) of the cached repository with state
                        // and scanState both 1, with lastSearchDate passed along.
                        Map<String, String> params = new HashMap<>();
                        params.put("state", "1");
                        params.put("scanState", "1");
                        params.put("type", "3");
                        params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                        params.put("lastSearchDate", lastSearchDate);
                        // A null billNo makes requestBills treat the answer as a list and open the
                        // list screen afterwards.
                        requestBills(UrlConstant.url_get_bill_list, params, null);
                    }
                    break;
                case 80000://单据已扫码提交
                    // msg.obj is the bill id sent by requestBills. It is final so the button
                    // listener can use it.
                    final String billId = msg.obj.toString();
                    AlertDialog dialog = new AlertDialog.Builder(MainOutRepositoryActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("提示")
                            .setMessage("提货单已扫码提交，无需再扫码！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // After the user confirms, the bill is dropped from the local
                                    // store under the pickup kind, so the next scan of that number
                                    // is looked up on the server again.
                                    DBManager.getInstance(MainOutRepositoryActivity.this).delBill(billId, "" + EnumQueryType.out_repository_bill.getVal());
                                }
                            })
                            .create();
                    dialog.show();
                    break;
            }
        }
    };

    /**
     * Reads the name from GlobleCache on each call, so it shows whichever repository the cache
     * holds now.
     */
    private void showRepository() {
        tv_repository_name.setText("当前仓库：" + GlobleCache.getInst().getCacheRepositoryName());
    }

    /**
     * 通过单据编号打开提货单：先查本地，没有时从服务器获取
     */
    private void getOutBillDetail(String billNo) {
        // The local lookup is by number and pickup kind. A found bill with a positive id, for
        // example one downloaded earlier with id 42, opens at once without the network.
        RpositoryBillModel tempBillModel = DBManager.getInstance(this).getBill(billNo, "" + EnumQueryType.out_repository_bill.getVal());
        if (tempBillModel != null && tempBillModel.repositoryBillId > 0) {
            openBill(tempBillModel.repositoryBillId.toString());
            return;
        }
        // Otherwise the bill is fetched by number within the cached repository. Passing billNo
        // makes requestBills treat the answer as one bill.
        Map<String, String> params = new HashMap<>();
        params.put("repositoryBillNo", billNo);
        params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
        progressDialog.setMessage("请求数据中...");
        requestBills(UrlConstant.url_get_bill_detial, params, billNo);
    }

    private void openBill(String billId) {
        // Scans are ignored from here until onResume runs again. The detail screen reads the id
        // from the repositoryBillId extra.
        isScanActive = false;
        Bundle bundle = new Bundle();
        bundle.putString("repositoryBillId", billId);
        jumpActivity(OutRepositoryDetailActivity.class, bundle);
    }

    /**
     * Downloads the bill list (billNo null) or one bill by number, stores it as out_repository_bill,
     * then opens the list or the bill.
     */
    private void requestBills(String url, Map<String, String> params, final String billNo) {
        // With no network nothing is sent and only a toast is shown.
        if (!NetWorkUtils.isNetWork(this)) {
            forToast(R.string.network_not_connected);
            return;
        }
        HttpClientUtils httpClientUtils = new HttpClientUtils();
        try {
            // If posting throws, the dialog is closed and a connection-error toast is shown; the
            // answer otherwise arrives through the listener set below.
            httpClientUtils.postRequest(UrlUtils.getFullUrl(url), params);
            progressDialog.show();
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
        }
        httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String response) {
                progressDialog.dismiss();
                // A null response is treated as a failed connection.
                if (response == null) {
                    forToast(getString(R.string.server_connect_error));
                    return;
                }
                try {
                    JsonRequestResult result = JsonRequestResult.toJsonRequestResult(response);
                    // Code 1 with an obj is the only success. Anything else goes through the
                    // base-class check and then a toast. A single-bill lookup answered with code 1
                    // but no obj shows 单据不存在 with the number; every other failure shows the
                    // server's message.
                    if (result.getCode() != 1 || result.getObj() == null) {
                        isOnlineViaesult(MainOutRepositoryActivity.this, result);
                        forToast(billNo != null && result.getCode() == 1 ? "单据不存在！" + billNo : result.getMsg());
                        return;
                    }
                    List<SimpleRepositoryBillModel> list;
                    // A list download parses obj as a list. A single lookup parses the
                    // repositoryBill field into a one-element list, so both paths store through
                    // the same call.
                    if (billNo == null) {
                        list = result.getResultBeanList(SimpleRepositoryBillModel.class);
                    } else {
                        list = new ArrayList<>();
                        list.add(result.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill"));
                        // The null check keeps the Integer comparison from unboxing null. A bill
                        // with scanState 2 is neither stored nor opened; the handler shows the
                        // already-submitted warning instead.
                        if (list.get(0).getScanState() != null && list.get(0).getScanState() == 2) {
                            mHandler.sendMessage(mHandler.obtainMessage(80000, list.get(0).getRepositoryBillId()));
                            return;
                        }
                    }
                    // An empty or null list stores nothing, but a list download still opens the
                    // list screen below.
                    if (list != null && list.size() > 0) {
                        DBManager.getInstance(MainOutRepositoryActivity.this).addRpositoryBill(list, EnumQueryType.out_repository_bill.getVal());
                    }
                    if (billNo == null) {
                        isScanActive = false;
                        jumpActivity(OutRepositoryListActivity.class);
                    } else {
                        // The single fetched bill is opened by its id, the same way a locally
                        // found bill is.
                        openBill(list.get(0).getRepositoryBillId().toString());
                    }
                } catch (Exception e) {
                    forToast(R.string.json_parser_failed);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on top, scans are handled again.
        isScanActive = true;
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // The code is read from the scanner intent extras. When the source extra is missing, the
        // legacy data key is read instead, and an empty result is ignored.
        if (isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            if (!StringUtils.isEmpty(decodedData)) {
                getOutBillDetail(decodedData);
            }
        }
    }
}
