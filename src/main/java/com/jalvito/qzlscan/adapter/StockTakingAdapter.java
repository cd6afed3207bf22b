/*
 * Lists stock-taking bills, one row per bill, showing the bill number, scope, creation time and a
 * colored status pair. getView recycles rows through a ViewHolder in the view tag and rebuilds
 * every text from the model at that position on each bind. The bill's state picks one color for
 * both the status title and the status value. Both strings go through Html.fromHtml, so the font
 * markup becomes styled text.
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
import com.jalvito.qzlscan.models.sqlmodel.StockTakingBillModel;
import com.jalvito.qzlscan.utils.ParseTimeUtil;

import java.util.List;

public class StockTakingAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Held by reference and read on every getCount and getView call. Changes to it appear only
     * after the adapter is told to refresh.
     */
    public List<StockTakingBillModel> repositoryBillModelList;
    private int type;

    public StockTakingAdapter(Context context, List<StockTakingBillModel> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        repositoryBillModelList = list;
        this.type = type;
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
     * The id is just the position, so it does not stay with a bill if the list order changes.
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
            convertView = mInflater.inflate(R.layout.item_stock_taking_list, null);
            holder.tv_bill_no = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_create_datetime = (TextView) convertView.findViewById(R.id.tv_create_datetime);

            holder.tv_bill_state_title = (TextView) convertView.findViewById(R.id.tv_bill_state_title);
            holder.tv_bill_state = (TextView) convertView.findViewById(R.id.tv_bill_state);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_bill_no.setText("盘点单号：" + repositoryBillModelList.get(position).billNo);
        holder.tv_company_name.setText("盘点范围：" + repositoryBillModelList.get(position).content);
        // ParseTimeUtil formats createDate with a minute-precision pattern that uses slashes
        // between date parts.
        holder.tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(repositoryBillModelList.get(position).createDate, "yyyy/MM/dd HH:mm"));
        String color;
        String state;
        // State 1 shows 未扫码盘点 (not yet scanned) and state 2 shows 待提交审核 (awaiting submission for
        // review), each with its own font color on both title and value. Any other state falls to
        // 待出库审核 with no markup, so it keeps the layout's default text color.
        if (repositoryBillModelList.get(position).state == 1) {
            color = "<font color='#0219fb'>盘点状态</font>";
            state = "<font color='#0219fb'>未扫码盘点</font>";
        } else if (repositoryBillModelList.get(position).state == 2) {
            color = "<font color='red'>盘点状态</font>";
            state = "<font color='red'>待提交审核</font>";
        } else {
            color = "盘点状态";
            state = "待出库审核";
        }
        // The plain strings of the last branch come out of Html.fromHtml as unstyled text, so all
        // three branches can share these two calls.
        holder.tv_bill_state_title.setText(Html.fromHtml(color));
        holder.tv_bill_state.setText(Html.fromHtml(state));


        return convertView;
    }

    class ViewHolder {
        private TextView tv_bill_no;
        private TextView tv_company_name;
        private TextView tv_create_datetime;
        private TextView tv_bill_state_title;
        private TextView tv_bill_state;

    }
}
