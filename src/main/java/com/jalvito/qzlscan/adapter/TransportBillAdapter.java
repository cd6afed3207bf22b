/*
 * Feeds transport bills into a RecyclerView. onCreateViewHolder inflates one card layout, the
 * ViewHolder caches its text views once, and onBindViewHolder fills them from the bill at the
 * given position. Two parallel switches turn each status code into a label and a color. The
 * departure timestamp is reduced to a day, and counts and tonnage are formatted with
 * String.format. Row taps go to an optional listener that receives the bound bill.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.TransportBillModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransportBillAdapter extends RecyclerView.Adapter<TransportBillAdapter.ViewHolder> {
    
    private Context context;
    private List<TransportBillModel> bills;
    private OnItemClickListener onItemClickListener;
    
    /**
     * Callback for a tapped row; it receives the bill model itself, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(TransportBillModel bill);
    }
    
    /**
     * Can be set or replaced at any time, because the click handler reads this field when the tap
     * happens, not when the row is bound. Passing null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    
    public TransportBillAdapter(Context context, List<TransportBillModel> bills) {
        this.context = context;
        this.bills = bills;
    }
    
    /**
     * Inflating with the parent and attachToRoot false gives the card the parent's layout params
     * while RecyclerView handles attaching it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transport_bill, parent, false);
        return new ViewHolder(view);
    }
    
    /**
     * The formats use the default locale. %d needs integer counts and %.5f a floating tonnage, so
     * ton 12.5 shows as 共 12.50000 吨 and pickupNumber 3 as 共 3 单.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransportBillModel bill = bills.get(position);
        
        // 设置运单编号
        holder.tvBillNo.setText(bill.transportNo);
        
        // 设置状态
        holder.tvStatus.setText(getStatusText(bill.status));
        // Label and color come from separate switches over the same codes, so a new status needs a
        // case in both.
        holder.tvStatus.setTextColor(getStatusColor(bill.status));
        
        // 设置物流公司
        holder.tvLogisticsCompany.setText("物流公司：" + bill.logisticsCompany);
        
        // 设置车牌号
        holder.tvCarNo.setText("车牌号：" + bill.carNo);
        
        // 设置电话
        holder.tvPhone.setText("司机电话：" + bill.driverPhone);
        
        // 设置发车时间
        holder.tvDepartureTime.setText("发车时间：" + formatDate(bill.driveDate));
        
        // 设置提货单数量
        holder.tvOrderCount.setText(String.format("共 %d 单", bill.pickupNumber));
        
        // 设置提货吨数
        holder.tvWeight.setText(String.format("共 %.5f 吨", bill.ton));
        
        // 设置站点数量
        holder.tvStopCount.setText(String.format("共 %d 站点", bill.siteNumber));
        
        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the bill for this bind, so a tap reports the model last bound to
            // that row.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bill);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return bills != null ? bills.size() : 0;
    }
    
    /**
     * Maps codes 1, 2 and 3 to 待扫码 (awaiting scan), 进行中 (in progress) and 已完成 (completed). Any
     * other string shows 未知 (unknown).
     */
    private String getStatusText(String status) {
        switch (status) {
            case "1":
                return "待扫码";
            case "2":
                return "进行中";
            case "3":
                return "已完成";
            default:
                return "未知";
        }
    }
    
    /**
     * Resolves the same codes as getStatusText to color resources. Unmatched codes get the
     * secondary text color.
     */
    private int getStatusColor(String status) {
        switch (status) {
            case "1":
                return context.getResources().getColor(R.color.status_waiting);
            case "2":
                return context.getResources().getColor(R.color.status_processing);
            case "3":
                return context.getResources().getColor(R.color.status_completed);
            default:
                return context.getResources().getColor(R.color.text_color_secondary);
        }
    }
    
    /**
     * timestamp is in epoch milliseconds. Only the calendar day is kept, computed in the device's
     * default time zone, and a new formatter is built on each call.
     */
    private String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }
    
    /**
     * Looks up all nine text views once per created holder, so binds skip repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBillNo;
        TextView tvStatus;
        TextView tvLogisticsCompany;
        TextView tvCarNo;
        TextView tvPhone;
        TextView tvDepartureTime;
        TextView tvOrderCount;
        TextView tvWeight;
        TextView tvStopCount;
        
        public ViewHolder(View itemView) {
            super(itemView);
            tvBillNo = (TextView) itemView.findViewById(R.id.tv_bill_no);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvLogisticsCompany = (TextView) itemView.findViewById(R.id.tv_logistics_company);
            tvCarNo = (TextView) itemView.findViewById(R.id.tv_car_no);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvDepartureTime = (TextView) itemView.findViewById(R.id.tv_departure_time);
            tvOrderCount = (TextView) itemView.findViewById(R.id.tv_order_count);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvStopCount = (TextView) itemView.findViewById(R.id.tv_stop_count);
        }
    }
}
