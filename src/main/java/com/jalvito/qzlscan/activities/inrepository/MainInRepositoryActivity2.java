/*
 * Runs the inbound-bill screen, where the user can download pending inbound bills for the current
 * repository or scan a bill number to open that bill's detail. A download first calls
 * CommonRequest.getServiceQueryTime with mHandler. Its 50000 case reads the last search date from
 * DBManager and posts the bill-list request, then saves the returned bills locally and opens
 * InRepositoryListActivity. A scanned bill number, from DataWedge or from an activity result, goes
 * to getInBillDetail, which uses the locally cached bill if there is one, otherwise fetches it and
 * sends message 80000 when the bill's state is 2. The EMDK scanner is set up after the
 * asynchronous onOpened callback, kept in the shared application object, re-armed after reads, and
 * torn down in onDestroy, while isScanActive drops scans between leaving the screen and onResume.
 */
package com.jalvito.qzlscan.activities.inrepository;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.application.CustomerApplication;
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
import com.scandecode.inf.ScanInterface;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.ScannerResults;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录入库
 *
 */
public class MainInRepositoryActivity2 extends BaseActivity
        implements EMDKManager.EMDKListener, Scanner.DataListener, Scanner.StatusListener, BarcodeManager.ScannerConnectionListener, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; a result is acted on only when it carries this
     * code and non-null data.
     */
    private final static int SCANNIN_GREQUEST_CODE = 4000;
    /**
     * Message code for mHandler that refreshes the repository label and toasts the newly cached
     * repository name.
     */
    private static final int SHOW_REPOSITORY = 1;
    private static final int TIME = 3000;
    /**
     * Filled from the database in the 50000 case just before getAllInBillList runs, and sent as
     * its "lastSearchDate" parameter; it stays null until the first download on this screen.
     */
    private String lastSearchDate=null;
    /**
     * Gate for scan handling: cleared just before jumping to the list or detail screen, and set
     * again in onResume, so scans that arrive while leaving do not start another lookup.
     */
    private boolean isScanActive = true;
    private List<ScannerInfo> deviceList = null;
    private int scannerIndex = 0;
    private int defaultIndex = 0;

    private ScanInterface scanDecode;
    /**
     * One dialog shared by the list download and the detail lookup; every response branch
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onOpened and released (then nulled) in deInitializeScanner.
     */
    private EMDKManager emdkManager;

    private LinearLayout ll_download_bill;
    private LinearLayout ll_scan_in_bill;


    private LinearLayout ll_titilebar_back;
    private RelativeLayout rl_common_header_title_bar;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private Button btn_change_repository;
    private TextView tv_repository_name;


    /**
     * Holds the last server result: replaced by the full list in getAllInBillList or by a
     * one-element list in getInBillDetail, before being written to DBManager.
     */
    List<SimpleRepositoryBillModel> repositoryBillModelList;

    /**
     * Created on the activity's thread, so its messages are handled on the main thread. Case 50000
     * expects a repository id in msg.obj, and case 80000 expects a bill id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The last search date is keyed by bill type, the repository id from the message,
                // the cached repository id and the scm id. It must be assigned before
                // getAllInBillList, because that method reads the field to build its request.
                case 50000://获取单据的最后查询的日期成功
                    if (msg != null && msg.obj != null) {
                        final String repositoryId = msg.obj.toString();
                        lastSearchDate = DBManager.getInstance(MainInRepositoryActivity2.this)
                                .getLastSearchDate(EnumQueryType.in_repository_bill, repositoryId,
                                        GlobleCache.getInst().getCacheRepositoryId(), GlobleCache.getInst().getScmId());
                        String scmId = GlobleCache.getInst().getScmId();
                        getAllInBillList(scmId);
                    }
                    break;
                case SHOW_REPOSITORY:
                    showRepository();
                    forToast("仓库已切换成：" + GlobleCache.getInst().getCacheRepositoryName());
                    break;
                // Sent by getInBillDetail when the fetched bill has state 2. Confirming the dialog
                // deletes the bill with that id and the in_repository_bill type from the local
                // database.
                case 80000:
                    final String billId = msg.obj.toString();
                    AlertDialog bulder = new AlertDialog.Builder(MainInRepositoryActivity2.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi)).setTitle("提示")
                            .setMessage("单据已审核，无需再扫码！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    DBManager.getInstance(MainInRepositoryActivity2.this).delBill(billId, EnumQueryType.in_repository_bill.getVal()+"");
                                }
                            }).create();
                    // Back or an outside touch closes the dialog through cancel, which skips the
                    // delete done by the positive button.
                    bulder.setCancelable(true);
                    bulder.setCanceledOnTouchOutside(true);
                    bulder.show();
                    break;
            }
        }
    };


    /**
     * initTitle runs before initView so the header exists, then initView starts the asynchronous
     * EMDK request whose result arrives in onOpened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_in_repository);

        initTitle();
        initView();
        LogUtils.e("\r\n MainInRepositoryActivity2：onCreate");
    }
    /**
     * Both header parts that react to taps, the back area and the right-hand button labelled as a
     * repository switch, are routed to this activity's onClick.
     */
    private void initTitle(){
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
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.in_scan_default));
        common_header_title.setText(getResources().getString(R.string.check_in_bill));
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }
    /**
     * EMDKManager.getEMDKManager returns at once; the scanner is only configured later in
     * onOpened, so scans cannot be read when this method returns.
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据初始化...");
        // The EMDKManager is obtained by calling an asynchronous method from EMDKKit The OnCreate entity should implement the EMDKListener interface
        // OnCreate 实体应该实现EMDKListener接口从 EMDKKit中调用一个个异步方法获取EMDKManager对象
        EMDKManager.getEMDKManager(getApplicationContext(), this);

        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_scan_in_bill = (LinearLayout) findViewById(R.id.ll_scan_in_bill);//登录入库
        ll_download_bill = (LinearLayout) findViewById(R.id.ll_download_bill);//下载单据


        ll_download_bill.setOnClickListener(this);
        ll_scan_in_bill.setOnClickListener(this);

        //显示仓库信息
        showRepository();

        progressDialog.hide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The download runs only when isLogined passes. getServiceQueryTime receives mHandler,
            // whose 50000 case carries the download on to getAllInBillList.
            case R.id.ll_download_bill://下载单据 ，需要查询最新修改的日期

                if(isLogined(this)){
                    //如果已经登录
                    //请求网络下载单据
                    CommonRequest.getServiceQueryTime(this, mHandler);
                }

                break;
            // startSoftScan is posted 350 ms later on a new Handler bound to the main thread
            // instead of being called straight from the click.
            case R.id.ll_scan_in_bill:
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   startSoftScan(MainInRepositoryActivity2.this);
                }
            },350);

                break;
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            // getRepositoryList is given mHandler and true; the SHOW_REPOSITORY case is what
            // updates the label on this screen.
            case R.id.ll_titilebar_button://切换仓库
                getRepositoryList(this, mHandler, true);//切换仓库
                break;
            default:
                break;
        }
    }

    /**
     * Reads the name from GlobleCache on each call, so it shows whatever repository was cached
     * most recently.
     */
    private void showRepository() {
        String cacheRepositoryName = GlobleCache.getInst().getCacheRepositoryName();
        tv_repository_name.setText("当前仓库：" + cacheRepositoryName);

    }


    /**
     * 从服务器获取入库单列表
     */
    private void getAllInBillList(final String scmId) {
        // Without a network only a toast is shown and no request is built.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtilsPost = new HttpClientUtils();
            try {
                // The request asks for state "1" and type "1" in the cached repository;
                // lastSearchDate may be null when no date was stored.
                Map<String, String> params = new HashMap<String, String>();
                params.put("state", "1");
                params.put("type", "1");
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                params.put("lastSearchDate",lastSearchDate);
                String url = UrlUtils.getFullUrl(UrlConstant.url_get_bill_list);
                httpClientUtilsPost.postRequest(url, params);
                progressDialog.show();
            } catch (Exception e) {
                // If building or sending the request throws, the dialog is closed and a
                // connection-error toast is shown, and the response listener below is still
                // attached.
                progressDialog.dismiss();
                Toast.makeText(MainInRepositoryActivity2.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            httpClientUtilsPost.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String jsonStr) {
                    // A null response body is treated as a failed connection.
                    if (jsonStr == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(jsonStr);
                            // Success needs code 1 and a non-null obj. Any other code goes to
                            // isOnlineViaesult and then the server message is toasted.
                            if (jsonRequestResult.getCode() == 1 && jsonRequestResult.getObj() != null) {
                                repositoryBillModelList = jsonRequestResult.getResultBeanList(SimpleRepositoryBillModel.class);
                                // Only a non-empty list is written to the database, but the screen
                                // still moves on. Example: code 1 with an empty list gives no
                                // database write, isScanActive becomes false, and
                                // InRepositoryListActivity opens.
                                if(repositoryBillModelList!=null&&repositoryBillModelList.size()>0){
                                    //保存数据到数据库
                                    List<RpositoryBillModel> repositoryBillModels = new ArrayList<>();
                                    DBManager.getInstance(MainInRepositoryActivity2.this).addRpositoryBill(repositoryBillModelList,EnumQueryType.in_repository_bill.getVal() );
                                }


                                progressDialog.dismiss();
                                isScanActive = false;
                                jumpActivity(InRepositoryListActivity.class);
                            } else {
                                isOnlineViaesult(MainInRepositoryActivity2.this, jsonRequestResult);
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
     * 获取登录入库的单据详情
     *
     */

    private void getInBillDetail(final String repositoryBillNo) {


        // The local lookup is by bill number and the in_repository_bill type value as a string.
        RpositoryBillModel billModel = DBManager.getInstance(this).getBill(repositoryBillNo, EnumQueryType.in_repository_bill.getVal() + "");
        // A cached bill counts only when its id is above 0. The network is then skipped, and both
        // the id string and the whole model are passed to the detail screen.
        if (billModel != null && billModel.repositoryBillId > 0) {
            //如果数据库缓存存在，则不再查询网络
            isScanActive = false;
            Bundle bundle1 = new Bundle();
            bundle1.putString("repositoryBillId", billModel.repositoryBillId.toString());
            bundle1.putSerializable("rpositoryBillModel", billModel);
            jumpActivity(InRepositoryDetailActivity.class, bundle1);
        } else {
            if (NetWorkUtils.isNetWork(this)) {
                HttpClientUtils httpClientUtilsPost = new HttpClientUtils();
                try {
                    String url = UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial);
                    Map<String, String> postBody = new HashMap<String, String>();
                    // The detail request is keyed by the scanned bill number and the cached
                    // repository id.
                    postBody.put("repositoryBillNo", repositoryBillNo);
                    postBody.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                    httpClientUtilsPost.postRequest(url, postBody);
                    // This message stays on the shared dialog afterwards, so a later list download
                    // also shows it.
                    progressDialog.setMessage("请求数据中...");
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(MainInRepositoryActivity2.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
                httpClientUtilsPost.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                    @Override
                    public void onGetData(String jsonStr) {
                        if (jsonStr == null) {
                            progressDialog.dismiss();
                            forToast(getString(R.string.server_connect_error));
                        } else {
                            try {
                                JsonRequestResult jsonRequestResult = JsonRequestResult.toJsonRequestResult(jsonStr);
                                // The bill is read from the "repositoryBill" entry of obj. An obj
                                // that is null and a bean that is null each give a "bill does not
                                // exist" toast.
                                if (jsonRequestResult.getCode() == 1) {
                                    if (jsonRequestResult.getObj() != null) {

                                        SimpleRepositoryBillModel repositoryBillModel
                                                = jsonRequestResult.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                                        if (repositoryBillModel != null) {
                                            // A bill in state 2 is not opened: mHandler gets
                                            // message 80000 with the bill id, and isScanActive
                                            // stays true.
                                            if(repositoryBillModel.getState()==2){
                                                Message msg = new Message();
                                                msg.what = 80000;
                                                msg.obj=repositoryBillModel.getRepositoryBillId();
                                                mHandler.sendMessage(msg);
                                            }else {
                                                // Any other state stores the bill locally and opens
                                                // the detail screen with only the id, unlike the
                                                // cached path, which also passes the model.
                                                repositoryBillModelList = new ArrayList<>();
                                                repositoryBillModelList.add(repositoryBillModel);
                                                //保存数据到数据库
                                                DBManager.getInstance(MainInRepositoryActivity2.this)
                                                        .addRpositoryBill(repositoryBillModelList, EnumQueryType.in_repository_bill.getVal());

                                                isScanActive = false;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("repositoryBillId", repositoryBillModel.getRepositoryBillId().toString());
                                                jumpActivity(InRepositoryDetailActivity.class, bundle);//跳转到详情页
                                            }

                                        } else {
                                            forToast("单据不存在！");
                                        }
                                    } else {
                                        forToast("单据不存在！" + repositoryBillNo);
                                    }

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
    }

    /**
     * 获取当前仓库下的所有单据id，以逗号分隔
     *
     * @return
     */

    private String getRepositoryBillIds() {
        // Bills in states "1,2,3" for the current scm and cached repository are read from the
        // database.
        String scmId = GlobleCache.getInst().getScmId();
        List<RpositoryBillModel> queryBillList =
                DBManager.getInstance(this).queryBillList(scmId,
                        GlobleCache.getInst().getCacheRepositoryId(), "1,2,3", EnumQueryType.in_repository_bill.getVal() + "");
        String rpositoryBillId = "";
        if (queryBillList != null) {
            // Joins the ids with commas and adds none after the last one. Example: ids 7, 9 and 12
            // give "7,9,12". A null or empty list returns "".
            for (int i = 0; i < queryBillList.size(); i++) {
                if (i < queryBillList.size() - 1) {
                    rpositoryBillId = rpositoryBillId + queryBillList.get(i).repositoryBillId + ",";
                } else {
                    rpositoryBillId = rpositoryBillId + queryBillList.get(i).repositoryBillId;
                }
            }
        }
        return rpositoryBillId;

    }



    /**
     * DataWedge intents without the source extra are read with the legacy data key. A bill lookup
     * starts only when isScanActive is true and the data is non-empty.
     */
    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        String source = initiatingIntent.getStringExtra(getString(R.string.datawedge_intent_key_source));
        String billNo = initiatingIntent.getStringExtra(getString(source == null ? R.string.datawedge_intent_key_data_legacy : R.string.datawedge_intent_key_data));
        if (isScanActive && !StringUtils.isEmpty(billNo)) getInBillDetail(billNo);
    }

    /**
     * 处理扫描结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result string is taken from the "result" extra, and an empty value is ignored.
        if (requestCode == SCANNIN_GREQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("result")) {
                String result = bundle.getString("result");
                if (!StringUtils.isEmpty(result)) {
                    getInBillDetail(result);
                }


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The manager is stored both here and in the application object, because initializeScanner
     * obtains the barcode manager through app.getEmdkManager().
     */
    @Override
    public void onOpened(EMDKManager emdkManager) {
        this.emdkManager = emdkManager;
        app.setEmdkManager(emdkManager);
        try {
            initializeScanner();
        } catch (ScannerException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onClosed() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Each scan result is handed to a new AsyncDataUpdate so it is read off the listener's thread.
     */
    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        AsyncDataUpdate asyncDataUpdate = new AsyncDataUpdate();
        asyncDataUpdate.execute(scanDataCollection);
    }

    /**
     * Each scanner state change is handled by a new AsyncStatusUpdate.
     */
    @Override
    public void onStatus(StatusData statusData)
    {
        AsyncStatusUpdate asyncStatusUpdate = new AsyncStatusUpdate();
        asyncStatusUpdate.execute(statusData);
    }


    // Update the scan data on UI     更新 UI上的扫描数据
    private class AsyncDataUpdate extends AsyncTask<ScanDataCollection, Void, String> {

        /**
         * Only a SUCCESS collection is read. When several ScanData entries exist, the last one
         * wins, formatted as data, a space and the label type, so "A123" with label CODE128 gives
         * "A123 CODE128".
         */
        @Override
        protected String doInBackground(ScanDataCollection... params) {
            String barcode = "";
            // 默认一直读取

            try {
                // read() is issued again after the data is handled, so the scanner is armed for
                // the next trigger press. A ScannerException here keeps the barcode already read.
                ScanDataCollection scanDataCollection = params[0];
                if ((scanDataCollection != null) && (scanDataCollection.getResult() == ScannerResults.SUCCESS)) {
                    ArrayList<ScanDataCollection.ScanData> scanData = scanDataCollection.getScanData();
                    for (ScanDataCollection.ScanData data : scanData) {
                        barcode = data.getData() + " " + data.getLabelType();
                    }
                }
                if (app.getScanner() != null) {
                    app.getScanner().read();
                }
            } catch (ScannerException e) {
                e.printStackTrace();
            }
            return barcode;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dataLength++ < 50) {
                dataLength = 0;
            }
            // The formatted barcode is only shown as a toast; bill lookups come from
            // displayScanResult and onActivityResult.
            if (!StringUtils.isEmpty(result)) {
                //显示结果
                forToast(result);
        }
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Keeps the hardware scanner reading. When the scanner reports IDLE, it waits 100 ms and calls
     * read() again, and a ScannerException at that point is ignored.
     */
    private class AsyncStatusUpdate extends AsyncTask<StatusData, Void, String> {

        @Override
        protected String doInBackground(StatusData... params) {
            String status = "";
            StatusData.ScannerStates state = params[0].getState();

            // The other states produce a text, but onPostExecute leaves it unused.
            switch (state) {
                case IDLE:
                    try {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (app.getScanner() != null) {
                            app.getScanner().read();
                        }
                    } catch (ScannerException e) {
                    }
                    break;
                case WAITING:
                    status = "Waiting for trigger press..";
                    break;
                case SCANNING:
                    status = "Scanning..";
                    break;
                case DISABLED:
                    status = "Scanner is not enabled";
                    break;
                default:
                    break;
            }

            return status;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * The barcode manager and the default scanner are created only when the application holds no
     * scanner yet, so a scanner created on another screen is reused. The data and status listeners
     * are added on every call.
     */
    private void initializeScanner() throws ScannerException {

        if (app.getScanner() == null) {
            app.setBarcodeManager((BarcodeManager) app.getEmdkManager().getInstance(EMDKManager.FEATURE_TYPE.BARCODE));
            app.setScanner(app.getBarcodeManager().getDevice(BarcodeManager.DeviceIdentifier.DEFAULT));
        }
        app.getScanner().addDataListener(this);
        app.getScanner().addStatusListener(this);

        // HARD means reads are triggered by the device's hardware trigger.
        app.getScanner().triggerType = Scanner.TriggerType.HARD;

        if (!app.getScanner().isEnabled())

        {
            app.getScanner().enable();
        }
        // The first read() is issued only if the scanner is enabled, and a ScannerException from
        // it is ignored.
        app.setStartRead(true);
        try{
            if (app.getScanner().isEnabled()) {
                app.getScanner().read();

            }}catch(ScannerException  e){

        }

    }



    @Override
    public void onConnectionChange(ScannerInfo scannerInfo, BarcodeManager.ConnectionState connectionState) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Turns scan handling back on after returning from the list or detail screen.
        isScanActive = true;
    }


    /**
     * Each teardown step sits in its own try block, so a failure in one still lets the rest run. A
     * pending read is cancelled before disabling, and the scanner is nulled in the application
     * object so the next initializeScanner builds a new one. The EMDK manager is released only
     * inside this branch, when a scanner exists.
     */
    private void deInitializeScanner() throws ScannerException {

        if (app.getScanner() != null) {

            try {
                if (app.getScanner().isReadPending()) {
                    // Cancel the pending read
                    app.getScanner().cancelRead();
                }
                //Disable the scanner  禁用 扫描仪
                app.getScanner().disable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //Clean resources  清洁资源
                app.getScanner().removeDataListener(this);
                app.getScanner().removeStatusListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                app.getScanner().release();

            } catch (Exception e) {
                e.printStackTrace();
            }
            app.setScanner(null);
            try {
                if (emdkManager != null) {
                    emdkManager.release();
                    emdkManager = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scanner teardown happens only when the activity is destroyed; onStop leaves the scanner
     * running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            deInitializeScanner();
        } catch (ScannerException e) {
            e.printStackTrace();
        }
    }

    int dataLength = 0;
    /**
     * Application singleton fetched at construction time; it holds the EMDK manager, barcode
     * manager and scanner that this activity's scanner code reads and replaces.
     */
    CustomerApplication app = CustomerApplication.getInstance();
}
