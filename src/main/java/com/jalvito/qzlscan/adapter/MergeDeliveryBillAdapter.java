/*
 * Lists merged delivery bills in a RecyclerView. Each card shows a merged bill's number, status
 * and summary counts, plus a table with one row per contained delivery bill. onBindViewHolder
 * clears and rebuilds that table through addTableRow on every bind. It then attaches a click
 * handler that reports the bill and its current adapter position to the OnItemClickListener given
 * at construction. ViewHolder resolves the card's views once when it is created.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.DeliveryBill;
import com.jalvito.qzlscan.models.MergeDeliveryBill;

import java.util.List;

public class MergeDeliveryBillAdapter extends RecyclerView.Adapter<MergeDeliveryBillAdapter.ViewHolder> {

    private Context context;
    private List<MergeDeliveryBill> bills;

    /**
     * May be null, in which case clicks on cards do nothing.
     */
    private OnItemClickListener listener;

    public MergeDeliveryBillAdapter(Context context, List<MergeDeliveryBill> bills, OnItemClickListener listener) {
        this.context = context;
        this.bills = bills;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merge_delivery_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MergeDeliveryBill bill = bills.get(position);
        holder.tvDeliveryBillNo.setText(bill.getBillNo());
        holder.tvDeliveryStatus.setText(bill.getStatus());

        // 设置合计信息
        holder.tvSummaryTable.setText("共 " + bill.getTableCount() + " 单");
        holder.tvSummaryItem.setText("共 " + bill.getItemCount() + " 项");
        holder.tvSummaryCount.setText("共 " + bill.getTotalCount() + " 件");

        TableLayout tableDeliveryBillItems = holder.tableDeliveryBillItems;

        // 清空已有的行（防止重复添加）
        tableDeliveryBillItems.removeAllViews();

        // 动态添加销售单行
        for (DeliveryBill item : bill.getItems()) {
            addTableRow(tableDeliveryBillItems, item);
        }

        // Every bind installs a fresh listener, replacing the earlier one, so a recycled card
        // reports the bill captured in this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, because items can
                    // move after binding. NO_POSITION means the holder is being removed or its
                    // position is not yet settled, and such clicks are dropped.
                    int position = holder.getAdapterPosition(); // 获取当前项的位置
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(bill, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills != null ? bills.size() : 0;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDeliveryBillNo;
        TextView tvDeliveryStatus;
        TextView tvSummaryTable;
        TextView tvSummaryItem;
        TextView tvSummaryCount;
        TableLayout tableDeliveryBillItems;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDeliveryBillNo = itemView.findViewById(R.id.tv_delivery_bill_no);
            tvDeliveryStatus = itemView.findViewById(R.id.tv_delivery_status);
            tvSummaryTable = itemView.findViewById(R.id.tv_summary_table);
            tvSummaryItem = itemView.findViewById(R.id.tv_summary_item);
            tvSummaryCount = itemView.findViewById(R.id.tv_summary_count);
            tableDeliveryBillItems = itemView.findViewById(R.id.table_delivery_items);

        }
    }

    private void addTableRow(TableLayout table, DeliveryBill item) {

        // Inflated against the table with attachToRoot false, so the row receives layout
        // parameters suited to the table and is attached only by addView below. The layout's root
        // must be a TableRow, or the cast throws ClassCastException.
        TableRow row = (TableRow) LayoutInflater.from(context).inflate(R.layout.item_delivery_bill, table, false);
        TextView tvBillNo = row.findViewById(R.id.tv_bill_no);
        TextView tvCustomerName = row.findViewById(R.id.tv_customer_name);
        TextView tvItemCount = row.findViewById(R.id.tv_item_count);
        TextView tvTotalCount = row.findViewById(R.id.tv_total_count);
        TextView tvTon = row.findViewById(R.id.tv_ton);

        tvBillNo.setText(item.getBillNo());
        tvCustomerName.setText(item.getCustomName());
        tvItemCount.setText(item.getItemCount());
        tvTotalCount.setText(item.getTotalCount());
        tvTon.setText(item.getMaterialDun());

        table.addView(row);
    }

    /**
     * Implemented by the screen owning the list to react when a merged bill card is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(MergeDeliveryBill bill, int position);
    }
}
