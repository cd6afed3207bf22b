/*
 * Read-only RecyclerView adapter that lists the raw materials of a compound schedule. Each row
 * shows the product summary, length in metres, tonnage and planned amount. It registers no click
 * handling, so rows only display data. updateDataSet replaces the list and redraws all rows.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingCompoundRawMaterial;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class CompoundScheduleMaterialAdapter extends RecyclerView.Adapter<CompoundScheduleMaterialAdapter.ViewHolder> {
    private List<RepositoryCuttingCompoundRawMaterial> scheduleList;
    private Context mContent;

    public CompoundScheduleMaterialAdapter(Context mContent,List<RepositoryCuttingCompoundRawMaterial> scheduleList) {
        this.scheduleList = scheduleList;
        this.mContent = mContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machining_compound_schedule_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RepositoryCuttingCompoundRawMaterial clMaterial = scheduleList.get(position);
        // Uses the same brand/name/gram weight/specification format as CompoundRawMaterialAdapter,
        // with "--" when there is no product record.
        if (clMaterial.getProductScm() != null) {
            String product_info = clMaterial.getProductScm().getBrandName()
                    + "/" + clMaterial.getProductScm().getProductName()
                    + "/" + AppUtils.formatCount(clMaterial.getProductScm().getGramWeight())
                    + "/" + clMaterial.getProductScm().getSpecification();
            holder.tv_produced_info.setText(product_info);
        } else {
            holder.tv_produced_info.setText("--");
        }
        // Length and tonnage get the "米" (metres) and "吨" (tons) unit suffixes after formatting.
        holder.tv_meter_length.setText(AppUtils.formatCount(clMaterial.getMeterLength()) + "米");
        holder.tv_ton.setText(AppUtils.formatDouble(clMaterial.getTon()) + "吨");
        // A missing planned amount leaves the field blank rather than showing zero.
        if (clMaterial.getPlanAmount() != null) {
            holder.tv_plan_amount.setText(AppUtils.formatDouble(clMaterial.getPlanAmount()));
        } else {
            holder.tv_plan_amount.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The backing list must be non-null; an empty list shows no rows.
        return scheduleList.size();
    }

    public void updateDataSet(List<RepositoryCuttingCompoundRawMaterial> scheduleList) {
        this.scheduleList = scheduleList;
        this.notifyDataSetChanged();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_produced_info,tv_meter_length,tv_plan_amount,tv_ton;

        public ViewHolder(View v) {
            super(v);
            tv_produced_info = v.findViewById(R.id.tv_produced_info);
            tv_meter_length = v.findViewById(R.id.tv_meter_length);
            tv_plan_amount = v.findViewById(R.id.tv_plan_amount);
            tv_ton = v.findViewById(R.id.tv_ton);
        }
    }
}
