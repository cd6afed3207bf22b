/*
 * Shows the result of one scanned barcode against an outbound-approval bill, then lets the
 * operator keep scanning, set a storage position or swap a bill line's barcode. The barcode from
 * the launching intent goes to showScanResult, which looks it up in the local database. A local
 * hit loads the bill item on a worker thread; a miss hands the barcode and mHandler to
 * CommonRequest.getProduct. Both paths end in mHandler, which calls bindModel to draw success or
 * failure. itemModel and detialModel hold the current scan, and saveScanResult reads them to mark
 * that scan done before the next scan overwrites them; it also runs on back and on save-and-exit.
 */
package com.jalvito.qzlscan.activities.outapprove;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryPositionModel;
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
import com.scandecode.inf.ScanInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Screen for the result of a single scan. It also takes further scans from the soft scanner
 * (onActivityResult), from scan intents (displayScanResult) and from the hardware scan keys, and
 * it plays one sound at a time through a queue.
 */
public class OutApproveScanResultActivity extends BaseScanActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener {

    /**
     * First barcode, from the "bar_code" extra. Later scans pass their own value to showScanResult
     * and leave this field unchanged.
     */
    private String bar_code; //需要处理的条码

    /**
     * 标题
     */
    private RelativeLayout rl_common_header_title_bar;
    /**
     * The back button is hidden in initTitle but keeps its click listener.
     */
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private TextView common_header_title;

    //区域1里面的控件
    private ImageView im_titilebar_right;
    /**
     * bindModel shows this failure panel or the success panel below, never both.
     */
    private LinearLayout ll_scan_fail;
    private LinearLayout ll_scan_success;
    private TextView tv_show_detail;
    private TextView tv_save_and_exit;
    /**
     * Holds the mismatch text set by the QUERY_DETAIL_SUCCESS branches and shown inside the
     * failure panel.
     */
    private TextView out_audit_error_msg;
    private TextView tv_product_bar_code; //产品条码
    private TextView tv_ling_amount; //令数量
    private TextView tv_weight_ton; //重量（吨）
    private TextView tv_product_simple_code; //产品简码
    private TextView tv_product_name; //产品名称
    private TextView tv_factory_name; //生产厂家
    private TextView tv_brand_name; //产品品牌
    private TextView tv_gram_weight; //定量克重
    private TextView tv_specification; //规格
    private TextView tv_grade; //等级
    private TextView tv_position; //位置
    private TextView tv_total_count; //商品总数
    private TextView tv_curr_count; //当前已扫描的商品条码

    private ProgressDialog progressDialog;

    /**
     * Bill ID from the intent. bindModel and saveScanResult only accept an itemModel whose
     * repositoryBillId matches it, and every bill state update uses it.
     */
    private String repositoryBillId; //出库审核单ID
    private String repositoryPositionId;
    private int scanQuantity = 0; //已扫描数量

    //总需要扫描的数量
    private int scanTotal;
    //已经扫描成功的数量
    private int currCount;

    private TextView tv_continue_scan_product;

    /**
     * Set just before each scan starts so the result is routed correctly. Type 1 goes to
     * showScanResult, type 2 results are ignored, and type 3 is looked up as a position code.
     */
    private int scanType = 1; //1,是扫条码；2,扫描国家条形码；3,扫描仓位码

    private TextView tv_titilebar_right; //选择仓位

    /**
     * "what" codes handled by mHandler. A remote product lookup arrives as QUERY_DETAIL_SUCCESS, a
     * local lookup as LOCAL_QUERY_DETAIL_SUCCESS, and the replacement request as REPLACE_SUCCESS
     * or REPLACE_FAIL.
     */
    final int QUERY_DETAIL_SUCCESS = 10000;

    final int LOCAL_QUERY_DETAIL_SUCCESS = 30000;

    final int REPLACE_SUCCESS = 50000;

    final int REPLACE_FAIL = 50001;

    /**
     * Set in saveScanResult once currCount reaches scanTotal and never reset, so all later saves
     * on this screen are skipped.
     */
    private boolean isScanComplete = false;

    /**
     * Bill item of the current scan. When it is null, bindModel shows the failure panel.
     */
    RpositoryBillItemModel itemModel = null; //保存了条码详情和商品信息
    /**
     * Bill item detail row of the current scan. State 0 means not yet scanned, and only state 0
     * rows are saved as scanned.
     */
    RpositoryBillItemDetailModel detialModel = null; //保存条码详情

