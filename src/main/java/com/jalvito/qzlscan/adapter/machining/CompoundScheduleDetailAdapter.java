/*
 * RecyclerView adapter listing schedule detail lines, each showing its barcode and original
 * tonnage. Only the delete text in each row is clickable, and a tap reports the row position to
 * the OnItemClickListener. CompoundRawMaterialAdapter builds one of these per card and turns that
 * position into a Handler message carrying the detail.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCompoundScheduleDetail;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class CompoundScheduleDetailAdapter extends RecyclerView.Adapter<CompoundScheduleDetailAdapter.ViewHolder> {
    private List<RepositoryCompoundScheduleDetail> detailList;
    private OnItemClickListener listener;
    private Context mContent;

    public CompoundScheduleDetailAdapter(Context mContent,List<RepositoryCompoundScheduleDetail> detailList) {
        this.detailList = detailList;
        this.mContent = mContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machining_compound_schedule_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RepositoryCompoundScheduleDetail detail = detailList.get(position);
        holder.tv_barcode.setText(detail.getBarCode());
        // Shows the detail's original tonnage, passed through the shared number formatter.
        holder.tv_amount_weight.setText(AppUtils.formatDouble(detail.getOriginTon()));
        // A tap with no listener registered does nothing; the listener gets the position bound
        // here.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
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
        // The detail list must be non-null; an empty list shows nothing.
        return detailList.size();
    }

    public void updateDataSet(List<RepositoryCompoundScheduleDetail> scheduleList) {
        this.detailList = scheduleList;
        // Replaces the list reference and rebinds every row.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listenser) {
        this.listener = listenser;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_barcode,tv_amount_weight,tv_del;

        public ViewHolder(View v) {
            super(v);
            tv_barcode = v.findViewById(R.id.tv_barcode);
            tv_amount_weight = v.findViewById(R.id.tv_amount_weight);
            tv_del = v.findViewById(R.id.tv_del);
        }

    }
}
