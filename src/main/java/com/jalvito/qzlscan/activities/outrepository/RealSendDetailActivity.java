/*
 * Shows one line item of a processing bill, lets the operator scan product barcodes against it,
 * and then saves and approves the bill on the server. The bill and item ids come from the
 * launching intent. After every change, bindView re-reads the item, its scanned detail rows and
 * the running totals from the local DBManager store, so that store is the shared state between
 * scanning, the list's bottom-sheet actions and saving. A scan arrives through displayScanResult
 * and is resolved from locally cached products or from the server. scanOutProduct stores it, then
 * the screen is rebound and a success, repeat or fail sound is queued. Confirming the scan button
 * runs saveBill; its success message triggers approveBill, and approveBill's success message
 * closes the screen, with every network reply reaching the screen through mHandler by message
 * code.
 */
package com.jalvito.qzlscan.activities.outrepository;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.RealSendRepositoryDetailAdapter;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingDetail;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingDetailIn;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Scanner intents arrive from the base class through displayScanResult. The completion listener
 * lets queued prompt sounds play one after another instead of overlapping.
 */
public class RealSendDetailActivity  extends BaseScanActivity implements View.OnClickListener,MediaPlayer.OnCompletionListener{
    private TextView tv_product_info, tv_bill_no, tv_spec, tv_real_send_total, tv_scan_count, tv_scan_ton, tv_scan_diff_ton, tv_total_count;
    ;

    private LinearLayout ll_titilebar_back, ll_titilebar_button;

    private ListView lv_bill_product_detail;

    private ImageView im_titilebar_right;

    private TextView common_header_title, tv_titilebar_right;

    private RelativeLayout rl_common_header_title_bar;
    //扫码按钮
    private TextView scan_in_product;

    //实发加工单
    private RpositoryBillModel repositoryBillModel;
    //实发加工单详情
    private RpositoryBillItemModel repositoryBillItemModel;


    /**
     * One spinner is shared by every request. showScanResult replaces it with a new instance
     * carrying a download message before each scan is resolved.
     */
    private ProgressDialog progressDialog;

    /**
     * Detail rows of the current item as last loaded by bindView. The adapter is given this same
     * list and item clicks index into it, so a tapped position matches the row shown.
     */
    List<RpositoryBillItemDetailModel> rpositoryBillItemDetailModelList = null;

    //上下文菜单中的 拆零出 去除等按钮
    RpositoryBillItemDetailModel model = null;

    /**
     * Row that existed for the last scanned barcode before the scan was stored; bindModel sets it.
     */
    RpositoryBillItemDetailModel detialModel = null;

    //外协加工扫码后获取的实体类
    SimpleRepositoryCuttingDetail itemDetailModel = null;

    //实发 单据明细适配器
    RealSendRepositoryDetailAdapter detailAdapter = null;

    //已扫描的单据明细总吨数
    double scanTon = 0d;

    //多扫吨数，未扫吨数
    double scanDiffTon = 0d;

    //已扫描品种的数量
    private int scanQuantity = 0;

    /**
     * Bill id from the repositoryBillId extra. It keys the local queries and the server requests
     * for this bill; without it initViewData leaves the screen.
     */
    private String repositoryCuttingId;

    /**
     * Item id from the repositoryBillItemId extra. When it is empty, bindView returns without
     * loading or showing anything.
     */
    private String repositoryCuttingItemId;

    // 数量单位
    private int quantityUnit;

    /**
     * Last scanned barcode. Message 10000 carries no data, so after a server lookup bindModel
     * reads the code from this field.
     */
    String bar_code = null;

    //当前条码的累计数量
    private double currCount;

    /**
     * Ids of the outbound bill and item that approveBill fills with the processed products; it
     * parses both as integers.
     */
    private String originalRepositoryBillId;

    private String originalRepositoryBillItemId;


    //弹窗
    Dialog mCameraDialog = null;

    /**
     * Item target in its counting unit: the item quantity, multiplied by 500 for a LING item. In
     * ZHANG mode it is the value that scanTon is compared with.
     */
    private Double totalZhang = 0.0;
    /**
     * Handler code sent after the bill's products are downloaded. The code below it is handled the
     * same way and only triggers a rebind.
     */
    final int QUERY_DETAIL_SUCCESS = 40000;
    final int LOCAL_QUERY_DETAIL_SUCCESS = 30000;
    SimpleRepositoryCutting simpleRepositoryCutting = null;


    /**
     * One player per prompt, created in initView and released in onDestroy.
     */
    MediaPlayer mediaPlayerSuccess,mediaPlayerRepeat,mediaPlayerFail;
    /**
     * displayScanResult ignores scanner intents while this is false.
     */
    private boolean isScanActive=true;

