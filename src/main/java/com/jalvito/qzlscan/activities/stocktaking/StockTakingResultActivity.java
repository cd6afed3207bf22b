/*
 * Runs one stock-taking session for the count bill named by the billId extra. On start it fetches
 * the bill from the server and caches it in the local database. Each barcode, from a DataWedge
 * intent or a scan activity result, first saves the previous scan and then is looked up among the
 * local bill items, updating the on-screen totals. Saving marks a matching item as scanned with
 * the chosen position, or records an unknown code as an extra item. Submitting uploads every
 * scanned item as JSON; on success the local bill is deleted and the screen closes. Network
 * callbacks and position picks report back through mHandler.
 */
package com.jalvito.qzlscan.activities.stocktaking;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.ProductScm;
import com.jalvito.qzlscan.models.domain.RepositoryDetailCheck;
import com.jalvito.qzlscan.models.domain.RepositoryDetailCheckItem;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.sqlmodel.StockTakingItemModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.scan.Beep;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.scandecode.inf.ScanInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One click listener serves every button; onClick dispatches on the clicked view's id.
 */
public class StockTakingResultActivity extends BaseScanActivity implements View.OnClickListener {

    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private RelativeLayout rl_common_header_title_bar;
    private TextView tv_select_change_position;
    private TextView tv_position;
    private TextView tv_bar_code;
    private TextView tv_cancle_save;
    private TextView tv_total_count;
    private TextView tv_total_correct_count;
    private TextView tv_total_unusual_count;
    private TextView tv_position_total_count;

    /**
     * Running totals shown on screen. total_count and total_correct_count only grow;
     * total_unusual_count also drops when a scan is cancelled; total_position_count goes back to 0
     * each time a new position is picked.
     */
    Integer total_count =0;
    Integer total_correct_count =0;
    Integer total_unusual_count =0;
    Integer total_position_count =0;

    private LinearLayout ll_scan_success;
    private LinearLayout ll_scan_fail;

    private TextView tv_product_bar_code;
    private TextView tv_ling_amount;
    private TextView tv_weight_ton;

    private TextView tv_product_simple_code;
    private TextView tv_product_name;
    private TextView tv_factory_name;
    private TextView tv_brand_name;
    private TextView tv_gram_weight;
    private TextView tv_specification;
    private TextView tv_grade;
    private TextView tv_save;
    private TextView tv_continue_scan_product;
    private TextView tv_submit;


    //标识是否成功获得到查询产品信息
    private boolean queryResult = true;

    private String productId = null;
    //当前库位id
    private Integer repositoryPositionId = null;
    private String repositoryPositionName = null;

    private RepositoryProduct repositoryProduct = null;

    private ProgressDialog progressDialog;

    private ScanInterface scanDecode;

    private String barCodeFactory = "没有原厂码";
    /**
     * Gates DataWedge scans: cleared when a scan starts processing, set again at the end of
     * getProduct and in onResume, so scans arriving in between are dropped.
     */
    private boolean isScanActive = true;

    /**
     * Only the value 1 is ever assigned, and both scan paths act only when it is 1.
     */
    private int scanType = 1;   //  1、盘点扫码


    /**
     * Makes the key-press hint dialog in dispatchKeyEvent appear only once per screen instance.
     */
    private boolean isFirstOn = true;   //默认开启才弹出提示

    /**
     * Message codes for mHandler; only the success code has a branch there, so failure shows just
     * the toast sent beside it.
     */
    private final static int QUERY_CHECK_DETAIL_SUCCESS  = 10000;
    private final static int QUERY_CHECK_DETAIL_FAIL = 20000;

    private RepositoryDetailCheck repositoryDetailCheck;

    /**
     * Local bill item for the last scanned code, or null when the code is not in the bill; held
     * until saveScanResult or the cancel button clears it.
     */
    private StockTakingItemModel stockTakingItemModel;


    /**
     * Id of the count bill from the launching intent; used as the key for every local database
     * call and compared with the fetched bill before saving.
     */
    private String billId;
    private String bar_code;

