/*
 * List adapter for the items of an in bill. Each row shows product info, a stock-type label,
 * planned pieces and tons, and the scanned count in green. Inflated rows are reused through a
 * ViewHolder kept in the row's tag.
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
 * Rows for the items of a bill: product, stock type (实发 with the original product, else 原料),
 * the planned amount and tons, and how many pieces have been scanned.
 */
public class InRepositoryItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    public List<RpositoryBillItemModel> repositoryBillItemModelList;

    public InRepositoryItemAdapter(Context context, List<RpositoryBillItemModel> list) {
        mInflater = LayoutInflater.from(context);
        repositoryBillItemModelList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_in_repository_item_list, null);
            holder.tv_product_info = (TextView) convertView.findViewById(R.id.tv_product_info);
            holder.tv_old_product_info = (TextView) convertView.findViewById(R.id.tv_old_product_info);
            holder.tv_stock_type = (TextView) convertView.findViewById(R.id.tv_stock_type);
            holder.tv_stock_type_titlie = (TextView) convertView.findViewById(R.id.tv_stock_type_titlie);
            holder.tv_total_count = (TextView) convertView.findViewById(R.id.tv_total_count);
            holder.tv_scan_count = (TextView) convertView.findViewById(R.id.tv_scan_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RpositoryBillItemModel model = repositoryBillItemModelList.get(position);
        holder.tv_product_info.setText(model.productInfo);
        // 实发 items show the stock product they are cut from; a reused row must lose it again.
        if (model.stockType != null && model.stockType.equals(1)) {
            holder.tv_stock_type_titlie.setText("实发");
            // Both extra views are made visible again because a recycled row may have hidden them.
            holder.tv_stock_type.setVisibility(View.VISIBLE);
            holder.tv_old_product_info.setVisibility(View.VISIBLE);
            // The original product text is wrapped in orange font markup.
            holder.tv_old_product_info.setText(Html.fromHtml("<font color='#ff853c'>" + model.oldProductInfo + "</font>"));
        } else {
            holder.tv_stock_type_titlie.setText("原料");
            holder.tv_stock_type.setVisibility(View.GONE);
            holder.tv_old_product_info.setVisibility(View.GONE);
        }
        // A null planAmount prints "--"; otherwise only the whole part shows, so planAmount 12.0
        // with ton 3.5 gives "数量：12件 / 3.5吨".
        holder.tv_total_count.setText("数量：" + (model.planAmount == null ? "--" : model.planAmount.intValue() + "件") + " / " + model.ton + "吨");
        // A null scanQuantity counts as 0 scanned, and a value such as 4.0 shows as 4.
        holder.tv_scan_count.setText(Html.fromHtml("已扫<font color='#5eb95e'>"
                + (model.scanQuantity == null ? 0 : model.scanQuantity.intValue()) + "</font>件"));
        return convertView;
    }

    /**
     * Holds the six text views of one inflated row.
     */
    class ViewHolder {
        private TextView tv_product_info, tv_old_product_info, tv_stock_type, tv_stock_type_titlie, tv_total_count, tv_scan_count;
    }
}