    /**
     * Players waiting to start. onCompletion starts the next one whenever a prompt ends.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initViewData. Its bindView call loads repositoryBillItemModel,
        // which initViewData reads straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_send_detail);
        initTitle();
        initView();
        initViewData();
        // player and vibrator are not declared in this class, so they are fields inherited from
        // BaseScanActivity.
        player = MediaPlayer.create(getApplicationContext(), R.raw.scan);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is emptied first so it no longer refers to players that are about to be
        // released.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        tv_titilebar_right = (TextView) findViewById(R.id.tv_titilebar_right);
        im_titilebar_right = (ImageView) findViewById(R.id.im_titilebar_right);
        // The right-hand title button is made visible; through onClick it clears this item's
        // scanned rows after a confirmation.
        ll_titilebar_button.setVisibility(View.VISIBLE);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.machining_default));
        common_header_title.setText(getResources().getString(R.string.real_send_bill_detail));
        ll_titilebar_back.setOnClickListener(this);
        ll_titilebar_button.setOnClickListener(this);
    }

    private void initView() {

        progressDialog = new ProgressDialog(this);

        // 获取aty数据
        if (getIntent().hasExtra("repositoryBillItemId")) {
            repositoryCuttingItemId = getIntent().getStringExtra("repositoryBillItemId");
        }
        if (getIntent().hasExtra("repositoryBillId")) {
            repositoryCuttingId = getIntent().getStringExtra("repositoryBillId");
        }
        if (getIntent().hasExtra("originalRepositoryBillId")) {
            originalRepositoryBillId = getIntent().getStringExtra("originalRepositoryBillId");
        }
        if (getIntent().hasExtra("originalRepositoryBillItemId")) {
            originalRepositoryBillItemId = getIntent().getStringExtra("originalRepositoryBillItemId");
        }

        // The views are looked up before bindView below, which writes to them.
        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        tv_bill_no = (TextView) findViewById(R.id.tv_bill_no);
        tv_spec = (TextView) findViewById(R.id.tv_spec);
        tv_real_send_total = (TextView) findViewById(R.id.tv_real_send_total);
        tv_scan_ton = (TextView) findViewById(R.id.tv_scan_ton);
        tv_scan_diff_ton = (TextView) findViewById(R.id.tv_scan_diff_ton);
        tv_scan_count = (TextView) findViewById(R.id.tv_scan_count);
        lv_bill_product_detail = (ListView) findViewById(R.id.lv_bill_product_detail);
        scan_in_product = (TextView) findViewById(R.id.scan_in_product);
        scan_in_product.setOnClickListener(this);
        //绑定视图
        bindView();
        // Each prompt player reports to onCompletion, so a queued prompt starts as soon as the
        // current one ends.
        mediaPlayerSuccess = MediaPlayer.create(this,R.raw.success);
        mediaPlayerRepeat= MediaPlayer.create(this,R.raw.repeat);
        mediaPlayerFail= MediaPlayer.create(this,R.raw.fail);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);

    }

    /**
     * Loads the bill for the cached scmId and repository. A bill from another repository returns
     * null and shows a blocking dialog that leaves the screen. On success the header texts and the
     * target are set from the item that bindView loaded.
     */
    private void initViewData() {
        if (!StringUtils.isEmpty(repositoryCuttingId)) {
            String scmId = GlobleCache.getInst().getScmId();
            String cacheRepositoryId = GlobleCache.getInst().getCacheRepositoryId();
            repositoryBillModel = DBManager.getInstance(this).queryBill(scmId, cacheRepositoryId, EnumQueryType.true_send_bill.getVal() + "", repositoryCuttingId);

            if (repositoryBillModel != null) {
                if (repositoryBillItemModel.quantityUnit != null) {
                    EnumQuantityUnit.getValueById(repositoryBillItemModel.quantityUnit).getName();
                }
                tv_product_info.setText("实发商品:" + repositoryBillItemModel.productInfo);
                tv_bill_no.setText("实发单号：" + repositoryBillModel.repositoryBillNo);
                tv_spec.setText("实发规格:" + repositoryBillItemModel.specification);
                // The target starts as the item quantity and the counting unit starts as the
                // item's unit.
                totalZhang = repositoryBillItemModel.quantity;
                quantityUnit = repositoryBillItemModel.quantityUnit;
                // A LING item is converted: a quantity of 2 gives a target of 1000 and the unit
                // becomes ZHANG. From then on, scans are summed by row quantity instead of weight.
                if (repositoryBillItemModel.quantityUnit == EnumQuantityUnit.LING.getVal()) {
                    totalZhang = repositoryBillItemModel.quantity * 500;
                    quantityUnit = EnumQuantityUnit.ZHANG.getVal();
                }
                // A TON item shows only its tons. Every other unit shows the converted count
                // followed by the item's tons.
                if (repositoryBillItemModel.quantityUnit == EnumQuantityUnit.TON.getVal()) {
                    tv_real_send_total.setText("实发数量：" + repositoryBillItemModel.ton + "吨");
                } else {
                    tv_real_send_total.setText("实发数量：" + totalZhang + "张" + " /" + repositoryBillItemModel.ton + "吨");
                }
                // Rebinds now that quantityUnit and totalZhang are set. The first bindView in
                // initView ran before they were set, so its sums and difference text used the
                // wrong unit.
                bindView();


                // The bill's product list is downloaded only when none is stored for this bill.
                // Later scans can then be resolved locally in showScanResult without a server
                // call.
                boolean b1 = DBManager.getInstance(this).hasRepositoryProduct(repositoryCuttingId, EnumQueryType.true_send_bill.getVal() + "");
                if (!b1) {
                    //请求全部明细接口
                    getAllBillDetail(repositoryCuttingId);
                }
            } else {
                // The dialog can be neither cancelled nor dismissed by an outside touch, so its
                // button, which leaves the screen, is the only way on.
                AlertDialog dialog = new AlertDialog.Builder(this).setIcon(getResources().getDrawable(R.mipmap.iconfont_tishi))
                        .setTitle("提示")
                        .setMessage("该单据不属于当前仓库，请先切换仓库信息！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            // With no bill id there is nothing to show, so the screen closes at once.
            onBackPressed();
        }


    }

    /**
     * Single refresh used after every change. It reloads bill, item and scanned rows from the
     * local store and recomputes the counters and the difference line. scanTon is reset first, so
     * each call sums from zero instead of adding onto the last total.
     */
    private void bindView() {
        if (!StringUtils.isEmpty(repositoryCuttingItemId)) {
            scanTon = 0d;
            String scmId = GlobleCache.getInst().getScmId();
            String cacheRepositoryId = GlobleCache.getInst().getCacheRepositoryId();
            repositoryBillModel = DBManager.getInstance(this).queryBill(scmId, cacheRepositoryId, EnumQueryType.true_send_bill.getVal() + "", repositoryCuttingId);

            // The item is re-read so that its scanQuantity, updated by scanOutProduct, is shown.
            repositoryBillItemModel = DBManager.getInstance(this).queryInBillItem(repositoryCuttingItemId, EnumQueryType.true_send_bill.getVal() + "");
            tv_scan_count.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + repositoryBillItemModel.scanQuantity + "</font>件"));

            rpositoryBillItemDetailModelList = DBManager.getInstance(this).queryInBillItemDetailList(repositoryCuttingItemId, EnumQueryType.true_send_bill.getVal() + "", "1");
            if (rpositoryBillItemDetailModelList != null) {
                for (RpositoryBillItemDetailModel model : rpositoryBillItemDetailModelList) {
                    // Only rows with state 1 count. In ZHANG mode the row quantity is added,
                    // otherwise its weight: rows of 300 and 200 with state 1 give 500 zhang.
                    if (model.state == 1) {
                        if (quantityUnit == EnumQuantityUnit.ZHANG.getVal()) {
                            scanTon += model.quantity;
                        } else {
                            scanTon += model.amountWeight;
                        }
                    }
                }
                // Counts in sheets are printed without decimals, tons with five decimals and
                // thousands separators.
                if (quantityUnit == EnumQuantityUnit.ZHANG.getVal()) {
                    tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + new DecimalFormat("#,##0").format(scanTon) + "</font>张"));
                } else {
                    tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + new DecimalFormat("#,##0.00000").format(scanTon) + "</font>吨"));
                }


                // Both sides are rounded to the five decimals shown, so the difference line is
                // hidden when the sum prints as the target. Example: target 1000 zhang with 1020
                // scanned shows 20 over; 980 scanned shows 20 still needed.
                BigDecimal decimal = new BigDecimal(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP);
                BigDecimal decimal1 = new BigDecimal(repositoryBillItemModel.ton).setScale(5, BigDecimal.ROUND_HALF_UP);
                // The line is made visible first because the equal branches below hide it again.
                tv_scan_diff_ton.setVisibility(View.VISIBLE);
                // In ZHANG mode the target is totalZhang, not the item's tons, and the excess or
                // shortfall is shown in sheets.
                if (quantityUnit == EnumQuantityUnit.ZHANG.getVal()) {
                    BigDecimal decimal2 = new BigDecimal(totalZhang);
                    if (decimal.compareTo(decimal2) > 0) {
                        scanDiffTon = (scanTon - totalZhang);
                        tv_scan_diff_ton.setText(Html.fromHtml("多扫了<font color='#fb0404'>" + new DecimalFormat("#,##0").format(scanDiffTon) + "</font>张"));

                    } else if (decimal.compareTo(decimal2) < 0) {
                        scanDiffTon = (totalZhang - scanTon);
                        tv_scan_diff_ton.setText(Html.fromHtml("还需<font color='#fb0404'>" + new DecimalFormat("#,##0").format(scanDiffTon) + "</font>张"));
                    } else {
                        tv_scan_diff_ton.setVisibility(View.GONE);
                    }
                } else {
                    // In ton mode the rounded sum is compared with the rounded item tons. For
                    // example, a target of 10.5 with 10.2 scanned shows 0.30000 tons still needed.
                    if (decimal.compareTo(decimal1) > 0) {
                        scanDiffTon = (scanTon - repositoryBillItemModel.ton);
                        tv_scan_diff_ton.setText(Html.fromHtml("多扫了<font color='#fb0404'>" + new DecimalFormat("#,##0.00000").format(scanDiffTon) + "</font>吨"));

                    } else if (decimal.compareTo(decimal1) < 0) {
                        scanDiffTon = (repositoryBillItemModel.ton - scanTon);
                        tv_scan_diff_ton.setText(Html.fromHtml("还需<font color='#fb0404'>" + new DecimalFormat("#,##0.00000").format(scanDiffTon) + "</font>吨"));
                    } else {
                        tv_scan_diff_ton.setVisibility(View.GONE);
                    }
                }


            } else {
                // With no row list every counter shows zero and no difference line is shown.
                tv_scan_count.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + 0 + "</font>件"));
                tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + 0 + "</font>吨"));
                tv_scan_diff_ton.setVisibility(View.GONE);

            }

            // The adapter is created once; later calls only swap in the new list and notify, so
            // the list view keeps its adapter.
            if (detailAdapter == null) {
                detailAdapter = new RealSendRepositoryDetailAdapter(this, rpositoryBillItemDetailModelList);
                lv_bill_product_detail.setAdapter(detailAdapter);
            } else {
                detailAdapter.repositoryBillItemDetailModelList = rpositoryBillItemDetailModelList;
                detailAdapter.notifyDataSetChanged();
            }

            // Re-attached on each rebind. A tap stores the row in model, which the bottom-sheet
            // buttons act on, and opens the sheet for it.
            lv_bill_product_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    model = rpositoryBillItemDetailModelList.get(position);
                    setDialog(model);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the title bar buttons, the scan button and the three bottom-sheet buttons; the
        // sheet buttons act on model, the row last tapped.
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                onBackPressed();
                break;
            case R.id.ll_titilebar_button:
                // After confirmation, every scanned row of this item is deleted from the local
                // store and the screen is refreshed.
                new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认清除已扫描产品？")
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DBManager.getInstance(RealSendDetailActivity.this).delBillDetailByItemId(repositoryCuttingId, repositoryCuttingItemId,
                                EnumQueryType.true_send_bill.getVal() + "");
                        bindView();
                    }
                }).create().show();
                break;
            case R.id.scan_in_product:
                // Confirmation starts the server time request and the save one after the other.
                // mHandler is passed so the time request can report back. Message 50000 stores a
                // time in lastSearchDate, which approveBill later puts into its memo; approval
                // runs only once the save has succeeded.
                new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("确认继续操作实发加工审核转化？")
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonRequest.getServiceQueryTime(RealSendDetailActivity.this,mHandler);
                        saveBill();
                    }
                }).create().show();
                break;
            case R.id.tv_cancle:
                // Closes the bottom sheet without changing anything.
                mCameraDialog.dismiss();
                break;
            case R.id.tv_del_item:
               // The sheet is closed straight away below, while the deletion waits for its own
               // confirmation dialog.
               if(model!=null){
                   new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
                           .setMessage("确认删除该产品？")
                           .setNegativeButton("取消",
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           dialog.dismiss();
                                       }
                                   }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialogInterface, int i) {


                           // Deletes the tapped row by its repository product id within this item,
                           // then refreshes the totals.
                           DBManager.getInstance(RealSendDetailActivity.this).delBillDetailByRepositoryProductId(repositoryCuttingItemId,
                                   model.repositoryProductId.toString(), EnumQueryType.true_send_bill.getVal() + "");
                           bindView();

                       }
                   }).create().show();

               }
                mCameraDialog.dismiss();
                break;
            case R.id.tv_second_oper:

                // Toggles the tapped row between whole and split. Splitting stores state 0 and
                // passes the part of the row to take; making it whole stores state 1 and passes
                // the full row.
                if (model.isFull == 1) {
                    // 拆零出
                    double deductionTon = model.amountWeight;
                    BigDecimal decimal = new BigDecimal(scanTon);
                    if (quantityUnit == EnumQuantityUnit.ZHANG.getVal()) {
                        deductionTon=model.quantity;
                        if (decimal.compareTo(new BigDecimal(totalZhang)) > 0) {
                            scanDiffTon = (scanTon - totalZhang);
                            if(new BigDecimal(model.quantity).compareTo(new BigDecimal(scanDiffTon))>0){
                                // 计算当前品种超出的吨数
                                deductionTon = model.quantity - scanDiffTon;
                            }
                        }
                    } else {
                        // Ton mode follows the same rule with weights: a target of 10 t with 10.5
                        // scanned and a 2 t row passes 1.5.
                        if (decimal.compareTo(new BigDecimal(repositoryBillItemModel.ton)) > 0) {
                            scanDiffTon = (scanTon - repositoryBillItemModel.ton);
                            if(new BigDecimal(model.amountWeight).compareTo(new BigDecimal(scanDiffTon))>0){
                                // 计算当前品种超出的吨数
                                deductionTon = model.amountWeight - scanDiffTon;
                            }
                        }
                    }
                    //需要还原的数量
                    DBManager.getInstance(RealSendDetailActivity.this).updateBillDetailIsFullByRepositoryProductId(repositoryCuttingItemId,
                            model.repositoryProductId.toString(), "0", EnumQueryType.true_send_bill.getVal() + "",deductionTon);
                    bindView();

                } else {
                    // Making a row whole passes its quantity for a ZHANG row, otherwise its
                    // weight. This checks the row's own unit, not the screen's unit.
                    double currAmountWeight =  model.amountWeight;
                    if(model.quantityUnit==EnumQuantityUnit.ZHANG.getVal()){
                        currAmountWeight = model.quantity;
                    }
                    DBManager.getInstance(RealSendDetailActivity.this).updateBillDetailIsFullByRepositoryProductId(repositoryCuttingItemId,
                            model.repositoryProductId.toString(), "1", EnumQueryType.true_send_bill.getVal() + "",currAmountWeight);
                    bindView();
                }

                mCameraDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new bottom sheet on every tap. The second button reads 拆零出 for a whole row and 整件出
     * for a split row, matching what onClick does with isFull. The window spans the screen width
     * and is as tall as its laid-out content.
     */
    private void setDialog(RpositoryBillItemDetailModel model) {
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.bottom_dialog, null);

        root.findViewById(R.id.tv_del_item).setOnClickListener(this);

        TextView tv_second_oper = (TextView) root.findViewById(R.id.tv_second_oper);

        if (model.isFull == 1) {
            tv_second_oper.setText("拆零出");
        } else {
            tv_second_oper.setText("整件出");
        }
        tv_second_oper.setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // 将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A spec of 0 is UNSPECIFIED with size 0, so the measured height is the layout's natural
        // height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度

        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }


    /**
     * 获取明细
     */
    private void getAllBillDetail(final String repositoryBillId){
        // Posts the bill id, then registers the reply handler. A good reply caches the bill's
        // product list locally and sends QUERY_DETAIL_SUCCESS, so the rebind runs through
        // mHandler. Without a network only a toast is shown.
        if (NetWorkUtils.isNetWork(RealSendDetailActivity.this)) {
            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("repositoryCuttingId", repositoryBillId);
                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_cutting_detail), param);
                progressDialog.show();

            } catch (Exception e) {
                // A failure while posting hides the spinner and shows a connection error; the
                // reply handler is still registered afterwards.
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(response);
                            // Success needs code 1 and a result object; any other reply only
                            // toasts the server message.
                            if (jsonResult.getCode() == 1 && jsonResult.getObj() != null) {
                                simpleRepositoryCutting = jsonResult.getResultObjBean(SimpleRepositoryCutting.class, "repositoryCutting");
                                List<RepositoryProduct> products = jsonResult.getResultBeanList(RepositoryProduct.class, "repositoryProductList");
                                // Products are stored under this bill id and the processing-bill
                                // type, the same keys that hasRepositoryProduct and
                                // getRepositoryProductByBarCode query.
                                DBManager.getInstance(RealSendDetailActivity.this).insertRepositoryProduct(products, repositoryBillId, EnumQueryType.true_send_bill.getVal() + "");

                                mHandler.sendEmptyMessage(QUERY_DETAIL_SUCCESS);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonResult.getMsg());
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
     * Uploads every scanned row of the whole bill, read from the local store, as JSON under
     * repositoryCuttingDetailJson. The weight total is checked against the current item's tons,
     * and any excess is sent as leftTon on the split rows. Success hands over to approveBill
     * through message 60000.
     */
    private void saveBill() {

        if (NetWorkUtils.isNetWork(RealSendDetailActivity.this)) {
            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("repositoryCuttingId", repositoryCuttingId);
                List<RpositoryBillItemDetailModel> list = DBManager.getInstance(this).queryInBillItemDetailListByBillId(repositoryCuttingId, EnumQueryType.true_send_bill.getVal() + "");

                List<SimpleRepositoryCuttingDetail> cuttingDetails = new ArrayList<>();
                if(list!=null&&list.size()>0) {
                    // All row weights are summed in BigDecimal. If the total exceeds the item's
                    // tons, the excess becomes leftTon: rows of 4.2 and 3.0 against 7.0 give about
                    // 0.2. BigDecimal(double) keeps each double's exact binary value, so the
                    // excess can carry long trailing digits before it is turned back into a
                    // Double.
                    Double leftTon =0d;
                    BigDecimal totalTon = new BigDecimal(0);
                    for (RpositoryBillItemDetailModel itemDetail:list){
                        BigDecimal add = totalTon.add(new BigDecimal(itemDetail.amountWeight));
                        totalTon =add;
                    }
                    if(totalTon.compareTo(new BigDecimal(repositoryBillItemModel.ton))>0){
                        String sLeftTon = totalTon.subtract(new BigDecimal(repositoryBillItemModel.ton)).toString();
                        leftTon = new Double(sLeftTon);
                    }
                    for (RpositoryBillItemDetailModel itemDetail:list){
                        SimpleRepositoryCuttingDetail detail = new SimpleRepositoryCuttingDetail();
                        detail.setRepositoryCuttingId(itemDetail.repositoryBillId );
                        detail.setRepositoryCuttingItemId(itemDetail.repositoryBillItemId );
                        detail.setRepositoryCuttingDetailId(itemDetail.repositoryBillItemDetailId );
                        detail.setRepositoryProductId(itemDetail.repositoryProductId);

                        // Split rows (isFull 0) carry the whole excess and whole rows carry 0.
                        if( itemDetail.isFull == 0){
                            // 拆零出

                           detail.setLeftTon(leftTon);
                        }else{
                            // 整件出
                            detail.setLeftTon(0d);
                            detail.setDetailQuantity(itemDetail.zhang);
                        }
                        // Each row sends its stored quantity and unit.
                        detail.setDetailQuantity(itemDetail.quantity);
                        detail.setDetailQuantityUnit(itemDetail.quantityUnit);
                        cuttingDetails.add(detail);
                    }
                }


                // With no stored rows, an empty JSON array is still posted.
                param.put("repositoryCuttingDetailJson", JSONObject.toJSONString(cuttingDetails));
                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_save_cutting_product), param);
                progressDialog.show();
            } catch (Exception e) {
                // A local error before posting shows its message. The reply handler is still
                // registered below.
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast("请求结果返回空：" + getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(response);
                            // Code 1 sends 60000, which starts approveBill, so saving and approval
                            // run strictly in sequence.
                            if (jsonResult.getCode() == 1) {
                                //在这里调用审核
                                mHandler.sendEmptyMessage(60000);
                                progressDialog.dismiss();
                            } else {
                                forToast(jsonResult.getMsg());
                                new android.support.v7.app.AlertDialog.Builder(RealSendDetailActivity.this).setTitle("系统提示")
                                        .setMessage(
                                                jsonResult.getMsg())
                                        .setNegativeButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create().show();
                                // A reply saying the bill state has changed removes the local copy
                                // of this bill and leaves the screen.
                                if(!StringUtils.IsNullOrEmpty(jsonResult.getMsg())&&jsonResult.getMsg().contains("单据状态已改变")){
                                    DBManager.getInstance(RealSendDetailActivity.this).delBill(repositoryCuttingId, EnumQueryType.true_send_bill.getVal() + "");
                                    onBackPressed();
                                }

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
     * Posts state 2 with the bill id and a memo built from lastSearchDate. On success, any
     * processed products returned are copied as detail rows into the original outbound bill and
     * item, whose counters and state are updated. The local processing bill is then set to state 3
     * before message 70000 closes the screen.
     */
    private void approveBill() {
        //审核操作
        if (NetWorkUtils.isNetWork(RealSendDetailActivity.this)) {
            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("state", "" + 2);//通过审核
                param.put("repositoryCuttingId", repositoryCuttingId);
                // If no time has been stored yet, string concatenation writes null into the memo.
                param.put("auditMemo", lastSearchDate + "：实发加工单扫码枪端审核");
                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_audit_cutting), param);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(response);
                            if (jsonResult.getCode() == 1) {
                                //将数据存进出库单中
                                if (jsonResult.getObj() != null) {
                                    SimpleRepositoryCutting bill = jsonResult.getResultObjBean(SimpleRepositoryCutting.class);
                                    if (bill.getRepositoryCuttingDetailList() != null && bill.getRepositoryCuttingDetailList().size() > 0) {
                                        // Counts every detail-in entry copied across all details.
                                        // The total is written as the original item's scanned
                                        // quantity.
                                        int detailInNum = 0;
                                        for (SimpleRepositoryCuttingDetail detail : bill.getRepositoryCuttingDetailList()) {
                                            if (detail.getRepositoryCuttingDetailInList() != null && detail.getRepositoryCuttingDetailInList().size() > 0) {
                                                for (SimpleRepositoryCuttingDetailIn detailIn : detail.getRepositoryCuttingDetailInList()) {
                                                    SimpleRepositoryBillItemDetailModel model = new SimpleRepositoryBillItemDetailModel();
                                                    model.setScmId(detailIn.getScmId());
                                                    model.setProductId(detailIn.getProductId());
                                                    model.setRepositoryProductId(detailIn.getRepositoryProductId());
                                                    model.setAmountLing(detailIn.getAmountLing());
                                                    model.setAmountWeight(detailIn.getAmountWeight());
                                                    // Integer.parseInt throws if an original id is
                                                    // missing or not numeric; the catch below then shows
                                                    // the parse-failure toast.
                                                    model.setRepositoryBillItemId(Integer.parseInt(originalRepositoryBillItemId));
                                                    model.setBarCode(detailIn.getBarCode());
                                                    model.setRepositoryBillId(Integer.parseInt(originalRepositoryBillId));
                                                    model.setRepositoryPositionId(detailIn.getRepositoryPositionId());
                                                    // A position is attached only when an id is given
                                                    // and the local position table knows it.
                                                    if(detailIn.getRepositoryPositionId()!=null){
                                                        SimpleRepositoryPositionModel positionModel = DBManager.getInstance(RealSendDetailActivity.this).queryRepositoryPositionModel(detailIn.getRepositoryPositionId().toString(), GlobleCache.getInst().getScmId());
                                                        if(positionModel!=null){
                                                            model.setRepositoryPosition(positionModel);
                                                        }

                                                    }
                                                    // Every copied row is marked as a whole piece.
                                                    model.setIsFull(true);
                                                    DBManager.getInstance(RealSendDetailActivity.this).addPickupItemDetail(model);
                                                    detailInNum++;
                                                }
                                            }
                                        }
                                        // The original item and bill are updated only when at
                                        // least one detail was returned.
                                        DBManager.getInstance(RealSendDetailActivity.this).updateBillItemState(originalRepositoryBillItemId,
                                                detailInNum + "", EnumQueryType.out_repository_bill.getVal() + "");
                                        DBManager.getInstance(RealSendDetailActivity.this).updateBillState(originalRepositoryBillId,
                                                "" + 2, EnumQueryType.out_repository_bill.getVal() + "");
                                    }
                                }
                                // Runs on every successful reply, even when no products were
                                // returned.
                                DBManager.getInstance(RealSendDetailActivity.this).updateBillState(repositoryCuttingId,
                                        "" + 3, EnumQueryType.true_send_bill.getVal() + "");

                                progressDialog.dismiss();

                                mHandler.sendEmptyMessage(70000);
                            } else {
                                // On rejection the server message is shown in a dialog and the
                                // screen stays open.
                                new android.support.v7.app.AlertDialog.Builder(RealSendDetailActivity.this).setTitle("审核失败")
                                        .setMessage(
                                                jsonResult.getMsg())
                                        .setNegativeButton("确认",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create().show();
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
     * 通过条码查询信息接口
     */
    private void getProduct(String bar_code) {
        // Server lookup, used when the barcode is not among the locally cached products. It sends
        // the barcode with the cached repository id.
        if (NetWorkUtils.isNetWork(RealSendDetailActivity.this)) {
            HttpClientUtils client = new HttpClientUtils();
            try {
                Map<String, String> param = new HashMap<>();
                param.put("barCode", bar_code);
                param.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                client.postRequest(UrlUtils.getFullUrl(UrlConstant.url_select_product_by_bar_code), param);
                progressDialog.show();
            } catch (Exception e) {
                progressDialog.dismiss();
                forToast(getString(R.string.server_connect_error));
            }
            client.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    if (response == null) {
                        progressDialog.dismiss();
                        forToast(getString(R.string.server_connect_error));
                    } else {
                        try {
                            JsonRequestResult jsonResult = JsonRequestResult.toJsonRequestResult(response);
                            if (jsonResult.getCode() == 1 && jsonResult.getObj() != null) {
                                //扫码成功，绑定数据
                                itemDetailModel = jsonResult.getResultObjBean(SimpleRepositoryCuttingDetail.class);

                                // The item is looked up by product id within this bill. A product
                                // outside the bill leaves repositoryBillItemModel null, and
                                // bindModel then plays only the fail sound.
                                repositoryBillItemModel = DBManager.getInstance(RealSendDetailActivity.this).queryBillItemByProductId(repositoryCuttingId, itemDetailModel.getProductId().toString(), "" + EnumQueryType.true_send_bill.getVal());
                                // Message 10000 runs bindModel with the bar_code field that
                                // showScanResult stored.
                                mHandler.sendEmptyMessage(10000);

                                progressDialog.dismiss();
                            } else {
                                forToast(jsonResult.getMsg());
                                // Message 20000 clears itemDetailModel, so bindModel only plays
                                // the fail sound.
                                mHandler.sendEmptyMessage(20000);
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
     * Needs both the item and the scanned detail; otherwise only the fail sound plays. On success
     * it stores the scan, updates the counter text, shows a toast, plays a success or repeat
     * prompt and rebinds the screen.
     */
    private void bindModel(String bar_code) {
        if (repositoryBillItemModel != null && itemDetailModel != null) {
            common_header_title.setText(getResources().getString(R.string.machining_scan_success));

            // A row that is missing or has state 0 counts as a new scan. The shown count is one
            // more than the stored one. Any other state is reported as a repeat and the count
            // stays the same. The row is read before scanOutProduct stores the scan.
            RpositoryBillItemDetailModel model = DBManager.getInstance(this).queryInBillItmeDetail(bar_code, "" + EnumQueryType.true_send_bill.getVal());
            // scanOutProduct runs only after the existing row has been read, so a scan stored now
            // is still judged against the earlier state.
            scanOutProduct();
            currCount = repositoryBillItemModel.scanQuantity;
            detialModel = model;
            if (model == null || model.state == 0) {
                tv_scan_count.setText("已扫" + (currCount + 1) + "件");
                forToast("扫码成功，条码号：" + bar_code);
                playSuccessVoice();
            } else {
                tv_scan_count.setText("已扫" + (currCount) + "件");
                forToast("重复扫码，条码号：" + bar_code);
                playRepeatVoice();
            }
            bindView();
        }else{
            playFailVoice();
        }

    }

    /**
     * Resolves a barcode first from this bill's locally cached products, synchronously, and falls
     * back to the server otherwise. The local path keeps repositoryBillItemModel from the last
     * bindView and sets this screen's item id on the detail, so the scan is tied to the open item.
     */
    private void showScanResult(String bar_code) {
        // scanTon is cleared here; bindView recomputes it after the scan is stored.
        this.scanTon = 0d;
        this.bar_code = bar_code;
        // Each scan gets a new spinner carrying the download message used by getProduct.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("产品信息下载中...");
        if (!StringUtils.isEmpty(this.bar_code)) {
            RepositoryProduct product = DBManager.getInstance(this).getRepositoryProductByBarCode(bar_code, repositoryCuttingId, EnumQueryType.true_send_bill.getVal() + "");
            if (product != null) {
                itemDetailModel = new SimpleRepositoryCuttingDetail();
                itemDetailModel.setScmId(product.getScmId());
                itemDetailModel.setBarCode(product.getBarCode());
                itemDetailModel.setProductId(product.getProductId());
                itemDetailModel.setRepositoryProductId(product.getRepositoryProductId());
                itemDetailModel.setDetailQuantity(product.getQuantity());
                itemDetailModel.setAvailableTon(product.getTon());
                itemDetailModel.setRepositoryCuttingItemId(Integer.parseInt(repositoryCuttingItemId));
                itemDetailModel.setBarCode(bar_code);
                itemDetailModel.setRepositoryCuttingId(Integer.parseInt(repositoryCuttingId));
                itemDetailModel.setRepositoryPositionId(product.getRepositoryPositionId());
                itemDetailModel.setZhang(product.getZhang());
                // The quantity set above is replaced by the amount in the screen's unit: sheets in
                // ZHANG mode, tons otherwise.
                if (quantityUnit == EnumQuantityUnit.ZHANG.getVal()) {
                    itemDetailModel.setDetailQuantity(product.getZhang());
                } else {
                    itemDetailModel.setDetailQuantity(product.getTon());
                }
                itemDetailModel.setDetailQuantityUnit(quantityUnit);
                // The position name is filled only when the product has a position id that the
                // local position table knows.
                if (product.getRepositoryPositionId() != null) {
                    SimpleRepositoryPositionModel positionModel = DBManager.getInstance(RealSendDetailActivity.this).queryRepositoryPositionModel(product.getRepositoryPositionId().toString(), GlobleCache.getInst().getScmId());
                    if (positionModel != null) {
                        itemDetailModel.setRepositoryPositionName(positionModel.getName());
                    }
                }

                bindModel(bar_code);
            } else {
                getProduct(this.bar_code);
            }
        }
    }


    /**
     * Stores the scan only when the resolved item belongs to this bill and a detail exists. The
     * item's scanned count is written as scanQuantity plus one, and the bill is set to state 2,
     * only when insertCuttingItemDetail returns 0. Any other result leaves both unchanged.
     */
    private void scanOutProduct() {
        //条码出库

        if (repositoryBillItemModel != null && repositoryBillItemModel.repositoryBillId.toString().equals(repositoryCuttingId.toString())) {

            if (itemDetailModel != null) {
                int single = DBManager.getInstance(this).insertCuttingItemDetail(itemDetailModel, "1", EnumQueryType.true_send_bill.getVal());
                if (single == 0) {
                    currCount += 1;
                    DBManager.getInstance(this).updateBillItemState(repositoryCuttingItemId, "" + (scanQuantity + 1), EnumQueryType.true_send_bill.getVal() + "");
                    DBManager.getInstance(this).updateBillState(repositoryCuttingId.toString(), "" + 2, EnumQueryType.true_send_bill.getVal() + "");
                }
            }
        }
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        if(isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
            if (decodedSource == null)
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            if (!StringUtils.isEmpty(decodedData)) {
                itemDetailModel = null;
                showScanResult(decodedData);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完成后继续播放队列中的下一个提示音
        if (queue.size()>0){
            MediaPlayer player = queue.poll();
            player.start();
        }

    }

    /**
     * While another prompt is playing the player is queued, so prompts follow one another instead
     * of overlapping; otherwise it starts at once. The repeat and fail methods below work the same
     * way.
     */
    public void playSuccessVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerSuccess);
        }else {
            mediaPlayerSuccess.start();
        }
    }
    public void playRepeatVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerRepeat);
        }else {
            mediaPlayerRepeat.start();
        }
    }
    public void playFailVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerFail);
        }else {
            mediaPlayerFail.start();
        }
    }

    /**
     * True while any one of the three prompt players is playing.
     */
    public boolean isPlaying(){
        boolean isplaying =false;
        if(mediaPlayerFail.isPlaying()||mediaPlayerSuccess.isPlaying()||mediaPlayerRepeat.isPlaying()){
            isplaying= true;
        }
        return isplaying;
    }

    /**
     * Null until message 50000 stores a time string; approveBill puts it into the audit memo.
     */
    private String lastSearchDate = null;
    /**
     * A Handler with no argument binds to the looper of the thread that constructs the activity.
     * Its codes tie the network replies to the screen: 10000 and 20000 finish a server barcode
     * lookup, 30000 and 40000 rebind, 50000 stores a time string, 60000 starts approval after a
     * save, and 70000 leaves after approval.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    bindModel(bar_code);
                    break;
                case 20000:
                    itemDetailModel = null;
                    bindModel(null);
                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    bindView();
                    break;
                case QUERY_DETAIL_SUCCESS:
                    bindView();
                    break;
                case 50000:
                    // A 50000 message must carry an obj; its string form is kept for the approval
                    // memo.
                    lastSearchDate = msg.obj.toString();
                    break;
                case 60000:
                    approveBill();
                    break;
                case 70000:
                    onBackPressed();
                    break;
            }
        }
    };
}
