/*
 * Binds slitting schedules to rows. Each row shows the group name, a state label, creation time,
 * schedule number, old tonnage, old product info, a pinned marker, a received marker and a nested
 * list of the SKUs used by each cutting. The nested list is rebuilt on every bind: it walks
 * cuttings, then their items, then their adds, and adds one code-built row per add to a container
 * that is emptied first. The state label's colour is set on every bind, either to green or back to
 * the colour saved from the layout, because holders are reused across rows. A click reports the
 * bound position to the listener, and updateDataSet replaces the list and redraws every row.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingAdd;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class SlitterScheduleAdapter extends RecyclerView.Adapter<SlitterScheduleAdapter.ViewHolder>{
    private List<RepositoryCuttingSchedule> scheduleList;
    private Context mContent;
    private SlitterScheduleAdapter.OnItemClickListener listener;

    private Integer type = 1;




    // 列表项的 view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_state;

        public TextView tv_group_name;

        /**
         * Shown only when the schedule's receive state equals 1; otherwise it is hidden.
         */
        public TextView tv_receive_state;//领取状态

        public TextView tv_datetime;

        public TextView tv_schedule_no;

        public TextView tv_ton;

        public TextView tv_product_name;

        public TextView tv_is_top;

        LinearLayout ll_cutting_add;

        /**
         * Text colours of tv_state, used to undo the green set for finished states when a holder
         * is bound again.
         */
        ColorStateList stateDefaultColors;

        public ViewHolder(View v) {
            super(v);
            tv_state = v.findViewById(R.id.tv_state);
            // Read right after lookup, before any bind changes the colour, so it holds the
            // layout's own colour.
            stateDefaultColors = tv_state.getTextColors();
            tv_is_top = v.findViewById(R.id.tv_is_top);
            tv_group_name = v.findViewById(R.id.tv_group_name);
            tv_receive_state = v.findViewById(R.id.tv_receive_state);
            tv_datetime = v.findViewById(R.id.tv_datetime);
            tv_schedule_no = v.findViewById(R.id.tv_schedule_no);
            tv_ton = v.findViewById(R.id.tv_ton);
            tv_product_name = v.findViewById(R.id.tv_product_name);
            ll_cutting_add = v.findViewById(R.id.ll_cutting_add);
        }
    }

    // constructor 接受 所有与 view相关 datasets(dataset的内容如果会动态变化，还需要另外建方法供activity主动更新内容)
    public SlitterScheduleAdapter(Context content, List<RepositoryCuttingSchedule> myDataset, Integer iType) {
        scheduleList = myDataset;
        mContent = content;
        type = iType;
    }

    // 创建 view 并填充 layout
    @Override
    public SlitterScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_machining_slitter_schedule, parent, false);
        SlitterScheduleAdapter.ViewHolder vh = new SlitterScheduleAdapter.ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the current list directly, so it must lie within getItemCount at
        // bind time.
        RepositoryCuttingSchedule schedule = this.scheduleList.get(position);

        if (schedule.getCuttingGroup() != null) {
            holder.tv_group_name.setText(schedule.getCuttingGroup().getName());
        } else {
            holder.tv_group_name.setText("--");
        }

        //状态显示样式
        if (schedule.getState().equals(1)) {//待加工
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("(待加工)");
            // The colour must be reset here because a recycled holder may still carry green from a
            // finished schedule.
            holder.tv_state.setTextColor(holder.stateDefaultColors);

        } else  if (schedule.getState().equals(2)) {//已完工
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("(已完工)");
            holder.tv_state.setTextColor(mContent.getResources().getColor(R.color.green));

        } else if (schedule.getState().equals(4)) {//已完工
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("(已完工)");
            holder.tv_state.setTextColor(mContent.getResources().getColor(R.color.green));

        } else if (schedule.getState().equals(5)) {//未完工
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText("(未完工)");
            holder.tv_state.setTextColor(holder.stateDefaultColors);

        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

        // Creation time down to the minute, in the pattern passed to AppUtils.
        holder.tv_datetime.setText(AppUtils.myDateFormat(schedule.getCreateDate(),"yyyy-MM-dd HH:mm"));

        holder.tv_schedule_no.setText(schedule.getRepositoryCuttingScheduleNo());

        // The weight shown is the old tonnage, not the current one, just as the product text is
        // the old product info.
        holder.tv_ton.setText(AppUtils.formatDouble(schedule.getOldTon()));

        holder.tv_product_name.setText(schedule.getOldProductInfo());

        // The Boolean is checked for null first, so a missing flag hides the marker the same way
        // false does.
        if (schedule.getIsTop() != null && schedule.getIsTop() == true) {//是否置顶
            holder.tv_is_top.setVisibility(View.VISIBLE);

        } else {
            holder.tv_is_top.setVisibility(View.GONE);
        }


        if (schedule.getReceiveState() != null && schedule.getReceiveState().equals(1)) {//领取状态
            holder.tv_receive_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_receive_state.setVisibility(View.GONE);
        }

        // Rows are recycled, so nested rows from an earlier bind are removed before new ones are
        // added. Without this, the SKU list would grow on every rebind.
        holder.ll_cutting_add.removeAllViews();



        // Each of the three list levels is null-checked, so a missing list at any depth just adds
        // no rows.
        if (schedule.getRepositoryCuttingList() != null) {
            for (SimpleRepositoryCutting cutting : schedule.getRepositoryCuttingList()) {
                if (cutting.getRepositoryCuttingItemList() != null) {

                    for (SimpleRepositoryCuttingItem cuttingItem : cutting.getRepositoryCuttingItemList()) {
                        if (cuttingItem.getRepositoryCuttingAddList() != null) {

                            for (RepositoryCuttingAdd cuttingAdd : cuttingItem.getRepositoryCuttingAddList()) {
                                LinearLayout cuttingAddLayout = new LinearLayout(mContent);
                                cuttingAddLayout.setOrientation(LinearLayout.HORIZONTAL);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                cuttingAddLayout.setLayoutParams(params);

                                TextView sku = new TextView(mContent);
                                sku.setText(cuttingAdd.getProductSku());
                                sku.setTextSize(14);
                                // A width of 0 with weight 1 lets the SKU fill the space left
                                // over, keeping the quantity at the row's end.
                                LinearLayout.LayoutParams skuParams = new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        1
                                );
                                sku.setLayoutParams(skuParams);
                                TextView quantity = new TextView(mContent);
                                // The use quantity is followed by 米/ and then a tonnage chosen by
                                // the owning cutting's state. A state of 2 shows the used tonnage;
                                // any other state shows the planned tonnage, so 300 with a planned
                                // 1.5 gives "300米/1.5".
                                quantity.setText(cuttingAdd.getUseQuantity() + "米/" + (cutting.getState().equals(2) ? cuttingAdd.getUseTon() : cuttingAdd.getPlanUseTon()));
                                quantity.setTextSize(14);
                                LinearLayout.LayoutParams quantityParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT

                                );
                                quantityParams.gravity = Gravity.END;
                                quantity.setLayoutParams(quantityParams);

                                cuttingAddLayout.addView(sku);
                                cuttingAddLayout.addView(quantity);

                                holder.ll_cutting_add.addView(cuttingAddLayout);


                            }
                        }

                    }
                }
            }
        }



        // 设置 item 点击事件listener
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (listener != null) {
                    // The listener is read at click time. The position passed on is the one
                    // captured when this row was bound.
                    listener.onItemClick(position);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return this.scheduleList.size();
    }

    public void updateDataSet(List<RepositoryCuttingSchedule> ceShiBiaoDetailVoList)
    {
        // The list is kept by reference, not copied. notifyDataSetChanged makes RecyclerView
        // rebind all visible rows against it.
        this.scheduleList = ceShiBiaoDetailVoList;

        notifyDataSetChanged();
    }

    // 自定义 interface，包含 interface method: onItemClick(int position) 由activity实现
    public interface OnItemClickListener{
        /**
         * Gets the adapter position captured when the clicked row was last bound.
         */
        void onItemClick(int position);
    }

    // 如果要把 自定义的 interface 加入 activity
    public void setOnItemClickListener(SlitterScheduleAdapter.OnItemClickListener listenser) {
        // Replaces any earlier listener. Passing null turns click reporting off, because the click
        // handler checks for null.
        this.listener = listenser;
    }

}
