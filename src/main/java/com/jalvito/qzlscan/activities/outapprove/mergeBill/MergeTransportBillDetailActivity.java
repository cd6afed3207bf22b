/*
 * Shows one merge bill made of several outbound bills, lets the operator scan barcodes against
 * their detail rows, and submits every outbound bill for audit. loadBillData reads the merge
 * record, its linked outbound bills, their item rows and per-barcode detail rows from DBManager.
 * It keeps two parallel lists: outBillModels holds the database models that scanning searches and
 * approval iterates, and outBillList holds the display copies used by the table and the
 * RecyclerView adapter. A scanned barcode updates the matching detail in memory and in the
 * database, and recomputes the merge bill's scan count and status. Approval posts one request per
 * outbound bill; accepted results go through mHandler, which deletes local records and closes the
 * screen once all bills pass. Success, repeat and fail sounds share a queue so they play one after
 * another.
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
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.models.sqlmodel.TransportBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * 合并单详情页面
 */
public class MergeTransportBillDetailActivity extends BaseScanActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private LinearLayout ll_titilebar_back;
    private TextView common_header_title;
    private LinearLayout ll_titilebar_button;
    private TextView tv_titilebar_right;
    private ImageView im_titilebar_right;
    private RelativeLayout rl_common_header_title_bar;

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
    private ProgressDialog approveProgressDialog;

    private DeliveryBillAdapter billAdapter;
    /**
     * Read from the "merge_out_bill_no" intent extra in initViews, so initViews must run before
     * initData. It stays null when the extra is missing, and then nothing is loaded.
     */
    private String mergeBillNo;
    /**
     * Stays null until loadBillData finds the merge record. executeDelivery and completeSubmit
     * refuse to submit while it is null or has an empty bill number.
     */
    private MergeDeliveryBill mergeDeliveryBill;
    /**
     * Holds display copies with one DeliveryBill per loaded outbound bill. Its order matches
     * outBillModels, and it is rebuilt only in loadBillData.
     */
    private List<DeliveryBill> outBillList;
    /**
     * Holds the database models, each carrying its item list and detail lists. displayScanResult
     * searches barcodes here, and startApproveProcess sends one audit request per entry.
     */
    private List<RpositoryBillModel> outBillModels = new ArrayList<>();
    /**
     * displayScanResult ignores every scan while this is false.
     */
    private boolean isScanActive = true;
    /**
     * Inserted in front of the audit memo text in every approval request.
     */
    private String lastSearchDate = null;
    /**
     * Set by startApproveProcess to the number of outbound bills. mHandler compares approvedCount
     * against it to decide when the whole merge bill is done.
     */
    private int totalBillCount = 0;
    /**
     * Each of the three players has this activity as its completion listener, so onCompletion can
     * start the next queued sound.
     */
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * Reset to zero at the start of each approval run and raised once for each accepted bill.
     */
    private int approvedCount = 0;
    // 定义一个队列
    Queue<MediaPlayer> queue=new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_delivery_bill_detail);

        // initViews must run before initData, because it reads mergeBillNo from the intent and
        // creates the views and players that loading and scanning use.
        initTitle();
        initViews();
        initData();
        initEvents();
        player = MediaPlayer.create(getApplicationContext(), R.raw.scan);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Both btn_execute_delivery and btn_complete_submit end in the same confirmation dialog
        // and then in startApproveProcess.
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                finish();
                break;
            case R.id.btn_execute_delivery:
                executeDelivery();
                break;
            case R.id.btn_save_back:
                saveAndBack();
                break;
            case R.id.btn_complete_submit:
                completeSubmit();
                break;
        }
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.merge_delivery_bill_detail));
        ll_titilebar_back.setOnClickListener(this);
    }

    private void initViews() {
        tv_merge_bill_no = findViewById(R.id.tv_merge_bill_no);
        tv_scan_status = findViewById(R.id.tv_scan_status);
        tv_bill_count = findViewById(R.id.tv_total_items);
        tv_total_count = findViewById(R.id.tv_total_count);
        tv_total_bills = findViewById(R.id.tv_total_bills);
        tv_total_items = findViewById(R.id.tv_total_items);
        tv_scan_total_bills = findViewById(R.id.tv_scan_total_bills);
        tv_scanned_items = findViewById(R.id.tv_scanned_items);
        tableDeliveryBills = findViewById(R.id.table_delivery_bills);
        rv_out_bill_detail = findViewById(R.id.rv_out_bill_detail);
        btn_execute_delivery = findViewById(R.id.btn_execute_delivery);
        btn_save_back = findViewById(R.id.btn_save_back);
        btn_complete_submit = findViewById(R.id.btn_complete_submit);

        rv_out_bill_detail.setLayoutManager(new LinearLayoutManager(this));

        // The players are created here, before any scan can arrive, because the play methods and
        // isPlaying dereference all three.
        mediaPlayerSuccess = MediaPlayer.create(MergeTransportBillDetailActivity.this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(MergeTransportBillDetailActivity.this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(MergeTransportBillDetailActivity.this, R.raw.fail);
        btn_execute_delivery.setOnClickListener(this);
        btn_save_back.setOnClickListener(this);
        btn_complete_submit.setOnClickListener(this);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);
        // If the intent or its extra is missing, mergeBillNo becomes null, and initData then skips
        // loading.
        if (getIntent() != null && getIntent().getStringExtra("merge_out_bill_no") != null) {
            mergeBillNo = getIntent().getStringExtra("merge_out_bill_no");
        } else {
            mergeBillNo = null;
        }
    }

    private void initData() {
        // An empty or null number leaves mergeDeliveryBill null, so the screen shows its layout
        // defaults and submitting is refused.
        if (!TextUtils.isEmpty(mergeBillNo)) {
            loadBillData(mergeBillNo);
        }
    }

    private void initEvents() {

    }

    /**
     * Builds the in-memory model in three levels: merge bill, then outbound bills, then detail
     * rows. It fills the two parallel lists and then refreshes the header, the list and the table.
     * Any exception thrown on the way ends loading with a toast, and whatever was built up to that
     * point is kept.
     */
    private void loadBillData(String mergeBillNo) {
        try {
            // queryTransportBill 是根据合并单号查询单据
            TransportBillModel rpositoryBillModel = DBManager.getInstance(MergeTransportBillDetailActivity.this).queryTransportBill(mergeBillNo, GlobleCache.getInst().getScmId());
            if (rpositoryBillModel == null) {
                Toast.makeText(this, "未找到合并单数据", Toast.LENGTH_SHORT).show();
                return;
            }
            // 创建MergeDeliveryBill对象
            mergeDeliveryBill = new MergeDeliveryBill();
            mergeDeliveryBill.setBillNo(rpositoryBillModel.transportNo);
            // getStatusText switches on the status string. A null status therefore throws, and the
            // catch below turns that into a load-failure toast.
            mergeDeliveryBill.setStatus(getStatusText(rpositoryBillModel.status));
            // 查询合并单的出货单列表
            List<String> outBillIds = DBManager.getInstance(this).queryRelatedOutBills(mergeBillNo,
                    EnumQueryType.transport_out_bill.getVal(), GlobleCache.getInst().getScmId() + "");
            // 创建DeliveryBill列表
            outBillList = new ArrayList<>();
            int totalCount = 0;
            int totalScanCount = 0;
            int billCount = 0;
            // A null or empty id list still produces a merge bill with zero bills and zero counts.
            // startApproveProcess later rejects that case.
            if (outBillIds != null && !outBillIds.isEmpty()) {
                for (String outBillId : outBillIds) {
                    // 查询每个出货单的详细信息
                    RpositoryBillModel outBillModel = DBManager.getInstance(MergeTransportBillDetailActivity.this).queryBill(GlobleCache.getInst().getScmId(), GlobleCache.getInst().getCacheRepositoryId(), EnumQueryType.transport_out_bill.getVal() + "", outBillId);
                    if (outBillModel != null) {
                        List<RpositoryBillItemModel> itemModels = DBManager.getInstance(MergeTransportBillDetailActivity.this).queryInBillItemList(outBillModel.repositoryBillId.toString(), EnumQueryType.transport_out_bill.getVal() + "");
                        // The item list is attached to the model because displayScanResult walks
                        // model.rpositoryBillItemModelList later. A null list here makes that walk
                        // throw.
                        outBillModel.rpositoryBillItemModelList = itemModels;

                        DeliveryBill deliveryBill = new DeliveryBill();
                        deliveryBill.setBillNo(outBillModel.repositoryBillNo);
                        deliveryBill.setCustomName(outBillModel.relativeCompanyName);
                        // 添加物料项
                        List<DeliveryBillItem> items = new ArrayList<>();
                        int itemCount = 0;
                        int itemTotalCount = 0;
                        int scanCount = 0;
                        double materialDun = 0;
                        // itemCount counts item rows and itemTotalCount sums planAmount. The
                        // display list gets one DeliveryBillItem per detail row (one per barcode),
                        // not one per item row.
                        if (itemModels != null) {
                            for (RpositoryBillItemModel item : itemModels) {
                                itemCount++;
                                itemTotalCount += item.planAmount;
                                materialDun += item.ton;
                                if (item.rpositoryBillItemDetailModelList != null) {
                                    for (RpositoryBillItemDetailModel itemDetailModel : item.rpositoryBillItemDetailModelList) {
                                        DeliveryBillItem billItem = new DeliveryBillItem();
                                        billItem.setProductName(item.productInfo);
                                        billItem.setBarcode(itemDetailModel.barCode);
                                        billItem.setQuantity(itemDetailModel.amountWeight);
                                        // The raw state number is stored as text. The later
                                        // recounts only count the status "1", while this load
                                        // counts any state above zero.
                                        billItem.setScanStatus(itemDetailModel.state + "");
                                        items.add(billItem);
                                        if (itemDetailModel.state > 0) {
                                            scanCount++;
                                            totalScanCount++;
                                        }
                                    }
                                }
                            }
                        }
                        deliveryBill.setScanCount(scanCount + "");
                        deliveryBill.setItems(items);
                        deliveryBill.setItemCount(itemCount + "");
                        deliveryBill.setTotalCount(itemTotalCount + "");
                        // Example: two item rows with ton 0.2 and 0.1 give "0.30000". With
                        // planAmount 5 and 3 they give a total count of "8" and an item count of
                        // "2".
                        deliveryBill.setMaterialDun(String.format("%.5f", materialDun));
                        outBillList.add(deliveryBill);
                        outBillModels.add(outBillModel);
                        // The merge item count sums item rows across bills and the merge total
                        // count sums planAmount. The scan count sums detail rows with state above
                        // zero. For example, bills totalling 8 and 4 pieces give a total of 12.
                        totalCount += itemCount;
                        billCount += itemTotalCount;
                    }
                }
            }
            // 设置合并单的统计数据
            mergeDeliveryBill.setItemCount(totalCount);
            mergeDeliveryBill.setTotalCount(billCount);
            mergeDeliveryBill.setScanCount(totalScanCount);
            mergeDeliveryBill.setTableCount(outBillList.size());
            mergeDeliveryBill.setItems(outBillList);
            // 更新适配器数据
            billAdapter = new DeliveryBillAdapter(this, outBillList);
            rv_out_bill_detail.setAdapter(billAdapter);
            // 更新UI
            updateUI();
            addTableData();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MergeTransportBillDetailActivity.this, "加载数据失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 状态码转换为显示文本
    private String getStatusText(String statusCode) {
        // Codes "1" to "3" map to pending, in progress and finished; any other non-null code shows
        // as unknown. updateScanStatus only writes "2" or "3".
        switch (statusCode) {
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

    private void updateUI() {
        if (mergeDeliveryBill != null) {
            tv_merge_bill_no.setText(mergeDeliveryBill.getBillNo());
            tv_scan_status.setText(mergeDeliveryBill.getStatus());
            // tv_total_count and tv_scan_total_bills both show the summed planAmount.
            // tv_scanned_items shows the count of scanned detail rows, which is compared against
            // that total.
            tv_total_bills.setText(String.format("共 %d 单", mergeDeliveryBill.getTableCount()));
            tv_total_items.setText(String.format("共 %d 项", mergeDeliveryBill.getItemCount()));
            tv_total_count.setText(String.format("共 %d 件", mergeDeliveryBill.getTotalCount()));
            tv_scan_total_bills.setText(String.format("共 %d 件", mergeDeliveryBill.getTotalCount()));
            tv_scanned_items.setText(String.format("已扫码 %d 件", mergeDeliveryBill.getScanCount()));
        }
    }

    private void executeDelivery() {
        // Guards against a failed or skipped load before asking for confirmation.
        if (mergeDeliveryBill == null || TextUtils.isEmpty(mergeDeliveryBill.getBillNo())) {
            Toast.makeText(this, "合并单号无效，无法提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // Approval only starts from the positive button; cancelling just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提交确认").setMessage("确定要提交审核吗？")
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss()).setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // 开始执行审核
            startApproveProcess();
        }).create().show();
    }

    private void saveAndBack() {
        Toast.makeText(this, "保存后退操作", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Follows the same guard and confirmation path as executeDelivery.
     */
    private void completeSubmit() {
        if (mergeDeliveryBill == null || TextUtils.isEmpty(mergeDeliveryBill.getBillNo())) {
            Toast.makeText(this, "合并单号无效，无法提交", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提交确认").setMessage("确定要提交审核吗？")
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // 开始执行审核
                    startApproveProcess();
                }).create().show();

    }

    private void startApproveProcess() {
        // The count is taken when approval starts. If no bills are loaded, no dialog is shown and
        // no request is sent.
        totalBillCount = outBillModels.size();
        approvedCount = 0;
        if (totalBillCount == 0) {
            Toast.makeText(this, "没有可审核的单据", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度对话框
        approveProgressDialog = new ProgressDialog(this);
        approveProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 水平进度条
        approveProgressDialog.setMessage("正在审核单据...");
        approveProgressDialog.setMax(totalBillCount);
        approveProgressDialog.setProgress(0);
        approveProgressDialog.setCancelable(false);
        approveProgressDialog.show();
        // 依次审核每个出库单
        for (RpositoryBillModel model : outBillModels) {
            approveOutBill(model.repositoryBillId.toString());
        }
    }

    private void addTableData() {
        // 清空现有内容
        tableDeliveryBills.removeAllViews();
        for (DeliveryBill bill : outBillList) {
            addBillRow(bill);
        }
    }

    private void addBillRow(final DeliveryBill bill) {
        // 加载布局
        View rowView = getLayoutInflater().inflate(R.layout.item_delivery_bill, null);
        // 填充数据
        TextView billNo = rowView.findViewById(R.id.tv_bill_no);
        TextView customer = rowView.findViewById(R.id.tv_customer_name);
        TextView itemCount = rowView.findViewById(R.id.tv_item_count);
        TextView totalCount = rowView.findViewById(R.id.tv_total_count);
        TextView ton = rowView.findViewById(R.id.tv_ton);
        billNo.setText(bill.getBillNo());
        customer.setText(bill.getCustomName());
        itemCount.setText(bill.getItemCount() + "项");
        totalCount.setText(bill.getTotalCount() + "件");
        // The tonnage string built in loadBillData is parsed back here. A string that does not
        // parse throws, and loadBillData's catch reports it.
        ton.setText(String.format("%.5f吨", Double.parseDouble(bill.getMaterialDun())));
        // 将单据对象保存到行视图
        rowView.setTag(bill);
        // 添加到表格
        tableDeliveryBills.addView(rowView);
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Reads the barcode from DataWedge intent extras. The legacy data key is used only when
        // the source extra is absent.
        if (!isScanActive) return;
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        if (decodedSource == null) {
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }
        if (StringUtils.isEmpty(decodedData)) return;
        try {
            boolean found = false;
            // 遍历所有关联的出货单
            for (RpositoryBillModel model : outBillModels) {
                for (RpositoryBillItemModel item : model.rpositoryBillItemModelList) {
                    for (RpositoryBillItemDetailModel detail : item.rpositoryBillItemDetailModelList) {
                        if (decodedData.equals(detail.barCode)) {
                            found = true;
                            handleScanSuccess(model, item, detail, decodedData);
                            break;
                        }
                    }
                    if (found) break;
                }
                if (found) break;
            }

            // An unmatched barcode is reported and plays the fail sound; nothing is written to the
            // database.
            if (!found) {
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
     * Writes state "1" for the detail row together with its position and factory barcode. It then
     * recounts the "1" statuses in outBillList and saves the merge status. It depends on
     * handleScanSuccess having already set this scan's display status to "1".
     */
    private void updateScanStatus(String repositoryBilledId, RpositoryBillItemDetailModel detailModel) {
        try {
            DBManager.getInstance(MergeTransportBillDetailActivity.this).updateBillItemDetailState(detailModel.repositoryBillItemDetailId.toString(), EnumQueryType.transport_out_bill.getVal() + "", "1", detailModel.repositoryPositionId.toString(), detailModel.repositoryPositionName, detailModel.barCodeFactory);
            // 重新计算已扫码数
            int totalScanCount = 0;
            for (DeliveryBill bill : outBillList) {
                for (DeliveryBillItem item : bill.getItems()) {
                    if ("1".equals(item.getScanStatus())) {
                        totalScanCount++;
                    }
                }
            }
            // 更新本地数据
            int totalItemCount = mergeDeliveryBill.getTotalCount();
            mergeDeliveryBill.setScanCount(totalScanCount);
            // 如果全部扫码完成，更新状态为已完成
            String newStatus = totalScanCount >= totalItemCount ? "3" : "2";
            DBManager.getInstance(MergeTransportBillDetailActivity.this).updateTransportBillStatus(mergeBillNo, GlobleCache.getInst().getScmId(), newStatus);
            mergeDeliveryBill.setStatus(getStatusText(newStatus));

            updateUI();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MergeTransportBillDetailActivity.this, "更新扫码状态失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 更新已扫码数量
     */
    private void updateScanCount() {
        try {
            int totalScanCount = 0;
            for (DeliveryBill bill : outBillList) {
                for (DeliveryBillItem item : bill.getItems()) {
                    if ("已扫码".equals(item.getScanStatus())) {
                        totalScanCount++;
                    }
                }
            }
            // 更新本地数据和UI
            mergeDeliveryBill.setScanCount(totalScanCount);
            // 更新扫码总数
            tv_scanned_items.setText(String.format("已扫码 %d 件", totalScanCount));
            // 检查是否全部扫码完成
            if (totalScanCount >= mergeDeliveryBill.getTotalCount()) {
                Toast.makeText(this, "全部扫码完成!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理扫码成功
     */
    private void handleScanSuccess(RpositoryBillModel model, RpositoryBillItemModel item, RpositoryBillItemDetailModel detailModel, String barcode) {
        try {
            // A detail whose state is already above zero counts as a repeat: it plays the repeat
            // sound and changes nothing.
            if (detailModel.state > 0) {
                Toast.makeText(MergeTransportBillDetailActivity.this, "该条码已扫码!", Toast.LENGTH_SHORT).show();
                playRepeatVoice();
                return;
            }
            // Marking the model in memory makes the next scan of the same barcode take the repeat
            // branch.
            detailModel.state = 1;
            // 更新本地数据
            int scanCount = 0;
            // Recounts the scanned rows across all bills. In the matching bill, every display row
            // with this barcode is switched to "1" before counting, so the new scan is included in
            // both that bill's count and the total.
            for (DeliveryBill bill : outBillList) {
                // 找到对应的单据并更新其扫码数
                if (bill.getBillNo().equals(model.repositoryBillNo)) {
                    // 更新当前单据的扫码数
                    int billScanCount = 0;
                    for (DeliveryBillItem billItem : bill.getItems()) {
                        // A display row with a null barcode makes this call throw, and the catch
                        // below plays the fail sound.
                        if (billItem.getBarcode().equals(detailModel.barCode)) {
                            billItem.setScanStatus("1");
                        }
                        if ("1".equals(billItem.getScanStatus())) {
                            billScanCount++;
                        }
                    }
                    // 更新当前单据的扫码数显示
                    bill.setScanCount(String.valueOf(billScanCount));
                    scanCount += billScanCount;
                } else {
                    // 其他单据的扫码数也要计入总数
                    int billScanCount = 0;
                    for (DeliveryBillItem billItem : bill.getItems()) {
                        if ("1".equals(billItem.getScanStatus())) {
                            billScanCount++;
                        }
                    }
                    scanCount += billScanCount;
                }
            }

            // Writes the scanned state and the merge bill status, counted with this scan, to the
            // database.
            updateScanStatus(model.repositoryBillNo, detailModel);
            // 更新合并单总扫码数
            mergeDeliveryBill.setScanCount(scanCount);
            // 刷新列表和UI
            billAdapter.notifyDataSetChanged();
            updateUI();
            Toast.makeText(MergeTransportBillDetailActivity.this, "扫码成功: " + barcode, Toast.LENGTH_SHORT).show();
            playSuccessVoice();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MergeTransportBillDetailActivity.this, "处理扫码结果失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            playFailVoice();
        }
    }

    // 提交单个出库单审核
    private void approveOutBill(final String repositoryBilledId) {
        // Without a network this dismisses the dialog and shows a toast. Because
        // startApproveProcess calls this once per bill, the toast repeats once per bill.
        if (NetWorkUtils.isNetWork(MergeTransportBillDetailActivity.this)) {
            HttpClientUtils util = new HttpClientUtils();
            try {
                Map<String, String> paraMap = new HashMap<>();
                // Each request sends state "2" with the bill id and an audit memo to the
                // virtual-audit URL.
                paraMap.put("state", "2");
                paraMap.put("repositoryBillId", repositoryBilledId);
                paraMap.put("auditMemo", lastSearchDate + "：扫码枪端审核");
                util.postRequest(UrlUtils.getFullUrl(UrlConstant.url_app_out_repos_virtual_audit), paraMap);
            } catch (Exception e) {
                Toast.makeText(MergeTransportBillDetailActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                approveProgressDialog.dismiss();
            }
            util.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String result) {
                    // A null response is treated as a connection failure and ends the progress
                    // dialog.
                    if (result == null) {
                        forToast(getString(R.string.server_connect_error));
                        approveProgressDialog.dismiss();
                    } else {
                        try {
                            JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                            // Code 1 means the bill was accepted. The result is handed to
                            // mHandler, which carries the bill id, so the database deletes and
                            // dialog updates run in handleMessage.
                            if (requestResult.getCode() == 1) {
                                Message msg = new Message();
                                msg.what = 70000;
                                msg.obj = repositoryBilledId;
                                mHandler.sendMessage(msg);
                            } else {
                                // Any other code is matched back to its model by id so that the
                                // failure dialog can show the bill number.
                                for (RpositoryBillModel model : outBillModels) {
                                    if (model.repositoryBillId.toString().equals(repositoryBilledId)) handleApproveFailed(model.repositoryBillNo, requestResult.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // An unparseable response shows a parse error and ends the progress
                            // dialog.
                            forToast(R.string.json_parser_failed);
                            approveProgressDialog.dismiss();
                        }

                    }

                }
            });
        } else {
            approveProgressDialog.dismiss();
            forToast(R.string.network_not_connected);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so
     * messages are handled on that thread's looper. Only what value 70000 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 70000) {
                String repositoryBillId = (String) msg.obj;
                // Each accepted bill removes its local copy and its link to the merge bill. The
                // merge bill record itself is removed once every bill has been accepted.
                DBManager.getInstance(MergeTransportBillDetailActivity.this).delBill(repositoryBillId.toString(), EnumQueryType.transport_out_bill.getVal() + "");
                DBManager.getInstance(MergeTransportBillDetailActivity.this).deleteOutBillRelation(mergeBillNo, EnumQueryType.transport_out_bill.getVal(), repositoryBillId.toString(),
                        GlobleCache.getInst().getScmId() + "");
                // Example: with three bills, the progress bar reads 1, 2 and 3, and only the third
                // success deletes the merge bill and closes the screen.
                approvedCount++;
                approveProgressDialog.setProgress(approvedCount);
                // 检查是否全部完成
                if (approvedCount >= totalBillCount) {
                    DBManager.getInstance(MergeTransportBillDetailActivity.this).deleteTransportBill(mergeBillNo, GlobleCache.getInst().getScmId() + "");
                    approveProgressDialog.dismiss();

                    Toast.makeText(MergeTransportBillDetailActivity.this, "所有单据审核完成!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    /**
     * 处理审核失败
     */
    private void handleApproveFailed(String repositoryBillNo, String errorMsg) {
        // Only the dialog and the message are handled here. Other requests still running can
        // succeed and will still reach mHandler.
        approveProgressDialog.dismiss();
        new AlertDialog.Builder(this).setTitle("审核失败").setMessage("单据 " + repositoryBillNo + " 审核失败: " + errorMsg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).create().show();
    }

    public void playSuccessVoice() {
        // When any of the three sounds is playing, this sound is queued instead of cut in.
        // onCompletion starts it once the current sound ends.
        if (isPlaying()) {
            queue.offer(mediaPlayerSuccess);
        } else {
            mediaPlayerSuccess.start();
        }
    }

    public void playRepeatVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerRepeat);
        } else {
            mediaPlayerRepeat.start();
        }
    }

    public void playFailVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerFail);
        } else {
            mediaPlayerFail.start();
        }
    }

    /**
     * Checks all three players, because the queue is shared and any of them may be the one
     * currently sounding.
     */
    public boolean isPlaying() {
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 判断队列中是否还有任务需要播放
        if (queue.size() > 0) {
            // 获取下一个待播放任务
            MediaPlayer mPlayer = queue.poll();
            mPlayer.start(); // 继续播放下一个包含业务的实例对象
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is cleared before the players are released, so no player still in the queue is
        // started after this point.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
    }
}
