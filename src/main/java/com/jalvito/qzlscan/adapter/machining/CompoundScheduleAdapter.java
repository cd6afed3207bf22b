/*
 * RecyclerView adapter for a list of compound schedules. Each row shows a state label, creation
 * time, schedule number and tonnage, plus optional pinned and received markers. Below these it
 * builds one block of views in code for every cutting compound in the schedule. A tap anywhere on
 * a row is reported to the OnItemClickListener with its position. The Context passed in is used to
 * create those views and to resolve colours.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundSchedule;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingCompound;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class CompoundScheduleAdapter extends RecyclerView.Adapter<CompoundScheduleAdapter.ViewHolder> {
    private List<RepositoryCompoundSchedule> scheduleList;
    private OnItemClickListener listener;
    private Context mContent;

    public CompoundScheduleAdapter(Context mContent, List<RepositoryCompoundSchedule> scheduleList) {
        this.scheduleList = scheduleList;
        this.mContent = mContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machining_compound_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RepositoryCompoundSchedule repositoryCompoundSchedule = scheduleList.get(position);
        // The schedule state must be non-null, since equals is called on it. State 1 shows "已排单"
        // (scheduled), 2 "已完成" (done), 3 "已撤销" (cancelled) and 4 "加工中" (in process). Any other
        // value hides the label.
        if (repositoryCompoundSchedule.getScheduleState().equals(1)) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("已排单");
        } else if (repositoryCompoundSchedule.getScheduleState().equals(2)) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("已完成");
        } else if (repositoryCompoundSchedule.getScheduleState().equals(3)) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("已撤销");
        } else if (repositoryCompoundSchedule.getScheduleState().equals(4)) {
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("加工中");
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }
        // Shows the creation time to the minute with the year, for example "yyyy-MM-dd HH:mm".
        holder.tv_datetime.setText(AppUtils.myDateFormat(repositoryCompoundSchedule.getCreateDate(), "yyyy-MM-dd HH:mm"));
        holder.tv_schedule_no.setText(repositoryCompoundSchedule.getRepositoryCompoundScheduleNo());
        // The tonnage gets the "吨" (ton) unit appended after formatting.
        holder.tv_ton.setText(AppUtils.formatDouble(repositoryCompoundSchedule.getOldTon()) + "吨");
        // A null pin flag counts as not pinned.
        if (repositoryCompoundSchedule.getIsTop() != null && repositoryCompoundSchedule.getIsTop()) {
            holder.tv_is_top.setVisibility(View.VISIBLE);
        } else {
            holder.tv_is_top.setVisibility(View.GONE);
        }
        // The received marker shows only for a receiving member id above zero; null, zero or a
        // negative id hides it.
        if (repositoryCompoundSchedule.getReceiveMemberId() != null && repositoryCompoundSchedule.getReceiveMemberId().compareTo(0) > 0) {
            holder.tv_receive_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_receive_state.setVisibility(View.GONE);
        }
        // Holders are recycled, so views added while binding an earlier schedule must be cleared
        // first. Otherwise blocks from several schedules would pile up in the same row.
        holder.ll_cutting_add.removeAllViews();
        // A null compound list leaves the container empty; each compound adds three children in
        // order: a header row, a product row and an old-product line.
        if (repositoryCompoundSchedule.getRepositoryCuttingCompoundList() != null) {
            for (RepositoryCuttingCompound repositoryCuttingCompound : repositoryCompoundSchedule.getRepositoryCuttingCompoundList()) {
                LinearLayout ll_customer_name_product_info = new LinearLayout(mContent);
                ll_customer_name_product_info.setOrientation(LinearLayout.HORIZONTAL);
                ll_customer_name_product_info.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tv_customer_name = new TextView(mContent);
                tv_customer_name.setText("客户：" + repositoryCuttingCompound.getRelativeCompanyName());
                tv_customer_name.setTextSize(14);
                tv_customer_name.setTextColor(mContent.getResources().getColor(R.color.light_blue_A500));
                // Zero width with weight 1 makes the customer name take all width left over after
                // the compound number.
                tv_customer_name.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView tv_schedule_no = new TextView(mContent);
                tv_schedule_no.setText(repositoryCuttingCompound.getRepositoryCuttingCompoundNo());
                tv_schedule_no.setTextSize(14);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Pushes the compound number to the trailing edge of the header row.
                lp.gravity = Gravity.END;
                tv_schedule_no.setLayoutParams(lp);
                ll_customer_name_product_info.addView(tv_customer_name);
                ll_customer_name_product_info.addView(tv_schedule_no);
                holder.ll_cutting_add.addView(ll_customer_name_product_info);

                LinearLayout ll_product_info = new LinearLayout(mContent);
                ll_product_info.setOrientation(LinearLayout.HORIZONTAL);
                ll_product_info.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView tv_product = new TextView(mContent);
                // Product text reads as name, gram weight with a "g" suffix, then specification,
                // separated by spaces.
                tv_product.setText(repositoryCuttingCompound.getProductName() + " "
                        + repositoryCuttingCompound.getGramWeight() + "g "
                        + repositoryCuttingCompound.getSpecification());
                tv_product.setTextSize(14);
                tv_product.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView tv_amount_length = new TextView(mContent);
                // Reads as "<quantity>张/<length>米", meaning sheets and metres.
                tv_amount_length.setText(AppUtils.formatCount(repositoryCuttingCompound.getQuantity())
                        + "张/" + AppUtils.formatCount(repositoryCuttingCompound.getMeterLength()) + "米");
                tv_amount_length.setTextSize(14);
                tv_schedule_no.setLayoutParams(lp);
                ll_product_info.addView(tv_product);
                ll_product_info.addView(tv_amount_length);
                holder.ll_cutting_add.addView(ll_product_info);

                // The old product info spans the full width in orangered beneath the two rows
                // above.
                TextView old_product_info = new TextView(mContent);
                old_product_info.setText(repositoryCuttingCompound.getOldProductInfo());
                old_product_info.setTextSize(14);
                old_product_info.setTextColor(mContent.getResources().getColor(R.color.orangered));
                old_product_info.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.ll_cutting_add.addView(old_product_info);
            }
        }
        // The whole item view is the tap target, not a single child view.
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

    public void updateDataSet(List<RepositoryCompoundSchedule> scheduleList) {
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
        public TextView tv_state, tv_is_top, tv_receive_state, tv_datetime, tv_schedule_no,tv_ton;
        LinearLayout ll_cutting_add;

        public ViewHolder(View v) {
            super(v);
            tv_state = v.findViewById(R.id.tv_state);
            tv_is_top = v.findViewById(R.id.tv_is_top);
            tv_receive_state = v.findViewById(R.id.tv_receive_state);
            tv_datetime = v.findViewById(R.id.tv_datetime);
            tv_schedule_no = v.findViewById(R.id.tv_schedule_no);
            tv_ton = v.findViewById(R.id.tv_ton);
            ll_cutting_add = v.findViewById(R.id.ll_cutting_add);
        }
    }
}
