/*
 * Binds one RpositoryBillItemDetailModel per row, reusing views through a ViewHolder stored in the
 * row's tag. The two status fields are colored with HTML font markup: red for 拆零出 and 未扫, green
 * for 整件出 and 已扫.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.utils.StringUtils;

import java.util.List;

/**
 * Rows for the scanned barcodes of one pickup item: bar code, piece weight, position, outbound
 * type (整件出/拆零出) and scan state. A null list shows no rows.
 */
public class RepositoryDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    public List<RpositoryBillItemDetailModel> repositoryBillItemDetailModelList;

    public RepositoryDetailAdapter(Context context, List<RpositoryBillItemDetailModel> list) {
        mInflater = LayoutInflater.from(context);
        repositoryBillItemDetailModelList = list;
    }

    @Override
    public int getCount() {
        // getCount guards the null list, so the ListView only asks getItem and getView for
        // positions that exist.
        return repositoryBillItemDetailModelList == null ? 0 : repositoryBillItemDetailModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return repositoryBillItemDetailModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id equals the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row inflates and looks up its views; a recycled one gets them from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_repository_detail_list, null);
            holder.tv_bar_code = (TextView) convertView.findViewById(R.id.tv_bar_code);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.tv_out_type = (TextView) convertView.findViewById(R.id.tv_out_type);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RpositoryBillItemDetailModel model = repositoryBillItemDetailModelList.get(position);
        holder.tv_bar_code.setText(model.barCode);
        // amountWeight is printed unchanged after the 件重(吨) label.
        holder.tv_amount.setText("件重(吨)：" + model.amountWeight);
        // A position name that StringUtils.isEmpty judges empty shows "--".
        holder.tv_position.setText("库位：" + (StringUtils.isEmpty(model.repositoryPositionName) ? "--" : model.repositoryPositionName));
        // isFull 0 means 拆零出; every other value shows 整件出.
        if (model.isFull == 0) {
            holder.tv_out_type.setText(Html.fromHtml("出库方式：<font color='#fb0404'>拆零出</font>"));
        } else {
            holder.tv_out_type.setText(Html.fromHtml("出库方式：<font color='#5eb95e'>整件出</font>"));
        }
        // A null state, or any value other than 1, shows 未扫 in red.
        if (model.state != null && model.state == 1) {
            holder.tv_state.setText(Html.fromHtml("<font color='#5eb95e'>已扫</font>"));
        } else {
            holder.tv_state.setText(Html.fromHtml("<font color='#fb0404'>未扫</font>"));
        }
        return convertView;
    }

    /**
     * Holds the five text views of one inflated row.
     */
    class ViewHolder {
        private TextView tv_bar_code;
        private TextView tv_amount;
        private TextView tv_position;
        private TextView tv_out_type;
        private TextView tv_state;
    }
}
