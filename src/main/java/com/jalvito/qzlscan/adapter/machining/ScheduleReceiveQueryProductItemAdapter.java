/*
 * Binds products to rows showing barcode, creation date, tonnage and a yes/no flag. The flag says
 * whether the old amount weight differs from the current tonnage, and a yes is painted red. A
 * missing date or tonnage is shown as --. Each holder saves the flag's layout text colours once,
 * so binding can restore them on recycled rows. updateDataSet replaces the list and redraws every
 * row.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class ScheduleReceiveQueryProductItemAdapter extends RecyclerView.Adapter<ScheduleReceiveQueryProductItemAdapter.ViewHolder>{
    private List<RepositoryProduct> scheduleList;
    private Context mContent;
    private ScheduleReceiveQueryProductItemAdapter.OnItemClickListener listener;

    private Integer type = 1;




    // 列表项的 view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_barcode;

        public TextView tv_create_date;

        public TextView tv_ton;

        public TextView tv_covolume;

        public LinearLayout ll_item;

        /**
         * Saved once per holder from the inflated layout, so a recycled row that was turned red
         * can go back to its layout colour.
         */
        private final ColorStateList covolumeColors;

        public ViewHolder(View v) {
            super(v);
            ll_item = v.findViewById(R.id.ll_item);
            tv_barcode = v.findViewById(R.id.tv_barcode);
            tv_create_date = v.findViewById(R.id.tv_create_date);
            tv_ton = v.findViewById(R.id.tv_ton);
            tv_covolume = v.findViewById(R.id.tv_covolume);
            covolumeColors = tv_covolume.getTextColors();
        }
    }

    // constructor 接受 所有与 view相关 datasets(dataset的内容如果会动态变化，还需要另外建方法供activity主动更新内容)
    public ScheduleReceiveQueryProductItemAdapter(Context content, List<RepositoryProduct> myDataset, Integer iType) {
        scheduleList = myDataset;
        mContent = content;
        type = iType;
    }

    // 创建 view 并填充 layout
    @Override
    public ScheduleReceiveQueryProductItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_machining_schedule_receive_query_product_item, parent, false);
        ScheduleReceiveQueryProductItemAdapter.ViewHolder vh = new ScheduleReceiveQueryProductItemAdapter.ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the current list directly, so it must lie within getItemCount at
        // bind time.
        RepositoryProduct schedule = this.scheduleList.get(position);

        holder.tv_barcode.setText(schedule.getBarCode());

        if (schedule.getCreateDate() != null) {
            // Only the day part of the creation date is shown, using the pattern passed to
            // AppUtils.
            holder.tv_create_date.setText(AppUtils.myDateFormat(schedule.getCreateDate(), "yyyy-MM-dd"));
        } else {
            holder.tv_create_date.setText("--");
        }

        if (schedule.getTon() != null) {
            holder.tv_ton.setText(AppUtils.formatDouble(schedule.getTon()));
        } else {
            holder.tv_ton.setText("--");
        }

        // Objects.equals compares the boxed Doubles by value and treats two nulls as equal. 5.0
        // against 5.0 gives 否 in the layout colour, 5.0 against 4.8 gives 是 in red, and a null on
        // just one side also gives 是.
        if (java.util.Objects.equals(schedule.getOldAmountWeight(), schedule.getTon())) {
            holder.tv_covolume.setText("否");
            // The colour must be restored because holders are reused. Without this, a row that
            // once showed 是 would keep red text when it shows 否.
            holder.tv_covolume.setTextColor(holder.covolumeColors);
        } else {
            holder.tv_covolume.setText("是");
            holder.tv_covolume.setTextColor(mContent.getResources().getColor(R.color.red));
        }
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
         * Takes the adapter position of a clicked row.
         */
        void onItemClick(int position);
    }

    // 如果要把 自定义的 interface 加入 activity
    public void setOnItemClickListener(ScheduleReceiveQueryProductItemAdapter.OnItemClickListener listenser) {
        // Replaces any earlier listener with the one given, or with null.
        this.listener = listenser;
    }

}
