/*
 * Every barcode passes through showScanResult. A product cached for this bill in DBManager is used
 * directly; otherwise CommonRequest.getProduct answers through mHandler, and both paths meet in
 * recordProduct. recordProduct finds the bill's item for the product id and calls saveDetail.
 * States are updated only when saveDetail stored a new row, and bindModel then recounts all of the
 * bill's rows. A subclass replaces the protected fields and the protected saveDetail and showFail.
 */
package com.jalvito.qzlscan.activities.produceout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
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
import com.jalvito.qzlscan.scan.Beep;
import com.jalvito.qzlscan.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 生产取料扫码结果: each scanned barcode (the first one from the detail screen, later ones from the
 * scanner) is looked up among the products cached for the bill, else on the server, matched to the
 * bill's item of the same product and stored as a scanned detail of that item; the bill then is
 * "扫码中" (state 2). The screen shows the product and what the item and the bill have scanned.
 * ChangeRepositoryScanResultActivity does the same for a change-repository bill.
 */
public class ProduceOutScanResultActivity extends BaseScanActivity implements View.OnClickListener {

    /**
     * Subclass field initializers replace these before onCreate uses them. type selects every
     * DBManager query, and detailActivity is the screen that tv_show_detail opens.
     */
    protected int layout = R.layout.activity_produce_out_scan_result;
    protected int color = R.color.produce_out_default;
    protected EnumQueryType type = EnumQueryType.produce_out_bill;
    protected Class detailActivity = ProduceOutDetailActivity.class;

