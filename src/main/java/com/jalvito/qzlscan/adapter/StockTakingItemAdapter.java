/*
 * Lists the scanned lines of a stock take, showing barcode, storage position and product name in
 * each row. Rows are recycled with a ViewHolder in the view tag. Each bind overwrites all three
 * texts from the model at that position, so no leftover text from another item remains.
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
import com.jalvito.qzlscan.models.sqlmodel.StockTakingItemModel;

import java.util.List;

public class StockTakingItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * The adapter counts and binds directly from this public list, so edits to it must be followed
     * by notifyDataSetChanged.
     */
    public List<StockTakingItemModel> repositoryBillModelList;
    private int type;

    public StockTakingItemAdapter(Context context, List<StockTakingItemModel> list) {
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_stock_taking_item_list, null);
            holder.tv_bill_no = (TextView) convertView.findViewById(R.id.tv_bill_no);
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_repository_position_name = (TextView) convertView.findViewById(R.id.tv_repository_position_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The barcode is shown in tv_bill_no, and the product text in tv_company_name.
        holder.tv_bill_no.setText(repositoryBillModelList.get(position).barCode);
        holder.tv_repository_position_name.setText(repositoryBillModelList.get(position).repositoryPositionName);
        // A repositoryProductId equal to 0 replaces the product name with a red 异常条码 (abnormal
        // barcode) label. equals compares the id object against a boxed 0 by value.
        if (repositoryBillModelList.get(position).repositoryProductId.equals(0)) {
            holder.tv_company_name.setText(Html.fromHtml("<font color='red'>异常条码</font>"));
        } else {
            // This text is set on every bind, so a recycled row that showed the abnormal label
            // gets a normal product name back.
            holder.tv_company_name.setText(repositoryBillModelList.get(position).productName);
        }


        return convertView;
    }

    class ViewHolder {
        private TextView tv_bill_no;
        private TextView tv_company_name;
        private TextView tv_repository_position_name;

    }
}
