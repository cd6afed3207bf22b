/*
 * List adapter for write-code bill items. Each row shows the product, the planned pieces with
 * tons, and the scanned pieces in green. Inflated rows are reused through a ViewHolder kept in the
 * tag.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemModel;

import java.util.List;

/**
 * Rows for the items of a write-code bill: product, planned pieces and tons, and pieces written.
 */
public class WriteCodeItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    public List<RpositoryBillItemModel> repositoryBillItemModelList;

    public WriteCodeItemAdapter(Context context, List<RpositoryBillItemModel> list) {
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
        // The row id equals the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row inflates and looks up its views; a recycled one reads them from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_write_code_item_list, null);
            holder.tv_product_info = (TextView) convertView.findViewById(R.id.tv_product_info);
            holder.tv_total_count = (TextView) convertView.findViewById(R.id.tv_total_count);
            holder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Planned pieces fall back to 0 when null, so a null planAmount with ton 2.5 renders "应到 0
        // 件 2.5吨".
        RpositoryBillItemModel model = repositoryBillItemModelList.get(position);
        holder.tv_product_info.setText(model.productInfo);
        // Items added from the purchase order have no planned pieces.
        holder.tv_total_count.setText(Html.fromHtml("应到 <font color='#5eb95e'>" + (model.planAmount != null ? model.planAmount.intValue() : 0) + "</font> 件 " + model.ton + "吨"));
        // A null scanQuantity shows 0; other values keep only their whole part, so 7.0 shows as 7.
        holder.tv_scan_count.setText(Html.fromHtml("已扫 <font color='#5eb95e'>" + (model.scanQuantity != null ? model.scanQuantity.intValue() : 0) + "</font> 件"));
        return convertView;
    }

    /**
     * Holds the three text views of one inflated row.
     */
    class ViewHolder {
        private TextView tv_product_info;
        private TextView tv_total_count;
        private TextView tv_scan_count;
    }
}