    /**
     * The bill id as a string; saveDetail parses it with Integer.valueOf.
     */
    protected String repositoryBillId;
    /**
     * Holds the last barcode passed to showScanResult. The not-found branch of mHandler reads it
     * because that branch uses no field of the message.
     */
    private String bar_code;
    private TextView common_header_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(color));
        common_header_title = (TextView) findViewById(R.id.common_header_title);
        findViewById(R.id.ll_titilebar_back).setOnClickListener(this);
        findViewById(R.id.tv_show_detail).setOnClickListener(this);
        findViewById(R.id.tv_save_and_exit).setOnClickListener(this);
        findViewById(R.id.tv_continue_scan_product).setOnClickListener(this);

        repositoryBillId = getIntent().getStringExtra("repositoryBillId");
        // The first barcode comes with the launching intent and is passed on without an empty
        // check.
        showScanResult(getIntent().getStringExtra("bar_code"));
    }

    private void showScanResult(String barCode) {
        bar_code = barCode;
        // Cached products are searched by barcode within this bill and type; a hit skips the
        // network request.
        RepositoryProduct product = DBManager.getInstance(this).getRepositoryProductByBarCode(barCode, repositoryBillId, "" + type.getVal());
        if (product != null) {
            recordProduct(product);
        } else {
            CommonRequest.getProduct(this, barCode, mHandler);
        }
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == CommonRequest.PRODUCT_FOUND) {
                recordProduct((RepositoryProduct) msg.obj);
            } else if (msg.what == CommonRequest.PRODUCT_NOT_FOUND) {
                showFail("扫码失败，产品信息不存在！\n当前条码号:" + bar_code);
            }
        }
    };

    private void recordProduct(RepositoryProduct product) {
        // The item is chosen by product id within the bill, so one scan screen serves every item
        // of the bill.
        RpositoryBillItemModel itemModel = DBManager.getInstance(this)
                .queryBillItemByProductId(repositoryBillId, product.getProductId().toString(), "" + type.getVal());
        if (itemModel == null) {
            showFail("抱歉你扫选的商品信息和单据信息不符\n当前条码号:" + product.getBarCode());
            return;
        }
        // States change only when a new row was stored. A repeat still shows the product and the
        // counts below.
        if (saveDetail(product, itemModel)) {
            DBManager.getInstance(this).updateBillItemState(itemModel.repositoryBillItemId.toString(), "1", "" + type.getVal());
            DBManager.getInstance(this).updateBillState(repositoryBillId, "2", "" + type.getVal());
            forToast("扫码成功，条码号：" + product.getBarCode());
        } else {
            forToast("重复扫码，条码号：" + product.getBarCode());
        }
        bindModel(product, itemModel);
    }

    /**
     * Stores the product as a scanned detail of the item; false when the bill already holds it.
     */
    protected boolean saveDetail(RepositoryProduct product, RpositoryBillItemModel itemModel) {
        // The duplicate check covers only this product's state-1 rows in the bill, comparing the
        // barcode with equals against each stored barcode.
        List<RpositoryBillItemDetailModel> scanned = DBManager.getInstance(this).queryInBillItemDetailListByProductId(
                repositoryBillId, product.getProductId().toString(), "" + type.getVal(), 1);
        for (RpositoryBillItemDetailModel detailModel : scanned) {
            if (product.getBarCode().equals(detailModel.barCode)) {
                return false;
            }
        }
        SimpleRepositoryBillItemDetailModel detail = new SimpleRepositoryBillItemDetailModel();
        detail.setRepositoryBillId(Integer.valueOf(repositoryBillId));
        detail.setRepositoryBillItemId(itemModel.repositoryBillItemId);
        detail.setScmId(product.getScmId());
        detail.setProductId(product.getProductId());
        detail.setRepositoryProductId(product.getRepositoryProductId());
        detail.setBarCode(product.getBarCode());
        detail.setAmountWeight(product.getTon());
        detail.setAmountLing(product.getLing());
        detail.setRepositoryPositionId(product.getRepositoryPositionId());
        // The row is inserted with state "1", the state that the counts in bindModel filter on.
        DBManager.getInstance(this).insertInBillItemDetail(detail, "1", "" + type.getVal());
        return true;
    }

    /**
     * A failure stores nothing; it hides the success panel, toasts the reason and beeps with
     * vibration.
     */
    protected void showFail(String msg) {
        findViewById(R.id.ll_scan_fail).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_scan_success).setVisibility(View.GONE);
        common_header_title.setText("扫码失败");
        forToast(msg);
        new Beep(this).playAndVibrate();
    }

    private void bindModel(RepositoryProduct product, RpositoryBillItemModel itemModel) {
        findViewById(R.id.ll_scan_fail).setVisibility(View.GONE);
        findViewById(R.id.ll_scan_success).setVisibility(View.VISIBLE);
        common_header_title.setText(getResources().getString(R.string.out_approve_bill_scan_success));
        setText(R.id.tv_product_bar_code, product.getBarCode());
        setText(R.id.tv_ling_amount, product.getLing());
        setText(R.id.tv_weight_ton, product.getTon() + "吨");
        setText(R.id.tv_product_simple_code, itemModel.productSku);
        // Falls back to productInfo when the item has no product name.
        setText(R.id.tv_product_name, itemModel.productName != null ? itemModel.productName : itemModel.productInfo);
        setText(R.id.tv_factory_name, itemModel.factoryName);
        setText(R.id.tv_brand_name, itemModel.brandName);
        setText(R.id.tv_gram_weight, itemModel.gramWeight);
        setText(R.id.tv_specification, itemModel.specification);
        setText(R.id.tv_grade, itemModel.grade);

        // One pass over all of the bill's rows: each state-1 row counts toward the bill, and those
        // belonging to this item also add their pieces and tons. Example: 5 state-1 rows in the
        // bill, 2 of them for this item at 1.2 t and 1.3 t, show 单据已扫 5, 本商品已扫 2 and 2.50000 吨.
        int billCount = 0;
        int itemCount = 0;
        double scanTon = 0;
        for (RpositoryBillItemDetailModel detailModel : DBManager.getInstance(this)
                .queryInBillItemDetailListByBillId(repositoryBillId, "" + type.getVal())) {
            if (detailModel.state == 1) {
                billCount++;
                // The item ids are compared with equals.
                if (itemModel.repositoryBillItemId.equals(detailModel.repositoryBillItemId)) {
                    itemCount++;
                    scanTon += detailModel.amountWeight;
                }
            }
        }
        setText(R.id.tv_total_count, "单据已扫   " + billCount + "   件");
        setText(R.id.tv_curr_count, "本商品已扫   " + itemCount + "   件");
        ((TextView) findViewById(R.id.tv_scan_ton)).setText(Html.fromHtml("已扫<font color='#5eb95e'>" + new DecimalFormat("#,##0.00000").format(scanTon) + "</font>吨"));
        ((TextView) findViewById(R.id.tv_scan_diff_ton)).setText(Html.fromHtml(ProduceOutItemDetailActivity.diffText(scanTon, itemModel.ton)));
    }

    /**
     * A null value shows as empty text; other values use toString, so a number prints in Java's
     * default form, for example 2.5.
     */
    private void setText(int id, Object value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : value.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titilebar_back:
            case R.id.tv_save_and_exit:
                onBackPressed();
                break;
            case R.id.tv_show_detail:
                // Opens the bill's detail screen with this bill's id and openType showDetail.
                Bundle bundle = new Bundle();
                bundle.putString("repositoryBillId", repositoryBillId);
                bundle.putString("openType", "showDetail");
                jumpActivity(detailActivity, bundle);
                break;
            case R.id.tv_continue_scan_product:
                // Soft scan starts at once here, with no delay.
                startSoftScan(this);
                break;
        }
    }

    @Override
    protected void displayScanResult(Intent initiatingIntent, String howDataReceived) {
        // The legacy data key is read when no source extra is present, replacing any value read
        // from the current key.
        String source = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        String barCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        if (source == null) {
            barCode = initiatingIntent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data_legacy));
        }
        // Empty or missing barcodes are ignored, so the screen keeps showing the last result.
        if (!StringUtils.isEmpty(barCode)) {
            showScanResult(barCode);
        }
    }
}
