/*
 * Reads the item passed as a serialized extra and the item id passed as a string. It loads that
 * item's detail rows in state "1" for the bill type, sums their tons, then fills the header texts
 * and the barcode list. onCreate reads the four protected fields, so a subclass changes the screen
 * by assigning them in its own field initializers. diffText is static and is also used by
 * ProduceOutScanResultActivity.
 */
package com.jalvito.qzlscan.activities.produceout;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.adapter.RepositoryDetailAdapter;
import com.jalvito.qzlscan.base.BaseActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 生产取料明细: one item of a bill with its scanned barcodes, the scanned tons and what is still
 * missing or scanned too much against the item's tons. ChangeRepositoryItemDetailActivity shows a
 * change-repository item the same way, with its own layout, colour, title and bill type.
 */
public class ProduceOutItemDetailActivity extends BaseActivity {

    /**
     * Subclass field initializers run at construction, before onCreate reads these values.
     */
    protected int layout = R.layout.activity_produce_out_item_detail;
    protected int color = R.color.produce_out_default;
    protected String title = "生产取料明细";
    protected EnumQueryType type = EnumQueryType.produce_out_bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(R.id.rl_common_header_title_bar).setBackgroundColor(getResources().getColor(color));
        ((TextView) findViewById(R.id.common_header_title)).setText(title);
        findViewById(R.id.ll_titilebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The model supplies productInfo and tons, while the string id selects the stored rows.
        bindView((RpositoryBillItemModel) getIntent().getSerializableExtra("repositoryBillItemModel"),
                getIntent().getStringExtra("repositoryBillItemId"));
    }

    private void bindView(RpositoryBillItemModel itemModel, String repositoryBillItemId) {
        // Only rows in state "1" are counted, summed and listed.
        List<RpositoryBillItemDetailModel> detailList = DBManager.getInstance(this)
                .queryInBillItemDetailList(repositoryBillItemId, "" + type.getVal(), "1");
        double scanTon = 0;
        for (RpositoryBillItemDetailModel detailModel : detailList) {
            scanTon += detailModel.amountWeight;
        }
        ((TextView) findViewById(R.id.tv_product_info)).setText(itemModel.productInfo);
        ((TextView) findViewById(R.id.tv_scan_count)).setText(Html.fromHtml("已扫<font color='#5eb95e'>" + detailList.size() + "</font>件"));
        ((TextView) findViewById(R.id.tv_scan_ton)).setText(Html.fromHtml("已扫<font color='#5eb95e'>" + new DecimalFormat("#,##0.00000").format(scanTon) + "</font>吨"));
        ((TextView) findViewById(R.id.tv_scan_diff_ton)).setText(Html.fromHtml(diffText(scanTon, itemModel.ton)));
        ((ListView) findViewById(R.id.lv_bill_product_detail)).setAdapter(new RepositoryDetailAdapter(this, detailList));
    }

    /**
     * "多扫了x吨" or "还需x吨" (x in red), or "" when the scanned tons equal the item's tons to five
     * decimals.
     */
    static String diffText(double scanTon, double ton) {
        // Both values are rounded half-up to five places before comparing, but the text prints the
        // unrounded absolute difference. Example: scanTon 4.75 and ton 5 give compare < 0, so the
        // result is 还需 with 0.25000 in red.
        int compare = new BigDecimal(scanTon).setScale(5, BigDecimal.ROUND_HALF_UP).compareTo(new BigDecimal(ton).setScale(5, BigDecimal.ROUND_HALF_UP));
        if (compare == 0) {
            return "";
        }
        return (compare > 0 ? "多扫了" : "还需") + "<font color='#fb0404'>"
                + new DecimalFormat("#,##0.00000").format(Math.abs(scanTon - ton)) + "</font>吨";
    }
}
