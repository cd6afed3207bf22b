/*
 * Drives the outbound review screen. It shows the repository held in GlobleCache, lets the user
 * switch repository, download outbound bills, or scan one bill code. A scan arrives either through
 * onActivityResult or through an intent passed to displayScanResult, and goes to getOutBillDetail.
 * That method opens a stored bill, or fetches it from the server, checks its state and source,
 * stores it and opens OutPassScanDetailActivity, posting rejections to mHandler, whose dialogs
 * delete the bill on confirm. isScanActive is cleared on each jump and set again in onResume, so
 * scans are dropped while another screen is in front.
 */
package com.jalvito.qzlscan.activities.outpassscan;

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

import com.lidroid.xutils.util.LogUtils;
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
 * Acts as its own click listener for the title bar's back and right buttons and the two body
 * buttons, all dispatched by view id in onClick.
 */
public class MainOutPassScanActivity  extends BaseActivity  implements View.OnClickListener {

    private String TAG="MainOutPassScanActivity";
    /**
     * what code telling mHandler to refresh the repository label and toast the new name after a
     * switch.
     */
    private static final int SHOW_REPOSITORY=1;
    /**
     * what code for a scanned bill in state 2 whose source is not 1; msg.obj carries the bill id
     * that the dialog deletes.
     */
    private static final int SOURCE_UNAVAILALE=4001;
    /**
     * Request code that onActivityResult expects for results carrying a "result" extra with the
     * scanned code.
     */
    private static final int SCANNIN_GREQUEST_CODE=4000;
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private LinearLayout ll_download_bill;
    private LinearLayout ll_scan_out_bill;
    private ProgressDialog progressDialog;
    private TextView tv_repository_name;
    /**
     * Holds the latest server response: either the downloaded list or a one-element list built for
     * a single scanned bill; each response replaces it before it is handed to DBManager.
     */
    List<SimpleRepositoryBillModel> repositoryBillModelList;
    /**
     * Assigned only in the 50000 branch of mHandler, just before getAllOutApproveBillList reads it
     * as a request parameter.
     */
    private String lastSearchDate=null;
    /**
     * Gate for displayScanResult: cleared whenever this screen jumps to another activity and set
     * again in onResume, so scan intents that arrive meanwhile are ignored.
     */
    private boolean isScanActive=true;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_out_pass);
        // Both init methods look up views from the layout set just above, so setContentView has to
        // come first.
        initTitle();
        initView();
        LogUtils.e("\r\n " +TAG+"：onCreate;package:"+getLocalClassName());
    }

    /**
     * Styles the shared title bar for this screen: right button labelled for switching repository
     * with its icon, outbound header colour and title, and routes back and right button clicks to
     * onClick.
     */
    private void initTitle(){
        rl_common_header_title_bar=(RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back=(LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title=(TextView)findViewById(R.id.common_header_title);
        ll_titilebar_button=(LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right=(TextView)findViewById(R.id.tv_titilebar_right);
        im_titilebar_right=(ImageView)findViewById(R.id.im_titilebar_right);
        tv_titilebar_right.setText("切换仓库");
        tv_titilebar_right.setVisibility(View.VISIBLE);
        im_titilebar_right.setImageDrawable(getResources().getDrawable(R.mipmap.change_repository)) ;
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_pass_scan_default));
        common_header_title.setText("出库复核");
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView(){
        // Created before anything can send a request, since both network methods and their
        // callbacks show and dismiss this one instance.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("数据初始化...");
        tv_repository_name=(TextView)findViewById(R.id.tv_repository_name);
        ll_scan_out_bill=(LinearLayout) findViewById(R.id.ll_scan_out_bill);
        ll_download_bill=(LinearLayout) findViewById(R.id.ll_download_bill);
        ll_download_bill.setOnClickListener(this);
        ll_scan_out_bill.setOnClickListener(this);
        // showRepository writes into tv_repository_name, so it has to run after that view is
        // looked up.
        showRepository();
        progressDialog.hide();
    }

    /**
     * Created with the activity and so bound to the main looper; the repository switch, the query
     * time request and the bill check post codes here instead of touching the UI directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached after getRepositoryList was given this handler; the label and toast both
                // read the name just stored in GlobleCache.
                case SHOW_REPOSITORY: {
                    showRepository();
                    forToast("仓库已切换成："+ GlobleCache.getInst().getCacheRepositoryName());
                    break;
                }
                case SOURCE_UNAVAILALE: {
                    // msg.obj is the bill id posted by getOutBillDetail, not the scanned bill
                    // number.
                    final String billSourceReject=msg.obj.toString();
                    final AlertDialog dialog = new AlertDialog.Builder(MainOutPassScanActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))//图标
                            .setTitle("提示")//标题
                            .setMessage("单据来源非提货单,不能继续扫码")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Removing the rejected bill means a later scan of the same
                                    // code misses the local lookup and asks the server again.
                                    DBManager.getInstance(MainOutPassScanActivity.this).delBill(billSourceReject,EnumQueryType.out_pass_bill.getVal()+"");
                                }
                            }).create();//创建
                    // Only the confirm button deletes the bill; closing the dialog by back or an
                    // outside touch keeps it in local storage.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                }

                // Second half of the download flow: msg.obj is a timestamp that DBManager combines
                // with the repository and scm ids into lastSearchDate, which must be set before
                // getAllOutApproveBillList builds its parameters.
                case 50000: {
                    if(msg!=null && msg.obj!=null){
                        String timeStamp=msg.obj.toString();
                        lastSearchDate=DBManager.getInstance(MainOutPassScanActivity.this).getLastSearchDate(EnumQueryType.out_pass_bill,timeStamp,GlobleCache.getInst().getCacheRepositoryId(),GlobleCache.getInst().getScmId());
                        String scmId=GlobleCache.getInst().getScmId();
                        getAllOutApproveBillList(scmId);
                    }
                    break;
                }
                // Posted for a state other than 2 or 3, for example state 1: the bill is not yet
                // approved, and it gets the same confirm-to-delete dialog.
                case 80000: {
                    final String billIdSign=msg.obj.toString();
                    final AlertDialog dialog = new AlertDialog.Builder(MainOutPassScanActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))//图标
                            .setTitle("提示")//标题
                            .setMessage("单据还未审核，无法扫码复核！")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    DBManager.getInstance(MainOutPassScanActivity.this).delBill(billIdSign,EnumQueryType.out_pass_bill.getVal()+"");
                                }
                            }).create();//创建
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                }
                // Posted for state 3 whatever the source: the bill was rejected, and it gets the
                // same confirm-to-delete dialog.
                case 80001: {
                    final String billIdReject=msg.obj.toString();
                    final AlertDialog dialog = new AlertDialog.Builder(MainOutPassScanActivity.this)
                            .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))//图标
                            .setTitle("提示")//标题
                            .setMessage("单据审核未通过,不能继续扫码")//内容
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    DBManager.getInstance(MainOutPassScanActivity.this).delBill(billIdReject,EnumQueryType.out_pass_bill.getVal()+"");
                                }
                            }).create();//创建
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_titilebar_back: {
               onBackPressed();
                break;
            }
            case R.id.ll_titilebar_button: {
                // Switching is left to the base class; passing mHandler gives it the
                // SHOW_REPOSITORY branch to refresh the label.
                getRepositoryList(this,mHandler,true);
                break;
            }
            case R.id.ll_scan_out_bill: {
                // The soft scanner starts 250 ms after the tap, through a new Handler created on
                // the main thread.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(MainOutPassScanActivity.this);
                    }
                };
                handler.postDelayed(runnable, 250);
                break;
            }
            case R.id.ll_download_bill:{
                // Downloading needs a login; CommonRequest receives mHandler so that the download
                // can continue in the 50000 branch.
                if(isLogined(this)){
                    CommonRequest.getServiceQueryTime(this,mHandler);
                }
                break;
            }
        }
    }

    /**
     * Reads the name from GlobleCache on each call, so the label shows whatever the last switch
     * stored.
     */
    private void showRepository(){
        String cacheRepositoryName= GlobleCache.getInst().getCacheRepositoryName();
        tv_repository_name.setText("当前仓库："+cacheRepositoryName);
    }


    /***
     * 获取已批审的单据列表中的出库单据
     * @param scmId
     */
    private void getAllOutApproveBillList(final String scmId) {
        // One HttpClientUtils serves both request and response: the request is posted and the
        // dialog shown, then the response listener is attached below.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            Map<String, String> params = null;
            try {
                try {
                    params = new HashMap<String, String>();
                    // Fixed filters: state 2, scanState 1, source 1 and type 2, limited to the
                    // cached repository and to lastSearchDate.
                    params.put("state",2+"");
                    params.put("scanState",1+"");
                    params.put("source",1+"");
                    params.put("type",2+"");
                    params.put("repositoryId",GlobleCache.getInst().getCacheRepositoryId());
                    params.put("lastSearchDate",lastSearchDate);
                    String requestUrl = UrlUtils.getFullUrl(UrlConstant.url_get_bill_list);
                    httpClientUtils.postRequest(requestUrl, params);
                    progressDialog.show();
                } catch (Exception e) {
                    // A failure while building or sending the request dismisses the dialog and
                    // toasts, yet the listener below is still attached.
                    progressDialog.dismiss();
                    Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
            } finally {
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String responseData) {
                    // A null response is treated as the server being unreachable.
                    if (responseData == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseData);
                            // Success needs code 1 and a non-null obj; any other result goes to
                            // isOnlineViaesult and its message is toasted.
                            if ((result.getCode()==1)&&(result.getObj()!=null)) {   //走通
                                repositoryBillModelList = result.getResultBeanList(SimpleRepositoryBillModel.class);
                                // An empty or null list stores nothing, but the list screen is
                                // still opened.
                                if(repositoryBillModelList!=null && repositoryBillModelList.size()>0){
                                    DBManager.getInstance(MainOutPassScanActivity.this).addRpositoryBill(repositoryBillModelList,EnumQueryType.out_pass_bill.getVal());
                                }
                                progressDialog.dismiss();
                                // Cleared before the jump so that scans are ignored until this
                                // screen resumes.
                                isScanActive=false;
                                jumpActivity(OutPassListActivity.class);
                            }else {
                                isOnlineViaesult(MainOutPassScanActivity.this,result);
                                forToast(result.getMsg());
                            }
                            progressDialog.dismiss();
                        } catch (Exception ex) {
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
     * 先查本地单据，否则从服务器获取单据详情并校验单据状态和来源
     * @param code
     */
    private void getOutBillDetail(String code) {
        // Kept final so the callback can name the scanned number when the server returns no
        // object.
        final String rpositoryBillNo=code;
        // Looks up the scanned number among stored out_pass_bill entries first; a stored bill with
        // a positive id opens directly and no request is made.
        RpositoryBillModel rpositoryBillModel=DBManager.getInstance(this).getBill(code, EnumQueryType.out_pass_bill.getVal()+"");
        if(rpositoryBillModel!=null && rpositoryBillModel.repositoryBillId.intValue()>0){
            isScanActive=false;
            Bundle bundle=new Bundle();
            bundle.putString("repositoryBillId",rpositoryBillModel.repositoryBillId.toString());
            // The local path passes the whole model along with the id, while the server path below
            // passes only the id.
            bundle.putSerializable("rpositoryBillModel",rpositoryBillModel);
            jumpActivity(OutPassScanDetailActivity.class,bundle);
        }else{
            if (NetWorkUtils.isNetWork(this)) {
                HttpClientUtils httpClientUtils = new HttpClientUtils();
                Map<String, String> params = null;
                try {
                    try {
                        params = new HashMap<String, String>();
                        // The server is asked for the bill by its number within the cached
                        // repository.
                        params.put("repositoryBillNo", code);
                        params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                        String requestUrl = UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial);
                        httpClientUtils.postRequest(requestUrl, params);
                        progressDialog.setMessage("请求数据中...");
                        progressDialog.show();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    }
                } finally {

                }
                httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                    @Override
                    public void onGetData(String responseData) {
                        if (responseData == null) {
                            progressDialog.dismiss();
                            forToast(getString(R.string.server_connect_error));
                        } else {
                            try {
                                JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseData);
                                if (result.getCode() == 1) {   //走通
                                    if(result.getObj()!=null){
                                        // The bill is read from the "repositoryBill" entry of the
                                        // result object; a null bill and a null obj both end in a
                                        // "bill does not exist" toast.
                                        SimpleRepositoryBillModel  repositoryBillModel=result.getResultObjBean(SimpleRepositoryBillModel.class,"repositoryBill");
                                        if(repositoryBillModel!=null){
                                            // The checks run in order: state 3 posts 80001, any other
                                            // state than 2 posts 80000, then source must equal 1 and
                                            // any other source posts 4001. These match the state=2
                                            // and source=1 filters used by the list download.
                                            if(repositoryBillModel.getState().intValue()!=2 && repositoryBillModel.getState().intValue()!=3){
                                                // Each rejection posts the bill id, because the
                                                // dialogs in mHandler delete by id.
                                                Message msg=new Message();
                                                msg.what=80000;
                                                msg.obj=repositoryBillModel.getRepositoryBillId();
                                                mHandler.sendMessage(msg);
                                            }else{
                                                // Only states 2 and 3 reach this test, and state 3
                                                // skips it whatever its source. For example, state 2
                                                // with source 3 posts 4001, while state 3 with
                                                // source 3 falls through to 80001.
                                                if(repositoryBillModel.getSource().intValue()!=1 && repositoryBillModel.getState().intValue()!=3){
                                                    Message msg=new Message();
                                                    msg.what=SOURCE_UNAVAILALE;
                                                    msg.obj=repositoryBillModel.getRepositoryBillId();
                                                    mHandler.sendMessage(msg);
                                                }else{
                                                    if(repositoryBillModel.getState().intValue()==3){
                                                        Message msg=new Message();
                                                        msg.what=80001;
                                                        msg.obj=repositoryBillModel.getRepositoryBillId();
                                                        mHandler.sendMessage(msg);
                                                    }else {
                                                        // State 2 with source 1: the bill is stored as a
                                                        // one-element list, so a repeat scan of the same
                                                        // code hits the local lookup at the top of this
                                                        // method.
                                                        repositoryBillModelList=new ArrayList<SimpleRepositoryBillModel>();
                                                        repositoryBillModelList.add(repositoryBillModel);
                                                        DBManager.getInstance(MainOutPassScanActivity.this).addRpositoryBill(repositoryBillModelList,EnumQueryType.out_pass_bill.getVal());
                                                        isScanActive=false;
                                                        Bundle bundle=new Bundle();
                                                        bundle.putString("repositoryBillId",repositoryBillModel.getRepositoryBillId().toString());
                                                        jumpActivity(OutPassScanDetailActivity.class,bundle);
                                                    }
                                                }
                                            }
                                        }else{
                                            forToast("单据不存在！");
                                        }
                                    }else{
                                        forToast("单据不存在！"+rpositoryBillNo);
                                    }
                                } else {
                                    forToast(result.getMsg());
                                }
                                // Every outcome that did not throw, accepted or rejected,
                                // dismisses the dialog here.
                                progressDialog.dismiss();
                            } catch (Exception ex) {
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


    /**获取本地单据IDs，状态：1,2,3，以逗号分隔*/
    private String getRepositoryBillIds() {
        // Builds a comma-separated id string from stored bills in states 1, 2 and 3 for the cached
        // scm and repository, under the in_repository_bill type. For example, ids 5, 7 and 9 give
        // "5,7,9", and a null or empty list gives an empty string.
        String ids="";
        String  scmId=GlobleCache.getInst().getScmId();
        DBManager dbManager=DBManager.getInstance(this);
        List<RpositoryBillModel> modelList=dbManager.queryBillList(scmId, GlobleCache.getInst().getCacheRepositoryId(), "1,2,3", EnumQueryType.in_repository_bill.getVal()+"");
        if(modelList!=null){
            for(int i=0;i<modelList.size();i++){
                // A comma follows every id except the last, so the string has no trailing
                // separator.
                if(i<modelList.size()-1){
                    ids+=modelList.get(i).repositoryBillId+",";
                }else{
                    ids+=modelList.get(i).repositoryBillId;
                }
            }
        }
        return ids;
    }


    /**
     * Any returned intent under SCANNIN_GREQUEST_CODE with a non-empty "result" extra is looked
     * up, whatever resultCode is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE: {
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    if(bundle.containsKey("result")){
                        String scanResult=bundle.getString("result");
                        if(!StringUtils.isEmpty(scanResult)){
                            getOutBillDetail(scanResult);
                        }
                    }
                }
                break;
            }
        }
        // Every request code, handled here or not, is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected void onResume() {
        super.onResume();  // Always call the superclass method first
        // Re-arms scanning after returning from the list or detail screen, since every jump away
        // cleared the flag.
        isScanActive=true;
    }

    /**
     * Handles a scan delivered as an intent; while isScanActive is false the intent is ignored
     * entirely.
     */
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived)
    {
        if(isScanActive) {
            // Get the value of the data string
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            // Without a source the data is read from the legacy key
            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }
            // An empty or missing code is dropped; otherwise it takes the same lookup path as a
            // result from onActivityResult.
            if (!StringUtils.isEmpty(decodedData)) {
                String scanResult = decodedData;
                getOutBillDetail(scanResult);
            }
        }
    }
}
