/*
 * Binds each cutting schedule to a row with its group name, a produced figure and a received
 * figure. The row background is tinted by the ratio of current tonnage to old tonnage. The type
 * given to the constructor picks the counter that follows the slash in the received figure; for
 * type 3 both halves of that figure are worked out from other fields. A click reports the position
 * captured at bind time to the listener set through setOnItemClickListener. updateDataSet swaps
 * the whole list and redraws every row.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingSchedule;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class ScheduleReceiveAdapter extends RecyclerView.Adapter<ScheduleReceiveAdapter.ViewHolder>{
    private List<RepositoryCuttingSchedule> scheduleList;
    private Context mContent;
    private ScheduleReceiveAdapter.OnItemClickListener listener;

    /**
     * Compared with int literals in onBindViewHolder, so it is unboxed and matched by its number,
     * not by object identity.
     */
    private Integer type = 1;//1：牵伸 2：复绕 3：包装




    // 列表项的 view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up with the same id as tv_group_name, so both fields refer to one and the same
         * view.
         */
        public TextView textView;

        public TextView tv_group_name;

        public TextView tv_produced_title;//'已生产(kg)/打印(组)'

        public TextView tv_produced_info;//已生产信息

        public TextView tv_get_title;//领取(kg)/已领

        public TextView tv_get_info;//领取信息

        public LinearLayout ll_item;

        public ViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.tv_group_name);
            ll_item = v.findViewById(R.id.ll_item);
            tv_group_name = v.findViewById(R.id.tv_group_name);
            tv_produced_title = v.findViewById(R.id.tv_produced_title);
            tv_produced_info = v.findViewById(R.id.tv_produced_info);
            tv_get_title = v.findViewById(R.id.tv_get_title);
            tv_get_info = v.findViewById(R.id.tv_get_info);
        }
    }

    // constructor 接受 所有与 view相关 datasets(dataset的内容如果会动态变化，还需要另外建方法供activity主动更新内容)
    public ScheduleReceiveAdapter(Context content, List<RepositoryCuttingSchedule> myDataset, Integer iType) {
        scheduleList = myDataset;
        mContent = content;
        type = iType;
    }

    // 创建 view 并填充 layout
    @Override
    public ScheduleReceiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_machining_schedule_receive, parent, false);
        ScheduleReceiveAdapter.ViewHolder vh = new ScheduleReceiveAdapter.ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the current list directly, so it must lie within getItemCount when
        // the row is bound.
        RepositoryCuttingSchedule schedule = this.scheduleList.get(position);

        if (schedule.getCuttingGroup() != null) {
            holder.tv_group_name.setText(schedule.getCuttingGroup().getName());
        } else {
            holder.tv_group_name.setText("--");
        }

        // These empty defaults are what the row shows when type matches none of the three branches
        // below.
        String produced_info = "";

        String get_info = "";

        //1：牵伸 2：复绕 3：包装
        if (type == 1) {
            // The old tonnage goes through AppUtils.formatDouble, then a slash, then the print
            // count, so an old tonnage of 12.5 with 3 prints reads as the formatted 12.5 followed
            // by /3. A null count is concatenated as the text null.
            produced_info =  (schedule.getOldTon() != null ? AppUtils.formatDouble(schedule.getOldTon()) : 0.0) + "/" + schedule.getPrintCount();

            // For type 1 the receive state follows the slash. Type 2 shows the rewinder state
            // there instead, and type 3 shows a remaining count.
            get_info = (schedule.getTon() != null ? AppUtils.formatDouble(schedule.getTon()) : 0.0) + "/" + schedule.getReceiveState();

        } else if (type == 2) {
            produced_info =  (schedule.getOldTon()!= null ? AppUtils.formatDouble(schedule.getOldTon()) : 0.0) + "/" + schedule.getPrintCount();

            get_info = (schedule.getTon() != null ? AppUtils.formatDouble(schedule.getTon()) : 0.0) + "/" + schedule.getRewinderState();

        } else if (type == 3) {
            produced_info =  (schedule.getOldTon()!= null ? AppUtils.formatDouble(schedule.getOldTon()) : 0.0) + "/" + schedule.getPrintCount();

            // A null old or current tonnage leaves ykg null, which is shown as 0.0.
            Double ykg = (schedule.getOldTon() != null && schedule.getTon() != null) ? schedule.getOldTon() - schedule.getTon() : null;
            Integer print_count = 0;
            if (schedule.getPrintCount() != null) {
                print_count = schedule.getPrintCount();
            }
            Integer schedule_count = 0;
            if (schedule.getScheduleState() != null) {
                schedule_count = schedule.getScheduleState();
            }

            // The count is printed groups minus schedule state, with nulls counted as zero. An old
            // tonnage of 10.5, a tonnage of 4.0, 12 prints and a schedule state of 5 give the
            // formatted 6.5, a slash, then 7.
            get_info = (ykg != null ? AppUtils.formatDouble(ykg) : 0.0) + "/" +  (print_count - schedule_count);

        }


        holder.tv_produced_info.setText(produced_info);

        holder.tv_get_info.setText(get_info);

        // Background tiers by ton/oldTon: 9/10 = 0.9 gives bg_2, 6/10 = 0.6 gives bg_3, and 4/10
        // gives bg_1. A null value gives bg_1. With a zero old tonnage, 0/0 is NaN and falls to
        // bg_1, while x/0 is Infinity and gives bg_2.
        boolean hasTons = schedule.getTon() != null && schedule.getOldTon() != null;
        if (hasTons && schedule.getTon() / schedule.getOldTon() > 0.8) {
            holder.ll_item.setBackground(mContent.getResources().getDrawable(R.drawable.machining_schedule_shape_bg_2));
        } else if (hasTons && schedule.getTon() / schedule.getOldTon() > 0.5) {
            holder.ll_item.setBackground(mContent.getResources().getDrawable(R.drawable.machining_schedule_shape_bg_3));
        } else {
            holder.ll_item.setBackground(mContent.getResources().getDrawable(R.drawable.machining_schedule_shape_bg_1));
        }


        // 设置 item 点击事件listener
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (listener != null) {
                    // The listener is read when the click happens, so one set after binding still
                    // gets it. The position passed on is the one this row was bound with.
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
        // The list is kept by reference, not copied. notifyDataSetChanged then makes RecyclerView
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
    public void setOnItemClickListener(ScheduleReceiveAdapter.OnItemClickListener listenser) {
        // Replaces any earlier listener. Passing null turns click reporting off, since the click
        // handler checks for null.
        this.listener = listenser;
    }

}
