/*
 * Binds stored products to rows showing the name of their repository position, their amount and
 * their tonnage. A product without a position gets a fixed placeholder label instead of a name. A
 * click reports the position captured at bind time to the listener set through
 * setOnItemClickListener, and updateDataSet replaces the list and redraws every row.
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
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class ScheduleReceiveQueryProductAdapter extends RecyclerView.Adapter<ScheduleReceiveQueryProductAdapter.ViewHolder>{
    private List<RepositoryProduct> scheduleList;
    private Context mContent;
    private ScheduleReceiveQueryProductAdapter.OnItemClickListener listener;

    private Integer type = 1;




    // 列表项的 view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_group_name;

        public TextView tv_amount;

        public TextView tv_ton;

        public LinearLayout ll_item;

        public ViewHolder(View v) {
            super(v);
            ll_item = v.findViewById(R.id.ll_item);
            tv_group_name = v.findViewById(R.id.tv_group_name);

            tv_amount = v.findViewById(R.id.tv_amount);
            tv_ton = v.findViewById(R.id.tv_ton);
        }
    }

    // constructor 接受 所有与 view相关 datasets(dataset的内容如果会动态变化，还需要另外建方法供activity主动更新内容)
    public ScheduleReceiveQueryProductAdapter(Context content, List<RepositoryProduct> myDataset, Integer iType) {
        scheduleList = myDataset;
        mContent = content;
        type = iType;
    }

    // 创建 view 并填充 layout
    @Override
    public ScheduleReceiveQueryProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_machining_schedule_receive_query_product, parent, false);
        ScheduleReceiveQueryProductAdapter.ViewHolder vh = new ScheduleReceiveQueryProductAdapter.ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the current list directly, so it must lie within getItemCount when
        // the row is bound.
        RepositoryProduct schedule = this.scheduleList.get(position);

        // The row is labelled by the position's name, or by the fixed text 无库位 when the product
        // has none.
        if (schedule.getRepositoryPosition() != null) {
            holder.tv_group_name.setText(schedule.getRepositoryPosition().getName());
        } else {
            holder.tv_group_name.setText("无库位");
        }

        // Tonnage and amount go to AppUtils without a null check, so how a missing value is shown
        // depends on those helpers.
        holder.tv_ton.setText(AppUtils.formatDouble(schedule.getTon()));

        // Amount uses formatCount, while tonnage on the line above uses formatDouble.
        holder.tv_amount.setText(AppUtils.formatCount(schedule.getAmount()));

        // 设置 item 点击事件listener
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (listener != null) {
                    // The listener is read at click time, so one set after binding still applies.
                    // The position passed on is the one captured when this row was bound.
                    listener.onItemClick(position);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return this.scheduleList.size();
    }

    public void updateDataSet(List<RepositoryProduct> ceShiBiaoDetailVoList)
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
    public void setOnItemClickListener(ScheduleReceiveQueryProductAdapter.OnItemClickListener listenser) {
        // Replaces any earlier listener. Passing null turns click reporting off, because the click
        // handler checks for null.
        this.listener = listenser;
    }

}
