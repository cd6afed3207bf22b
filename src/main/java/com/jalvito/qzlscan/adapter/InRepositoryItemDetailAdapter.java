/*
 * List adapter for bill items together with their barcodes. Each row shows the product and fills a
 * TableLayout with one inflated row per detail, colored by scan state. There is no ViewHolder, so
 * every call looks up its views again and builds a fresh set of table rows.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;

import java.util.List;

/**
 * One row per bill item: its product, then a table row per barcode of the item (bar code and
 * piece weight), green once scanned (state 1), red while not.
 */
public class InRepositoryItemDetailAdapter extends BaseAdapter {

    /**
     * Kept to read the color resources for each detail row.
     */
    private Context mContext;
    private LayoutInflater mInflater = null;
    public List<RpositoryBillItemModel> repositoryBillItemModelList;

    public InRepositoryItemDetailAdapter(Context context, List<RpositoryBillItemModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        repositoryBillItemModelList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return repositoryBillItemModelList == null ? 0 : repositoryBillItemModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return repositoryBillItemModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_in_repository_item_detail_list, null);
        }
        RpositoryBillItemModel item = repositoryBillItemModelList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_info)).setText(item.productInfo);
        TableLayout table = (TableLayout) convertView.findViewById(R.id.tl_product_item_detail);
        // A recycled row still holds the rows of the item it showed before.
        table.removeAllViews();
        // A null detail list leaves the table empty after it has been cleared.
        if (item.rpositoryBillItemDetailModelList != null) {
            for (RpositoryBillItemDetailModel detail : item.rpositoryBillItemDetailModelList) {
                // The barcode row layout is inflated without a parent, and the table adds it
                // afterwards.
                View row = mInflater.inflate(R.layout.item_delivery_bill_detail_row, null);
                TextView tvBarcode = (TextView) row.findViewById(R.id.tv_barcode);
                TextView tvQuantity = (TextView) row.findViewById(R.id.tv_quantity);
                TextView tvMaterial = (TextView) row.findViewById(R.id.tv_material);
                // state is checked for null before the comparison, so only 1 counts as scanned.
                // Null, 0 or any other value shows 未扫 in red.
                boolean scanned = detail.state != null && detail.state == 1;
                tvMaterial.setText(scanned ? "已扫" : "未扫");
                tvBarcode.setText(detail.barCode);
                tvQuantity.setText(detail.amountWeight + "吨");
                // One color is applied to all three cells, so the whole row reads green or red.
                int color = mContext.getResources().getColor(scanned ? android.R.color.holo_green_dark : android.R.color.holo_red_dark);
                tvMaterial.setTextColor(color);
                tvBarcode.setTextColor(color);
                tvQuantity.setTextColor(color);
                table.addView(row);
            }
        }
        return convertView;
    }
}