    /**
     * Incremented once for each scan actually written to the local database during this session.
     */
    private Integer currCount=0;

    /**
     * Request code for the scan activity; onActivityResult only reads results carrying this code.
     */
    private final static int SCANNIN_GREQUEST_CODE = 4000; //打开扫描界面请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_taking_result);
        // The title views must be bound before initView, because bindModel and the cancel flow
        // change the header text.
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.change_default));
        common_header_title.setText(getResources().getString(R.string.stock_taking_result));
        ll_titilebar_back.setOnClickListener(this);
    }

    private void initView() {
        // One dialog is reused for the bill download and for submission; showProduct and submit
        // reset its message each time.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("产品信息下载中...");
        tv_select_change_position = (TextView) findViewById(R.id.tv_select_change_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_bar_code = (TextView) findViewById(R.id.tv_bar_code);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_total_correct_count = (TextView) findViewById(R.id.tv_total_correct_count);
        tv_total_unusual_count = (TextView) findViewById(R.id.tv_total_unusual_count);
        tv_position_total_count = (TextView) findViewById(R.id.tv_position_total_count);

        ll_scan_fail = (LinearLayout) findViewById(R.id.ll_scan_fail);
        ll_scan_success = (LinearLayout) findViewById(R.id.ll_scan_success);

        tv_cancle_save = (TextView) findViewById(R.id.tv_cancle_save);

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_product_bar_code = (TextView) findViewById(R.id.tv_product_bar_code);
        tv_ling_amount = (TextView) findViewById(R.id.tv_ling_amount);
        tv_weight_ton = (TextView) findViewById(R.id.tv_weight_ton);

        tv_product_simple_code = (TextView) findViewById(R.id.tv_product_simple_code);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_factory_name = (TextView) findViewById(R.id.tv_factory_name);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);

        tv_gram_weight = (TextView) findViewById(R.id.tv_gram_weight);
        tv_specification = (TextView) findViewById(R.id.tv_specification);
        tv_grade = (TextView) findViewById(R.id.tv_grade);


        tv_continue_scan_product = (TextView) findViewById(R.id.tv_continue_scan_product);
        tv_save.setOnClickListener(this);

        // The bill download starts here, so totals appear only after its response reaches
        // mHandler.
        billId = getIntent().getStringExtra("billId");
        getRepositoryDetailCheckDetail(billId);



        tv_continue_scan_product.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_total_count.setOnClickListener(this);
        tv_select_change_position.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms scanning after returning from another screen, for example the detail list.
        isScanActive = true;
    }

    private void showProduct(String barCode) {
        bar_code = barCode;
        progressDialog.setMessage("产品信息下载中...");
        // An empty code is ignored, so no lookup or count change happens.
        if (!StringUtils.isEmpty(bar_code)) {
            getProduct();
        }
    }

    /**
     * Shows the failure panel when repositoryProduct is null; otherwise fills the product panel,
     * blanking the catalogue fields when the product has no ProductScm.
     */
    private void bindModel() {
        if (repositoryProduct == null) {
            ll_scan_fail.setVisibility(View.VISIBLE);
            ll_scan_success.setVisibility(View.GONE);
            common_header_title.setText("移库扫码失败");
            tv_save.setText("退出");
        } else {
            ll_scan_fail.setVisibility(View.GONE);
            ll_scan_success.setVisibility(View.VISIBLE);
            common_header_title.setText("商品库位调整");
            if (repositoryProduct != null) {
                tv_product_bar_code.setText(repositoryProduct.getBarCode());
                tv_ling_amount.setText(repositoryProduct.getLing()+"");
                tv_weight_ton.setText(repositoryProduct.getTon() + "吨");
                // Throws if the repository product id is null, since toString is called on it
                // directly.
                productId = repositoryProduct.getRepositoryProductId().toString();
            }

            if (repositoryProduct.getProductScm() != null) {
                ProductScm productScm = repositoryProduct.getProductScm();
                tv_product_simple_code.setText(productScm.getProductSku());
                tv_product_name.setText(productScm.getProductName());
                tv_factory_name.setText(productScm.getFactoryName());
                tv_brand_name.setText(productScm.getBrandName());
                tv_gram_weight.setText(productScm.getGramWeight()+"");
                tv_specification.setText(productScm.getSpecification());
                tv_grade.setText(productScm.getGrade());
            } else {
                tv_product_simple_code.setText("");
                tv_product_name.setText("");
                tv_factory_name.setText("");
                tv_brand_name.setText("");
                tv_gram_weight.setText("");
                tv_specification.setText("");
                tv_grade.setText("");
            }
        }
    }


    @Override
    public void onClick(View v) {

        // A Handler made here posts to the thread running onClick, which delays the soft scan
        // below.
        Handler handler = new Handler();
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.tv_select_change_position:
                selectRepositoryPosition(mHandler,this);
                break;
            case R.id.tv_cancle_save:
                // Undo the unusual count added by getProduct, but only when the last code was not
                // a known bill item; otherwise the counters stay as they are.
                if (!StringUtils.isEmpty(bar_code) && (stockTakingItemModel == null
                        || stockTakingItemModel.repositoryDetailCheckItemId <= 0)) {
                    total_unusual_count--;
                    tv_total_unusual_count.setText(total_unusual_count.toString());
                }
                // Clearing the code and item before any later save means saveScanResult finds
                // nothing to store, so the rejected code is never written.
                bar_code = null;
                stockTakingItemModel = null;
                tv_bar_code.setText("");
                ll_scan_fail.setVisibility(View.GONE);
                ll_scan_success.setVisibility(View.GONE);
                new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(
                        "本条码信息已放弃扫录请继续扫码！").setNegativeButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        }).create().show();
                // 弹出对话框
                break;
            case R.id.tv_continue_scan_product:
                scanType = 1;
                // The soft scan starts 350 ms after the tap instead of at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(StockTakingResultActivity.this);
                    }

                }, 350);
                break;
            //保存扫码数据并退出页面
            case R.id.tv_save:
                // Saving first ensures the last scan is stored before the screen closes.
                saveScanResult();
                onBackPressed();
                break;
            case R.id.tv_submit:
                // The current scan is saved before the confirm dialog, so it is kept even if the
                // user cancels; submit runs only on the positive button.
                saveScanResult();
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认提交审核？")
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //提交信息
                                submit();
                                dialog.dismiss();
                            }
                        }).create().show();

                break;
            //查看盘点明细
            case R.id.tv_total_count:
                // Opens the item detail screen for the same bill; totals here are not reloaded on
                // return.
                Intent intent = new Intent(StockTakingResultActivity.this, StockTakingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("billId", billId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 查询盘点单明细信息
     * @param repositoryDetailCheckId
     */
    private void getRepositoryDetailCheckDetail(String repositoryDetailCheckId) {
        // Posts the bill id to the server; the response is parsed in the callback registered just
        // below, and the progress dialog is dismissed on each exit path.
        if (NetWorkUtils.isNetWork(StockTakingResultActivity.this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("repositoryDetailCheckId",repositoryDetailCheckId);
                httpClientUtils.postRequest(
                        UrlUtils.getFullUrl(UrlConstant.url_get_repository_detail_check_detail), params);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(StockTakingResultActivity.this,
                        R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            // A null body means the request failed, so only a connection error toast is shown.
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

                @Override
                public void onGetData(String str) {
                    if (str == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        JsonRequestResult jr =
                                JsonRequestResult.toJsonRequestResult(str);
                        // Success needs code 1 and a non-null payload; the bill is kept in
                        // repositoryDetailCheck and the message sends the database work to
                        // mHandler.
                        if (jr.getCode() == 1 && jr.getObj() != null) {
                            repositoryDetailCheck = jr.getResultObjBean(RepositoryDetailCheck.class);
                            progressDialog.dismiss();
                            mHandler.sendEmptyMessage(QUERY_CHECK_DETAIL_SUCCESS);
                        } else {
                            // A rejected response keeps no bill, so saveScanResult and submit
                            // later have nothing to work with.
                            repositoryProduct = null;
                            mHandler.sendEmptyMessage(QUERY_CHECK_DETAIL_FAIL);
                            forToast(jr.getMsg());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        //显示获取数据错误提示
                        mHandler.sendEmptyMessage(QUERY_CHECK_DETAIL_FAIL);
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }
                }
            });
        } else {
            // Without a network the bill is never fetched and the toast is the only feedback.
            mHandler.sendEmptyMessage(QUERY_CHECK_DETAIL_FAIL);
            forToast(R.string.network_not_connected);
        }
    }


    private void getProduct( ) {

          tv_bar_code.setText(bar_code);
          //判断数据库明细中是否存在，不存在则是多出来的
        stockTakingItemModel = DBManager.getInstance(this).queryStockTakingItmeDetail(billId,bar_code);
        if(stockTakingItemModel != null && stockTakingItemModel.repositoryDetailCheckItemId>0){
            // 加载产品信息
            if(stockTakingItemModel.state.equals(0)){
                total_count++;
                total_correct_count++;
                // The per-position count grows only when a position has been picked with a
                // positive id.
                if(repositoryPositionId != null && repositoryPositionId>0){
                    total_position_count++;
                    tv_position_total_count.setText(total_position_count.toString());
                }
            }
            ll_scan_success.setVisibility(View.VISIBLE);
            ll_scan_fail.setVisibility(View.GONE);
            tv_product_bar_code.setText(stockTakingItemModel.barCode);
            tv_product_name.setText(stockTakingItemModel.productName);
            tv_factory_name.setText(stockTakingItemModel.factoryName);
            tv_brand_name.setText(stockTakingItemModel.brandName);


            tv_product_simple_code.setText(stockTakingItemModel.productSku);
            tv_weight_ton.setText(stockTakingItemModel.ton+"");
            tv_gram_weight.setText(stockTakingItemModel.gramWeight+"");
            tv_specification.setText(stockTakingItemModel.specification);
            tv_grade.setText(stockTakingItemModel.grade);
        }else{  // 当前条码不存在数据明细中则是多出来的数据
            // An unknown code adds one unusual count and enables the cancel button, which can undo
            // that count; unlike a known item it also plays the beep and vibration.
            total_unusual_count++;
            ll_scan_success.setVisibility(View.GONE);
            ll_scan_fail.setVisibility(View.VISIBLE);
            //  显示的值为null，取消按钮可用
            tv_cancle_save.setOnClickListener(this);
            // 例外提示
            Beep beep = new Beep(this);
            // Both calls run, so the sound plays once by itself and once with the vibration.
            beep.play();
            beep.playAndVibrate();
        }
        // All three totals are redrawn after every lookup, whichever branch ran.
        tv_total_count.setText(total_count.toString());
        tv_total_correct_count.setText(total_correct_count.toString());
        tv_total_unusual_count.setText(total_unusual_count.toString());

        // Re-arms DataWedge scanning now that this code has been handled.
        isScanActive = true;
    }


    /**
     * 保存扫码数据
     */
    private void saveScanResult(){
        //判断存不存在相对应的数据明细对应的明细扫码，
        if(repositoryDetailCheck != null && billId.equals(repositoryDetailCheck.getRepositoryDetailCheckId().toString())){
            // Saves only when the fetched bill's id matches billId. A known unscanned item (state
            // 0) becomes state 1 with a millisecond timestamp; otherwise, when no item was found,
            // the code is inserted as an extra item. A known item already in state 1, or one with
            // a non-positive id, is not saved.
            if(stockTakingItemModel != null && stockTakingItemModel.state==0){
                //有数据明细扫码的明细，更新业务，更新单据信息
                //   需要更新的数据明细   盘点的单据  产品编码  库位id和名称，是否复核状态（0：否，1：是）
                long scanDate = System.currentTimeMillis();
                // The scan time is stored as the epoch milliseconds written as a string.
                String now = scanDate+"";
                Integer repositoryPositionId1 = stockTakingItemModel.repositoryPositionId;
                String repositoryPositionName1 = stockTakingItemModel.repositoryPositionName;
                // A picked position wins over the item's stored one. Example: item stored at
                // position 3, user picked 7 named "A-01"; the update writes 7 and "A-01".
                if(repositoryPositionId != null && repositoryPositionId>0){
                    repositoryPositionId1 = repositoryPositionId;
                    repositoryPositionName1 = repositoryPositionName;
                }
                // The update arguments are bill id, item id, new state "1", scan time, a null
                // value, and the chosen position.
                boolean flag = DBManager.getInstance(this).updateStockTakingBillItemState(billId.toString(),stockTakingItemModel.repositoryDetailCheckItemId+"","1",now,null,repositoryPositionId1,repositoryPositionName1);
                if(flag){
                    currCount ++;
                    DBManager.getInstance(this).updateStockTakingBillState(billId.toString(),"2");  // 代表有扫码数据
                }
            }else{  //  没有明细中的数据  ，则保存明细中没有的数据   ，然后更新业务明细数据表，更新单据
                // Only a code with no local item at all is inserted; the lookup is repeated just
                // before inserting, so a row that already exists is not added twice.
                if(stockTakingItemModel ==null){
                    if(!StringUtils.isEmpty(bar_code)){
                        //数据明细中的数据
                        StockTakingItemModel stockTakingItemModel_Tmp = DBManager.getInstance(this).queryStockTakingItmeDetail(billId,bar_code);
                        if(stockTakingItemModel_Tmp == null){
                            //保存明细中不存在的数据
                            Date curreDate = new Date();
                            GlobleCache globleCache = GlobleCache.getInst();
                            globleCache.getCacheOperator();
                            RepositoryDetailCheckItem item = new RepositoryDetailCheckItem();
                            item.setScmId(Integer.parseInt(globleCache.getScmId()));
                            item.setRepositoryDetailCheckId(repositoryDetailCheck.getRepositoryDetailCheckId());
                            item.setBarCode(bar_code);
                            // Product id and repository product id of 0 mark the extra item; when
                            // the bill totals are rebuilt in mHandler, a repositoryProductId of 0
                            // or less counts as unusual.
                            item.setProductId(0); //不存在则设为0，
                            item.setRepositoryProductId(0);
                            item.setCheckDate(curreDate);
                            item.setCheckBy(null);
                            DBManager.getInstance(this).insertStockTakingDetailItem(item,1);
                            currCount++;
                            DBManager.getInstance(this).updateStockTakingBillState(billId.toString(),"2");  // 代表有扫码数据
                        }
                    }
                }
            }
        }
        // Clearing the code and item after every call stops the same scan from being saved twice,
        // for example when the next scan arrives after tapping save.
        bar_code = null;
        stockTakingItemModel = null;
    }


    /**
     * 提交盘点结果
     */
    private void submit() {
        // Needs repositoryDetailCheck from the initial download; its id selects all state "1"
        // items in the local database to send.
        if (NetWorkUtils.isNetWork(StockTakingResultActivity.this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<String, String>();
                List<StockTakingItemModel> list = DBManager.getInstance(this).queryStockTakingItemList(repositoryDetailCheck.getRepositoryDetailCheckId().toString(),"1");
                String detailCheckListJson = null;
                if(list !=null && list.size()>0){
                    for(StockTakingItemModel stockTakingItemModel:list){
                        // Each item's current position is copied into the New position fields
                        // before JSON serialization with fastjson.
                        stockTakingItemModel.repositoryPositionIdNew = stockTakingItemModel.repositoryPositionId;
                        stockTakingItemModel.repositoryPositionNameNew = stockTakingItemModel.repositoryPositionName;
                    }

                    detailCheckListJson = JSON.toJSONString(list);
                }
                params.put("repositoryDetailCheckId",repositoryDetailCheck.getRepositoryDetailCheckId().toString());
                // With no scanned items the JSON parameter stays null and the request is still
                // sent.
                params.put("detailCheckListJson",detailCheckListJson);
                httpClientUtils.postRequest(
                        UrlUtils.getFullUrl(UrlConstant.url_save_detail_check_list), params);
                progressDialog.setMessage("保存数据中...");
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(StockTakingResultActivity.this,
                        R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {

                @Override
                public void onGetData(String str) {
                    if (str == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                        return;
                    }
                    try {
                        JsonRequestResult jr =
                                JsonRequestResult.toJsonRequestResult(str);
                        // Code 1 passes to mHandler, which keeps the dialog until it deletes the
                        // local bill; any other code dismisses it and toasts the server message.
                        if (jr.getCode() == 1) {
                            mHandler.sendEmptyMessage(40000);
                        } else {
                            progressDialog.dismiss();
                            forToast(jr.getMsg());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        forToast(R.string.json_parser_failed);
                    }
                }
            });
        } else {
            forToast(R.string.network_not_connected);
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Key code 66 is consumed here and never reaches the base handler; it re-arms scanning,
        // and the first press shows a hint that key scanning is for products only.
        if (event.getKeyCode() == 66) {
            scanType =1;
            isScanActive = true;
            if (isFirstOn) {
                isFirstOn = false;
                new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(
                        "按键扫描只能扫码产品！").setNegativeButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        }).create().show();
            }
            // Returning true means the event is treated as handled.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; only a non-null intent with a non-empty result string is
        // used.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("result")) {
                        String scanResult = bundle.getString("result");
                        if (!StringUtils.isEmpty(scanResult)) {
                            if (scanType == 1) {
                                // As with DataWedge scans, the previous code is saved before the
                                // new one replaces it in bar_code.
                                saveScanResult();
                                showProduct(scanResult);
                            }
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
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Reads the DataWedge source and data extras; without a source the data is read from the
        // legacy key instead.
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));

        // These values may be unavailable if DataWedge is suspended or disabled.
        if(decodedSource == null) {  // 没有来源信息时使用旧版数据键
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }

        // A scan is taken only while isScanActive is set, and the flag is cleared before
        // processing so repeated intents are dropped until getProduct sets it again.
        if (!StringUtils.isEmpty(decodedData) && isScanActive) {
            isScanActive = false;
            if (!StringUtils.isEmpty(decodedData)) {
                if (scanType == 1) {
                    saveScanResult();
                    showProduct(decodedData);
                }
            }
        }

    }


    /**
     * Runs on the thread that created the activity, so the network callbacks hand results here
     * before touching views or the database.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_CHECK_DETAIL_SUCCESS:
                    //插入单据数据
                    DBManager.getInstance(StockTakingResultActivity.this).addStockTakingDetail(repositoryDetailCheck);
                    List<StockTakingItemModel> list = DBManager.getInstance(StockTakingResultActivity.this).queryStockTakingItemList(billId,"1");
                    if(list !=null && list.size()>0){
                        for(StockTakingItemModel stockTakingItemModel:list){
                            // Each state "1" item adds to the total; a positive
                            // repositoryProductId counts as correct, otherwise unusual. Example:
                            // three scanned items, one extra, gives 3 total, 2 correct, 1 unusual.
                            total_count++;
                            if(stockTakingItemModel.repositoryProductId>0){
                                total_correct_count ++;
                            }else{
                                total_unusual_count ++;
                            }
                        }
                    }
                    tv_total_count.setText(total_count.toString());
                    tv_total_correct_count.setText(total_correct_count.toString());
                    tv_total_unusual_count.setText(total_unusual_count.toString());
                    //   设置界面显示数据内容

                    break;
                // The position selector reports the chosen id in arg1 and the name in msg.obj.
                case 12000:
                    // 选择库位后的回调
                    tv_position.setText("当前库位："+msg.obj.toString());
                    repositoryPositionId = msg.arg1;
                    repositoryPositionName = msg.obj.toString();
                    total_position_count = 0;   // 从新设置当前库位绑定开次数为0
                    break;
                case 40000:
                    // 提交审核成功
                    progressDialog.dismiss();
                    forToast("提交审核成功");
                    //提交成功，移除本地数据
                    DBManager.getInstance(StockTakingResultActivity.this).delStockTakingBill(billId.toString());
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };
}
