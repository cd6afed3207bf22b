/*
 * Binds slitting cuttings to rows showing their number, product info, an optional quantity line
 * and a nested list of the SKUs each cutting item uses. The quantity line appears only when the
 * cutting's state is not 2, and it takes the quantity and unit of the first cutting item. For each
 * cutting add of each item, a horizontal row is built in code and added to a container that is
 * emptied on every bind. A click reports the position captured at bind time to the listener, and
 * updateDataSet replaces the list and redraws every row.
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
import com.jalvito.qzlscan.models.domain.RepositoryCuttingAdd;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCutting;
import com.jalvito.qzlscan.models.domain.SimpleRepositoryCuttingItem;
import com.jalvito.qzlscan.models.enums.EnumUnit;

import java.util.List;

public class SlitterAdapter extends RecyclerView.Adapter<SlitterAdapter.ViewHolder>{
    private List<SimpleRepositoryCutting> cuttingList;
    private Context mContent;
    private SlitterAdapter.OnItemClickListener listener;

    private Integer type = 1;




    // 列表项的 view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_repository_cutting_no;
        public TextView tv_remark;
        public TextView tv_count;
        public TextView tv_product_name;
        /**
         * Container that receives one code-built row per cutting add. It has package access and is
         * set only in the constructor.
         */
        LinearLayout ll_cutting_add;
        public ViewHolder(View v) {
            super(v);
            tv_repository_cutting_no = v.findViewById(R.id.tv_repository_cutting_no);
            tv_remark = v.findViewById(R.id.tv_remark);
            tv_count = v.findViewById(R.id.tv_count);
            tv_product_name = v.findViewById(R.id.tv_product_name);
            ll_cutting_add = v.findViewById(R.id.ll_cutting_add);
        }
    }

    // constructor 接受 所有与 view相关 datasets(dataset的内容如果会动态变化，还需要另外建方法供activity主动更新内容)
    public SlitterAdapter(Context content, List<SimpleRepositoryCutting> myDataset) {
        cuttingList = myDataset;
        mContent = content;
    }

    // 创建 view 并填充 layout
    @Override
    public SlitterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_machining_slitter, parent, false);
        SlitterAdapter.ViewHolder vh = new SlitterAdapter.ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position indexes the current list directly, so it must lie within getItemCount at
        // bind time.
        SimpleRepositoryCutting cutting = this.cuttingList.get(position);

        holder.tv_repository_cutting_no.setText(cutting.getRepositoryCuttingNo());

        holder.tv_product_name.setText(cutting.getProductInfo());

        // State is compared with equals on the boxed value, so a state of 2 hides the quantity
        // line and any other state shows it.
        if (!cutting.getState().equals(2)) {
            holder.tv_count.setVisibility(View.VISIBLE);
            // Scans every EnumUnit for the key equal to the first item's quantity unit, then
            // writes that item's quantity followed by the unit's value. If several units share the
            // key, the last match written is what stays.
            for (EnumUnit unit : EnumUnit.values()) {
                if (unit.getKey() == cutting.getRepositoryCuttingItemList().get(0).getQuantityUnit().intValue()) {
                    holder.tv_count.setText(cutting.getRepositoryCuttingItemList().get(0).getQuantity() + unit.getValue());
                }
            }
        } else {
            holder.tv_count.setVisibility(View.GONE);
        }

        // Rows are recycled, so the nested rows from an earlier bind are removed first. Without
        // this, each rebind would add another copy of every SKU row.
        holder.ll_cutting_add.removeAllViews();

        // Each list level is null-checked, so a missing item list or add list simply adds no rows.
        if (cutting.getRepositoryCuttingItemList() != null) {


            for (SimpleRepositoryCuttingItem cuttingItem : cutting.getRepositoryCuttingItemList()) {
                if (cuttingItem.getRepositoryCuttingAddList() != null) {


                    for (RepositoryCuttingAdd cuttingAdd : cuttingItem.getRepositoryCuttingAddList()) {
                        // Each cutting add becomes one horizontal row that spans the full
                        // container width.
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
                        // A width of 0 with weight 1 lets the SKU take all the width the quantity
                        // does not need. This pushes the quantity text to the end of the row.
                        LinearLayout.LayoutParams skuParams = new LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1
                        );
                        sku.setLayoutParams(skuParams);
                        TextView quantity = new TextView(mContent);
                        // Used tonnage is added only when the cutting's state is 2. A use quantity
                        // of 300 with a used tonnage of 1.2 gives "300 1.2"; any other state gives
                        // "300 " with a trailing space.
                        quantity.setText(cuttingAdd.getUseQuantity() + " " + (cutting.getState().equals(2) ? cuttingAdd.getUseTon() : ""));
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


        // 设置 item 点击事件listener
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (listener != null) {
                    // The listener is read at click time. The position passed on is the one this
                    // row was bound with.
                    listener.onItemClick(position);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return this.cuttingList.size();
    }

    public void updateDataSet(List<SimpleRepositoryCutting> ceShiBiaoDetailVoList)
    {
        // The list is kept by reference, not copied. notifyDataSetChanged makes RecyclerView
        // rebind all visible rows against it.
        this.cuttingList = ceShiBiaoDetailVoList;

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
    public void setOnItemClickListener(SlitterAdapter.OnItemClickListener listenser) {
        // Replaces any earlier listener. Passing null turns click reporting off, since the click
        // handler checks for null.
        this.listener = listenser;
    }

}
