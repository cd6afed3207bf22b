/*
 * List adapter for the codes written for one bill item. Each row shows the barcode, weight,
 * manufacture date and remark through a ViewHolder kept in the row's tag. The weight cell shows
 * kilograms when the weight is above zero and 件令 otherwise.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows for the codes written for one bill item: barcode, weight in kilograms (or 件令), manufacture
 * date and remark. A null list shows no rows.
 */
public class WriteCodeItemDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    public List<RpositoryBillItemDetailModel> repositoryBillItemDetailModelList;

    public WriteCodeItemDetailAdapter(Context context, List<RpositoryBillItemDetailModel> list) {
        mInflater = LayoutInflater.from(context);
        repositoryBillItemDetailModelList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        // Only a new row inflates and looks up its views; a recycled one reads them from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_write_code_item_detail_list, null);
            holder.tv_bar_code = (TextView) convertView.findViewById(R.id.tv_bar_code);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_made_date = (TextView) convertView.findViewById(R.id.tv_made_date);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RpositoryBillItemDetailModel model = repositoryBillItemDetailModelList.get(position);
        holder.tv_bar_code.setText(model.barCode);
        // The weight is kept in tons and written in kilograms, as InWriteCodeResultActivity shows it.
        if (model.amountWeight > 0) {
            // new BigDecimal(double) takes the exact binary value, and scaling to two places
            // rounds it half up, so 0.0123 tons becomes 12.30公斤.
            holder.tv_amount.setText(new BigDecimal(model.amountWeight).multiply(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP) + "公斤");
        } else {
            // A weight of zero or below falls back to amountLing with the 件令 unit.
            holder.tv_amount.setText(model.amountLing + "件令");
        }
        // Date and remark are shown as stored, without any formatting.
        holder.tv_made_date.setText(model.manufactureDate);
        holder.tv_remark.setText(model.remark);
        return convertView;
    }

    /**
     * Holds the four text views of one inflated row.
     */
    class ViewHolder {
        private TextView tv_bar_code;
        private TextView tv_amount;
        private TextView tv_made_date;
        private TextView tv_remark;
    }
}
