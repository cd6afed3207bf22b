/*
 * Shows the detail lines of a repository bill as list rows: barcode, piece weight, storage
 * position, outbound mode, scan state and the outbound quantity in either sheets or tons. Rows are
 * recycled through a ViewHolder kept in the view tag, and getView reads one model per position
 * from the public list field. Every bind explicitly shows or hides each optional view, so a
 * recycled row never inherits visibility set for another item.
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
import com.jalvito.qzlscan.models.enums.EnumQuantityUnit;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillItemDetailModel;
import com.jalvito.qzlscan.utils.StringUtils;

import java.util.List;

public class RealSendRepositoryDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    public List<RpositoryBillItemDetailModel> repositoryBillItemDetailModelList;
    private String productInfo;
    /**
     * Reassigned on every getView call to the model of the row being bound; it is not lasting
     * adapter state.
     */
    private RpositoryBillItemDetailModel model;

    public RealSendRepositoryDetailAdapter(Context context, List<RpositoryBillItemDetailModel> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        repositoryBillItemDetailModelList = list;
    }

    @Override
    public int getCount() {
        return repositoryBillItemDetailModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return repositoryBillItemDetailModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The holder path runs only on first inflation; after that, all seven views are refilled from
     * the model on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_real_send_repository_detail_list, null);
            holder.tv_bar_code = (TextView) convertView.findViewById(R.id.tv_bar_code);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.tv_out_type = (TextView) convertView.findViewById(R.id.tv_out_type);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_zhang = (TextView) convertView.findViewById(R.id.tv_zhang);
            holder.tv_out_number = (TextView) convertView.findViewById(R.id.tv_out_number);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        model = repositoryBillItemDetailModelList.get(position);
        holder.tv_bar_code.setText(model.barCode);
        holder.tv_amount.setText("件重(吨)："+model.amountWeight);
        // A null or empty position name is shown as --.
        holder.tv_position.setText("库位："+(StringUtils.isEmpty(model.repositoryPositionName)?"--":model.repositoryPositionName));

        // The outbound mode line appears only when the line's type equals the true_send_bill query
        // value. Other types set it to GONE, so it takes no space.
        if(model.type == EnumQueryType.true_send_bill.getVal()){
            holder.tv_out_type.setVisibility(View.VISIBLE);

            // isFull 0 labels the line 拆零出 (split out) in one highlight color. Any other value
            // labels it 整件出 (whole piece) in another color.
            if(model.isFull == 0){
                holder.tv_out_type.setText(Html.fromHtml("出库方式：<font color='#fb0404'>拆零出</font>"));
            }else{
                holder.tv_out_type.setText(Html.fromHtml("出库方式：<font color='#5eb95e'>整件出</font>"));

            }
        }else{

            holder.tv_out_type.setVisibility(View.GONE);
        }

        // Sheet-counted items show the sheet row, and their quantity ends in 张. Every other unit
        // hides that row and shows the quantity in tons, so quantity 3 gives 出库数量:3吨.
        if(model.quantityUnit == EnumQuantityUnit.ZHANG.getVal()){
            holder.tv_zhang.setVisibility(View.VISIBLE);
            holder.tv_zhang.setText("件张数:"+model.zhang);
            holder.tv_out_number.setText("出库数量:"+model.quantity+"张");
        }else{
            holder.tv_zhang.setVisibility(View.GONE);
            holder.tv_out_number.setText("出库数量:"+model.quantity+"吨");
        }

        // Only state 1 shows as 已扫 (scanned). Every other value, 0 included, falls to 未扫.
        if(model.state == 1){
            holder.tv_state.setText(Html.fromHtml("<font color='#5eb95e'>已扫</font>"));

        }else{
            holder.tv_state.setText(Html.fromHtml("<font color='#fb0404'>未扫</font>"));

        }


        return convertView;
    }
    class ViewHolder {
        private TextView tv_bar_code;
        private TextView tv_amount;
        private TextView tv_position;
        private TextView tv_out_type;
        private TextView tv_state;
        private TextView tv_zhang;
        private TextView tv_out_number;

    }
}
