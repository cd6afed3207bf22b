/*
 * Shows one merged outbound bill and drives its scanning and approval. loadBillData reads the
 * merge record, its related sub bills, their items and barcode details from the local database,
 * and builds DeliveryBill display objects for a RecyclerView and a table; the raw models stay in
 * outBillModels. Each scanned barcode is matched against those models, marked scanned in memory,
 * on screen and in the database, and the merge status is recomputed. Submitting posts one virtual
 * audit request per sub bill; each accepted reply goes through mHandler, which deletes local rows
 * and finishes once every sub bill is approved. Feedback sounds that overlap wait in a queue that
 * onCompletion drains.
 */
package com.jalvito.qzlscan.activities.outapprove.mergeBill;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.DeliveryBillAdapter;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.DeliveryBill;
import com.jalvito.qzlscan.models.DeliveryBillItem;
import com.jalvito.qzlscan.models.MergeDeliveryBill;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.MergeOutBillModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class MergeOutBillDetailActivity extends BaseScanActivity implements View.OnClickListener,MediaPlayer.OnCompletionListener {

    // UI 组件
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private ImageView im_titilebar_right;
    private TextView tv_titilebar_right;
    private TextView tv_merge_bill_no;
    private TextView tv_scan_status;
    private TextView tv_bill_count;
    private TextView tv_total_count;
    private TextView tv_total_bills;
    private TextView tv_total_items;
    private TextView tv_scan_total_bills;
    private TextView tv_scanned_items;
    private TableLayout tableDeliveryBills;
    private RecyclerView rv_out_bill_detail;
    private Button btn_execute_delivery;
    private Button btn_save_back;
    private Button btn_complete_submit;

    // 数据
    private MergeDeliveryBill mergeDeliveryBill;
    private DeliveryBillAdapter billAdapter;
    /**
     * Database models of the loaded sub bills, each with its items and barcode details attached.
     * Scans are matched against these, and approval sends one request per entry.
     */
    private List<RpositoryBillModel> outBillModels=new ArrayList<>();
    /**
     * Display objects built alongside outBillModels in the same order, one per loaded sub bill.
     * The adapter, the table rows and every scan count read from this list.
     */
    private List<DeliveryBill> outBillList;

    // 标记扫码是否有效
    private boolean isScanActive = true;
    /**
     * Prefixed to the audit memo sent with each approval request.
     */
    private String lastSearchDate = null;
    private String mergeBillNo; // 合并单号

    /**
     * Number of sub bills sent for audit in the current approval round; the handler compares
     * approvedCount against it.
     */
    private int totalBillCount = 0;
    /**
     * Accepted audits in the current round, reset to zero each time startApproveProcess runs.
     */
    private int approvedCount = 0;
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * Progress dialog for one approval round. The handler and every failure path dismiss it, so it
     * is only valid after startApproveProcess has created it.
     */
    private ProgressDialog approveProgressDialog;
    /**
     * Sounds waiting for the one now playing to finish; onCompletion starts them one at a time,
     * first in first out.
     */
    Queue<MediaPlayer> queue = new LinkedList<MediaPlayer>();

    // Handler
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built the activity (the main thread), so database
        // and UI work for an accepted audit happens there and not inside the HTTP callback.
        public void handleMessage(android.os.Message msg){
            super.handleMessage(msg);
            // 70000 is the only message type, sent by approveOutBill when the server returns code
            // 1; its obj is the repositoryBillId string.
            if(msg.what==70000){
                // The sub bill's local rows and its link to this merge bill are removed as soon as
                // that one bill is accepted, before the others reply.
                final String billId = (String)msg.obj;
                // 删除单据
                DBManager.getInstance(MergeOutBillDetailActivity.this).delBill(billId.toString(), ""+EnumQueryType.merge_out_bill.getVal());
                DBManager.getInstance(MergeOutBillDetailActivity.this).deleteOutBillRelation(mergeBillNo,EnumQueryType.merge_out_bill.getVal(),billId,""+ GlobleCache.getInst().getScmId());
                // Only accepted audits reach this count. A failed response, a parse error or no
                // network sends no message. The dialog is then dismissed and the screen stays. For 3
                // loaded sub bills, the third success gives 3 >= 3 and the screen finishes.
                approvedCount++;
                // The bar moves one step per accepted sub bill, out of the maximum set in
                // startApproveProcess.
                approveProgressDialog.setProgress(approvedCount);
                // 检查是否全部完成
                if (approvedCount >= totalBillCount) {
                    // 删除合并单
                    DBManager.getInstance(MergeOutBillDetailActivity.this).deleteMergeOutBill(mergeBillNo, ""+GlobleCache.getInst().getScmId());
                    approveProgressDialog.dismiss();
                    Toast.makeText(MergeOutBillDetailActivity.this, "所有单据审核完成!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_out_bill_detail);

        // Order matters: initViews binds the views, creates the sound players and reads
        // merge_out_bill_no from the intent, and initData then uses all three to load and display
        // the bill.
        initTitle();
        initViews();
        initData();
        initEvents();
        player = MediaPlayer.create(getApplicationContext(),R.raw.scan);
        //vibrator调用
        vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is emptied before the players are released, so no pending sound is left for
        // onCompletion to start.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The two submit buttons both lead to the same confirmation and approval flow; the title
        // bar back arrow only closes the screen.
        switch (v.getId()){
            case R.id.btn_complete_submit:
                completeSubmit();
                break;
            case R.id.btn_execute_delivery:
                executeDelivery();
                break;
            case R.id.btn_save_back:
                saveAndBack();
                break;
            case R.id.ll_titilebar_back:
                finish();
                break;
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);

        // The title bar takes the out approve colour and the merge detail title; only the back
        // area gets a click listener.
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.merge_out_bill_detail));
        ll_titilebar_back.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 合并单基本信息
        tv_merge_bill_no = (TextView) findViewById(R.id.tv_merge_bill_no);
        tv_scan_status = (TextView) findViewById(R.id.tv_scan_status);
        tv_bill_count =findViewById(R.id.tv_total_items);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_total_bills = (TextView) findViewById(R.id.tv_total_bills);
        tv_total_items = (TextView) findViewById(R.id.tv_total_items);
        tv_scan_total_bills = (TextView) findViewById(R.id.tv_scan_total_bills);
        tv_scanned_items = (TextView) findViewById(R.id.tv_scanned_items);

        // 单据详情表格
        tableDeliveryBills = (TableLayout) findViewById(R.id.table_delivery_bills);
        rv_out_bill_detail=(RecyclerView)findViewById(R.id.rv_out_bill_detail);
        // 按钮
        btn_execute_delivery =  findViewById(R.id.btn_execute_delivery);
        btn_save_back = findViewById(R.id.btn_save_back);
        btn_complete_submit = findViewById(R.id.btn_complete_submit);
        // The RecyclerView needs a layout manager before loadBillData sets its adapter.
        rv_out_bill_detail.setLayoutManager(new LinearLayoutManager(this));
        // 初始化媒体播放器
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this,R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        // 设置点击监听
        btn_execute_delivery.setOnClickListener(this);
        btn_save_back.setOnClickListener(this);
        btn_complete_submit.setOnClickListener(this);
        // 设置播放完成监听器
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);

        // With no merge_out_bill_no extra, mergeBillNo stays null and initData loads nothing, so
        // the screen stays empty.
        if(getIntent()!=null&&getIntent().getStringExtra("merge_out_bill_no")!=null){
            mergeBillNo = getIntent().getStringExtra("merge_out_bill_no");
        }else{
            mergeBillNo = null;
        }
    }



    /**
     * 初始化数据
     */
    private void initData() {
        // A null or empty merge number skips loading; mergeDeliveryBill stays null, and the submit
        // buttons then refuse with a toast.
        if (!TextUtils.isEmpty(mergeBillNo)) {
           loadBillData(mergeBillNo);
        }
    }

    /**
     * 加载单据专用方法 - 使用单号直接从数据库加载
     */
    private void loadBillData(String mergeBillNo) {
        // Any exception from the database or the model conversion is caught at the bottom and
        // shown as a load failure, leaving whatever was built so far in place.
        try {
            // 1. 通过合并单号查询合并单基本信息
            MergeOutBillModel mergeoutBillModel = DBManager.getInstance(this).queryMergeOutBill(mergeBillNo,GlobleCache.getInst().getScmId());
            if (mergeoutBillModel == null) {
                if(mergeoutBillModel==null){
                    Toast.makeText(this, "未找到合并单数据", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 2. 创建MergeDeliveryBill对象并填充基本信息
            mergeDeliveryBill = new MergeDeliveryBill();
            // The stored status code is turned into display text here; a code other than "1", "2"
            // or "3" shows as unknown.
            mergeDeliveryBill.setBillNo(mergeoutBillModel.mergeBillNo);
            mergeDeliveryBill.setStatus(getStatusText(mergeoutBillModel.status)); // 将状态码转换为文本
            mergeDeliveryBill.setTableCount(mergeoutBillModel.tableCount);

            // 2. 查询合并单所关联的子单据号
            List<String> mergeoutBillIds = DBManager.getInstance(this).queryRelatedOutBills(mergeBillNo,EnumQueryType.merge_out_bill.getVal(),""+ GlobleCache.getInst().getScmId());
            // 2. 获取合并单下的所有单据
            outBillList = new ArrayList<>();

            // Merge totals summed over every loaded sub bill. totalCount adds planned amounts,
            // while scanCount counts barcode detail rows whose state is above zero.
            int totalItems = 0;
            int totalCount = 0;
            int scanCount = 0;
            if (mergeoutBillIds != null && !mergeoutBillIds.isEmpty()) {
                for (String mergeoutId : mergeoutBillIds) {
                    // 从数据库查询单据基本信息
                    RpositoryBillModel billModel = DBManager.getInstance(this).queryBill(
                            GlobleCache.getInst().getScmId(),
                            GlobleCache.getInst().getCacheRepositoryId(),
                            "" + EnumQueryType.merge_out_bill.getVal(),
                            mergeoutId
                    );
                    // A related id with no local bill is skipped, so that bill is neither shown
                    // nor sent for audit, while the header still shows the stored table count.
                    if (billModel == null) continue;
                    // 3. 查询单据下的所有项列表
                    List<RpositoryBillItemModel> itemModels = DBManager.getInstance(this).queryInBillItemList(billModel.repositoryBillId.toString(),""+EnumQueryType.merge_out_bill.getVal());
                    // Items are attached to the model so displayScanResult can walk bill, item and
                    // detail later without another query.
                    billModel.rpositoryBillItemModelList = itemModels ;

                    // 4. 转换为DeliveryBill显示对象
                    DeliveryBill deliveryBill = new DeliveryBill();
                    deliveryBill.setBillNo(billModel.repositoryBillNo);
                    deliveryBill.setCustomName(billModel.relativeCompanyName);
                    // Example: a bill with two items planned at 5 and 3, weighing 0.4 and 0.8,
                    // gives itemCount 2, totalCount 8 and weight 1.2, and scanCount is the number
                    // of its details with state above zero.
                    int billItemCount = 0;
                    double materialTotalWeight = 0;
                    int billTotalCount = 0;
                    int billScanCount = 0;

                    // 5. 收集所有项的明细作为扫码项
                    List<DeliveryBillItem> scanItems = new ArrayList<>();
                    if (itemModels != null) {
                        for (RpositoryBillItemModel itemModel : itemModels) {
                            billItemCount++;
                            billTotalCount +=itemModel.planAmount;
                            materialTotalWeight += itemModel.ton;
                            // 收集该项的所有明细
                            if(itemModel.rpositoryBillItemDetailModelList != null){
                                for(RpositoryBillItemDetailModel detailModel : itemModel.rpositoryBillItemDetailModelList){
                                    DeliveryBillItem item = new DeliveryBillItem();
                                    item.setProductName(itemModel.productInfo);
                                    item.setBarcode(detailModel.barCode);
                                    item.setQuantity(detailModel.amountWeight);
                                    // The state number becomes the status string, so a scanned
                                    // detail loaded with state 1 shows "1", which is the value the
                                    // later recounts look for.
                                    item.setScanStatus(""+detailModel.state);
                                    scanItems.add(item);
                                    // Details already scanned in an earlier session count here, so
                                    // reopening a bill keeps its progress.
                                    if (detailModel.state>0) {
                                        billScanCount++;
                                        scanCount++;
                                    }
                                }
                            }
                        }
                    }
                    deliveryBill.setScanCount(""+billScanCount);
                    deliveryBill.setItems(scanItems);
                    deliveryBill.setItemCount(String.valueOf(billItemCount));
                    deliveryBill.setTotalCount(String.valueOf(billTotalCount));
                    // Five decimals, so a weight of 1.2 shows as "1.20000". addBillRow parses this
                    // string back with Double.parseDouble before formatting it again.
                    deliveryBill.setMaterialDun(String.format("%.5f",materialTotalWeight));
                    // 添加到列表
                    outBillList.add(deliveryBill);
                    // Both lists grow together here, so index i of outBillList and outBillModels
                    // always describes the same sub bill.
                    outBillModels.add(billModel);
                    totalItems += billItemCount;
                    totalCount += billTotalCount;
                }
            }
            mergeDeliveryBill.setItemCount(totalItems);
            mergeDeliveryBill.setTotalCount(totalCount);
            mergeDeliveryBill.setScanCount(scanCount);
            // 设置到合并单中
            mergeDeliveryBill.setItems(outBillList);
            // The adapter receives the live outBillList, so changes made during scanning show
            // after notifyDataSetChanged.
            billAdapter=new DeliveryBillAdapter(this,outBillList);
            rv_out_bill_detail.setAdapter(billAdapter);
            // 6. 更新UI显示
            updateUI();
            addTableData();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载数据失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 将状态码转换为文本
     * @param status 状态码
     * @return 状态文本
     */
    private String getStatusText(String status) {
        // Maps the stored merge status codes to labels; updateScanStatus feeds it "2" or "3".
        switch (status) {
            case "1":
                return "待扫码";
            case "2":
                return "进行中";
            case "3":
                return "已完成";
            default:
                return "未知";
        }
    }

    private void initEvents() {
    }

    /**
     * 更新UI显示
     */
    private void updateUI() {
        // Nothing is drawn until loadBillData has built the merge bill.
        if (mergeDeliveryBill == null) {
            return;
        }

        // 1. 顶部基本信息
        tv_merge_bill_no.setText(mergeDeliveryBill.getBillNo());
        tv_scan_status.setText(mergeDeliveryBill.getStatus());
        // 2. 单据统计信息
        String totalBillsText = String.format("共 %d 单",mergeDeliveryBill.getTableCount());
        tv_total_bills.setText(totalBillsText);

        String totalItemsText = String.format("共 %d 项", mergeDeliveryBill.getItemCount());
        tv_total_items.setText(totalItemsText);

        String totalCountText = String.format("共 %d 件", mergeDeliveryBill.getTotalCount());
        tv_total_count.setText(totalCountText);

        // 3. 扫码统计信息
        String scanTotalText = String.format("共 %d 件",mergeDeliveryBill.getTotalCount());
        tv_scan_total_bills.setText(scanTotalText);

        String scannedText = String.format("已扫码 %d 件", mergeDeliveryBill.getScanCount());
        tv_scanned_items.setText(scannedText);

    }

    /**
     * 执行出库操作 提交按钮
     */
    private void executeDelivery() {
        // Both submit paths require a loaded merge bill with a number before asking for
        // confirmation.
        if (mergeDeliveryBill == null || TextUtils.isEmpty(mergeDeliveryBill.getBillNo())) {
            Toast.makeText(this, "合并单号无效，无法提交", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提交确认")
                .setMessage("确定要提交审核吗？")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // Confirming fires every audit request at once through startApproveProcess.
                    dialog.dismiss();
                    // 开始循环提交
                    startApproveProcess();
                })
                .create()
                .show();
    }

    /**
     * 保存且退出 保存按钮
     */
    private void saveAndBack() {
        // TODO: 需要实现保存功能
        Toast.makeText(this, "保存后退操作", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 全单提交 提交按钮
     */
    private void completeSubmit() {
        // 检查是否可以提交审核
        if (mergeDeliveryBill == null || TextUtils.isEmpty(mergeDeliveryBill.getBillNo())) {
            Toast.makeText(this, "合并单号无效，无法提交", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提交确认")
                .setMessage("确定要提交审核吗？")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // 开始循环提交
                    startApproveProcess();
                })
                .create()
                .show();
    }

    // 开始审核流程
    private void startApproveProcess() {
        // Every loaded sub bill is counted, including ones already approved elsewhere; an empty
        // list ends here with a toast and no dialog.
        totalBillCount = outBillModels.size();
        approvedCount = 0;
        if (totalBillCount == 0) {
            Toast.makeText(this, "没有可审核的单据", Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建进度对话框
        approveProgressDialog = new ProgressDialog(this);
        // The horizontal bar shows approved bills against the total, e.g. 2 of 3.
        approveProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        approveProgressDialog.setMessage("正在审核单据...");
        approveProgressDialog.setMax(totalBillCount);
        approveProgressDialog.setProgress(0);
        // The dialog cannot be dismissed by the user. It closes when the handler counts every
        // loaded sub bill as approved, or when an audit fails.
        approveProgressDialog.setCancelable(false);
        approveProgressDialog.show();

        // 循环调用 approveOutBill 方法
        for (RpositoryBillModel bill : outBillModels) {
            // The requests go out one after another without waiting for replies, so answers can
            // arrive in any order; only the handler counts them.
            approveOutBill(bill.repositoryBillId.toString());
        }
    }


    /**
     * 添加单据明细条目
     */
    private void addTableData() {
        // Existing rows are cleared first so a repeated call does not show bills twice.
        tableDeliveryBills.removeAllViews();

        // 循环添加每条单据
        for (DeliveryBill bill : outBillList) {
            addBillRow(bill);
        }
    }

    /**
     * 添加单条单据行 - 使用布局文件
     */
    private void addBillRow(final DeliveryBill bill) {
        // 使用 inflate 方法加载布局文件
        View itemView = getLayoutInflater().inflate(R.layout.item_delivery_bill, null);

        // 获取布局文件中的控件
        TextView tv_bill_no = (TextView) itemView.findViewById(R.id.tv_bill_no);
        TextView tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
        TextView tv_item_count = (TextView) itemView.findViewById(R.id.tv_item_count);
        TextView tv_total_count = (TextView) itemView.findViewById(R.id.tv_total_count);
        TextView tv_ton = (TextView) itemView.findViewById(R.id.tv_ton);

        // 设置数据
        tv_bill_no.setText(bill.getBillNo());
        tv_customer_name.setText(bill.getCustomName());
        tv_item_count.setText(bill.getItemCount() +"项");
        tv_total_count.setText(bill.getTotalCount()+"件");
        // The stored weight string is parsed back to a double and shown with five decimals plus the
        // tonne unit.
        tv_ton.setText(String.format("%.5f吨",Double.parseDouble(bill.getMaterialDun())));

        // 设置Tag
        itemView.setTag(bill);

        tableDeliveryBills.addView(itemView);
    }


    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // 检查扫码是否有效
        if (!isScanActive) {
            return;
        }

        // 获取扫码结果
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));

        // When the source extra is missing, the data is read from the legacy key instead.
        if (decodedSource == null) {
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }

        // 检查扫码数据是否为空
        if (StringUtils.isEmpty(decodedData)) {
            return;
        }
        // A bill or item whose item or detail list is null throws in the loop; the catch shows the
        // error and plays the fail sound.
        try {
            boolean scanSuccess = false;

            // 遍历单据、项、明细匹配条码
            for (RpositoryBillModel billModel : outBillModels) {
                if (scanSuccess) break;

                for (RpositoryBillItemModel itemModel : billModel.rpositoryBillItemModelList) {
                    if (scanSuccess) break;

                    for (RpositoryBillItemDetailModel detailModel : itemModel.rpositoryBillItemDetailModelList) {
                        // 检查条码是否匹配
                        if (decodedData.equals(detailModel.barCode)) {
                            scanSuccess = true;
                            // 找到匹配的条码，处理扫码成功
                            handleScanSuccess(billModel, itemModel, detailModel, decodedData);
                            break;
                        }
                    }
                }
            }

            // 如果没有找到匹配的条码
            if (!scanSuccess) {
                Toast.makeText(this, "未找到匹配的条码: " + decodedData, Toast.LENGTH_SHORT).show();
                playFailVoice();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "处理扫码结果失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            playFailVoice();
        }
    }

    /**
     * 更新单据扫码状态
     * @param billNo 单据号
     * @param detialModel 条码明细信息
     */
    private void updateScanStatus(String billNo, RpositoryBillItemDetailModel detialModel) {
        // Writes state "1" for this detail together with its position and factory values, then
        // recounts and stores the merge status.
        try {
            // 1. 更新数据库中的条码状态，state=1（已扫码）
            DBManager.getInstance(this).updateBillItemDetailState(
                detialModel.repositoryBillItemDetailId.toString(),
                "" + EnumQueryType.merge_out_bill.getVal(),
                "1",
                detialModel.repositoryPositionId.toString(),
                detialModel.repositoryPositionName,
                detialModel.barCodeFactory
            );
            // 2. 检查是否全部扫码完成
            int scanCount = 0;
            // Only display items whose status string is exactly "1" are counted, so
            // handleScanSuccess must set that status before calling here.
            for (DeliveryBill currentBill : outBillList) {
                for (DeliveryBillItem item : currentBill.getItems()) {
                    if ("1".equals(item.getScanStatus())) {
                        scanCount++;
                    }
                }
            }
            //单据总件数
            int totalCount=mergeDeliveryBill.getTotalCount();
            // 更新合并单状态
            mergeDeliveryBill.setScanCount(scanCount);
            // Complete once scanned details reach the planned total: with 8 planned, the 8th scan
            // stores "3", earlier ones store "2".
            String status=scanCount >= totalCount ? "3" : "2";
            DBManager.getInstance(this).updateMergeBillStatus(mergeBillNo,
                    GlobleCache.getInst().getScmId(),status);
            mergeDeliveryBill.setStatus( getStatusText(status));
            // The header is redrawn with the new count and status text.
            updateUI();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "更新扫码状态失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新扫码数量统计
     */
    private void updateScanCount() {
        try {
            // 统计当前单据的扫码数量
            int scanCount = 0;
            for (DeliveryBill item : outBillList) {
                for (DeliveryBillItem product : item.getItems()) {
                    if ("已扫码".equals(product.getScanStatus())) {
                        scanCount++;
                    }
                }
            }

            mergeDeliveryBill.setScanCount(scanCount);
            // 更新UI
            String scannedText = String.format("已扫码 %d 件", scanCount);
            tv_scanned_items.setText(scannedText);
            if (scanCount >= mergeDeliveryBill.getTotalCount()) {
                Toast.makeText(this, "全部扫码完成!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理扫码成功
     * @param bill 单据模型
     * @param item 项模型
     * @param detail 条码明细模型
     * @param decodedData 扫码数据
     */
    private void handleScanSuccess(RpositoryBillModel bill, RpositoryBillItemModel item,
                                   RpositoryBillItemDetailModel detail, String decodedData) {
        try {
            // 检查是否已经扫码
            if (detail.state > 0) {
                Toast.makeText(this, "该条码已扫码!", Toast.LENGTH_SHORT).show();
                playRepeatVoice();
                return;
            }
            // 更新内存中的状态
            detail.state = 1;
            // 统计各单据的扫码数量
            int scanCount=0;
            for (DeliveryBill currentBill : outBillList) {
                int billScanCount = 0;
                // Only the scanned bill's items are searched for the barcode, and only that bill's
                // own scan count is rewritten; other bills are just added to the total.
                if(currentBill.getBillNo().equals(bill.repositoryBillNo)){
                    for (DeliveryBillItem product : currentBill.getItems()) {
                        if(product.getBarcode().equals(detail.barCode)){
                            product.setScanStatus("1");
                        }
                        if ("1".equals(product.getScanStatus())) {
                            billScanCount++;
                        }
                    }
                    currentBill.setScanCount(String.valueOf(billScanCount));
                }else{
                    for (DeliveryBillItem product : currentBill.getItems()) {
                        if ("1".equals(product.getScanStatus())) {
                            billScanCount++;
                        }
                    }
                }
                scanCount+=billScanCount;
            }
            // 更新扫码状态（本次扫码已计入）
            updateScanStatus(bill.repositoryBillNo,detail);
            // 合并单已扫码件数
            mergeDeliveryBill.setScanCount(scanCount);
             // The adapter is refreshed so the bill's new scan count shows; the table rows are not
             // rebuilt.
             billAdapter.notifyDataSetChanged();
            updateUI();
            // 显示成功信息
            Toast.makeText(this, "扫码成功: " + decodedData, Toast.LENGTH_SHORT).show();
            // The success sound plays at once or waits in the queue if another sound is playing.
            playSuccessVoice();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "处理扫码结果失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            playFailVoice();
        }
    }

    /**
     * 审核单据
     * @param billId 单据ID
     */
    private void approveOutBill(final String billId) {
        // 检查网络状态
        if (NetWorkUtils.isNetWork(this)) {
            // Without a network connection no request is sent, and the dialog is dismissed at the
            // end of this method.
            HttpClientUtils httpClient = new HttpClientUtils();
            try {
                // 使用 virtual_audit 虚拟审核接口
                // 直接审核，不需要先查询单据详情
                Map<String, String> params = new HashMap<>();
                // State "2" together with the bill id asks the virtual audit endpoint to approve
                // this single sub bill.
                params.put("state", "2");
                params.put("repositoryBillId", billId);
                params.put("auditMemo", lastSearchDate + "：扫码枪端审核");

                String url = UrlUtils.getFullUrl(UrlConstant.url_app_out_repos_virtual_audit);
                httpClient.postRequest(url, params);
            } catch (Exception e) {
                // 如果连接服务器异常
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                // A send failure dismisses the progress dialog; the response listener is still set
                // afterwards.
                approveProgressDialog.dismiss();
            }
            // 响应监听
            httpClient.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String sResult) {
                    // 有返回值
                    if (null == sResult) {
                        // 如果连接服务器失败
                        forToast(getString(R.string.server_connect_error));
                        approveProgressDialog.dismiss();
                    } else {
                        // 如果连接服务器成功
                        try {
                            // 解析json数据
                            JsonRequestResult jrr = JsonRequestResult.toJsonRequestResult(sResult);
                            // 如果返回码为1，表示执行成功
                            if (jrr.getCode() == 1) {
                                Message message = new Message();
                                message.what = 70000;
                                message.obj = billId;
                                // The bill id travels in the message so the handler can delete
                                // exactly this bill's local rows.
                                mHandler.sendMessage(message);
                            } else {
                                // 如果执行失败
                                handleApproveFailed(billId, jrr.getMsg());
                            }
                        } catch (Exception e2) {
                            // 抛出错误信息，如果解析json数据异常
                            forToast(R.string.json_parser_failed);
                            approveProgressDialog.dismiss();
                        }
                    }
                }
            });
        } else {
            // 抛出错误信息，如果没有网络连接
            forToast(R.string.network_not_connected);
            approveProgressDialog.dismiss();
        }
    }

    // 处理审核失败
    private void handleApproveFailed(String billId, String errorMsg) {
        // The progress dialog closes at the first failure even while other requests are still
        // pending.
        approveProgressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("审核失败")
                .setMessage("单据 " + billId + " 审核失败: " + errorMsg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 播放成功识别音
     */
    public void playSuccessVoice(){
        // Each play method follows the same rule: start now when nothing is playing, otherwise
        // queue the player for onCompletion.
        if(isPlaying()){
            queue.offer(mediaPlayerSuccess);
        }else{
            mediaPlayerSuccess.start();
        }
    }

    /**
     * 播放重复识别音
     */
    public void playRepeatVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerRepeat);
        }else{
            mediaPlayerRepeat.start();
        }
    }

    /**
     * 播放失败识别音
     */
    public void playFailVoice(){
        if(isPlaying()){
            queue.offer(mediaPlayerFail);
        }else{
            mediaPlayerFail.start();
        }
    }

    //判断当前媒体是否播放
    public boolean isPlaying(){
        // Only the three feedback players are checked; the scan sound created in onCreate is not
        // included.
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }


    /**
     * 播放完成的监听器
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Each finished sound starts at most one queued player, so queued sounds play one after
        // another in the order they were added.
        if(queue.size()>0){
            MediaPlayer player = queue.poll();
            player.start();
        }
    }
}
