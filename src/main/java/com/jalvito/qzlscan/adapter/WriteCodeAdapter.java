/*
 * Lists inbound repository bills with bill number, supplier, creation time, target warehouse,
 * planned tonnage and planned piece count. getView recycles rows through a ViewHolder stored in
 * the view tag and rewrites all six labels from the model at that position on every bind, so
 * recycled rows never show stale text. The list is public and held by reference, so whatever it
 * holds when the view asks is what gets drawn.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.ParseTimeUtil;

import java.util.List;

public class WriteCodeAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * getCount and getView read straight from this list, so it must not be null while the adapter
     * is attached.
     */
    public List<RpositoryBillModel> repositoryBillModelList;


    public WriteCodeAdapter(Context context, List<RpositoryBillModel> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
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

    /**
     * The position doubles as the id, so ids follow the rows and not the bills.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_write_code, null);
            holder.tv_bill_no = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_create_datetime = (TextView) convertView.findViewById(R.id.tv_create_datetime);
            holder.tv_repository_name = (TextView) convertView.findViewById(R.id.tv_repository_name);
            holder.tv_plan_in_ton = (TextView) convertView.findViewById(R.id.tv_plan_in_ton);
            holder.tv_plan_in_count = (TextView) convertView.findViewById(R.id.tv_plan_in_count);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_bill_no.setText("入库单号：" + repositoryBillModelList.get(position).repositoryBillNo);
        holder.tv_company_name.setText("供货单位：" + repositoryBillModelList.get(position).relativeCompanyName);
        // ParseTimeUtil formats createDate with a second-precision pattern that uses dashes
        // between date parts.
        holder.tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(repositoryBillModelList.get(position).createDate, "yyyy-MM-dd HH:mm:ss"));
        holder.tv_repository_name.setText("入库仓库：" + repositoryBillModelList.get(position).repositoryName);
        // Both plan lines share the 计划入库 label and differ only in their unit suffix, so planTon 5
        // and planAmount 20 show as 计划入库：5吨 and 计划入库：20件.
        holder.tv_plan_in_ton.setText("计划入库：" + repositoryBillModelList.get(position).planTon + "吨");
        holder.tv_plan_in_count.setText("计划入库：" + repositoryBillModelList.get(position).planAmount + "件");

        return convertView;
    }

    /**
     * Caches the six label views so a recycled row is refilled without looking them up again.
     */
    class ViewHolder {
        private TextView tv_bill_no;
        private TextView tv_company_name;
        private TextView tv_create_datetime;
        private TextView tv_repository_name;
        private TextView tv_plan_in_ton;
        private TextView tv_plan_in_count;

    }
}
