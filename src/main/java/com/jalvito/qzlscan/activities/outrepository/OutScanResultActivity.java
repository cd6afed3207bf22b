/*
 * Takes a barcode from the intent that starts the screen and from later DataWedge scans, and runs
 * each one through showScanResult. If the stored detail for that barcode under the pickup bill
 * type is already in state 1, it is shown as a repeat straight from the database. Otherwise
 * CommonRequest.getProduct fetches the product and posts the answer to mHandler, which passes it
 * to scanOutProduct or showFail. scanOutProduct writes the detail and the item and bill states,
 * then reloads itemModel before bindModel, which re-totals the item's scanned rows on every call.
 * Each outcome plays its own sound through play.
 */
package com.jalvito.qzlscan.activities.outrepository;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.base.BaseScanActivity;
import com.jalvito.qzlscan.common.CommonRequest;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;
import com.jalvito.qzlscan.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 提货扫码结果: checks a scanned product against one pickup item, records it as a whole-piece
 * detail of the item, shows the item's running totals and keeps taking scans.
 */
public class OutScanResultActivity extends BaseScanActivity implements View.OnClickListener {

    private LinearLayout ll_scan_fail, ll_scan_success;
    private TextView common_header_title, out_scan_error_msg, tv_product_bar_code, tv_ling_amount, tv_weight_ton,
            tv_product_simple_code, tv_product_name, tv_factory_name, tv_brand_name, tv_gram_weight, tv_specification,
            tv_grade, tv_total_count, tv_curr_count, tv_scan_ton, tv_scan_diff_ton, tv_warn_next;

