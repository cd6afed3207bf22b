/*
 * Shows the user's current repository and lets them switch repository, download pending
 * change-repository bills, or open one bill by a scanned code. A download starts with
 * CommonRequest.getServiceQueryTime, which reports back to mHandler as message 50000; the handler
 * then computes lastSearchDate from the local database and calls getAllBillList, which saves the
 * returned bills and opens ChangeRepositoryListActivity. Scans arrive through onActivityResult
 * (request code 4000) or displayScanResult, and both call getBillDetail. getBillDetail tries the
 * local database first, then the server; a server bill in state 2 becomes message 80000, which
 * shows a dialog and deletes the local copy. isScanActive is cleared whenever another screen is
 * opened and set again in onResume, so scans are ignored in between.
 */
package com.jalvito.qzlscan.activities.changerepository;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户入口页面
 */

public class MainChangeRepositoryActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_scan_machining_bill;
    private LinearLayout ll_download_machining_bill;


    private static  final  int SCANNIN_GREQUEST_CODE = 4000;//扫码二维码
    private static  final  int TIME = 3000;

    private static final int GET_QUERY_TIEM_SUCCESS  = 20000;
    private static final int SHOW_REPOSITORY         = 1;

    private ProgressDialog progressDialog;
    /**
     * Null until the first download; message 50000 fills it from the database before
     * getAllBillList sends it as the "lastSearchDate" parameter.
     */
    private String lastSearchDate=null;
    /**
     * Replaced by both the list download and a single-bill lookup, then handed to
     * DBManager.addMachingBill.
     */
    List<SimpleRepositoryCutting> repositoryCuttinglList;


    /**
     * Gates displayScanResult: it is set false each time a list or detail screen is opened and
     * true again in onResume.
     */
    private boolean isScanActive = true;

    private ScanInterface scanDecode;

    /**
     * 标题栏控件
     */
    private RelativeLayout rl_common_header_title_bar; // 标题栏
    private LinearLayout ll_titilebar_back;// 返回按钮
    private TextView common_header_title;// 标题
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;

    //仓库名称
    private TextView tv_repository_name;
    private Button btn_change_repository;

    /**
     * Field handler bound to the main looper at construction; startTask posts itself on it.
     */
    Handler handler = new Handler();

    //每秒重复触发一次扫描
    private Runnable startTask = new Runnable() {
        @Override
        public void run() {
            scanDecode.starScan();
            // Reposting itself after 1000 ms makes the task loop until it is removed from the
            // handler.
            handler.postDelayed(startTask, 1000L);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initView look up their views, or
        // findViewById returns null.
        setContentView(R.layout.activity_change_repository);
        initTitle();
        initView();
    }


    private void initTitle() {

        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView)findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        // Turns the header's right-hand area into the switch-repository button, with text, icon
        // and container all made visible.
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);

        im_titilebar_right.setImageDrawable(this.getResources().getDrawable(R.mipmap.change_repository));
        ll_titilebar_button.setVisibility(View.VISIBLE);

        rl_common_header_title_bar.setBackgroundColor(this.getResources().getColor(R.color.batch_change_default));
        common_header_title.setText(this.getResources().getString(R.string.check_machining_bill));
        // Both header views route to onClick through this activity.
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }


    private void initView(){
        // One progress dialog is shared by the bill-list download and the single-bill lookup.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加工出库单下载中...");
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        ll_scan_machining_bill = (LinearLayout) findViewById(R.id.ll_scan_machining_bill);
        ll_download_machining_bill = (LinearLayout)findViewById(R.id.ll_download_machining_bill);

        ll_scan_machining_bill.setOnClickListener(this);
        ll_download_machining_bill.setOnClickListener(this);


        showRepository();//显示当前所在仓库

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // mHandler is passed so that its SHOW_REPOSITORY case can refresh the repository
                // label and toast the new name.
                getRepositoryList(this,mHandler,true);
                break;
            case R.id.ll_scan_machining_bill:
                // This local handler shadows the field; the soft scan starts 350 ms after the tap.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //软解码扫描
                        startSoftScan(MainChangeRepositoryActivity.this);
                    }
                },350);

                break;
            case R.id.ll_download_machining_bill:
                    // Only a logged-in user can download; the server time comes back to mHandler
                    // as message 50000, which continues the download.
                    if (isLogined(this)) {
                        CommonRequest.getServiceQueryTime(this, mHandler);
                    }


                break;
            default:
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen re-enables scans that were paused when a list or detail screen
        // was opened.
        isScanActive = true;

    }




    private void showRepository(){
        String repositoryName = GlobleCache.getInst().getCacheRepositoryName();
        // For example, a cached name "A" shows as "当前仓库：A"; a null name is appended as the text
        // "null".
        tv_repository_name.setText(new StringBuilder().append("当前仓库：").append(repositoryName).toString());
    }


    /**
     * The request filters on state 1, type 2, isParent 0, the cached repository id and
     * lastSearchDate; the scmId argument is not put into the request.
     */
    private void getAllBillList(String scmId) {
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("state","1");
                map.put("type","2");
                map.put("isParent","0");
                map.put("oldRepositoryId",GlobleCache.getInst().getCacheRepositoryId());
                map.put("lastSearchDate",lastSearchDate);
                String url = UrlUtils.getFullUrl(UrlConstant.url_get_cutting_list);
                httpClientUtils.postRequest(url, map);
                // The dialog is shown only after postRequest returns; if building or sending the
                // request throws, it is dismissed and a connection-error toast is shown.
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            // The listener is registered even when the request above threw.
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    // A null response is treated as a failed connection.
                    if (response == null) {
                        progressDialog.dismiss();
                        MainChangeRepositoryActivity.this.forToast(MainChangeRepositoryActivity.this.getString(R.string.server_connect_error));
                    } else {

                        try {

                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(response);
                            // Success needs both code 1 and a non-null obj; any other result takes
                            // the else branch.
                            if (requestResult.getCode()==1&&requestResult.getObj()!=null){//找到单据

                                repositoryCuttinglList =requestResult.getResultBeanList(SimpleRepositoryCutting.class);
                                // Only a non-empty list is written to the database, tagged with
                                // the change_repository_bill type value.
                                if (repositoryCuttinglList!=null&&repositoryCuttinglList.size()>0){
                                    List<RpositoryBillModel> rpositoryBillModels=new ArrayList<>();
                                    //保存加工单数据到数据库
                                    DBManager.getInstance(MainChangeRepositoryActivity.this).addMachingBill(repositoryCuttinglList, EnumQueryType.change_repository_bill.getVal());

                                }
                                progressDialog.dismiss();

                               // The list screen opens whenever the result is a success, even if
                               // the parsed list was empty; scanning stays paused until onResume.
                               isScanActive=false;
                                jumpActivity(ChangeRepositoryListActivity.class);
                            }else {
                               // A failed result is first passed to isOnlineViaesult, then the
                               // server's message is toasted.
                               isOnlineViaesult(MainChangeRepositoryActivity.this, requestResult);
                                MainChangeRepositoryActivity.this.forToast(requestResult.getMsg());

                            }

                            // Runs on every non-exception path, so the dialog also closes after
                            // the failure branch.
                            progressDialog.dismiss();


                        } catch (Exception e) {

                            progressDialog.dismiss();
                            MainChangeRepositoryActivity.this.forToast(R.string.json_parser_failed);
                        }


                    }

                }
            });
        } else {
            this.forToast(R.string.network_not_connected);
        }
    }


    /**
     * 获取服务器当前时间成功后下载加工单；切换仓库后刷新显示；已审核单据提示
     */
    private Handler mHandler = new Handler() {
        // No looper is passed to this Handler, so it binds to the main thread's looper and
        // handleMessage runs there. That lets getBillDetail's response callback send 80000 to open
        // a dialog.
        public void handleMessage(final android.os.Message msg) {
            switch(msg.what)
            {
                case SHOW_REPOSITORY:
                    showRepository();
                    forToast("仓库已切换成："+GlobleCache.getInst().getCacheRepositoryName());
                    break;
                // msg.obj carries the server's current time as a string; without it nothing is
                // downloaded.
                case 50000://获取当前时间成功,下一步开始下载出入库单单据
                    if (msg != null) {
                        if (msg.obj != null) {
                            final String servicesTime = msg.obj.toString();

                            // The last search date is looked up per bill type, server time,
                            // repository id and scmId, and stored in the field that getAllBillList
                            // sends.
                            lastSearchDate = DBManager.getInstance(MainChangeRepositoryActivity.this).getLastSearchDate(EnumQueryType.change_repository_bill, servicesTime, GlobleCache.getInst().getCacheRepositoryId(), GlobleCache.getInst().getScmId());
                            String scmId = GlobleCache.getInst().getScmId();

                            getAllBillList(scmId);
                        }
                    }

                    break;
                case 80000://已经审核无需扫码
                    // msg.obj is the repositoryCuttingId that getBillDetail put into the message.
                    String billId=msg.obj.toString();
                    AlertDialog alertDialog = new AlertDialog.Builder(MainChangeRepositoryActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                            .setTitle("提示")
                            .setMessage("单据已审核，无需再扫码！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The local copy is deleted only when the user confirms;
                                    // cancelling by back or by an outside touch keeps it.
                                    DBManager.getInstance(MainChangeRepositoryActivity.this).delBill(billId, ""+EnumQueryType.change_repository_bill.getVal());
                                }
                            })
                            .create();
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * 请求加工出库单详情
     * @param repositoryBillId
     */
    private void getBillDetail(String repositoryBillId) {

        // The scanned string is used as the local bill id, looked up together with the type value
        // as a string.
        RpositoryBillModel rpositoryBillModel= DBManager.getInstance(this).getBill(repositoryBillId,EnumQueryType.change_repository_bill.getVal()+"");
        // A cached bill counts only if its repositoryBillId is above 0; otherwise the server is
        // asked.
        if (rpositoryBillModel!=null &&rpositoryBillModel.repositoryBillId> 0) {
            //从缓存里面找到单据
            Bundle bundle=new Bundle();
            bundle.putString("repositoryBillId", rpositoryBillModel.repositoryBillId.toString());
            // The whole cached model goes into the bundle as a Serializable, so the detail screen
            // gets it without a network call.
            bundle.putSerializable("rpositoryBillModel",rpositoryBillModel);
            jumpActivity(ChangeRepositoryDetailActivity.class, bundle);
            isScanActive=false;
        }else {
           if (NetWorkUtils.isNetWork(this)) {
                HttpClientUtils httpClientUtils = new HttpClientUtils();
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    // The same scanned string is sent to the server as a bill number, together
                    // with the cached repository id.
                    map.put("repositoryCuttingNo",repositoryBillId );
                    map.put("oldRepositoryId", GlobleCache.getInst().getCacheRepositoryId());
                    String url = UrlUtils.getFullUrl(UrlConstant.url_get_cutting_detail);
                    httpClientUtils.postRequest(url, map);
                    String msg = "请求数据中...";
                    // The dialog keeps this message for later shows, because only initView sets
                    // the download message.
                    progressDialog.setMessage(msg);
                    progressDialog.show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
                httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                    @Override
                    public void onGetData(String response) {
                        if (response == null) {

                            progressDialog.dismiss();
                            MainChangeRepositoryActivity.this.forToast(MainChangeRepositoryActivity.this.getString(R.string.server_connect_error));

                        } else {

                            try {

                                JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(response);
                                if (requestResult.getCode()==1){//请求成功



                                    if (requestResult.getObj()!=null){//找到单据

                                        // The bill is read from the "repositoryCutting" key of the
                                        // result object.
                                        SimpleRepositoryCutting repositoryCutting =requestResult.getResultObjBean(SimpleRepositoryCutting.class,"repositoryCutting");
                                        if (repositoryCutting!=null){

                                            // A state 2 bill is not opened; message 80000 goes to
                                            // mHandler, which shows the notice on the main thread
                                            // and offers to delete the local copy.
                                            if (repositoryCutting.getState()==2) {//已经审核无需扫码
                                                Message msg = new Message();
                                                msg.what = 80000;
                                                msg.obj = repositoryCutting.getRepositoryCuttingId();
                                                mHandler.sendMessage(msg);

                                            }else {
                                                // Any other state is cached as a one-item list, and
                                                // the detail screen is opened with only the id, so
                                                // it has to read the bill back itself.
                                                repositoryCuttinglList =new ArrayList<>();
                                                repositoryCuttinglList.add(repositoryCutting);
                                                DBManager.getInstance(MainChangeRepositoryActivity.this).addMachingBill(repositoryCuttinglList, EnumQueryType.change_repository_bill.getVal());
                                                Bundle bundle=new Bundle();
                                                bundle.putString("repositoryBillId", repositoryCutting.getRepositoryCuttingId().toString());
                                                jumpActivity(ChangeRepositoryDetailActivity.class, bundle);
                                                isScanActive=false;
                                            }

                                        }else {
                                            forToast("单据不存在！");
                                        }



                                    }else {
                                        // The toast includes the scanned value so the user can see
                                        // what was looked up.
                                        forToast("单据不存在！" + repositoryBillId);
                                    }
                                }else {
                                    MainChangeRepositoryActivity.this.forToast(requestResult.getMsg());

                                }

                                // Closes the dialog on every non-exception path, including the
                                // 80000 case.
                                progressDialog.dismiss();


                            } catch (Exception e) {

                                progressDialog.dismiss();
                                MainChangeRepositoryActivity.this.forToast(R.string.json_parser_failed);
                            }


                        }

                    }
                });
            } else {
                this.forToast(R.string.network_not_connected);
            }
        }



    }



    /*
    *
    * 获取单据ids,多个用","拼接
    */
    private String getRepositoryBillIds(){
        // Collects the local change-repository bills for the current scmId and repository whose
        // state is in "1,2,3".
        String scmId = GlobleCache.getInst().getScmId();
        List<RpositoryBillModel> rpositoryBillModels = DBManager.getInstance(this).queryBillList(scmId,GlobleCache.getInst().getCacheRepositoryId(),"1,2,3", EnumQueryType.change_repository_bill.getVal()+"");
        String repositoryBillIds="";

        if (rpositoryBillModels!=null){

            // Joins the ids with commas and no trailing comma: ids 12, 15 and 20 give "12,15,20";
            // one id gives "12"; a null or empty list gives "".
            for (int i=0;i<rpositoryBillModels.size();i++){

                if (i<rpositoryBillModels.size()-1){
                    repositoryBillIds+=rpositoryBillModels.get(i).repositoryBillId+",";
                }else {
                    repositoryBillIds+=rpositoryBillModels.get(i).repositoryBillId;
                }

            }

        }
        return repositoryBillIds;

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4000 is handled, and resultCode is not checked; any extra "result"
        // that is not empty is looked up as a bill.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (data!=null){
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("result")){
                        String scanResult = bundle.getString("result");
                        if (!StringUtils.isEmpty(scanResult)){
                            getBillDetail(scanResult);
                        }

                    }
                }
                break;

        }

        // The superclass sees every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Scans that arrive while another screen is open are dropped.
        if (isScanActive == true) {
            String decodedSource = initiatingIntent.getStringExtra(getResources()
                    .getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources()
                    .getString(R.string.datawedge_intent_key_data));
            // When the source extra is missing, the data is re-read from the legacy data key, and
            // the value from the current key is discarded.
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources()
                        .getString(R.string.datawedge_intent_key_data_legacy));
            }

            // Only a non-empty decoded value triggers a lookup.
            if (!StringUtils.isEmpty(decodedData)) {
                getBillDetail(decodedData);
            }
        }
    }



}
