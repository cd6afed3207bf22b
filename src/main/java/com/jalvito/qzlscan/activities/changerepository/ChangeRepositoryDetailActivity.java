/*
 * Shows one stock-transfer bill, lets the user scan products against it, and submits the scanned
 * details to the server. onResume runs initViewData, which reads the bill header from the local
 * database for the cached scm and repository. It then fills the item list from saved local rows on
 * a worker thread, or, when none are saved, from the server response after writing that response
 * to the local database. Both loaders post a code to mHandler so bindModel fills the two list
 * views on the main thread. Scans go through scanInProduct to the scan result screen, while the
 * submit button fetches the server time, lets vailDetail compare scanned tons with planned tons
 * per item, and has saveBill post all local detail rows. isScanActive, rpositoryBillItemModelList
 * and progressDialog are shared by these paths.
 */
package com.jalvito.qzlscan.activities.changerepository;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.InRepositoryItemAdapter;
import com.jalvito.qzlscan.adapter.InRepositoryItemDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingDetail;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.ParseTimeUtil;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.scandecode.inf.ScanInterface;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides view references, the fields hold the bill loaded by initViewData, the item list shared
 * by the loaders, bindModel and vailDetail, and scratch values used while validating.
 */
public class ChangeRepositoryDetailActivity extends BaseActivity implements View.OnClickListener{
    //标题栏控件初始化
    private RelativeLayout rl_common_header_title_bar; //标题栏窗口
    private LinearLayout ll_titilebar_back;    //返回button
    private TextView common_header_title;      //标题
    private LinearLayout ll_titilebar_button;     //右边按钮
    private TextView tv_titilebar_right;          //右边按钮的字
    private ImageView im_titilebar_right;         //右边的图片

    /**
     * Filled by initViewData from rpositoryBillModel, each with a fixed Chinese label in front of
     * the value.
     */
    private TextView  tv_bill_no,tv_company_name,tv_create_datetime,tv_repository_name;
    private TextView tv_bill_state;             //移库单状态
    private TextView tv_bill_state_title;       //移库单状态提示
    /**
     * Both lists are bound to the same rpositoryBillItemModelList, one through the summary adapter
     * and one through the detail adapter.
     */
    private ListView lv_bill_product_item,lv_bill_product_detail;       //产品小计//明细
    /**
     * Hidden together with approve_in_bill when the screen is opened with openType "showDetail",
     * which leaves a read-only view.
     */
    private TextView scan_in_product;        //扫描产品入库
    /**
     * Despite the label, a click here starts the submit chain (server time, then vailDetail, then
     * saveBill) rather than approveBill.
     */
    private TextView approve_in_bill;       //审核入库成功

    /**
     * Shared by every loader and request; each completion and error path dismisses it, and
     * initViewData changes its message before a local load.
     */
    private ProgressDialog progressDialog;
    /**
     * Only results returned under this request code are treated as scan results in
     * onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 4000;
    private ScanInterface scanDecode;

    /**
     * Set from the "repositoryCutting" key of the server detail response in getAllBillDetail.
     */
    SimpleRepositoryCutting simpleRepositoryCutting =null;
    InRepositoryItemAdapter itemAdapter=null;
    InRepositoryItemDetailAdapter itemDetailAdapter = null;
    /**
     * Both codes lead to bindModel; they only tell apart whether the items came from the server or
     * from local rows.
     */
    final int QUERY_DETAIL_SUCCESS=10000;
    final int LOCAL_QUERY_DETAIL_SUCCESS=20000;
    /**
     * Taken from the "repositoryBillId" extra; when it is missing or empty, initViewData closes
     * the screen.
     */
    private String repositoryCuttingId = null;//移库单id
    /**
     * Null until one of the loaders fills it; bindModel, the item click listener and vailDetail
     * all read whatever list is current.
     */
    List<RpositoryBillItemModel> rpositoryBillItemModelList = null;
    /**
     * Text of the server time delivered with message 50000; approveBill puts it at the start of
     * the audit memo.
     */
    private String lastSearchDate = null;

