/*
 * RecyclerView adapter that shows one card per raw-material entry of a compound cutting job. Each
 * card holds a product summary, the planned amount, the tonnage already done and a nested
 * horizontal list of schedule details. Taps on a card's query button go to the registered
 * OnItemClickListener with the row position. Taps inside the nested list are turned into a Handler
 * Message carrying the tapped detail, so the owning screen must pass a Handler that reacts to what
 * 40000. updateDataSet swaps the backing list and redraws every row.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundScheduleDetail;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingCompoundRawMaterial;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class CompoundRawMaterialAdapter extends RecyclerView.Adapter<CompoundRawMaterialAdapter.ViewHolder> {
    private List<RepositoryCuttingCompoundRawMaterial> scheduleList;
    private OnItemClickListener listener;
    /**
     * Kept so each row's nested CompoundScheduleDetailAdapter can be built with a Context.
     */
    private Context mContent;
    /**
     * Receives one message per tap on a nested detail row; it must be non-null before any such
     * tap.
     */
    private Handler mHandler;

    public CompoundRawMaterialAdapter(Context mContent,Handler mHandler,List<RepositoryCuttingCompoundRawMaterial> scheduleList) {
        this.scheduleList = scheduleList;
        this.mContent = mContent;
        this.mHandler = mHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machining_compound_raw_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RepositoryCuttingCompoundRawMaterial repositoryCuttingCompoundRawMaterial = scheduleList.get(position);
        // Without a product record the summary shows "--". Otherwise it joins brand, product name,
        // formatted gram weight and specification with "/".
        if (repositoryCuttingCompoundRawMaterial.getProductScm() != null) {
            String product_info = repositoryCuttingCompoundRawMaterial.getProductScm().getBrandName()
                    + "/" + repositoryCuttingCompoundRawMaterial.getProductScm().getProductName()
                    + "/" + AppUtils.formatCount(repositoryCuttingCompoundRawMaterial.getProductScm().getGramWeight())
                    + "/" + repositoryCuttingCompoundRawMaterial.getProductScm().getSpecification();
            holder.tv_produced_info.setText(product_info);
        } else {
            holder.tv_produced_info.setText("--");
        }
        // A missing plan amount leaves the field blank, while a missing done tonnage below shows
        // "0".
        if (repositoryCuttingCompoundRawMaterial.getPlanAmount() != null) {
            holder.tv_plan_amount.setText(AppUtils.formatDouble(repositoryCuttingCompoundRawMaterial.getPlanAmount()));
        } else {
            holder.tv_plan_amount.setText("");
        }
        if (repositoryCuttingCompoundRawMaterial.getTonDone() != null) {
            holder.tv_countOldTon.setText(AppUtils.formatDouble(repositoryCuttingCompoundRawMaterial.getTonDone()));
        } else {
            holder.tv_countOldTon.setText("0");
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap. It receives the position this row was bound with.
        holder.tv_query_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // A new nested adapter and layout manager are built on every bind, so a recycled holder
        // never keeps the previous row's details.
        holder.bindData(mContent, mHandler,repositoryCuttingCompoundRawMaterial.getRepositoryCompoundScheduleDetailList());
    }

    @Override
    public int getItemCount() {
        // The backing list must be non-null; an empty list shows no rows.
        return scheduleList.size();
    }

    public void updateDataSet(List<RepositoryCuttingCompoundRawMaterial> scheduleList) {
        this.scheduleList = scheduleList;
        // Rebinds every visible row rather than reporting single-item changes.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listenser) {
        this.listener = listenser;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_produced_info,tv_query_product,tv_plan_amount,tv_countOldTon;
        private RecyclerView rv_material_detail;

        public ViewHolder(View v) {
            super(v);
            tv_produced_info = v.findViewById(R.id.tv_produced_info);
            tv_query_product = v.findViewById(R.id.tv_query_product);
            tv_plan_amount = v.findViewById(R.id.tv_plan_amount);
            tv_countOldTon = v.findViewById(R.id.tv_countOldTon);
            rv_material_detail = v.findViewById(R.id.rv_material_detail);
        }

        /**
         * 绑定数据
         * @param mContext
         * @param mHandler
         * @param detailList
         */
        public void bindData(final Context mContext, final Handler mHandler, final List<RepositoryCompoundScheduleDetail> detailList){
            CompoundScheduleDetailAdapter detailAdapter = new CompoundScheduleDetailAdapter(mContext,detailList);
            rv_material_detail.setAdapter(detailAdapter);
            rv_material_detail.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            detailAdapter.setOnItemClickListener(new CompoundScheduleDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The message carries the detail object itself, not its index, so the receiver
                    // needs no access to detailList.
                    Message message = new Message();
                    message.obj = detailList.get(position);
                    // The receiving Handler tells this event apart from its other messages by this
                    // what code.
                    message.what = 40000;
                    mHandler.sendMessage(message);
                }
            });
        }
    }
}
