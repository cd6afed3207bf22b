/*
 * Shows the outcome of scanning one barcode against an outbound bill kept in the local database,
 * and records that scan. On creation it reads the barcode, bill id and counts from the launching
 * intent, looks the barcode up among the bill's local detail rows, plays a success or repeat cue,
 * loads the parent item row on a worker thread and renders it through mHandler. A barcode not
 * found locally goes to a product lookup, after which the user may swap it in on the server for a
 * same-weight detail row of the bill. saveScanResult marks the current row as scanned and advances
 * item and bill state; it runs before each new product scan and when leaving. Sound cues play one
 * at a time through a queue that onCompletion drains.
 */
package com.jalvito.qzlscan.activities.outpassscan;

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

//出库单扫码结果页面
public class OutPassScanResultActivity extends BaseScanActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private RelativeLayout rl_common_header_title_bar;
    private LinearLayout ll_titilebar_back;
    private LinearLayout ll_titilebar_button;
    private LinearLayout ll_scan_fail;
    private LinearLayout ll_scan_success;
    private TextView tv_show_detail;
    private TextView tv_save_and_exit;
    private TextView out_audit_error_msg;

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
    private TextView tv_position;
    private TextView tv_total_count;
    private TextView tv_curr_count;
    private TextView tv_continue_scan_product;

    private TextView tv_titilebar_right;
    private TextView common_header_title;
    private ImageView im_titilebar_right;

    /**
     * Barcode, bill id and the two counters come from the launching intent in initView; later
     * scans replace only the barcode passed to showScanResult, not this field.
     */
    private String bar_code;
    private String repositoryBillId;
    private int scanTotal; //出库单商品总数
    private int currCount; //当前扫描成功的商品数量


    private String repositoryPositionId;
    /**
     * Request code that onActivityResult matches to recognize a returned scan result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 40000;

    private int scanQuantity = 0;
    private int scanType = 1;    //标记当前扫码的用途(1:扫商品, 2:扫原件, 3:扫仓位)
    private ProgressDialog progressDialog;
    /**
     * What codes for mHandler; QUERY_DETAIL_SUCCESS carries a product from the remote lookup, the
     * others mark local and replacement outcomes.
     */
    final int QUERY_DETAIL_SUCCESS = 10000;
    /**
     * Posted by the worker thread in showScanResult once itemModel has been loaded.
     */
    final int LOCAL_QUERY_DETAIL_SUCCESS = 30000;
    final int REPLACE_SUCCESS = 50000; //替换成功
    final int REPLACE_FAIL = 50001; //替换失败

    /**
     * Released in onDestroy only when non-null; any exception from that release is swallowed.
     */
    private ScanInterface scanDecode;

    /**
     * Set by saveScanResult once currCount has reached scanTotal and never reset, so from then on
     * every later save in this activity returns early.
     */
    private boolean isScanComplete = false;
    /**
     * Item row that owns the current detail; null or belonging to another bill makes bindModel
     * show the failure panel. It is written by a worker thread and by the replace callback, and
     * read on the main thread.
     */
    RpositoryBillItemModel itemModel = null;
    /**
     * Detail row for the current barcode; state 0 is treated as not yet scanned out and any other
     * value as already scanned.
     */
    RpositoryBillItemDetailModel detialModel = null;
    private boolean isScanActive = true;
    /**
     * Makes the hardware-key tip dialog appear only on the first F4/F5 press in this activity.
     */
    private boolean isFirstOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle must run before initView, because initView colors rl_common_header_title_bar
        // and sets common_header_title, which only initTitle looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_pass_scan_result);
        initTitle();
        initView();
    }

    private void initTitle() {
        rl_common_header_title_bar = (RelativeLayout) findViewById(R.id.rl_common_header_title_bar);
        ll_titilebar_back = (LinearLayout) findViewById(R.id.ll_titilebar_back);
        common_header_title = (TextView) findViewById(R.id.common_header_title);

        // The title-bar back button is hidden, so leaving goes through the system back key or
        // save-and-exit; the listener is still attached.
        ll_titilebar_back.setVisibility(View.GONE);
        ll_titilebar_back.setOnClickListener(this);
    }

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

        rl_common_header_title_bar.setBackgroundColor(getResources().getColor(R.color.out_pass_scan_default));
        common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));

        // A missing int extra becomes 0; repositoryBillId must be supplied, since bindModel and
        // saveScanResult call equals on it.
        bar_code = getIntent().getStringExtra("bar_code");
        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        scanTotal = getIntent().getIntExtra("scanTotal", 0);
        currCount = getIntent().getIntExtra("currCount", 0);

        // Players are created before showScanResult below, which may play a cue at once; all three
        // share the completion listener so the queue drains whichever cue finishes.
        mediaPlayerSuccess = MediaPlayer.create(this, R.raw.success);
        mediaPlayerRepeat = MediaPlayer.create(this, R.raw.repeat);
        mediaPlayerFail = MediaPlayer.create(this, R.raw.fail);
        mediaPlayerSuccess.setOnCompletionListener(this);
        mediaPlayerRepeat.setOnCompletionListener(this);
        mediaPlayerFail.setOnCompletionListener(this);

        showScanResult(bar_code);

        tv_continue_scan_product.setOnClickListener(this);
    }

    /**
     * Resolves a barcode to the screen state. A local detail row for the out_pass_bill type gives
     * a success or repeat cue and then an async item load; no row sends a remote product query
     * instead. An empty barcode does nothing and the screen keeps its previous content.
     */
    private void showScanResult(String bar_code) {
        tv_total_count.setText("共   " + scanTotal + "   件   ");
        if (!StringUtils.isEmpty(bar_code)) {
            detialModel = DBManager.getInstance(OutPassScanResultActivity.this).queryInBillItmeDetail(bar_code, EnumQueryType.out_pass_bill.getVal() + "");
            if (detialModel != null && detialModel.repositoryBillItemId != null) {
                if (detialModel.state == 0) {
                    // The shown position is currCount plus one because saveScanResult has not yet
                    // counted this scan; for example with currCount 4 a fresh scan reads 5, while
                    // a repeat reads 4.
                    tv_curr_count.setText("第   " + (currCount + 1) + "   件");
                    forToast("扫码成功，条码号：" + bar_code);
                    //扫码成功后语音播报
                    playSuccessVoice();
                } else {
                    tv_curr_count.setText("第   " + currCount + "   件");
                    forToast("重复扫码，条码号：" + bar_code);
                    //重复扫码后语音播报
                    playRepeatVoice();
                }
                // The item query runs off the main thread; it stores into itemModel and then
                // signals mHandler, so bindModel always runs on the main thread after the field is
                // set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        itemModel = DBManager.getInstance(OutPassScanResultActivity.this).queryInBillItem(detialModel.repositoryBillItemId.toString(), EnumQueryType.out_pass_bill.getVal() + "");
                        mHandler.sendEmptyMessage(LOCAL_QUERY_DETAIL_SUCCESS);
                    }
                }).start();

            } else {
                // mHandler is passed along so the lookup outcome can be posted back; its
                // QUERY_DETAIL_SUCCESS and 20000 cases handle the product results.
                CommonRequest.getProduct(this, bar_code, mHandler);
            }
        }
    }

    /**
     * Renders the current models. A null itemModel, or one whose repositoryBillId differs from
     * this bill's, counts as failure: the fail panel, failure title and fail cue are shown and
     * nothing else is filled in. For example, a barcode found in the local data of a different
     * outbound bill ends here.
     */
    private void bindModel() {
        if (itemModel == null || !repositoryBillId.equals(itemModel.repositoryBillId.toString())) {
            ll_scan_fail.setVisibility(View.VISIBLE);
            ll_scan_success.setVisibility(View.GONE);
            common_header_title.setText("单据扫码失败");
            playFailVoice();
            return;
        }
        ll_scan_fail.setVisibility(View.GONE);
        ll_scan_success.setVisibility(View.VISIBLE);
        common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));
        // detialModel can be null here after a failed replacement, so detail fields are filled
        // only when present.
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

    @Override
    public void onClick(View v) {
        // Each scan action sets scanType first, so the result branch in onActivityResult and
        // displayScanResult knows how to use the code, and then starts the soft scan 250 ms later
        // on the main looper.
        Handler handler = new Handler();
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_continue_scan_product:
                //继续扫码
                scanType = 1;
                //软件扫码
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutPassScanResultActivity.this);
                    }
                }, 250);
                break;
            case R.id.tv_show_detail:
                //查看明细
                RpositoryBillModel billModelDetail = DBManager.getInstance(OutPassScanResultActivity.this).getBillById(repositoryBillId, EnumQueryType.out_pass_bill.getVal() + "");
                Intent intentDetial = new Intent(OutPassScanResultActivity.this, OutPassScanDetailActivity.class);
                Bundle bundleDetial = new Bundle();
                bundleDetial.putString("repositoryBillId", billModelDetail.repositoryBillId.toString());
                bundleDetial.putString("openType", "showDetail");
                intentDetial.putExtras(bundleDetial);
                startActivityForResult(intentDetial, 11);
                break;
            case R.id.tv_save_and_exit:
                //保存并退出
                saveScanResult();
                onBackPressed();
                break;
            case R.id.tv_select_change_position:
                //弹出仓位选择并对仓位进行修改
                selectRepositoryPosition(mHandler, OutPassScanResultActivity.this);
                break;
            case R.id.tv_scan_position_barcode:
                //扫码改位
                scanType = 3;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutPassScanResultActivity.this);
                    }
                }, 250);
                break;
            case R.id.tv_scan_original_barcode:
                //扫原件换标签
                scanType = 2;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutPassScanResultActivity.this);
                    }
                }, 250);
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
        try {
            if (scanDecode != null) {
                scanDecode.onDestroy();
            }
        } catch (Exception ex) {

        }
        // Pending messages are dropped so no bindModel or toast runs after destroy; the players
        // are then released and must not be used again.
        mHandler.removeCallbacksAndMessages(null);
        mediaPlayerSuccess.release();
        mediaPlayerRepeat.release();
        mediaPlayerFail.release();
    }

    /**
     * 保存当前扫码状态
     */
    private void saveScanResult() {

        // The completion check runs before the increment, so in the example above the call that
        // reaches 10 still saves and only the next call stops here.
        if (currCount >= scanTotal) {
            isScanComplete = true;
        }

        if (itemModel != null && repositoryBillId.equals(itemModel.repositoryBillId.toString())) {
            if (detialModel == null || isScanComplete || detialModel.state != 0) {
                return;
            }
            // Needs detialModel.repositoryPositionId to be non-null, as toString is called on it;
            // the counters move only when this update reports success.
            if (DBManager.getInstance(OutPassScanResultActivity.this).updateBillItemDetailState(detialModel.repositoryBillItemDetailId.toString(), EnumQueryType.out_pass_bill.getVal() + "",
                    "1", detialModel.repositoryPositionId.toString(), detialModel.repositoryPositionName, detialModel.barCodeFactory)) {
                currCount++;
                DBManager.getInstance(OutPassScanResultActivity.this).updateBillItemState(itemModel.repositoryBillItemId.toString(), "1", EnumQueryType.out_pass_bill.getVal() + "");
                // Bill state is recomputed from the incremented count, so a partial bill stays at
                // 2 until the last item is saved.
                String state = currCount >= scanTotal ? "3" : "2";
                DBManager.getInstance(OutPassScanResultActivity.this).updateBillState(repositoryBillId.toString(), state, EnumQueryType.out_pass_bill.getVal() + "");
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if ((action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_F4
                || keyCode == KeyEvent.KEYCODE_F5)) {
            scanType = 1;
            isScanActive = true;
            if (isFirstOn) {
                isFirstOn = false;
                AlertDialog dia = new AlertDialog.Builder(OutPassScanResultActivity.this).setTitle("温馨提示").setMessage("按键扫描只能扫码产品！").setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dia.show();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveScanResult();
    }

    /**
     * Created with the activity on the main thread, so every case here runs on the UI thread even
     * when posted from worker threads or network callbacks.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A product was found remotely but not on this bill's scanned rows; local detail
                // rows of this bill with the same product id are fetched as replacement
                // candidates.
                case QUERY_DETAIL_SUCCESS:
                    if (msg.obj != null) {
                        RepositoryProduct repositoryProduct = (RepositoryProduct) msg.obj;
                        List<RpositoryBillItemDetailModel> list = DBManager.getInstance(OutPassScanResultActivity.this).queryInBillItemDetailListByProductId(repositoryBillId, repositoryProduct.getProductId().toString(), EnumQueryType.out_pass_bill.getVal() + "", 0);
                        if (list == null || list.size() <= 0) {
                            itemModel = null;
                            // The error text embeds bill id, product id, bill type and 0 so the
                            // mismatch can be traced.
                            out_audit_error_msg.setText("抱歉你扫选的商品信息和出库单信息不符\n当前条码号:" + repositoryProduct.getBarCode() + "\n(错误码:" + repositoryBillId + "-" + repositoryProduct.getProductId() + "-" + EnumQueryType.out_pass_bill.getVal() + "-" + 0 + ")");
                            bindModel();

                        } else {
                            List<String> barCodeList = new ArrayList<String>();
                            final List<RpositoryBillItemDetailModel> tempItemDetailModelList = new ArrayList<RpositoryBillItemDetailModel>();
                            for (RpositoryBillItemDetailModel model : list) {
                                // A row is offered only when its weight equals the scanned
                                // product's ton by equals, so the two values must match exactly.
                                if (repositoryProduct.getTon().equals(model.amountWeight)) {
                                    barCodeList.add(model.barCode);
                                    tempItemDetailModelList.add(model);
                                }
                            }

                            // barCodeList and tempItemDetailModelList are filled in the same loop,
                            // so a checked index in the dialog maps to the same index in
                            // tempItemDetailModelList.
                            if (barCodeList.size() > 0) {
                                String[] strings = new String[barCodeList.size()];
                                barCodeList.toArray(strings);
                                final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(OutPassScanResultActivity.this);
                                builder
                                        .setTitle("该条码与出库单不匹配，可选择替换以下商品")
                                        .addItems(strings, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // Cancelling still renders the screen with the
                                                // current models, which usually shows the failure
                                                // panel.
                                                bindModel();
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // A negative index means nothing is checked; the
                                                // user gets a toast and the chooser stays open.
                                                int position = builder.getCheckedIndex();
                                                if (position >= 0) {
                                                    new QMUIDialog.MessageDialogBuilder(OutPassScanResultActivity.this)
                                                            .setTitle("确认")
                                                            .setMessage("确定要替换商品吗？")
                                                            .addAction("取消", (dialogMessage, indexMessage) -> dialogMessage.dismiss())
                                                            .addAction("确定", (dialogMessage, indexMessage) -> {
                                                                final RpositoryBillItemDetailModel oldItemDetailModel = tempItemDetailModelList.get(builder.getCheckedIndex());
                                                                // The replacement keeps the old row's detail id and
                                                                // takes the scanned product's weight, count, ids,
                                                                // position and barcode; state 0 lets a later save
                                                                // mark it as scanned.
                                                                detialModel = new RpositoryBillItemDetailModel();

                                                                detialModel.repositoryBillItemDetailId = oldItemDetailModel.repositoryBillItemDetailId;
                                                                detialModel.amountWeight = repositoryProduct.getTon();
                                                                detialModel.productId = repositoryProduct.getProductId();
                                                                detialModel.amountLing = repositoryProduct.getLing();
                                                                detialModel.repositoryProductId = repositoryProduct.getRepositoryProductId();
                                                                detialModel.repositoryPositionId = repositoryProduct.getRepositoryPositionId();
                                                                detialModel.barCode = repositoryProduct.getBarCode();
                                                                detialModel.state = 0;

                                                                // Both dialogs close right after the request is
                                                                // started; the outcome arrives later as
                                                                // REPLACE_SUCCESS or REPLACE_FAIL.
                                                                replaceBarCodeByBillItemDetailId(oldItemDetailModel, detialModel);
                                                                dialogMessage.dismiss();
                                                                dialog.dismiss();
                                                            }).show();
                                                } else {
                                                    forToast("请选择要替换的商品");
                                                }
                                            }
                                        })
                                        .show();

                            } else {
                                // The product matches rows of this bill, but none with the same
                                // weight, so no replacement is offered.
                                itemModel = null;
                                out_audit_error_msg.setText("抱歉你扫选的商品信息的件重和实际出库的件重信息不符\n当前条码号:" + repositoryProduct.getBarCode() + "\n(错误码:" + repositoryBillId + "-" + repositoryProduct.getProductId() + "-" + EnumQueryType.out_pass_bill.getVal() + "-" + 0 + ")");
                                bindModel();
                            }

                        }
                    } else {
                        // With no product payload the screen is rendered from whatever itemModel
                        // currently holds.
                        bindModel();
                    }
                    break;
                case 12000:
                    //仓位选择完成
                    tv_position.setText(msg.obj.toString());
                    // Writes into detialModel, so a position can only be applied once a detail row
                    // is loaded.
                    detialModel.repositoryPositionId = msg.arg1;
                    detialModel.repositoryPositionName = msg.obj.toString();
                    break;
                case 20000:
                    //产品信息查询失败
                    forToast("扫码失败，产品信息不存在！");
                    // Shows the failure toast, then renders with the current itemModel.
                    bindModel();
                    break;
                case LOCAL_QUERY_DETAIL_SUCCESS:
                    bindModel();
                    break;
                case REPLACE_SUCCESS:
                    bindModel();
                    forToast("商品替换成功");
                    break;
                case REPLACE_FAIL:
                    // Clearing detialModel keeps bindModel from showing the rejected replacement's
                    // fields; itemModel stays as it was.
                    detialModel = null;
                    bindModel();
                    forToast("商品替换失败:" + msg.obj);
                    break;
            }
        }
    };

    /**
     * 用新扫的商品条码替换出库单明细中的原条码
     *
     * @param oldItemDetail 被替换的原条码信息
     * @param newItemDetail 新替换的原件信息
     */
    public void replaceBarCodeByBillItemDetailId(final RpositoryBillItemDetailModel oldItemDetail, final RpositoryBillItemDetailModel newItemDetail) {
        // With no network nothing is sent and REPLACE_FAIL follows at once.
        if (NetWorkUtils.isNetWork(OutPassScanResultActivity.this)) {
            // The server is sent the old detail id, old product id and barcode, plus the new
            // product id and barcode.
            HttpClientUtils httpClientUtils = new HttpClientUtils();
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("repositoryBillItemDetailId", oldItemDetail.repositoryBillItemDetailId.toString());
                params.put("oldRepositoryProductId", oldItemDetail.repositoryProductId.toString());
                params.put("oldBarCode", oldItemDetail.barCode);
                params.put("repositoryProductId", newItemDetail.repositoryProductId.toString());
                params.put("barCode", newItemDetail.barCode);
                httpClientUtils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_replace_barcode_by_billItemDetailId), params);
            } catch (Exception ex) {
                // After an exception a toast is shown and REPLACE_FAIL is sent; the response listener
                // below is still registered.
                Toast.makeText(OutPassScanResultActivity.this, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                mHandler.obtainMessage(REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
            }
            // Code 1 means success: the local detail row is overwritten and itemModel reloaded by
            // the old row's item id before REPLACE_SUCCESS. Any other code sends REPLACE_FAIL with
            // the server's message; a null response or a parse error sends it with the connection
            // error text.
            httpClientUtils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
                @Override
                public void onGetData(String responseData) {
                    if (responseData != null) {
                        try {
                            JsonRequestResult result = JsonRequestResult.toJsonRequestResult(responseData);
                            if (result.getCode() == 1) {
                                //更新本地明细数据
                                DBManager.getInstance(OutPassScanResultActivity.this).updateBillItemDetail(oldItemDetail.repositoryBillItemDetailId.toString(), EnumQueryType.out_pass_bill.getVal() + "", newItemDetail);
                                // itemModel must be set before REPLACE_SUCCESS is sent, since that
                                // case calls bindModel, which checks its bill id.
                                itemModel = DBManager.getInstance(OutPassScanResultActivity.this).queryInBillItem(oldItemDetail.repositoryBillItemId.toString(), EnumQueryType.out_pass_bill.getVal() + "");
                                mHandler.sendEmptyMessage(REPLACE_SUCCESS);
                            } else {
                                Message msg = new Message();
                                msg.what = REPLACE_FAIL;
                                msg.obj = result.getMsg();
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception ex) {
                            mHandler.obtainMessage(REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
                    }
                }
            });
        } else {
            mHandler.obtainMessage(REPLACE_FAIL, getString(R.string.server_connect_error)).sendToTarget();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描结果回调
        if (requestCode == SCANNIN_GREQUEST_CODE) {
            // Only this request code with non-null data and a non-empty result extra is handled
            // here; everything still goes on to super afterwards.
            if (data != null) {
                //显示扫描到的内容
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("result")) {
                    String result = bundle.getString("result");
                    if (!StringUtils.isEmpty(result)) {
                        switch (scanType) {
                            case 1:
                                //扫码更换
                                saveScanResult();
                                showScanResult(result);
                                break;
                            case 3:
                                //扫码改位
                                SimpleRepositoryPositionModel model = DBManager.getInstance(OutPassScanResultActivity.this).queryRepositoryPositionModelByCode(result, GlobleCache.getInst().getScmId());
                                if (model != null) {
                                    tv_position.setText(model.getName());
                                    detialModel.repositoryPositionId = model.getRepositoryPositionId();
                                    detialModel.repositoryPositionName = model.getName();
                                }
                                break;
                            case 2:
                                break;
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));

        // 如果found null，使用 legacy intent keys
        if (decodedSource == null) {
            decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source_legacy));
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
            decodedLabelType = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type_legacy));

        }
        String result = decodedData;


        if (!StringUtils.isEmpty(result)) {
            switch (scanType) {
                case 1:
                    //扫码更换
                    saveScanResult();
                    showScanResult(result);
                    break;
                case 3:
                    //扫码改位
                    SimpleRepositoryPositionModel model = DBManager.getInstance(this).queryRepositoryPositionModelByCode(result, GlobleCache.getInst().getScmId());
                    if (model != null) {
                        tv_position.setText(model.getName());
                        detialModel.repositoryPositionId = model.getRepositoryPositionId();
                        detialModel.repositoryPositionName = model.getName();
                    }
                    break;
                case 2:
                    break;
            }
        }
    }


    /**
     * One player per cue; queue holds cues requested while another is still playing, in request
     * order.
     */
    MediaPlayer mediaPlayerSuccess, mediaPlayerRepeat, mediaPlayerFail;
    Queue<MediaPlayer> queue = new LinkedList<>();

    /**
     * 扫码成功时语音播报
     */
    public void playSuccessVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerSuccess);
        } else {
            mediaPlayerSuccess.start();
        }
    }

    /**
     * 重复扫码时语音播报
     */
    public void playRepeatVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerRepeat);
        } else {
            mediaPlayerRepeat.start();
        }
    }

    /**
     * 扫码失败时语音播报
     */
    public void playFailVoice() {
        if (isPlaying()) {
            queue.offer(mediaPlayerFail);
        } else {
            mediaPlayerFail.start();
        }
    }

    /**
     * 扬声器是否在播放
     */
    public boolean isPlaying() {
        // True while any of the three players is sounding; the play methods use it to decide
        // between starting and queueing.
        return mediaPlayerFail.isPlaying() || mediaPlayerSuccess.isPlaying() || mediaPlayerRepeat.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Each completion starts at most one queued cue, and since that player shares this
        // listener its own completion starts the next, so the queue drains one cue at a time.
        if (queue.size() > 0) {
            queue.poll().start();
        }
    }
}
