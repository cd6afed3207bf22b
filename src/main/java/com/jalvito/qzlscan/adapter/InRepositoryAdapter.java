/*
 * List adapter for downloaded in bills. Each row shows the bill number, supplier, formatted
 * creation time, warehouse and a state label. Inflated rows are reused through a ViewHolder kept
 * in the view's tag.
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
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.ParseTimeUtil;

import java.util.List;

/**
 * Rows for downloaded in bills: bill number, scan state, supplier, creation time and warehouse.
 */
public class InRepositoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * Public and used exactly as given. It must not be null, because getCount calls size() without
     * a check.
     */
    public List<RpositoryBillModel> repositoryBillModelList;

    public InRepositoryAdapter(Context context, List<RpositoryBillModel> list) {
        mInflater = LayoutInflater.from(context);
        repositoryBillModelList = list;
    }

    @Override
    public int getCount() {
        return repositoryBillModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return repositoryBillModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_in_repository_list, null);
            holder.tv_bill_no = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.tv_bill_state = (TextView) convertView.findViewById(R.id.tv_bill_state);
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_create_datetime = (TextView) convertView.findViewById(R.id.tv_create_datetime);
            holder.tv_repository_name = (TextView) convertView.findViewById(R.id.tv_repository_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RpositoryBillModel model = repositoryBillModelList.get(position);
        holder.tv_bill_no.setText("入库单号：" + model.repositoryBillNo);
        holder.tv_company_name.setText("供货单位：" + model.relativeCompanyName);
        // createDate is passed to ParseTimeUtil with a date-time pattern that runs from the year
        // down to seconds.
        holder.tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(model.createDate, "yyyy-MM-dd HH:mm:ss"));
        holder.tv_repository_name.setText("入库仓库：" + model.repositoryName);
        // 1 not scanned, 2 scanning, 3 all scanned (as InScanResultActivity sets them).
        String billState;
        // States 1 and 2 get blue font markup, rendered by Html.fromHtml. State 3 and any other
        // value show 待入库审核 in the default color.
        if (model.state == 1) {
            billState = "<font color='#0219fb'>未扫码入库</font>";
        } else if (model.state == 2) {
            billState = "<font color='#0219fb'>扫码入库中</font>";
        } else {
            billState = "待入库审核";
        }
        holder.tv_bill_state.setText(Html.fromHtml(billState));
        return convertView;
    }

    /**
     * Holds the five text views of one inflated row.
     */
    class ViewHolder {
        private TextView tv_bill_no, tv_bill_state, tv_company_name, tv_create_datetime, tv_repository_name;
    }
}
