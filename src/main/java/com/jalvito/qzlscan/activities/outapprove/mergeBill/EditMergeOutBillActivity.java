/*
 * Lets a user build a new merged outbound bill, or edit one already saved locally, by searching
 * outbound bills on the server and collecting them into a table before saving to the local
 * database. A typed or scanned number goes through searchBill and then queryBillsDetail, and the
 * result comes back through the handler. The handler shows either the single result panel or a
 * stack of result cards. Adding a bill puts it in both simpleRepositoryBillModels (server models
 * used for database writes) and addedBills (display models behind the table rows and totals).
 * saveMergeBill writes the merged bill, its relations, the bills and their items through
 * DBManager. Feedback sounds are queued so they never overlap.
 */
package com.jalvito.qzlscan.activities.outapprove.mergeBill;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemModel;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.MergeOutBillModel;
import com.jalvito.qzlscan.models.sqlmodel.OutBillRelationModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.BillNumberGenerator;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.NetWorkUtils;
import com.jalvito.qzlscan.utils.StringUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;
import com.jalvito.qzlscan.widgets.CustomTwoButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 修改合并出库单 - 支持增删查改单据
 */
public class EditMergeOutBillActivity extends BaseScanActivity implements View.OnClickListener , MediaPlayer.OnCompletionListener {

    /**
     * Message codes the handler switches on; network callbacks and the save path report through
     * them instead of touching views directly.
     */
    private static final int MSG_QUERY_SUCCESS = 1;
    private static final int MSG_QUERY_EMPTY = 2;
    private static final int MSG_QUERY_ERROR = 3;
    private static final int MSG_SAVE_SUCCESS = 4;
    private static final int MSG_SAVE_ERROR = 5;

    // 搜索栏
    private EditText etSearch;
    private Button btnSearch;

    // 单条单据信息区域
    private LinearLayout llSingleBill;
    /**
     * Labels and buttons inside the fixed single-result panel; they stay attached only while
     * singleBillViews is restored into that panel.
     */
    private TextView tvBillNo;
    private TextView tvCustomer;
    private TextView tvGoodsInfo;
    private Button btnCancel;
    private Button btnAdd;

    // 列表标题
    private TextView tvTotalBills;
    private TextView tvTotalItems;
    private TextView tvTotalCount;

    // 已添加的单据列表
    private TableLayout tableAddedBills;

    // 底部按钮
    private Button btnSaveAndExit;
    private Button btnSaveAndScan;

    // 扫描是否生效
    private boolean isScanActive = true;

    // 修改模式相关
    private String mergeOutBillNo; // 合并单号（修改时有值，新增时为null）
    /**
     * The merged bill being edited, loaded in initViews when an existing number is passed; in new
     * mode saveMergeBill builds a fresh local model instead of using this one.
     */
    private MergeOutBillModel mergeOutBillModel = new MergeOutBillModel(); // 合并单实体

    // 数据
    private SimpleRepositoryBillModel simpleRepositoryBillModel;
    /**
     * Holds the converted bill only briefly during addCurrentBill and is cleared again right after
     * the row is added.
     */
    private RpositoryBillModel currentBill;
    private List<OutBillRelationModel> mergeBillRelations = new ArrayList<>(); // 合并单关系列表
    /**
     * Server-side models of bills added in this session, the source for bill and item inserts on
     * save; in edit mode, bills loaded from the database are not in this list.
     */
    List<SimpleRepositoryBillModel> simpleRepositoryBillModels = new ArrayList<>();
    /**
     * Every bill currently shown in the table; row count, totals and the saved tableCount all come
     * from this list.
     */
    private List<RpositoryBillModel> addedBills = new ArrayList<>(); // 已添加的单据列表
    /**
     * Three feedback sound players; each one's completion callback starts the next queued player.
     */
    MediaPlayer mediaPlayerSuccess;
    MediaPlayer mediaPlayerRepeat;
    MediaPlayer mediaPlayerFail;
    /**
     * Sounds requested while another is playing wait here in order, and onCompletion starts them
     * one at a time.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();
    // 单条单据区域的固定子视图，多条结果显示后用于恢复
    private List<View> singleBillViews = new ArrayList<>();

    //加载
    private ProgressDialog progressDialog;

    // handler 异步发送
    private Handler handler = new Handler() {
        // Every message first dismisses the loading dialog, so each async path must end by sending
        // exactly one message or by hiding the dialog itself. With one query result it fills the
        // fixed panel, and with several it shows one card per bill. An empty result also plays the
        // fail sound, while a connection or parse error only shows a toast.
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case MSG_QUERY_SUCCESS:
                    // The list is cast without a check because only queryBillsDetail sends this
                    // code, always with a non-empty list of bill models.
                    @SuppressWarnings("unchecked")
                    List<SimpleRepositoryBillModel> bills = (List<SimpleRepositoryBillModel>) msg.obj;
                    if (bills.size() == 1) {
                        simpleRepositoryBillModel = bills.get(0);
                        showBillInfo(simpleRepositoryBillModel);
                    } else {
                        showMultipleBillInfo(bills);
                    }
                    playSuccessVoice();
                    break;
                case MSG_QUERY_EMPTY:
                    String msgEmpty = (String) msg.obj;
                    forToast(msgEmpty);
                    playFailVoice();
                    break;
                case MSG_QUERY_ERROR:
                    String errorMsg = (String) msg.obj;
                    forToast(errorMsg);
                    break;
                case MSG_SAVE_SUCCESS:
                    String billNo = (String) msg.obj;
                    Toast.makeText(EditMergeOutBillActivity.this, "保存成功,单号:" + billNo, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SAVE_ERROR:
                    String saveErrorMsg = (String) msg.obj;
                    Toast.makeText(EditMergeOutBillActivity.this, saveErrorMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Title and views are set up before the listeners. initViews already loads an existing merged
     * bill and fills the table from the database. The scan sound player and vibrator are created
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_merge_out_bill);
        initTitle();
        initViews();
        initListeners();
        loadExistingData();
        //初始化媒体播放库
        player = MediaPlayer.create(getApplicationContext(), R.raw.scan);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Views must be looked up before the intent is read, because edit mode immediately adds table
     * rows and updates the totals.
     */
    private void initViews() {
        // 搜索栏
        etSearch = findViewById(R.id.et_search);
        btnSearch = findViewById(R.id.btn_search);

        // 单条单据信息
        llSingleBill = findViewById(R.id.ll_single_bill);
        // Snapshot of the panel's original children, taken before anything can remove them;
        // showMultipleBillInfo clears the panel and showBillInfo puts these same views back.
        for (int i = 0; i < llSingleBill.getChildCount(); i++) {
            singleBillViews.add(llSingleBill.getChildAt(i));
        }
        tvBillNo = findViewById(R.id.tv_bill_no);
        tvCustomer = findViewById(R.id.tv_customer);
        tvGoodsInfo = findViewById(R.id.tv_goods_info);
        btnCancel = findViewById(R.id.btn_cancel);
        btnAdd = findViewById(R.id.btn_add);

        // 合并列表标题
        tvTotalBills = findViewById(R.id.tv_total_bills);
        tvTotalItems = findViewById(R.id.tv_total_items);
        tvTotalCount = findViewById(R.id.tv_total_count);

        // 列表
        tableAddedBills = findViewById(R.id.table_added_bills);

        // 底部按钮
        btnSaveAndExit = findViewById(R.id.btn_save_and_exit);
        btnSaveAndScan = findViewById(R.id.btn_save_and_scan);
        //播放声音的下面提示开始
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        llSingleBill.setVisibility(View.GONE);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);


