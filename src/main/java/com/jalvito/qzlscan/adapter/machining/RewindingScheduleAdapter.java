/*
 * RecyclerView adapter listing rewinding material records, one row per record. Each row shows the
 * cutting number, customer, short timestamp, tonnage, old and new product info, planned old
 * amount, memo and a pinned marker. The new product info is read from the record's map under
 * "newProductInfo". A tap anywhere on a row reports its position to the OnItemClickListener.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryRewinderMaterial;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

/**
 * 复卷
 */
public class RewindingScheduleAdapter extends RecyclerView.Adapter<RewindingScheduleAdapter.ViewHolder> {
    private List<RepositoryRewinderMaterial> scheduleList;
    private OnItemClickListener listener;
    private Context mContent;
    /**
     * Set from the constructor argument, replacing the default of 1.
     */
    private Integer type = 1;

    public RewindingScheduleAdapter(Context mContent, List<RepositoryRewinderMaterial> scheduleList,Integer type) {
        this.scheduleList = scheduleList;
        this.mContent = mContent;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machining_rewinding_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RepositoryRewinderMaterial repositoryRewinderMaterial = scheduleList.get(position);
        holder.tv_cutting_no.setText(repositoryRewinderMaterial.getRepositoryCuttingNo());
        holder.tv_customer_name.setText(repositoryRewinderMaterial.getCustomerName());
        // Uses a short "MM/dd HH:mm" form without the year, unlike CompoundScheduleAdapter.
        holder.tv_datetime.setText(AppUtils.myDateFormat(repositoryRewinderMaterial.getCreateDate(),"MM/dd HH:mm"));
        holder.tv_ton.setText(AppUtils.formatDouble(repositoryRewinderMaterial.getTon()));
        holder.tv_product_info.setText(repositoryRewinderMaterial.getOldProductInfo());
        // The planned old amount goes through the count formatter, while tonnage above uses the
        // decimal formatter.
        holder.tv_plan_old_amount.setText(AppUtils.formatCount(repositoryRewinderMaterial.getPlanOldAmount()));
        holder.tv_remark.setText(repositoryRewinderMaterial.getMemo());
        // The record's map must hold a non-null value under "newProductInfo"; its toString result
        // is what the row shows, and a missing value throws during binding.
        holder.tv_new_product_info.setText(repositoryRewinderMaterial.getMap().get("newProductInfo").toString());
        // A null pin flag counts as not pinned.
        if (repositoryRewinderMaterial.getIsTop() != null && repositoryRewinderMaterial.getIsTop()) {
            holder.tv_is_top.setVisibility(View.VISIBLE);
        } else {
            holder.tv_is_top.setVisibility(View.GONE);
        }
        // The listener is read at tap time, so one set after binding still receives the position
        // bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The backing list must be non-null; an empty list shows no rows.
        return scheduleList.size();
    }

    public void updateDataSet(List<RepositoryRewinderMaterial> scheduleList) {
        this.scheduleList = scheduleList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listenser) {
        this.listener = listenser;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_customer_name,tv_is_top, tv_datetime,tv_cutting_no,tv_ton ,tv_product_info,tv_plan_old_amount,tv_remark,tv_new_product_info;

        public ViewHolder(View v) {
            super(v);
            tv_customer_name = v.findViewById(R.id.tv_customer_name);
            tv_is_top = v.findViewById(R.id.tv_is_top);
            tv_datetime = v.findViewById(R.id.tv_datetime);
            tv_cutting_no = v.findViewById(R.id.tv_cutting_no);
            tv_ton = v.findViewById(R.id.tv_ton);
            tv_product_info = v.findViewById(R.id.tv_product_info);
            tv_plan_old_amount = v.findViewById(R.id.tv_plan_old_amount);
            tv_remark = v.findViewById(R.id.tv_remark);
            tv_new_product_info = v.findViewById(R.id.tv_new_product_info);
        }
    }
}
