/*
 * Feeds a RecyclerView with material-receive records, one inflated row per list entry showing its
 * barcode and its amount weight formatted by AppUtils.formatDouble. The adapter keeps the list it
 * is given by reference and reads it on every bind and count. It swaps that list only through
 * updateDataSet, which triggers a full rebind. Tapping a row's delete text does not change the
 * list itself; it passes the row position to the optional OnItemClickListener, which is left to
 * act on it.
 */
package com.jalvito.qzlscan.adapter.machining;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryCuttingScheduleMaterialReceive;
import com.jalvito.qzlscan.utils.AppUtils;

import java.util.List;

public class SlitterScheduleMaterialReceiveAdapter extends RecyclerView.Adapter<SlitterScheduleMaterialReceiveAdapter.ViewHolder> {
    private List<RepositoryCuttingScheduleMaterialReceive> materialReceivesList;
    private Context mContent;
    private OnItemClickListener listener;
    private Integer type = 1;

    public SlitterScheduleMaterialReceiveAdapter(Context mContent, List<RepositoryCuttingScheduleMaterialReceive> materialReceivesList) {
        this.materialReceivesList = materialReceivesList;
        this.mContent = mContent;
    }

    @NonNull
    @Override
    public SlitterScheduleMaterialReceiveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_machining_slitter_schedule_material_receive, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // position indexes the current list directly, so it must be below getItemCount(); for a
        // list of 3 entries, only positions 0 to 2 are bound.
        RepositoryCuttingScheduleMaterialReceive materialReceive = this.materialReceivesList.get(position);
        viewHolder.tv_barcode.setText(materialReceive.getBarCode());
        viewHolder.tv_amount_weight.setText(AppUtils.formatDouble(materialReceive.getAmountWeight()));
        // A new click listener is set on each bind, and the field listener is read only at click
        // time, so a listener registered after binding still receives taps; the position passed is
        // the one captured when this row was last bound.
        viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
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
        return materialReceivesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_barcode;
        public TextView tv_amount_weight;
        public TextView tv_del;

        public ViewHolder(@NonNull View v) {
            super(v);
            tv_barcode = (TextView) v.findViewById(R.id.tv_barcode);
            tv_amount_weight = (TextView) v.findViewById(R.id.tv_amount_weight);
            tv_del = (TextView) v.findViewById(R.id.tv_del);
        }
    }

    /**
     * Replacing the reference alone would leave stale rows on screen; notifyDataSetChanged makes
     * every visible row rebind from the new list.
     */
    public void updateDataSet(List<RepositoryCuttingScheduleMaterialReceive> materialReceivesList) {
        this.materialReceivesList = materialReceivesList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listenser) {
        this.listener = listenser;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
