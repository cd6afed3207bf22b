package com.jalvito.qzlscan.activities.changerepository;

import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.activities.produceout.ProduceOutScanResultActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingDetail;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;

/**
 * 移库扫码结果: matches each scanned product to the change-repository bill's item and stores it as a
 * cutting detail, as ProduceOutScanResultActivity does for produce-out bills; a mismatch is
 * explained in scan_error_msg.
 */
public class ChangeRepositoryScanResultActivity extends ProduceOutScanResultActivity {

    public ChangeRepositoryScanResultActivity() {
        layout = R.layout.activity_change_repository_scan_result;
        color = R.color.batch_change_default;
        type = EnumQueryType.change_repository_bill;
        detailActivity = ChangeRepositoryDetailActivity.class;
    }

    @Override
    protected boolean saveDetail(RepositoryProduct product, RpositoryBillItemModel itemModel) {
        // the product matched its item: an earlier mismatch no longer applies
        ((TextView) findViewById(R.id.scan_error_msg)).setText("");
        SimpleRepositoryCuttingDetail detail = new SimpleRepositoryCuttingDetail();
        detail.setRepositoryCuttingId(Integer.valueOf(repositoryBillId));
        detail.setRepositoryCuttingItemId(itemModel.repositoryBillItemId);
        detail.setScmId(product.getScmId());
        detail.setProductId(product.getProductId());
        detail.setRepositoryProductId(product.getRepositoryProductId());
        detail.setBarCode(product.getBarCode());
        detail.setAvailableTon(product.getTon());
        detail.setRepositoryPositionId(product.getRepositoryPositionId());
        return DBManager.getInstance(this).insertCuttingItemDetail(detail, "1", type.getVal()) == 0;
    }

    @Override
    protected void showFail(String msg) {
        super.showFail(msg);
        ((TextView) findViewById(R.id.scan_error_msg)).setText(msg);
    }
}