    /**
     * The three players are created in initView, chained through onCompletion and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayerSuccess;

    MediaPlayer mediaPlayerRepeat;

    MediaPlayer mediaPlayerFail;

    private boolean isScanActive = true;

    /**
     * Keeps the scan-key hint dialog to the first key press on this screen.
     */
    private boolean isFirstOn = true;

    /**
     * Request code that onActivityResult checks. Results for other codes, such as 11 from the
     * detail screen, only go to super.
     */
    private static final int SCANNIN_GREQUEST_CODE = 40000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_approve_scan_result);
        // initTitle must run before initView, because initView sets the color and text of header
        // views that initTitle looks up.
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        ll_titilebar_back.setVisibility(View.GONE);
        ll_titilebar_back.setOnClickListener(this);
    }

    /**
     * Sounds waiting for the one currently playing. onCompletion starts them in order, and
     * onDestroy empties the queue.
     */
    Queue<MediaPlayer> queue = new LinkedList<>();

    private void initView() {
        ll_scan_fail = (LinearLayout) findViewById(R.id.ll_scan_fail);
        ll_scan_success = (LinearLayout) findViewById(R.id.ll_scan_success);
        tv_show_detail = (TextView) findViewById(R.id.tv_show_detail);
        tv_save_and_exit = (TextView) findViewById(R.id.tv_save_and_exit);
        out_audit_error_msg = (TextView) findViewById(R.id.out_audit_error_msg);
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


        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_curr_count = (TextView) findViewById(R.id.tv_curr_count);
        tv_continue_scan_product = (TextView) findViewById(R.id.tv_continue_scan_product);

        tv_show_detail.setOnClickListener(this);

        tv_save_and_exit.setOnClickListener(this);

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_approve_default));
        common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));
        // Missing int extras default to 0. With scanTotal 0 and currCount 0, saveScanResult at
        // once sees 0 >= 0, counts the bill as complete and saves nothing.
        bar_code = this.getIntent().getStringExtra("bar_code");
        repositoryBillId = this.getIntent().getStringExtra("repositoryBillId");
        scanTotal = this.getIntent().getIntExtra("scanTotal", 0);
        currCount = this.getIntent().getIntExtra("currCount", 0);

        // The players are created before showScanResult runs below, because that method may play a
        // sound right away.
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);

        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);

        // Runs after all views and players are ready, since it writes to the counters and may play
        // a sound.
        showScanResult(bar_code);

        tv_continue_scan_product.setOnClickListener(this);
    }

    /**
     * Looks up an empty barcode for nothing, so the screen keeps its previous state. A local
     * detail row with a bill item ID counts as found. Its state picks new or repeat: for currCount
     * 3, a new scan shows item 4 and a repeat shows item 3. The counter itself only moves in
     * saveScanResult. A miss goes to the remote product lookup, whose answer comes back through
     * mHandler.
     */
    private void showScanResult(String bar_code) {
        tv_total_count.setText("共   " + scanTotal + "   件   ");
        if (!StringUtils.isEmpty(bar_code)) {
            // Finds the detail row by barcode within outbound-approval bills only. It is not
            // limited to this bill; bindModel checks the bill later.
            detialModel = DBManager.getInstance(this).queryInBillItmeDetail(bar_code, EnumQueryType.out_approve_bill.getVal() + "");
            if (detialModel != null && detialModel.repositoryBillItemId != null) {
                if (detialModel.state == 0) {
                    tv_curr_count.setText("第   " + (currCount + 1) + "   件");
                    forToast("扫码成功，条码号：" + bar_code);
                    playSuccessVoice();
                } else {
                    tv_curr_count.setText("第   " + currCount + "   件");
                    forToast("重复扫码，条码号：" + bar_code);
                    playRepeatVoice();
                }
                // The item query runs off the main thread. LOCAL_QUERY_DETAIL_SUCCESS then makes
                // bindModel read itemModel on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        itemModel = DBManager.getInstance(OutApproveScanResultActivity.this).queryInBillItem(detialModel.repositoryBillItemId.toString(), EnumQueryType.out_approve_bill.getVal() + "");
                        mHandler.sendEmptyMessage(LOCAL_QUERY_DETAIL_SUCCESS);
                    }
                }).start();
            } else {
                // Cleared so that an item left over from the previous scan cannot make bindModel
                // show success for this barcode.
                itemModel = null;
                CommonRequest.getProduct(this, bar_code, mHandler);
            }
        }
    }

    /**
     * Shows failure when there is no item or the item belongs to another bill. Otherwise it fills
     * the barcode, count and weight from detialModel and the product fields from itemModel; each
     * is skipped if null.
     */
    private void bindModel() {
        if (itemModel == null || !repositoryBillId.equals(itemModel.repositoryBillId.toString())) {
            ll_scan_fail.setVisibility(View.VISIBLE);
            ll_scan_success.setVisibility(View.GONE);
            common_header_title.setText("单据扫码失败");
            playFailVoice();
        } else {
            ll_scan_fail.setVisibility(View.GONE);
            ll_scan_success.setVisibility(View.VISIBLE);
            common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));

            if (detialModel != null) {
                tv_product_bar_code.setText(detialModel.barCode);
                tv_ling_amount.setText(detialModel.amountLing + "");
                tv_weight_ton.setText(detialModel.amountWeight + "吨");
            }

            if (itemModel != null) {
                tv_product_simple_code.setText(itemModel.productSku);
                tv_product_name.setText(itemModel.productName);
                tv_factory_name.setText(itemModel.factoryName);
                tv_brand_name.setText(itemModel.brandName);
                tv_gram_weight.setText(itemModel.gramWeight + "");
                tv_specification.setText(itemModel.specification);
                tv_grade.setText(itemModel.grade);
            }
        }
    }

    /**
     * Created on the main thread, so every case below runs there. This includes messages sent from
     * the lookup thread and from the replacement callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A lookup answered after the screen closed finds its players released.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // A remote product for a barcode that is not in this bill. The query lists this
                // bill's detail rows for the same product with state 0, that is, still unscanned,
                // and offers them for replacement.
                case QUERY_DETAIL_SUCCESS:
                    if (msg.obj != null) {
                        RepositoryProduct repositoryProduct = (RepositoryProduct) msg.obj;
                        List<RpositoryBillItemDetailModel> list = DBManager.getInstance(OutApproveScanResultActivity.this).queryInBillItemDetailListByProductId(repositoryBillId, repositoryProduct.getProductId().toString(), EnumQueryType.out_approve_bill.getVal() + "", 0);
                        if (list != null && list.size() > 0) {
                            List<String> list1 = new ArrayList<>();
                            List<RpositoryBillItemDetailModel> tempItemDetailModelList = new ArrayList<>();
                            for (RpositoryBillItemDetailModel model : list) {
                                // Only rows whose weight equals the scanned product's weight can
                                // be replaced. If none match, the weight-mismatch message is shown
                                // instead.
                                if (repositoryProduct.getTon().equals(model.amountWeight)) {
                                    list1.add(model.barCode);
                                    tempItemDetailModelList.add(model);
                                }
                            }
                            // list1 and tempItemDetailModelList grow together in the same order,
                            // so the checked index in the dialog picks the matching row from
                            // tempItemDetailModelList.
                            if (list1.size() > 0) {
                                String[] ss = new String[list1.size()];
                                list1.toArray(ss);
                                QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(OutApproveScanResultActivity.this);
                                builder.setTitle("该条码与出库单不匹配，可选择替换以下商品")
                                        .addItems(ss, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // itemModel is still null from the miss in
                                                // showScanResult, so cancelling shows the failure
                                                // panel.
                                                bindModel();
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // A negative index means no row is checked, so only
                                                // a toast is shown.
                                                if (builder.getCheckedIndex() >= 0) {

                                                    new QMUIDialog.MessageDialogBuilder(OutApproveScanResultActivity.this)
                                                            .setTitle("确认")
                                                            .setMessage("确定要替换商品吗？")
                                                            .addAction("取消", (dialogMessage, indexMessage) ->
                                                                    dialogMessage.dismiss()
                                                            )
                                                            .addAction("确定", (dialogMessage, indexMessage) -> {

                                                                // The new detail keeps the chosen row's detail ID so
                                                                // the server and local updates target that row. All
                                                                // its other fields come from the scanned product.
                                                                RpositoryBillItemDetailModel model = tempItemDetailModelList.get(builder.getCheckedIndex());
                                                                detialModel = new RpositoryBillItemDetailModel();
                                                                detialModel.repositoryBillItemDetailId = model.repositoryBillItemDetailId;
                                                                detialModel.amountWeight = repositoryProduct.getTon();
                                                                detialModel.productId = repositoryProduct.getProductId();
                                                                detialModel.amountLing = repositoryProduct.getLing();
                                                                detialModel.repositoryProductId = (repositoryProduct.getRepositoryProductId());
                                                                detialModel.repositoryPositionId = repositoryProduct.getRepositoryPositionId();
                                                                detialModel.barCode = repositoryProduct.getBarCode();
                                                                detialModel.state = 0; //设为未扫描
                                                                // Sends the replacement to the server. The outcome
                                                                // comes back as REPLACE_SUCCESS or REPLACE_FAIL.
                                                                replaceBarCodeByBillItemDetailId(model, detialModel);
                                                                dialogMessage.dismiss();
                                                                dialog.dismiss();
                                                            })
                                                            .show();

                                                } else
                                                    forToast("请选择要替换的商品");
                                            }
                                        })
                                        .show();
                            } else {
                                itemModel = null;
                                // The error code joins the bill ID, the product ID, the query type
                                // value and the state filter 0 with hyphens, the same values used
                                // in the query above.
                                out_audit_error_msg.setText("抱歉你扫选的商品信息的件重和实际出库的件重信息不符\n当前条码号:" + repositoryProduct.getBarCode() + "\n(错误码:" + repositoryBillId + "-" + repositoryProduct.getProductId() + "-" + EnumQueryType.out_approve_bill.getVal() + "-" + 0 + ")");
                                bindModel();
                            }
                        } else {
                            // No unscanned row of this product exists in the bill, so itemModel
                            // stays null and bindModel shows failure.
                            itemModel = null;
                            out_audit_error_msg.setText("抱歉你扫选的商品信息和出库单信息不符\n当前条码号:" + repositoryProduct.getBarCode() + "\n(错误码:" + repositoryBillId + "-" + repositoryProduct.getProductId() + "-" + EnumQueryType.out_approve_bill.getVal() + "-" + 0 + ")");
                            bindModel();
                        }
                    } else {
                        // The remote lookup gave no product, so the failure panel is shown.
                        bindModel();
                    }
                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    bindModel();
                    break;
                // The replacement callback has already reloaded itemModel, so bindModel can now
                // show success.
                case REPLACE_SUCCESS:
                    bindModel();
                    forToast("商品替换成功");
                    break;
                case REPLACE_FAIL:
                    // Cleared so that bindModel shows no detail from the rejected product and
                    // saveScanResult skips this scan.
                    detialModel = null;
                    bindModel();
                    forToast("商品替换失败:" + msg.obj);
                    break;
                case 20000:
                    forToast("扫码失败，产品信息不存在！");
                    bindModel();
                    break;
                // Writes a chosen position into the view and into detialModel: arg1 is the ID and
                // obj is the name. detialModel must be non-null here.
                case 12000:
                    tv_position.setText(msg.obj.toString());
                    detialModel.repositoryPositionId = msg.arg1;
                    detialModel.repositoryPositionName = msg.obj.toString();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Each scan button waits 250 ms before startSoftScan. scanType is set first so the
        // returning result is routed correctly.
        Handler handler = new Handler();
        switch (view.getId()) {
            case R.id.ll_titilebar_back:
                this.onBackPressed();
                break;
            case R.id.tv_continue_scan_product:
                scanType = 1;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutApproveScanResultActivity.this);
                    }
                }, 250);
                break;
            case R.id.tv_select_change_position:
                // mHandler is passed along. Its 12000 case is the one that writes a chosen
                // position into the view and detialModel.
                selectRepositoryPosition(mHandler, this);
                break;
            case R.id.tv_show_detail:
                // Opens the bill detail screen with request code 11. onActivityResult passes that
                // code's result straight to super.
                RpositoryBillModel billById = DBManager.getInstance(this).getBillById(repositoryBillId, EnumQueryType.out_approve_bill.getVal() + "");
                Intent intent = new Intent(this, OutApproveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("repositoryBillId", billById.repositoryBillId.toString());
                bundle.putString("openType", "showDetail");
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_scan_original_barcode:
                scanType = 2;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutApproveScanResultActivity.this);
                    }
                }, 250);
                break;
            case R.id.tv_scan_position_barcode:
                scanType = 3;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutApproveScanResultActivity.this);
                    }
                }, 250);
                break;
            case R.id.tv_save_and_exit:
                // Saves the current scan, then leaves through onBackPressed.
                saveScanResult();
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending lookup results are dropped before the players are released. Together with the
        // isFinishing check in mHandler, this keeps late messages from starting released players.
        mHandler.removeCallbacksAndMessages(null);
        queue.clear();
        if (mediaPlayerSuccess != null) mediaPlayerSuccess.release();
        if (mediaPlayerRepeat != null) mediaPlayerRepeat.release();
        if (mediaPlayerFail != null) mediaPlayerFail.release();
        try {
            if (scanDecode != null) {
                scanDecode.onDestroy();
            }
        } catch (Exception ex) {
        }
    }


    private ScanInterface scanDecode;

    /**
     * 保存所有已扫描的数据，并更新相应的状态
     */
    private void saveScanResult() {
        // Checked against the count before this save. With scanTotal 5 and currCount 5, the bill
        // counts as complete and nothing is written.
        if (currCount >= scanTotal) {
            isScanComplete = true;
        }
        // Writes only when the item belongs to this bill, the bill is not yet complete and the
        // detail is still unscanned. Repeats, failed scans and rejected replacements are therefore
        // skipped.
        if (itemModel != null && repositoryBillId.equals(itemModel.repositoryBillId.toString()) && detialModel != null && !isScanComplete && detialModel.state == 0) {
            // Marks the detail "1" and stores its position and factory barcode.
            // detialModel.repositoryPositionId must be non-null for this call.
            if (DBManager.getInstance(this).updateBillItemDetailState(detialModel.repositoryBillItemDetailId.toString(), EnumQueryType.out_approve_bill.getVal() + "",
                    "1", detialModel.repositoryPositionId.toString(), detialModel.repositoryPositionName,detialModel.barCodeFactory)) {

                // The counter moves only when the detail update succeeded. With scanTotal 5 and
                // currCount 4, it becomes 5 and the bill gets state "3".
                currCount++;
                DBManager.getInstance(this).updateBillItemState(itemModel.repositoryBillItemId.toString(), "1", EnumQueryType.out_approve_bill.getVal() + "");
                // The bill gets "3" once this save reaches the total and "2" otherwise.
                String state = currCount >= scanTotal ? "3" : "2";
                DBManager.getInstance(this).updateBillState(repositoryBillId.toString(), state, EnumQueryType.out_approve_bill.getVal() + "");

            }
        }
    }

    /**
     * 键码134、135为扫码枪的扫描键，按下时切换为扫描产品条码
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, the two scan keys are consumed (true is returned), so they never reach
        // default key handling. Key up and all other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == 134 || event.getKeyCode() == 135) {
                scanType = 1;
                isScanActive = true;
                if (isFirstOn) {
                    isFirstOn = false;
                    new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("按键扫描只能扫码产品！")
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Finishing does not stop this method, so the save below still runs after
        // super.onBackPressed().
        super.onBackPressed();
        saveScanResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only soft-scanner results with a non-empty "result" extra are handled.
        if (requestCode == SCANNIN_GREQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("result")) {
                String result = bundle.getString("result");
                if (!StringUtils.isEmpty(result)) {
                    if (scanType == 1) {
                        // The previous scan must be saved before showScanResult replaces
                        // detialModel and itemModel.
                        saveScanResult(); //保存上一次扫描状态
                        showScanResult(result);
                    } else if (scanType == 2) {

                    } else if (scanType == 3) {
                        // Finds the position by scanned code within the current scmId from
                        // GlobleCache. A code that is not found leaves the position unchanged.
                        SimpleRepositoryPositionModel model = DBManager.getInstance(this).queryRepositoryPositionModelByCode(result, GlobleCache.getInst().getScmId());
                        if (model != null) {
                            tv_position.setText(model.getName());
                            // detialModel must already be set by an earlier product scan.
                            detialModel.repositoryPositionId = model.getRepositoryPositionId();
                            detialModel.repositoryPositionName = model.getName();
                        }
                    }
                }
            }
        }
        // super runs for every request code, whether or not the result was handled.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the old detail ID, the old repository product ID and barcode, and the new repository
     * product ID and barcode. On code 1 it updates the local detail row with newItemDetail and
     * reloads itemModel through the old row's repositoryBillItemId before signalling success.
     */
    public void replaceBarCodeByBillItemDetailId(final RpositoryBillItemDetailModel oldItemDetail, final RpositoryBillItemDetailModel newItemDetail) {
        // Without a network nothing is sent and the handler is told the replacement failed.
        if (NetWorkUtils.isNetWork(this)) {
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> querParams = new HashMap<>();
                querParams.put("repositoryBillItemDetailId", oldItemDetail.repositoryBillItemDetailId.toString());
                querParams.put("oldRepositoryProductId", oldItemDetail.repositoryProductId.toString());
                querParams.put("oldBarCode", oldItemDetail.barCode);
                querParams.put("repositoryProductId", newItemDetail.repositoryProductId.toString());
                querParams.put("barCode", newItemDetail.barCode);
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_replace_barcode_by_billItemDetailId), querParams);
            } catch (Exception e) {
                // A failed send shows a toast and sends REPLACE_FAIL; the response listener below
                // is still attached.
                Toast.makeText(this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                Message.obtain(mHandler, REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
            }
            // The listener is attached after postRequest is called. A null response or a parse
            // error sends REPLACE_FAIL.
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String response) {
                    if (response != null) {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(response);
                            if (result.getCode() == 1) { //替换成功
                                DBManager.getInstance(OutApproveScanResultActivity.this).updateBillItemDetail(oldItemDetail.repositoryBillItemDetailId.toString(), EnumQueryType.out_approve_bill.getVal() + "", newItemDetail);
                                // Reloaded before REPLACE_SUCCESS is sent, so bindModel finds an
                                // item that belongs to this bill.
                                itemModel = DBManager.getInstance(OutApproveScanResultActivity.this).queryInBillItem(oldItemDetail.repositoryBillItemId.toString(), EnumQueryType.out_approve_bill.getVal() + "");
                                mHandler.sendEmptyMessage(REPLACE_SUCCESS);
                            } else {
                                Message message = new Message();
                                message.what = REPLACE_FAIL;
                                // The server's message goes in obj and appears in the "商品替换失败:"
                                // toast.
                                message.obj = result.getMsg();
                                mHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message.obtain(mHandler, REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
                        }
                    } else {
                        Message.obtain(mHandler, REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
                    }
                }
            });
        } else {
            Message.obtain(mHandler, REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
        }
    }

    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // Reads the source, data and label type under the current intent keys. Only the data value
        // decides anything below.
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));

        //没有新版键值时改用旧版键值读取
        if (decodedSource == null) {
            // The legacy keys are used only when the current source key is missing; all three
            // values are then read again.
            decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));
        }
        if (!StringUtils.isEmpty(decodedData)) {
            if (scanType == 1) {
                // As in onActivityResult, the previous scan is saved before the new one overwrites
                // the shared models.
                saveScanResult(); //保存上一次扫描状态
                showScanResult(decodedData);
            } else if (scanType == 2) {

            } else if (scanType == 3) {
                // Same position lookup as for soft-scanner results; detialModel must already be
                // set.
                SimpleRepositoryPositionModel model = DBManager.getInstance(this).queryRepositoryPositionModelByCode(decodedData, GlobleCache.getInst().getScmId());
                if (model != null) {
                    tv_position.setText(model.getName());
                    detialModel.repositoryPositionId = model.getRepositoryPositionId();
                    detialModel.repositoryPositionName = model.getName();
                }
            }
        }
    }

    // 播放正确声音
    public void playSuccessVoice() {
        // If any player is busy, the sound is queued and onCompletion starts it later. Otherwise
        // it plays at once.
        if (isPlaying()) {
            queue.offer(mediaPlayerSuccess);
            return;
        }
        mediaPlayerSuccess.start();
    }

    // 播放重复声音
    public void playRepeatVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerRepeat);
            return;
        }
        mediaPlayerRepeat.start();
    }

    // 播放错误警告声音
    public void playFailVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerFail);
            return;
        }
        mediaPlayerFail.start();
    }

    // 判断是否有正在播放
    public boolean isPlaying() {
        // All three players are checked, so a sound never starts over another one.
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Each completion starts one queued sound. With the queue holding success and fail,
        // success plays when the current sound ends and fail plays after that.
        if (queue.size() > 0) {
            queue.poll().start();
        }
    }
}
