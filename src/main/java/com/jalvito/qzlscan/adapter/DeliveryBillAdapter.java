/*
 * Shows delivery bills in a RecyclerView, one card per bill with its number, customer,
 * scanned/total counts and a table of the bill's item lines. Each bind clears the card's table and
 * rebuilds it with one inflated row per item. A row is colored green when its scan status is "1"
 * and red otherwise. ViewHolder looks up the card's views once at creation, and onBindViewHolder
 * fills them for each position.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.DeliveryBill;
import com.jalvito.qzlscan.models.DeliveryBillItem;

import java.util.List;

/**
 * 发车单和清单的适配器
 */

public class DeliveryBillAdapter extends RecyclerView.Adapter<DeliveryBillAdapter.ViewHolder> {

    private Context context;
    private List<DeliveryBill> bills;

    public DeliveryBillAdapter(Context context, List<DeliveryBill> bills) {
        this.context = context;
        this.bills = bills;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_delivery_bill_and_detial, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        DeliveryBill bill = bills.get(position);
        holder.tvBillInfo.setText(String.format("单号：%s", bill.getBillNo()));
        holder.tvCustomerInfo.setText(String.format("客户：%s", bill.getCustomName()));
        // Both counts arrive as strings and must parse as decimal integers, or parseInt throws
        // NumberFormatException; for example scan count "3" and total "10" display as "3/10".
        holder.tvPageInfo.setText(String.format("%d/%d", Integer.parseInt(bill.getScanCount()), Integer.parseInt(bill.getTotalCount())));


        // A recycled holder still carries the rows of the bill it showed before, so without this
        // clear the rows would pile up across binds.
        holder.tableItems.removeAllViews(); // 清空旧的表格行

        // 设置发货单
        if (bill.getItems() != null) {
            for (DeliveryBillItem item : bill.getItems()) {
                addDetailRow(holder.tableItems, item);
            }

        }


    }

    private void addDetailRow(TableLayout table, DeliveryBillItem item) {
        // Inflated with a null parent, so the row root's own layout attributes are dropped and the
        // table supplies default parameters when addView runs.
        View detailView = LayoutInflater.from(context).inflate(R.layout.item_delivery_bill_detail_row, null);
        TextView tvMaterial = detailView.findViewById(R.id.tv_material);
        TextView tvBarcode = detailView.findViewById(R.id.tv_barcode);
        TextView tvQuantity = detailView.findViewById(R.id.tv_quantity);

        tvMaterial.setText(item.getProductName());
        tvBarcode.setText(item.getBarcode());
        // Quantity is shown with four decimals, so 2.5 displays as "2.5000".
        tvQuantity.setText(String.format("%.4f", item.getQuantity()));

        int color;

        // Putting the literal first means a null scan status simply takes the red branch instead
        // of throwing.
        if ("1".equals(item.getScanStatus())) {
            color = context.getResources().getColor(android.R.color.holo_green_dark);

        } else {
            color = context.getResources().getColor(android.R.color.holo_red_dark);
        }
        tvMaterial.setTextColor(color);
        tvBarcode.setTextColor(color);
        tvQuantity.setTextColor(color);
        table.addView(detailView);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return bills != null ? bills.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBillInfo, tvCustomerInfo, tvPageInfo;

        TableLayout tableItems;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBillInfo = itemView.findViewById(R.id.tv_bill_info);
            tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
            tvPageInfo = itemView.findViewById(R.id.tv_page_info);

            tableItems = itemView.findViewById(R.id.table_items);
        }
    }

}