        // Edit mode is chosen only when the extra exists; an extra that exists but is empty leaves
        // mergeOutBillNo empty, which every later check treats like new mode.
        if(getIntent() != null && getIntent().hasExtra("merge_out_bill_no")){
            mergeOutBillNo = getIntent().getStringExtra("merge_out_bill_no");
            if(!TextUtils.isEmpty(mergeOutBillNo)){
                // If no merged bill matches this number and scm id, the table stays empty.
                mergeOutBillModel = DBManager.getInstance(EditMergeOutBillActivity.this).queryMergeOutBill(mergeOutBillNo, GlobleCache.getInst().getScmId());
                if(mergeOutBillModel != null){
                    // Keys of the out bills linked to this merged bill; each one is used to load
                    // the local bill copy and then its items.
                    List<String> bills = DBManager.getInstance(EditMergeOutBillActivity.this)
                            .queryRelatedOutBills(mergeOutBillNo,EnumQueryType.merge_out_bill.getVal(),GlobleCache.getInst().getScmId()+"");
                    if(bills != null && !bills.isEmpty()){
                        for(String str : bills){
                            RpositoryBillModel model = DBManager.getInstance(EditMergeOutBillActivity.this).
                                    queryBill(GlobleCache.getInst().getScmId(),GlobleCache.getInst().getCacheRepositoryId(),(EnumQueryType.merge_out_bill.getVal()+""),str);
                            if(model != null){
                                // Items are attached so that addBillRow and updateSummary can
                                // count lines, pieces and tons for bills loaded from the database.
                                model.rpositoryBillItemModelList = DBManager.getInstance(EditMergeOutBillActivity.this).
                                        queryInBillItemList(model.repositoryBillId.toString(), EnumQueryType.merge_out_bill.getVal()+"");
                                addedBills.add(model);
                            }
                        }
                    }
                    // Rows are added only after the whole list is loaded, and the totals are then
                    // computed once over all of them.
                    for(RpositoryBillModel out_model : addedBills){
                        addBillRow(out_model);
                    }
                    updateSummary();
                }
            }

        } else {
            //保存页
            mergeOutBillNo = null;
        }


    }

    /**
     * The title bar back button is wired in initTitle instead, and per-card buttons get their own
     * lambdas in addSingleBillItem.
     */
    private void initListeners() {
        btnSearch.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSaveAndExit.setOnClickListener(this);
        btnSaveAndScan.setOnClickListener(this);
    }

    /**
     * All clicks are dispatched by view id. Cancel hides the fixed panel and drops currentBill,
     * but simpleRepositoryBillModel keeps the last single result.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_titilebar_back) {
            finish();
        } else if (v.getId() == R.id.btn_search) {
            String billNo = etSearch.getText().toString().trim();
            searchBill(billNo);
        } else if (v.getId() == R.id.btn_cancel) {
            llSingleBill.setVisibility(View.GONE);
            currentBill = null;
        } else if (v.getId() == R.id.btn_add) {
            addCurrentBill();
        } else if (v.getId() == R.id.btn_save_and_exit) {
            saveAndExit();
        } else if (v.getId() == R.id.btn_save_and_scan) {
            saveAndScan();
        }
    }

    /**
     * 搜索单据
     */
    private void searchBill(String billNo) {
        // A blank or empty search box stops here without showing the loading dialog.
        if (TextUtils.isEmpty(billNo)) {
            Toast.makeText(this, "请输入单号", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading("正在搜索...");

        // When there is no network, the dialog is hidden at once because no callback will ever
        // reach the handler.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                // A number starting with "HS" is sent as a merged-bill number; any other text is
                // sent as an outbound bill number.
                if (billNo.startsWith("HS")) {
                    params.put("mergeNumber", billNo);
                } else {
                    params.put("repositoryBillNo", billNo);
                }
                // Fixed filter values sent with every search, alongside the cached repository id.
                params.put("state", "1");
                params.put("type", "2");
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());

                String url = UrlUtils.getFullUrl(UrlConstant.url_get_bill_list);
                httpClientUtils.postRequest(url, params);
                // The callback does not update views directly. Each branch sends exactly one
                // message, so the handler can hide the loading dialog.
                httpClientUtils.setOnGetData(result -> {
                    // A null result is treated as a connection failure.
                    if (result == null) {
                        Message msg = handler.obtainMessage(MSG_QUERY_ERROR, getString(R.string.server_connect_error));
                        handler.sendMessage(msg);
                        return;
                    }
                    try {
                        JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                        if (requestResult != null) {
                            // Only code 1 with a non-null payload counts as success; other codes
                            // report the server message, or a fixed fallback text, as an empty
                            // result, which also plays the fail sound.
                            if (requestResult.getCode() == 1 && requestResult.getObj() != null) {
                                List<SimpleRepositoryBillModel> bills = requestResult.getResultBeanList(SimpleRepositoryBillModel.class);

                                // Matches are not shown yet: each one first needs its item lists
                                // from the detail request.
                                if (bills != null && !bills.isEmpty()) {
                                    queryBillsDetail(bills);
                                } else {
                                    Message msg = handler.obtainMessage(MSG_QUERY_EMPTY, "未找到匹配的出库单");
                                    handler.sendMessage(msg);
                                }
                            } else {
                                String errorMsg = TextUtils.isEmpty(requestResult.getMsg()) ? "查询失败" : requestResult.getMsg();
                                Message msg = handler.obtainMessage(MSG_QUERY_EMPTY, errorMsg);
                                handler.sendMessage(msg);
                            }
                        } else {
                            // A response that cannot be parsed is a query error and plays no
                            // sound.
                            Message msg = handler.obtainMessage(MSG_QUERY_ERROR, getString(R.string.json_parser_failed));
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = handler.obtainMessage(MSG_QUERY_ERROR, getString(R.string.json_parser_failed));
                        handler.sendMessage(msg);
                    }
                });
            } catch (Exception e) {
                // A failure while building or sending the request is handled here on the calling
                // path, so the dialog is closed right away.
                hideLoading();
                e.printStackTrace();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            hideLoading();
            Toast.makeText(this, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one detail request per search match and collects the ones that succeed. The shared
     * counter is advanced once per bill, whether its callback runs or sending throws. Only the
     * step that brings it to total sends the final message. For example, with 3 matches where one
     * detail fails, the counter reaches 3 and the handler gets a list of 2, so the multi-card view
     * is shown. If all 3 fail, the handler gets an error instead.
     */
    private void queryBillsDetail(List<SimpleRepositoryBillModel> bills) {
        showLoading("正在获取单据详情...");
        // Captured before the loop so the completion check compares against the original number of
        // matches.
        final int total = bills.size();
        final List<SimpleRepositoryBillModel> detailBillList = new ArrayList<>();
        final AtomicInteger completedCount = new AtomicInteger(0);
        for (SimpleRepositoryBillModel bill : bills) {
            HttpClientUtils httpUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryBillId", "" + bill.getRepositoryBillId());
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
                httpUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial), params);
                httpUtils.setOnGetData(result -> {
                    try {
                        JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                        if (requestResult != null && requestResult.getCode() == 1 && requestResult.getObj() != null) {
                            SimpleRepositoryBillModel detailBill = requestResult.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");
                            // A bill whose detail has no item list is dropped from the results but
                            // still counts toward completion.
                            if (detailBill != null && detailBill.getRepositoryBillItemList() != null) {
                                bill.setRepositoryBillItemList(detailBill.getRepositoryBillItemList());
                                bill.setRepositoryBillItemDetailList(detailBill.getRepositoryBillItemDetailList());
                                detailBillList.add(bill);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // detailBillList grows in the order the callbacks are handled, which is not
                    // necessarily the order of the search results.
                    if (completedCount.incrementAndGet() == total) {
                        //全部查询完成
                        if (!detailBillList.isEmpty()) {
                            Message msg = handler.obtainMessage(MSG_QUERY_SUCCESS, detailBillList);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage(MSG_QUERY_ERROR, "获取单据详情失败");
                            handler.sendMessage(msg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A request that throws before sending still counts as finished; otherwise the
                // counter could never reach total and no message would be sent.
                if (completedCount.incrementAndGet() == total) {
                    if (!detailBillList.isEmpty()) {
                        Message msg = handler.obtainMessage(MSG_QUERY_SUCCESS, detailBillList);
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage(MSG_QUERY_ERROR, "获取单据详情失败");
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * The panel may still hold result cards from an earlier multi-match search, so it is emptied
     * and refilled with the original children before the shared labels are written.
     */
    private void showBillInfo(SimpleRepositoryBillModel simpleBill) {
        llSingleBill.removeAllViews();
        for (View child : singleBillViews) {
            llSingleBill.addView(child);
        }
        llSingleBill.setVisibility(View.VISIBLE);
        etSearch.setText(simpleBill.getRepositoryBillNo());
        tvBillNo.setText("单号: " + simpleBill.getRepositoryBillNo());
        tvCustomer.setText("客户: " + simpleBill.getRelativeCompanyName());

        // Lines are the item list size and pieces are the item detail list size; a missing list
        // counts as 0.
        int itemCount = simpleBill.getRepositoryBillItemList() != null ? simpleBill.getRepositoryBillItemList().size() : 0;
        int partCount = simpleBill.getRepositoryBillItemDetailList() != null ? simpleBill.getRepositoryBillItemDetailList().size() : 0;
        double ton = simpleBill.getTon();
        // With 3 items, 5 details and 1.2 tons, the label reads "商品: 3项 / 5件 / 1.20000吨", because
        // tons always show five decimals.
        tvGoodsInfo.setText(String.format("商品: %d项 / %d件 / %.5f吨", itemCount, partCount, ton));
    }

    /**
     * 显示多个单据
     */
    private void showMultipleBillInfo(List<SimpleRepositoryBillModel> bills) {
        // The handler never sends an empty list, so this guard only matters for other callers.
        if (bills == null || bills.isEmpty()) {
            Toast.makeText(this, "未找到出库单", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removing the fixed children here detaches them from the panel; they come back only
        // through showBillInfo.
        llSingleBill.removeAllViews();
        llSingleBill.setVisibility(View.VISIBLE);
        for (SimpleRepositoryBillModel bill : bills) {
            addSingleBillItem(bill);
        }
    }

    /**
     * 动态添加单据项
     */
    private void addSingleBillItem(SimpleRepositoryBillModel bill) {
        // Inflating with the panel as parent but attachToRoot false keeps the panel's layout
        // params, and addView at the end attaches the card.
        View itemView = getLayoutInflater().inflate(R.layout.item_single_bill_result, llSingleBill, false);

        // These locals shadow the panel fields of the same names, so each card updates and wires
        // only its own views.
        TextView tvBillNo = itemView.findViewById(R.id.tv_bill_no);
        TextView tvCustomer = itemView.findViewById(R.id.tv_customer);
        TextView tvGoodsInfo = itemView.findViewById(R.id.tv_goods_info);
        Button btnCancel = itemView.findViewById(R.id.btn_cancel);
        Button btnAdd = itemView.findViewById(R.id.btn_add);

        tvBillNo.setText("单号: " + bill.getRepositoryBillNo());
        tvCustomer.setText("客户: " + bill.getRelativeCompanyName());

        int itemCount = bill.getRepositoryBillItemList() != null ? bill.getRepositoryBillItemList().size() : 0;
        int partCount = bill.getRepositoryBillItemDetailList() != null ? bill.getRepositoryBillItemDetailList().size() : 0;
        double ton = bill.getTon();
        tvGoodsInfo.setText(String.format("商品: %d项 / %d件 / %.5f吨", itemCount, partCount, ton));

        // 取消按钮：删除当前项
        btnCancel.setOnClickListener(v -> {
            // Cancel removes just this card. Once the last card is gone, the panel is hidden and
            // the search box cleared, ready for the next scan.
            llSingleBill.removeView(itemView);
            if (llSingleBill.getChildCount() == 0) {
                llSingleBill.setVisibility(View.GONE);
                etSearch.setText("");
            }
        });

        // 添加按钮：添加到列表
        btnAdd.setOnClickListener(v -> {
            // The lambda captures this card's bill and view, so adding acts on that bill and
            // removes exactly this card.
            addSpecificBillFromMultiple(bill, itemView);
        });

        llSingleBill.addView(itemView);
    }

    /**
     * 从多窗口添加特定单据
     */
    private void addSpecificBillFromMultiple(SimpleRepositoryBillModel bill, View itemView) {
        // Applies the same three checks as addCurrentBill, in the same order. A scan state of 2 is
        // rejected first. Next comes a bill number already in this table, matched by number and
        // not by id. Last comes a bill already linked to a different merged bill.
        if (bill.getScanState() == 2) {
            Toast.makeText(this, "单据已审核，无需重复添加", Toast.LENGTH_SHORT).show();
            return;
        }

        // repositoryBillNo must not be null for any table entry, because equals is called on it.
        for (RpositoryBillModel existingBill : addedBills) {
            if (existingBill.repositoryBillNo.equals(bill.getRepositoryBillNo())) {
                Toast.makeText(this, "该单据已添加到当前合并单", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A non-empty result names the other merged bill in the toast and blocks the add.
        String existingMergeBillNo = checkBillInOtherMerge(bill.getRepositoryBillNo());
        if (!TextUtils.isEmpty(existingMergeBillNo)) {
            Toast.makeText(this, "该单据已添加到合并单: " + existingMergeBillNo, Toast.LENGTH_SHORT).show();
            return;
        }

        addBillToListFromMultiple(bill, itemView);
    }

    /**
     * 从多窗口查询单据详情
     */
    private void queryBillDetailFromMultiple(SimpleRepositoryBillModel simpleBill, View itemView) {
        // Fetches the detail for one card's bill, copies only its item list onto the model and
        // then adds it to the table. Every failure branch hides the loading dialog and shows a
        // toast itself, since this path does not go through the handler.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<>();
                params.put("repositoryBillId", "" + simpleBill.getRepositoryBillId());
                params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());

                String url = UrlUtils.getFullUrl(UrlConstant.url_get_bill_detial);
                httpClientUtils.postRequest(url, params);
                httpClientUtils.setOnGetData(result -> {
                    if (result == null) {
                        hideLoading();
                        Toast.makeText(this, getString(R.string.server_connect_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JsonRequestResult requestResult = JsonRequestResult.toJsonRequestResult(result);
                        if (requestResult != null && requestResult.getCode() == 1 && requestResult.getObj() != null) {
                            // The detail payload is read from the "repositoryBill" key of the
                            // result object.
                            SimpleRepositoryBillModel detailBill = requestResult.getResultObjBean(SimpleRepositoryBillModel.class, "repositoryBill");

                            if (detailBill != null && detailBill.getRepositoryBillItemList() != null) {
                                simpleBill.setRepositoryBillItemList(detailBill.getRepositoryBillItemList());
                                addBillToListFromMultiple(simpleBill, itemView);
                            } else {
                                hideLoading();
                                Toast.makeText(this, "获取单据详情失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            hideLoading();
                            Toast.makeText(this, requestResult != null && !TextUtils.isEmpty(requestResult.getMsg())
                                    ? requestResult.getMsg() : "获取详情失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        hideLoading();
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.json_parser_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                hideLoading();
                e.printStackTrace();
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            hideLoading();
            Toast.makeText(this, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从多窗口添加到列表
     */
    private void addBillToListFromMultiple(SimpleRepositoryBillModel simpleBill, View itemView) {
        // Adds a bill chosen from a card. It puts the server model and the converted display model
        // into their two lists, updates the totals and adds a table row. Then it removes the card
        // and hides the panel once no cards remain. Any exception is reported with its message
        // instead of stopping the activity.
        try {
            // The server model goes into the save list before conversion, so a failing conversion
            // can leave the save list one entry ahead of addedBills.
            simpleRepositoryBillModels.add(simpleBill);
            RpositoryBillModel bill = convertToRepositoryBill(simpleBill);
            addedBills.add(bill);

            updateSummary();
            addBillRow(bill);

            llSingleBill.removeView(itemView);
            if (llSingleBill.getChildCount() == 0) {
                llSingleBill.setVisibility(View.GONE);
                etSearch.setText("");
            }

            hideLoading();
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
            Toast.makeText(this, "添加失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加当前单据
     */
    private void addCurrentBill() {
        // Needs a single search result; a plain null check is enough because the field is set only
        // when the handler receives one match.
        if (simpleRepositoryBillModel == null || simpleRepositoryBillModel.getRepositoryBillNo() == null) {
            Toast.makeText(this, "请先搜索出库单", Toast.LENGTH_SHORT).show();
            return;
        }

        // The field is not cleared after a successful add, so pressing Add again is stopped by the
        // duplicate check below.
        if (simpleRepositoryBillModel.getScanState() == 2) {
            Toast.makeText(this, "单据已审核，无需重复添加", Toast.LENGTH_SHORT).show();
            return;
        }

        for (RpositoryBillModel bill : addedBills) {
            if (bill.repositoryBillNo.equals(simpleRepositoryBillModel.getRepositoryBillNo())) {
                Toast.makeText(this, "该单据已添加到当前合并单", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A database lookup that fails counts as "not in another merged bill", so the add goes
        // ahead.
        String existingMergeBillNo = checkBillInOtherMerge(simpleRepositoryBillModel.getRepositoryBillNo());
        if (!TextUtils.isEmpty(existingMergeBillNo)) {
            Toast.makeText(this, "该单据已添加到合并单: " + existingMergeBillNo, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both lists are filled together; saveMergeBill and the delete dialog rely on the two
        // lists describing the same bills.
        simpleRepositoryBillModels.add(simpleRepositoryBillModel);
        currentBill = convertToRepositoryBill(simpleRepositoryBillModel);
        addedBills.add(currentBill);

        updateSummary();
        addBillRow(currentBill);

        llSingleBill.setVisibility(View.GONE);
        // The bill is now reachable through addedBills and its row tag, so the field is cleared.
        currentBill = null;
        etSearch.setText("");
    }

    /**
     * 检查单据是否已在其他合并单中
     */
    private String checkBillInOtherMerge(String billNo) {
        // Returns the number of a merged bill, other than the one being edited, that already holds
        // this out bill; otherwise it returns null.
        try {
            // The lookup is scoped to merged-outbound relations for the current scm id.
            String mergeBillNo = DBManager.getInstance(this).queryMergeBillByOutBill(billNo, EnumQueryType.merge_out_bill.getVal(), GlobleCache.getInst().getScmId());
            // 如果找到的合并单不是当前正在编辑的合并单，则认为是其他合并单
            if (!TextUtils.isEmpty(mergeBillNo) && !mergeBillNo.equals(mergeOutBillNo)) {
                // In new mode mergeOutBillNo is null, so any match counts as another merged bill.
                // In edit mode, a match on the bill being edited is allowed.
                return mergeBillNo;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // Database errors are logged and treated as "not found".
            return null;
        }
    }

    /**
     * 添加单据行到列表
     */
    private void addBillRow(final RpositoryBillModel bill) {
        // Inflated without a parent, so the row takes whatever layout params TableLayout gives it
        // when it is added.
        View rowView = getLayoutInflater().inflate(R.layout.item_delivery_bill, null);

        TextView tvBillNo = rowView.findViewById(R.id.tv_bill_no);
        TextView tvCustomer = rowView.findViewById(R.id.tv_customer_name);
        TextView tvItemCount = rowView.findViewById(R.id.tv_item_count);
        TextView tvCount = rowView.findViewById(R.id.tv_total_count);
        TextView tvTon = rowView.findViewById(R.id.tv_ton);

        tvBillNo.setText(bill.repositoryBillNo);
        tvCustomer.setText(bill.relativeCompanyName);

        // Line count is the number of converted items; pieces and tons are summed from each item's
        // planAmount and ton.
        int itemCount = bill.rpositoryBillItemModelList != null ? bill.rpositoryBillItemModelList.size() : 0;
        tvItemCount.setText(itemCount + "项");

        int totalCount = 0;
        // Tons accumulate in a float and print through its default string form; for example, items
        // of 0.5 and 0.25 tons show "0.75吨".
        float totalTon = 0;

        // 计算总数量和总吨数
        if (bill.rpositoryBillItemModelList != null) {
            for (RpositoryBillItemModel item : bill.rpositoryBillItemModelList) {
                totalCount += item.planAmount;
                totalTon += item.ton;
            }
        }

        tvCount.setText(totalCount + "件");
        tvTon.setText(totalTon + "吨");

        // The bill is stored as the row's tag; the delete dialog gets the bill and the row through
        // the listener's captured values.
        rowView.setTag(bill);

        // 设置双击监听器
        rowView.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // A double click opens the delete confirmation, so a single accidental tap while
                // scrolling does not remove a bill.
                showDeleteConfirmDialog(bill, rowView);
            }
        });

        tableAddedBills.addView(rowView);
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteConfirmDialog(final RpositoryBillModel bill, final View rowView) {
        // Deleting updates the database at once, before any save, but only in edit mode. It
        // removes the relation for this bill and the local bill copy under the merged-outbound
        // type. In new mode nothing was stored yet, so only the in-memory lists and the table
        // change.
        new CustomTwoButtonDialog.Builder(this)
                .setTitle("删除确认")
                .setContent("是否删除该出库单(" + bill.repositoryBillNo + ")?")
                .setLeftButton("取消", null)
                .setRightButton("删除", v -> {
                    //修改模式下同时删除关联关系和本地出库单
                    if(!TextUtils.isEmpty(mergeOutBillNo)){
                        DBManager.getInstance(EditMergeOutBillActivity.this).deleteOutBillRelation(mergeOutBillNo, EnumQueryType.merge_out_bill.getVal(), bill.repositoryBillId.toString(),GlobleCache.getInst().getScmId()+"");
                        DBManager.getInstance(EditMergeOutBillActivity.this).delBill(bill.repositoryBillId.toString(),EnumQueryType.merge_out_bill.getVal()+"");
                    }
                    // addedBills is matched with equals on the model passed in. The save list is
                    // matched by bill number, since it holds different model objects.
                    addedBills.remove(bill);
                    // Walking backwards lets remove(int) drop every entry with this number without
                    // skipping the element that shifts into the removed slot.
                    for (int i = simpleRepositoryBillModels.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(bill.repositoryBillNo, simpleRepositoryBillModels.get(i).getRepositoryBillNo())) {
                            simpleRepositoryBillModels.remove(i);
                        }
                    }
                    tableAddedBills.removeView(rowView);
                    updateSummary();
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                })
                .build()
                .show();
    }

    /**
     * 更新汇总信息
     */
    private void updateSummary() {
        // Totals are recomputed from scratch on every add and delete, so they cannot drift from
        // the table. For example, two bills with 3 and 2 items whose planAmounts sum to 40 and 10
        // show "共 2 单", "共 5 项" and "共 50 件".
        int totalBills = addedBills.size();
        int totalItems = 0;
        int totalCount = 0;

        // Bills without an item list still count as bills but add no lines or pieces.
        for (RpositoryBillModel bill : addedBills) {
            if (bill.rpositoryBillItemModelList != null) {
                totalItems += bill.rpositoryBillItemModelList.size();
                for (RpositoryBillItemModel item : bill.rpositoryBillItemModelList) {
                    totalCount += item.planAmount;
                }
            }
        }

        tvTotalBills.setText("共 " + totalBills + " 单");
        tvTotalItems.setText("共 " + totalItems + " 项");
        tvTotalCount.setText("共 " + totalCount + " 件");
    }

    /**
     * 保存并退出
     */
    private void saveAndExit() {
        // Saves and closes without opening the detail screen.
        saveMergeBill(false);
    }

    /**
     * 保存并继续扫描
     */
    private void saveAndScan() {
        // Saves, then opens the merged bill's detail screen before this activity finishes.
        saveMergeBill(true);
    }


    /**
     * Writes the merged bill to the local database. Edit mode stores only bills that are not yet
     * related to it. It then writes the merged bill again so tableCount matches the table. New
     * mode creates the merged bill and its relations before the bills and items. Each failure
     * sends a save-error message and returns, and finally always hides the loading dialog. On
     * success the activity finishes whether or not the detail screen is opened.
     */
    private void saveMergeBill(boolean isNeedScan) {
        // An empty table is rejected before the loading dialog is shown.
        if (addedBills.isEmpty()) {
            Toast.makeText(this, "请先添加出库单", Toast.LENGTH_SHORT).show();
            return;
        }

        // The work below runs synchronously on this thread, so the dialog is shown and then hidden
        // again within this same call.
        showLoading("正在保存...");

        try {

            if (!TextUtils.isEmpty(mergeOutBillNo)) {
                //修改模式
                List<String> existedOutBillNos = DBManager.getInstance(this).queryRelatedOutBills(mergeOutBillNo,EnumQueryType.merge_out_bill.getVal(),GlobleCache.getInst().getScmId()+"");
                // Only bills added in this session can be new here, because
                // simpleRepositoryBillModels never holds the bills loaded in initViews.
                List<SimpleRepositoryBillModel> newAddBills = new ArrayList<>();
                List<OutBillRelationModel> newBillRelation = new ArrayList<>();
                for(SimpleRepositoryBillModel simple: simpleRepositoryBillModels){
                    // A bill counts as already related when its id, as a string, is among the keys
                    // returned for this merged bill.
                    if(!existedOutBillNos.contains(simple.getRepositoryBillId().toString())){
                        newAddBills.add(simple);
                        OutBillRelationModel model = new OutBillRelationModel();
                        model.scmId = GlobleCache.getInst().getScmId();
                        model.outBillId = simple.getRepositoryBillId();
                        model.outBillNo = simple.getRepositoryBillNo();
                        model.mainBillNo =mergeOutBillNo;
                        model.mainBillType = EnumQueryType.merge_out_bill.getVal();
                        newBillRelation.add(model);
                    }
                }
                // When nothing new was added, no relations or bills are written, but the merged
                // bill record is still written again below.
                if(newBillRelation.isEmpty() == false){
                    long relationResult = DBManager.getInstance(this).addOutBillRelations(newBillRelation);
                    // A result of zero or less from the relation insert counts as failure, and
                    // nothing else is written.
                    if(relationResult <= 0){
                        handler.sendMessage(handler.obtainMessage(MSG_SAVE_ERROR, "保存关联关系失败"));
                        return;
                    }
                    // Bill headers are stored before their items; the item loop below fills
                    // planAmount before addInRpositoryDetail stores the items.
                    DBManager.getInstance(this).addRpositoryBill(newAddBills, EnumQueryType.merge_out_bill.getVal());
                    for (SimpleRepositoryBillModel bill : newAddBills){
                        for(SimpleRepositoryBillItemModel item : bill.getRepositoryBillItemList()){
                            // An item with a missing or non-positive plan amount takes its amount
                            // instead; for example, planAmount null with amount 12 is stored as
                            // 12.
                            if(item.getPlanAmount() == null || item.getPlanAmount().intValue() <= 0){
                                item.setPlanAmount(item.getAmount().intValue());
                            }
                        }
                        DBManager.getInstance(EditMergeOutBillActivity.this).addInRpositoryDetail(bill, EnumQueryType.merge_out_bill.getVal()+"");
                    }
                }
                // 单据数随增删改变，重写合并单
                mergeOutBillModel.tableCount = addedBills.size();
                // Delete then insert replaces the stored record, so the updated tableCount takes
                // effect; the model keeps its original number, status and creation time.
                DBManager.getInstance(this).deleteMergeOutBill(mergeOutBillNo, GlobleCache.getInst().getScmId());
                DBManager.getInstance(this).insertMergeOutBill(mergeOutBillModel);
            } else {
                // 新单模式：创建新合并单
                // 生成合并单号
                String finalMergeBillNo;
                // New mode needs a fresh merged-bill number; it is written into the relations and
                // later copied into mergeOutBillNo.
                finalMergeBillNo = BillNumberGenerator.generateMergeBillNo();

                MergeOutBillModel mergeOutBillModel = new MergeOutBillModel();
                mergeOutBillModel.scmId = GlobleCache.getInst().getScmId();
                mergeOutBillModel.mergeBillNo = finalMergeBillNo;
                mergeOutBillModel.tableCount = addedBills.size();
                // New merged bills always start with status "1" and the current time in
                // milliseconds as creation date.
                mergeOutBillModel.status = "1";
                mergeOutBillModel.createDate = System.currentTimeMillis();

                // Relations come from addedBills, while bills and items come from
                // simpleRepositoryBillModels; in new mode both lists hold the same bills.
                List<OutBillRelationModel> relations = new ArrayList<>();
                for (RpositoryBillModel bill : addedBills) {
                    OutBillRelationModel model = new OutBillRelationModel();
                    model.scmId = GlobleCache.getInst().getScmId();
                    model.outBillId = bill.repositoryBillId;
                    model.outBillNo = bill.repositoryBillNo;
                    model.mainBillNo = mergeOutBillModel.mergeBillNo;
                    model.mainBillType = EnumQueryType.merge_out_bill.getVal();
                    relations.add(model);
                }
                // The merged bill is inserted first, so relations are never written without it; a
                // result of zero or less stops the save.
                long result = DBManager.getInstance(this).insertMergeOutBill(mergeOutBillModel);
                if (result <= 0) {
                    handler.sendMessage(handler.obtainMessage(MSG_SAVE_ERROR, "保存合并单失败"));
                    return;
                }
                // If this fails, the merged bill already inserted above stays in the database.
                long relationResult = DBManager.getInstance(this).addOutBillRelations(relations);
                if (relationResult <= 0) {
                    handler.sendMessage(handler.obtainMessage(MSG_SAVE_ERROR, "保存关联关系失败"));
                    return;
                }
                // In new mode every bill in the save list is new, so all of them are stored.
                DBManager.getInstance(this).addRpositoryBill(simpleRepositoryBillModels, EnumQueryType.merge_out_bill.getVal());
                for (SimpleRepositoryBillModel bill : simpleRepositoryBillModels){
                    if (bill.getRepositoryBillItemList() != null) {
                        for (SimpleRepositoryBillItemModel item : bill.getRepositoryBillItemList()){
                            // Same plan-amount default as in edit mode; this branch also skips
                            // bills whose item list is null.
                            if(item.getPlanAmount() == null || item.getPlanAmount().intValue() <= 0){
                                item.setPlanAmount(item.getAmount().intValue());
                            }
                        }
                    }
                    // Items are stored per bill under the merged-outbound type, after their plan
                    // amounts are filled.
                    DBManager.getInstance(EditMergeOutBillActivity.this).addInRpositoryDetail(bill, EnumQueryType.merge_out_bill.getVal()+"");
                }
                // 设置合并单号，用于跳转到详情页面
                mergeOutBillNo = finalMergeBillNo;
            }

            // 保存后跳转到详情页面
            if (isNeedScan) {
                // mergeOutBillNo is set in both modes by this point, so the detail screen always
                // receives the merged bill's number.
                Intent intent = new Intent(this, MergeOutBillDetailActivity.class);
                intent.putExtra("merge_out_bill_no", mergeOutBillNo);
                startActivity(intent);
            }
            // The success toast is shown through the handler, after this activity has already
            // called finish.
            handler.sendMessage(handler.obtainMessage(MSG_SAVE_SUCCESS, mergeOutBillNo));
            finish();

        } catch (Exception e) {
            // Any exception from the database calls is reported with its message; writes that
            // already succeeded stay in the database.
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(MSG_SAVE_ERROR, "保存失败:" + e.getMessage()));
        } finally {
            // Runs on every return path, including early returns after a failed insert.
            hideLoading();
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoading(String message) {
        // A single non-cancelable dialog is created on first use and reused; later calls only
        // change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    private void hideLoading() {
        // Does nothing when the dialog was never created or is not showing, so the handler can
        // call it for every message.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Title bar views, looked up in initTitle; only the bar, title and back button are configured.
     */
    private TextView tv_titilebar_right, common_header_title;
    private LinearLayout ll_titilebar_back, ll_titilebar_button;
    private ImageView im_titilebar_right;
    private RelativeLayout rl_common_header_title_bar;

    /**
     * Colors the title bar and sets the title text.
     */
    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_button = (LinearLayout) findViewById(R.id.ll_titilebar_button);
        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.edit_merge_out_bill));
        // The back button shares this activity's onClick, which finishes when it sees the back
        // button's id.
        ll_titilebar_back.setOnClickListener(this);
    }

    private void loadExistingData() {
        TextUtils.isEmpty(getIntent().getStringExtra("bill_no"));
    }

    /**
     * Handles a scan intent from the base class. It reads the decoded data under the current data
     * key. When the source extra is missing, it uses the legacy data key instead.
     */
    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        if (isScanActive) {
            String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
            String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));

            if (decodedSource == null) {
                decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            }

            // The box is cleared even when the scan is empty, so stale text is never searched.
            etSearch.setText("");

            if (!StringUtils.isEmpty(decodedData)) {
                final String finalData = decodedData;
                // Posting to the search box defers the search until after the current intent
                // handling finishes on the UI thread.
                etSearch.post(() -> searchBill(finalData));
            }
        }
    }

    /**
     * Pending messages are removed so a late network result cannot update views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Queued sounds are dropped before the players are released, so no released player can be
        // started from the queue.
        queue.clear();
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
    }

    /**
     * 将 SimpleRepositoryBillModel 转换为 RpositoryBillModel
     */
    private RpositoryBillModel convertToRepositoryBill(SimpleRepositoryBillModel simpleBill) {
        // Builds the display model used for table rows and totals from a server result; a null
        // input gives null.
        if (simpleBill == null) return null;

        // Only id, number and customer name are copied to the bill; other server fields are not
        // carried over.
        RpositoryBillModel bill = new RpositoryBillModel();
        bill.repositoryBillId=simpleBill.getRepositoryBillId();
        bill.repositoryBillNo = simpleBill.getRepositoryBillNo();
        bill.relativeCompanyName = simpleBill.getRelativeCompanyName();

        // 转换商品列表
        List<RpositoryBillItemModel> items = new ArrayList<>();
        if (simpleBill.getRepositoryBillItemList() != null) {
            for (SimpleRepositoryBillItemModel simpleItem : simpleBill.getRepositoryBillItemList()) {
                RpositoryBillItemModel item = new RpositoryBillItemModel();
                item.repositoryBillItemId=simpleItem.getRepositoryBillItemId();
                item.repositoryBillId=simpleItem.getRepositoryBillId();
                // The display planAmount comes from the server item's amount, not its planAmount,
                // so rows and totals show the ordered amount.
                item.planAmount = simpleItem.getAmount();
                item.ton = simpleItem.getTon();
                items.add(item);
            }
        }
        bill.rpositoryBillItemModelList = items;

        return bill;
    }

    /**
     * 点击间隔事件
     */
    private abstract class DoubleClickListener implements View.OnClickListener {
        /**
         * Two clicks less than 500 ms apart count as a double click.
         */
        private static final long DOUBLE_TIME = 500;
        /**
         * Zero before the first click, so the first click is always measured against the epoch and
         * never fires.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // For example, clicks at 1000 ms and 1300 ms are 300 ms apart, so the second fires
            // onDoubleClick; a third at 1500 ms is 200 ms after the second and fires again.
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            // Updated on every click, including the one that fired, so each pair of close clicks
            // in a series fires separately.
            lastClickTime = currentTime;
        }

        /**
         * Each row gets its own listener instance, so click timing is tracked per row.
         */
        public abstract void onDoubleClick(View v);
    }

    /**
     * 播放“成功”的声音
     */
    public void playSuccessVoice() {
        // If any feedback sound is playing, this one waits in the queue instead of cutting it off.
        if (isPlaying()) {
            queue.offer(mediaPlayerSuccess);
        } else {
            mediaPlayerSuccess.start();
        }
    }

    /**
     * 播放“重复”的声音
     */
    public void playRepeatVoice() {
        // Same queue-or-play rule as the success sound.
        if (isPlaying()) {
            queue.offer(mediaPlayerRepeat);
        } else {
            mediaPlayerRepeat.start();
        }
    }

    /**
     * 播放“失败”的声音
     */
    public void playFailVoice() {
        // Same queue-or-play rule; the handler uses it for empty search results.
        if (isPlaying()) {
            queue.offer(mediaPlayerFail);
        } else {
            mediaPlayerFail.start();
        }
    }

    /**
     * 判断是否有正在播放的
     */
    public boolean isPlaying() {
        // True while any of the three feedback players is playing; the scan player is not checked.
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    /**
     * Called when any feedback player finishes. It starts the next queued player, if one is
     * waiting. For example, if success is playing when fail is requested, fail is queued and
     * starts when success completes.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue.size() > 0) {
            queue.poll().start();
        }
    }
}