    RpositoryBillModel rpositoryBillModel = null;
    /**
     * Set true in onResume and false once scanInProduct opens the result screen, so
     * displayScanResult ignores hardware scans until this screen resumes.
     */
    private boolean isScanActive=true;
    /**
     * Reused for each item in vailDetail and overwritten on every pass.
     */
    private List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList=null;
    /**
     * Running sum for the current item in vailDetail, reset to zero before each item.
     */
    private  double scanTon = 0.0;

    /**
     * Holds the positive gap between scanned and planned tons for the line being added to the
     * warning text.
     */
    private  double scanDiffTon = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTitle and initView look up views; bill data is loaded
        // in onResume, so it is also reloaded each time the screen returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_repository_detail);
        initTitle();
        initView();
    }

    private void initTitle(){
        rl_common_header_title_bar= (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back= (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title= (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button= (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right= (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right= (ImageView) findViewById(R.id.im_titilebar_right);

        // The right title-bar button is shown here because it carries the clear-scanned-products
        // action handled in onClick.
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.batch_change_default));
        common_header_title.setText("移库单详情");

        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView(){
        // One dialog is created here and reused by every later load and request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("入库单详情下载中...");

        tv_bill_no = (TextView) this.findViewById(R.id.tv_bill_no);
        tv_company_name = (TextView) this.findViewById(R.id.tv_company_name);
        tv_create_datetime = (TextView) this.findViewById(R.id.tv_create_datetime);
        tv_repository_name = (TextView) this.findViewById(R.id.tv_repository_name);

        tv_bill_state_title = (TextView) this.findViewById(R.id.tv_bill_state_title);
        tv_bill_state = (TextView) this.findViewById(R.id.tv_bill_state);

        lv_bill_product_item = (ListView) this.findViewById(R.id.lv_bill_product_item);
        lv_bill_product_detail = (ListView) this.findViewById(R.id.lv_bill_product_detail);

        scan_in_product = (TextView) this.findViewById(R.id.scan_in_product);
        approve_in_bill = (TextView) this.findViewById(R.id.approve_in_bill);
        approve_in_bill.setOnClickListener(this);

        //1.获取传进来的移库单ID
        if(this.getIntent().hasExtra("repositoryBillId")){
            repositoryCuttingId = this.getIntent().getStringExtra("repositoryBillId");
        }

        // The openType extra only decides whether the scan and submit buttons are visible; it does
        // not stop hardware scans.
        if(this.getIntent().hasExtra("openType")&&
                this.getIntent().getStringExtra("openType").equals("showDetail"))
        {
            scan_in_product.setVisibility(View.GONE);
            approve_in_bill.setVisibility(View.GONE);
        }

        scan_in_product.setOnClickListener(this);
    }

    /**
     * 初始化界面数据
     */
    private void initViewData(){
        // A missing or empty bill id skips all loading and closes the screen at the else branch.
        if(!StringUtils.isEmpty(repositoryCuttingId)){

                    // The query is limited to the scm id and repository id cached in GlobleCache
                    // plus the change-repository type, so a bill of another repository comes back
                    // null and the error dialog below appears.
                    rpositoryBillModel = DBManager.getInstance(this).queryBill(GlobleCache.getInst().getScmId(),
                            GlobleCache.getInst().
                                    getCacheRepositoryId(),
                            EnumQueryType.change_repository_bill.getVal() + "",
                            repositoryCuttingId);
                    //显示移库单信息
                    if(rpositoryBillModel!=null){
                        tv_bill_no.setText("移库单号：" + rpositoryBillModel.repositoryBillNo);
                        tv_company_name.setText("销售客户：" + rpositoryBillModel.relativeCompanyName);
                        tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(rpositoryBillModel.createDate, "yyyy-MM-dd HH:mm:ss"));
                        tv_repository_name.setText("出库仓库：" + rpositoryBillModel.repositoryName);
                        String billState = "";
                        // State 1 maps to not scanned, 2 to scanning in progress, and any other
                        // value to awaiting audit.
                        if(rpositoryBillModel.state == 1){
                            billState = "未扫码出库";
                        }else if(rpositoryBillModel.state == 2){
                            billState = "扫码出库中";
                        }else{
                            billState = "待出库审核";
                        }
                        tv_bill_state.setText(billState);
                        tv_bill_state_title.setTextColor(getResources().getColor(R.color.machining_default));

                        //按本地数据初始化界面
                        if (DBManager.getInstance(this).
                                hasSaveBillItem(repositoryCuttingId, EnumQueryType.change_repository_bill.getVal() + ""))
                        {
                            String loadText = "移库单详情加载中...";
                            progressDialog.setMessage(loadText);
                            progressDialog.show();
                            // The database read runs off the main thread; the result reaches the
                            // UI only through mHandler, which calls bindModel on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    rpositoryBillItemModelList = DBManager.getInstance(ChangeRepositoryDetailActivity.this).
                                            queryInBillItemList(repositoryCuttingId, EnumQueryType.change_repository_bill.getVal()+"");
                                    try {
                                        // Waits 200 ms before posting; an interrupt is only
                                        // printed and the message is still sent.
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    mHandler.sendEmptyMessage(LOCAL_QUERY_DETAIL_SUCCESS);
                                }
                            }).start();
                        }
                        else{
                            //从服务器查询明细
                            getAllBillDetail(rpositoryBillModel.repositoryBillId.toString());
                        }

                    }else{
                        // The dialog cannot be cancelled or closed by touching outside, so the
                        // only way out is OK, which also leaves the screen.
                        AlertDialog alertErrorDialog =new AlertDialog.Builder(this)
                                .setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                                .setTitle("提示")
                                .setMessage("该单据不属于当前仓库，请先切换仓库信息！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        onBackPressed();
                                    }
                                }).create();
                        alertErrorDialog.setCancelable(false);
                        alertErrorDialog.setCanceledOnTouchOutside(false);
                        alertErrorDialog.show();
                    }

        }else{
            // With no bill id there is nothing to show, so the screen is closed right away.
            onBackPressed();
        }
    }

    /**
     * 绑定了数据界面
     */
    private void bindModel(){
        // For a null or empty list the adapters and listener are left untouched, but the progress
        // dialog is still dismissed at the end.
        if(rpositoryBillItemModelList !=null&&rpositoryBillItemModelList.size()>0){
            // The first call creates each adapter; later calls, such as after a reload in
            // onResume, hand the new list to the existing adapter and notify it.
            if(itemAdapter==null){
                itemAdapter = new InRepositoryItemAdapter(this, rpositoryBillItemModelList);
                lv_bill_product_item.setAdapter(itemAdapter);
            }
            else{
                itemAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemAdapter.notifyDataSetChanged();
            }

            if(itemDetailAdapter==null){
                itemDetailAdapter = new InRepositoryItemDetailAdapter(this, rpositoryBillItemModelList);
            lv_bill_product_detail.setAdapter(itemDetailAdapter);
            }
            else{
                itemDetailAdapter.repositoryBillItemModelList = rpositoryBillItemModelList;
                itemDetailAdapter.notifyDataSetChanged();
            }

            // The listener is attached again on each bind and reads rpositoryBillItemModelList
            // when clicked, so a position indexes the current list.
            lv_bill_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    RpositoryBillItemModel model = rpositoryBillItemModelList.get(i);
                    Intent intent = new Intent(ChangeRepositoryDetailActivity.this,ChangeRepositoryItemDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The item screen receives both ids as strings and the whole item model as a
                    // serializable extra.
                    bundle.putString("repositoryBillId",model.repositoryBillId.toString());
                    bundle.putString("repositoryBillItemId",model.repositoryBillItemId.toString());
                    bundle.putSerializable("repositoryBillItemModel",model);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
        }
        // Runs on every call, including when there were no items to bind.
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.approve_in_bill://审核入库单
                // The server time comes back on mHandler as message 50000, which stores it and
                // starts vailDetail.
                CommonRequest.getServiceQueryTime(this,mHandler);
                break;
            case R.id.ll_titilebar_back://返回
                onBackPressed();
                break;
            // On confirm, DBManager.delBillDetail is called for this bill and type, then
            // initViewData rebuilds the screen from whatever is left in the local database.
            case R.id.ll_titilebar_button://清除已扫描产品
                new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认清除已扫描产品？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DBManager.getInstance(ChangeRepositoryDetailActivity.this).delBillDetail(repositoryCuttingId,
                                        EnumQueryType.change_repository_bill.getVal()+"");

                                //初始化界面数据
                                initViewData();
                            }
                        })
                        .create().show();
                break;
            case R.id.scan_in_product://扫描产品入库
                // The soft scan starts 350 ms after the click, through a Handler created on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(ChangeRepositoryDetailActivity.this);
                    }
                },350);
                break;
        }
    }


    //界面显示，初始化界面数据
    @Override
    protected void onResume() {
        super.onResume();
        // Scans are accepted again, and data is reloaded so changes made on the scan result or
        // item screens show up.
        isScanActive=true;
        //初始化界面数据
        initViewData();
    }

    //Activity销毁时执行
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception while releasing the scanner is swallowed so it cannot interrupt
        // destruction.
        try{
            if (scanDecode != null) {
                scanDecode.onDestroy();
            }
        }catch (Exception e2)
        {}
    }

    /**
     * 查询仓库移库单信息
     *
     * @param repositoryBillId
     */
    private void getAllBillDetail(final String repositoryBillId) {
        // Without a network only a toast is shown; no request is made and the dialog is not
        // opened.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClient = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("repositoryCuttingId",repositoryBillId);
                // If building or sending the request throws, the dialog is dismissed and a toast
                // shown, but the response callback below is still registered.
                httpClient.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_cutting_detail), param);
                progressDialog.show();


            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    // A null response is treated as a connection failure.
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                            // Success needs code 1 and a non-null result object; any other
                            // response only toasts the server message.
                            if (result.getCode() == 1 && result.getObj() != null) {

                                    simpleRepositoryCutting = result.getResultObjBean(SimpleRepositoryCutting.class, "repositoryCutting");
                                    // The item totals are read from "itemSumList" and the products
                                    // from "repositoryProductList" in the same response.
                                    List<SimpleRepositoryCuttingItem> simpleRepositoryCuttingItemList = result.getResultBeanList(SimpleRepositoryCuttingItem.class, "itemSumList");
                                    List<RepositoryProduct> repositoryProductList = result.getResultBeanList(RepositoryProduct.class, "repositoryProductList");
                                    //把底表加到本地
                                    if(DBManager.getInstance(ChangeRepositoryDetailActivity.this).
                                            addCuttingDetail(simpleRepositoryCuttingItemList, EnumQueryType.change_repository_bill.getVal())){
                                        //添加产品信息
                                        DBManager.getInstance(ChangeRepositoryDetailActivity.this).insertRepositoryProduct(repositoryProductList
                                                ,repositoryBillId,EnumQueryType.change_repository_bill.getVal()+"");
                                        // A list that is already loaded is kept; only a null list
                                        // is read back from the rows just saved.
                                        if(rpositoryBillItemModelList==null){
                                            rpositoryBillItemModelList = DBManager.getInstance(ChangeRepositoryDetailActivity.this).
                                                    queryInBillItemList(repositoryBillId, EnumQueryType.change_repository_bill.getVal()+"");
                                        }
                                        // Posted through mHandler so bindModel runs on the main
                                        // thread.
                                        mHandler.sendEmptyMessage(QUERY_DETAIL_SUCCESS);
                                    }

                                    progressDialog.dismiss();
                            } else {
                                forToast(result.getMsg());
                            }
                            // The dialog is dismissed again on each non-null response, whether it
                            // succeeded or failed.
                            progressDialog.dismiss();
                        } catch (Exception ex) {
                            // Any exception while parsing or saving ends here with the
                            // JSON-parse-failed toast.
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
     * 扫描产品入库
     *
     * @param barcode 二维码
     */
    private void scanInProduct(String barcode) {
        // Hardware scans are ignored from now until onResume sets the flag again.
        isScanActive=false;
        Bundle bundle = new Bundle();
        // The result screen receives this bill's id and the raw scanned text.
        bundle.putString("repositoryBillId", repositoryCuttingId);
        bundle.putString("bar_code", barcode);

        jumpActivity(ChangeRepositoryScanResultActivity.class, bundle);
    }


    /**
     * Main-thread handler for all results that must touch views: 10000 and 20000 bind the items,
     * 50000 starts validation, 60000 and 70000 close the screen after submit or audit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_DETAIL_SUCCESS://查询成功
                    bindModel();
                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS://按本地数据初始化界面
                    bindModel();
                    break;
                case 50000://已取得服务器时间，校验并提交
                    // msg.obj is taken as the server time text, kept for the audit memo, before
                    // validation starts.
                    lastSearchDate = msg.obj.toString();
                    vailDetail();
                    break;
                case 60000://提交成功
                    // Sent by saveBill after the local bill has been deleted.
                    onBackPressed();
                    forToast("移库单提交成功！");
                    break;
                case 70000://审核成功
                    // Sent by approveBill after its own local delete.
                    onBackPressed();
                    forToast(getString(R.string.approve_success));
                    break;
            }
        }
    };



    /**
     * For each item, adds up amountWeight of its detail rows with state 1 (queried with flag "1"),
     * compares the sum with the item's planned ton, and collects one HTML line per mismatch; with
     * no lines it submits at once, otherwise the user must confirm.
     */
    private void vailDetail(){
        String msg="";
        // A null item list means nothing was loaded, so submission is refused with a
        // connection-error toast.
        if(rpositoryBillItemModelList==null){
            forToast(R.string.server_connect_error);
            return;
        }
        for (RpositoryBillItemModel itemModel : rpositoryBillItemModelList ) {
            scanTon = 0.0;
            rpositoryBillItemDetailModelList = DBManager.getInstance(this).
                    queryInBillItemDetailList(itemModel.repositoryBillItemId.toString(),EnumQueryType.change_repository_bill.getVal()+"","1");
            // An item whose detail query returns null is skipped, so it adds no line even when
            // tons are planned for it.
            if(rpositoryBillItemDetailModelList!=null){
                for ( RpositoryBillItemDetailModel itemDetailModel : rpositoryBillItemDetailModelList ) {
                    // Only detail rows with state 1 count toward the scanned weight.
                    if(itemDetailModel.state==1){
                        scanTon+=itemDetailModel.amountWeight;
                    }
                }
                // Both values are rounded to the five decimals shown in the message before
                // compareTo, so a difference that would print as 0.00000 adds no line.
                BigDecimal scanTonDec = new BigDecimal(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP);
                BigDecimal itemTonDec = new BigDecimal(itemModel.ton).setScale(5, BigDecimal.ROUND_HALF_UP);
                // With a planned ton of 10.0, a scan of 10.2 adds "多扫了0.20000吨" and a scan of 9.5
                // adds "还需0.50000吨"; matching values add nothing.
                if(scanTonDec.compareTo(itemTonDec)>0){
                    scanDiffTon = scanTon - itemModel.ton;
                    msg += itemModel.productInfo + ",多扫了<font color='#fb0404'>"+new DecimalFormat("#,##0.00000").format(scanDiffTon) +"</font>吨<br>";
                }else if(scanTonDec.compareTo(itemTonDec)<0){
                    scanDiffTon = itemModel.ton - scanTon;
                    msg += itemModel.productInfo+",还需<font color='#fb0404'>"+new DecimalFormat("#,##0.00000").format(scanDiffTon) +"</font>吨<br>";
                }
            }
        }if(StringUtils.isEmpty(msg)){
            saveBill();
        }else{
            // Html.fromHtml turns the font tags and br breaks into red amounts on separate lines.
            new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
                    .setMessage(Html.fromHtml(msg))
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            saveBill();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Posts every locally saved detail row of this bill as a JSON list of ids; on success the
     * local bill is deleted and message 60000 closes the screen.
     */
    private void saveBill(){
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClient = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("repositoryCuttingId", repositoryCuttingId);
                List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModels =
                DBManager.getInstance(ChangeRepositoryDetailActivity.this)
                        .queryInBillItemDetailListByBillId(repositoryCuttingId, EnumQueryType.change_repository_bill.getVal()+"");
                List<SimpleRepositoryCuttingDetail> list = new ArrayList<SimpleRepositoryCuttingDetail>();
                // With no local detail rows the list stays empty and "[]" is still sent.
                if(rpositoryBillItemDetailModels!=null&&rpositoryBillItemDetailModels.size()>0){
                    for (RpositoryBillItemDetailModel rpositoryBillItemDetailModel:rpositoryBillItemDetailModels) {
                        SimpleRepositoryCuttingDetail cuttingDetail = new SimpleRepositoryCuttingDetail();
                        cuttingDetail.setRepositoryCuttingId(rpositoryBillItemDetailModel.repositoryBillId);
                        cuttingDetail.setRepositoryCuttingItemId(rpositoryBillItemDetailModel.repositoryBillItemId);
                        cuttingDetail.setRepositoryCuttingDetailId(rpositoryBillItemDetailModel.repositoryBillItemDetailId);
                        cuttingDetail.setRepositoryProductId(rpositoryBillItemDetailModel.repositoryProductId);
                        list.add(cuttingDetail);
                    }
                }
                // fastjson serializes each entry with its four ids: bill, item, detail and
                // product.
                param.put("repositoryCuttingDetailJson", JSONObject.toJSONString(list));
                httpClient.postRequest(UrlUtils.getFullUrl(UrlConstant.url_save_cutting_product), param);
                progressDialog.show();


            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast("请求结果返回空："+getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                            // The local copy is deleted only after the server reports code 1, so a
                            // failed submit keeps the scanned data.
                            if (result.getCode() == 1) {
                                //删除本地数据库
                                DBManager.getInstance(ChangeRepositoryDetailActivity.this)
                                        .delBill(repositoryCuttingId.toString(),EnumQueryType.change_repository_bill.getVal()+"");
                                mHandler.sendEmptyMessage(60000);
                                progressDialog.dismiss();
                            }else {
                                // A failure shows the server message both as a toast and in a
                                // dialog.
                                forToast(result.getMsg());
                                new android.support.v7.app.AlertDialog.Builder(ChangeRepositoryDetailActivity.this).setTitle("系统提示")
                                        .setMessage(result.getMsg())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .create().show();
                                // When the message says the bill state has changed, the local bill
                                // is deleted as well and the screen closes.
                                if(!StringUtils.IsNullOrEmpty(result.getMsg())&&result.getMsg().contains("单据状态已改变")){
                                    DBManager.getInstance(ChangeRepositoryDetailActivity.this)
                                            .delBill(repositoryCuttingId,EnumQueryType.change_repository_bill.getVal()+"");
                                    onBackPressed();
                                }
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

    /**
     * 审核入库单
     */
    private void approveBill(){
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClient = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("state", "2");
                param.put("repositoryCuttingId", repositoryCuttingId);
                // The memo is lastSearchDate followed by "：扫码枪端审核", so it is only useful after
                // message 50000 has set the time.
                param.put("auditMemo",lastSearchDate+"：扫码枪端审核");
                httpClient.postRequest(UrlUtils.getFullUrl(UrlConstant.url_audit_cutting), param);
                progressDialog.show();
            } catch (Exception ex) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }

            httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String data) {
                    if (data == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                            if (result.getCode() == 1) {
                                //删除本地数据库
                                DBManager.getInstance(ChangeRepositoryDetailActivity.this).delBill(repositoryCuttingId.toString(),
                                        EnumQueryType.change_repository_bill.getVal()+"");
                                progressDialog.dismiss();
                                mHandler.sendEmptyMessage(70000);
                            }else {
                                new android.support.v7.app.AlertDialog.Builder(ChangeRepositoryDetailActivity.this).setTitle("审核失败")
                                        .setMessage(result.getMsg())
                                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .create().show();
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with this request code and non-null data are treated as scans; an empty
        // "result" extra is ignored.
        if(requestCode == SCANNIN_GREQUEST_CODE && data!=null){
            //处理扫描结果
            Bundle bundle = data.getExtras();
            if(bundle.containsKey("result")){
                String scanResult = bundle.getString("result");
                if(!StringUtils.isEmpty(scanResult)){
                    scanInProduct(scanResult);
                }
            }
        }
        // The superclass still receives every result, including handled scans.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {

        if(isScanActive){
            String decodedSource = initiatingIntent.
                    getStringExtra(this.getResources().
                            getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.
                    getStringExtra(this.getResources().
                            getString(R.string.datawedge_intent_key_data));
            // When the source extra is missing, the data is read again from the legacy key
            // instead.
            if(decodedSource==null)
                decodedData = initiatingIntent.
                        getStringExtra(this.getResources().
                                getString(R.string.datawedge_intent_key_data_legacy));

            // Empty scan data is dropped without opening the result screen.
            if(!StringUtils.isEmpty(decodedData)){
                scanInProduct(decodedData);
            }
        }
    }
}
