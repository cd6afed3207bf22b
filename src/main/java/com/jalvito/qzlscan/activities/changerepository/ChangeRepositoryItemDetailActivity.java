package com.jalvito.qzlscan.activities.changerepository;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.produceout.ProduceOutItemDetailActivity;
import com.jalvito.qzlscan.models.enums.EnumQueryType;

/**
 * 移库明细: one item of a change-repository bill with its scanned barcodes and tons, shown as
 * ProduceOutItemDetailActivity shows a produce-out item.
 */
public class ChangeRepositoryItemDetailActivity extends ProduceOutItemDetailActivity {

    public ChangeRepositoryItemDetailActivity() {
        layout = R.layout.activity_change_repository_item_detail;
        color = R.color.batch_change_default;
        title = "移库明细";
        type = EnumQueryType.change_repository_bill;
    }
}