    /**
     * Both ids arrive as strings from the intent. scanOutProduct parses them with Integer.valueOf,
     * so both must hold numeric text by then.
     */
    private String repositoryBillId, repositoryBillItemId;
    /**
     * The pickup bill type as a string, which is the form every DBManager call in this screen
     * takes.
     */
    private String type = EnumQueryType.out_repository_bill.getVal() + "";
    /**
     * The item as last read from the database. bindModel reads its product fields and tons, so it
     * is re-read before each bindModel call.
     */
    private RpositoryBillItemModel itemModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_scan_result);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(R.color.out_scan_default));
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        findViewById(R.id.ll_titilebar_back).setOnClickListener(this);

        ll_scan_fail = (LinearLayout) findViewById(R.id.ll_scan_fail);
        ll_scan_success = (LinearLayout) findViewById(R.id.ll_scan_success);
        out_scan_error_msg = (TextView) findViewById(R.id.out_scan_error_msg);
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
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        tv_curr_count = (TextView) findViewById(R.id.tv_curr_count);
        tv_scan_ton = (TextView) findViewById(R.id.tv_scan_ton);
        tv_scan_diff_ton = (TextView) findViewById(R.id.tv_scan_diff_ton);
        tv_warn_next = (TextView) findViewById(R.id.tv_warn_next);
        findViewById(R.id.tv_continue_scan_product).setOnClickListener(this);
        findViewById(R.id.tv_show_detail).setOnClickListener(this);
        findViewById(R.id.tv_save_and_exit).setOnClickListener(this);

        // The item id selects both itemModel and the rows that bindModel totals.
        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        repositoryBillItemId = getIntent().getStringExtra("repositoryBillItemId");
        // The first barcode comes with the launching intent; later ones come through
        // displayScanResult.
        showScanResult(getIntent().getStringExtra("bar_code"));
    }

    /**
     * A barcode already recorded for a pickup bill is a repeat; any other is looked up on the
     * server, and the answer comes back to mHandler.
     */
    private void showScanResult(String barCode) {
        // An empty or missing barcode leaves the screen unchanged and plays no sound.
        if (StringUtils.isEmpty(barCode)) {
            return;
        }
        // Re-read on every scan so that both the repeat branch below and scanOutProduct see the
        // item's current stored values.
        itemModel = DBManager.getInstance(this).queryInBillItem(repositoryBillItemId, type);
        // This lookup is given only the barcode and the bill type, with no item or bill id.
        RpositoryBillItemDetailModel detail = DBManager.getInstance(this).queryInBillItmeDetail(barCode, type);
        // Only a row in state 1 counts as a repeat. A row in any other state, or no row at all,
        // goes on to the server lookup.
        if (detail != null && detail.state == 1) {
            common_header_title.setText("重复扫码");
            forToast("重复扫码，条码号：" + barCode);
            // A repeat shows the amounts saved with the stored row rather than fresh server
            // values, and writes nothing to the database.
            bindModel(barCode, detail.amountLing, detail.amountWeight);
            play(R.raw.repeat);
        } else {
            // Asynchronous: the answer arrives later on mHandler, and nothing is stored until
            // scanOutProduct runs.
            CommonRequest.getProduct(this, barCode, mHandler);
        }
    }

    /**
     * Created during construction on the main thread, so its messages and the view updates they
     * trigger run there. Any message code other than the two CommonRequest codes is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonRequest.PRODUCT_FOUND:
                    scanOutProduct((RepositoryProduct) msg.obj);
                    break;
                case CommonRequest.PRODUCT_NOT_FOUND:
                    showFail("扫码失败，产品信息不存在！");
                    break;
            }
        }
    };

    /**
     * Only a product of this item's product is taken: it becomes a scanned whole-piece detail of
     * the item, and the bill moves to state 2 (扫码中).
     */
    private void scanOutProduct(RepositoryProduct product) {
        // A null itemModel, meaning no stored item for the id, is treated as a mismatch. The ids
        // are compared with equals, so an item whose productId is null never matches.
        if (itemModel == null || !product.getProductId().equals(itemModel.productId)) {
            // A mismatch stores nothing and leaves the item and bill states as they were.
            showFail("抱歉你扫选的商品信息和提货明细不符\n当前条码号:" + product.getBarCode());
            return;
        }
        SimpleRepositoryBillItemDetailModel detail = new SimpleRepositoryBillItemDetailModel();
        detail.setScmId(product.getScmId());
        detail.setProductId(product.getProductId());
        detail.setRepositoryProductId(product.getRepositoryProductId());
        detail.setBarCode(product.getBarCode());
        // Weight and pieces are copied as the server returns them and may be null; the display
        // further down substitutes 0 for a null.
        detail.setAmountWeight(product.getTon());
        detail.setAmountLing(product.getLing());
        detail.setRepositoryBillId(Integer.valueOf(repositoryBillId));
        detail.setRepositoryBillItemId(Integer.valueOf(repositoryBillItemId));
        detail.setRepositoryPositionId(product.getRepositoryPositionId());
        detail.setRepositoryPosition(product.getRepositoryPosition());
        // Every pickup scan here is recorded as a whole piece, so isFull is always true.
        detail.setIsFull(true);
        // The detail is stored first and itemModel is reloaded afterwards, so bindModel's totals
        // are computed after the new row exists.
        DBManager.getInstance(this).addPickupItemDetail(detail);
        // Every accepted scan sets item state 1 and bill state 2, even when they are already set.
        DBManager.getInstance(this).updateBillItemState(repositoryBillItemId, "1", type);
        DBManager.getInstance(this).updateBillState(repositoryBillId, "2", type);
        itemModel = DBManager.getInstance(this).queryInBillItem(repositoryBillItemId, type);

        common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));
        forToast("扫码成功，条码号：" + product.getBarCode());
        // Null amounts from the server are shown as 0.
        bindModel(product.getBarCode(), product.getLing() == null ? 0 : product.getLing(), product.getTon() == null ? 0 : product.getTon());
        play(R.raw.success);
    }

    private void showFail(String message) {
        // Only the panels and the header change here; the previous success values stay in their
        // views while the success panel is hidden.
        ll_scan_fail.setVisibility(View.VISIBLE);
        ll_scan_success.setVisibility(View.GONE);
        common_header_title.setText("扫码失败");
        out_scan_error_msg.setText(message);
        play(R.raw.fail);
    }

    /**
     * Shows the scanned piece, the item's product and the item's totals over its scanned rows.
     */
    private void bindModel(String barCode, double ling, double ton) {
        ll_scan_fail.setVisibility(View.GONE);
        ll_scan_success.setVisibility(View.VISIBLE);
        out_scan_error_msg.setText("");
        tv_product_bar_code.setText(barCode);
        tv_ling_amount.setText(ling + "");
        tv_weight_ton.setText(ton + "吨");
        tv_product_simple_code.setText(itemModel.productSku);
        tv_product_name.setText(itemModel.productName);
        tv_factory_name.setText(itemModel.factoryName);
        tv_brand_name.setText(itemModel.brandName);
        tv_gram_weight.setText(itemModel.gramWeight + "");
        tv_specification.setText(itemModel.specification);
        tv_grade.setText(itemModel.grade);

        // Tons are summed over the item's rows in state "1", read fresh from the database. They
        // therefore include earlier scans of this item, not only the scans made on this screen;
        // the piece count is the number of those rows.
        double scanTon = 0;
        List<RpositoryBillItemDetailModel> details = DBManager.getInstance(this).queryInBillItemDetailList(repositoryBillItemId, type, "1");
        for (RpositoryBillItemDetailModel detail : details) {
            scanTon += detail.amountWeight;
        }
        // Five decimal places with grouping, so 1234.5 shows as 1,234.50000.
        DecimalFormat format = new DecimalFormat("#,##0.00000");
        tv_total_count.setText("提货 " + format.format(itemModel.ton) + " 吨");
        tv_curr_count.setText("已扫 " + details.size() + " 件");
        tv_scan_ton.setText(Html.fromHtml("已扫<font color='#5eb95e'>" + format.format(scanTon) + "</font>吨"));
        // Both sides are rounded half-up to five places before comparing, so floating-point noise
        // does not show as a difference. Example: an item of 3.3 t scanned as 1.1 + 2.2 gives
        // 3.3000000000000003, which rounds to 3.30000; diff is 0, the difference line hides and
        // the warning shows.
        int diff = new BigDecimal(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP)
                .compareTo(new BigDecimal(itemModel.ton).setScale(5, BigDecimal.ROUND_HALF_UP));
        // Example: an item of 3.0 t with 3.2 t scanned gives diff > 0 and shows 多扫了0.20000吨.
        if (diff > 0) {
            tv_scan_diff_ton.setText(Html.fromHtml("多扫了<font color='#fb0404'>" + format.format(scanTon - itemModel.ton) + "</font>吨"));
        } else if (diff < 0) {
            tv_scan_diff_ton.setText(Html.fromHtml("还需<font color='#fb0404'>" + format.format(itemModel.ton - scanTon) + "</font>吨"));
        }
        // The difference line is hidden when the two sides are equal.
        tv_scan_diff_ton.setVisibility(diff == 0 ? View.GONE : View.VISIBLE);
        // Once the item's tons are reached the next scan belongs to another item.
        tv_warn_next.setText("本明细已扫够，请返回扫下一明细");
        // The warning shows when the scanned tons equal or exceed the item's tons, and stays
        // hidden while tons are still missing.
        tv_warn_next.setVisibility(diff >= 0 ? View.VISIBLE : View.GONE);
    }

    private void play(int sound) {
        // create returns null when the resource cannot be prepared; in that case no sound plays
        // and nothing else happens.
        MediaPlayer player = MediaPlayer.create(this, sound);
        if (player != null) {
            // Each call creates a new player that is released when its playback ends, so
            // overlapping sounds each free their own player.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue_scan_product:
                // startSoftScan runs 250 ms after the tap, posted to the main thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSoftScan(OutScanResultActivity.this);
                    }
                }, 250);
                break;
            // The item's detail screen is the one below; it reloads on resume.
            case R.id.ll_titilebar_back:
            case R.id.tv_show_detail:
            case R.id.tv_save_and_exit:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // DataWedge delivers the source and the data under configured keys. When the source extra
        // is absent, the data is read from the legacy key instead, replacing any value read from
        // the current key.
        String decodedSource = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        if (decodedSource == null) {
            decodedData = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }
        // Empty or null results are dropped inside showScanResult.
        showScanResult(decodedData);
    }
}
