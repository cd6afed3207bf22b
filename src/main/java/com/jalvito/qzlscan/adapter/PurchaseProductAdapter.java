/*
 * Binds purchase order items to a list view, one row per item, and reuses inflated rows through a
 * ViewHolder stored in the view tag. For each row, getView joins the item's descriptive fields
 * into one slash-separated line, shows the tonnage in a separate total line, and picks a checkbox
 * image from the item's checked flag. The list is held by reference in a public field, so callers
 * who change it must call notifyDataSetChanged for the view to refresh.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.PurchaseOrderItem;
import com.jalvito.qzlscan.utils.StringUtils;

import java.util.List;

public class PurchaseProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    public List<PurchaseOrderItem> productScmList;
    private String productInfo;
    /**
     * Scratch fields that each getView call overwrites; they carry nothing from one row to the
     * next.
     */
    private PurchaseOrderItem model;

    public PurchaseProductAdapter(Context context, List<PurchaseOrderItem> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        productScmList = list;
    }

    @Override
    public int getCount() {
        return productScmList.size();
    }

    @Override
    public Object getItem(int i) {
        return productScmList.get(i);
    }

    /**
     * The row position is used as the id, so an id follows the position and not the item if the
     * list is reordered.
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
            convertView = mInflater.inflate(R.layout.item_purchase_product, null);
            holder.tv_product_info = (TextView) convertView.findViewById(R.id.tv_product_info);
            holder.tv_total_count = (TextView) convertView.findViewById(R.id.tv_total_count);
            holder.cb_check_product = (ImageView) convertView.findViewById(R.id.cb_check_product);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        model = productScmList.get(position);
        // Example: name A, factory B, brand C, weight 80, spec D, empty grade and ton 2.5 give
        // A/B/C/80g/D/2.5吨.
        productInfo = model.getProductName() +
                "/" + model.getFactoryName() +
                "/" + model.getBrandName() +
                "/" + model.getGramWeight() + "g" +
                "/" + model.getSpecification();

        if(!StringUtils.isEmpty(model.getGrade())){
            productInfo += "/"+model.getGrade();
        }
        if(model.getTon()!=null){
            productInfo += "/"+model.getTon()+"吨";
        }
        holder.tv_product_info.setText(productInfo);
        // When ton is null the highlighted slot is left empty and only 共 and 吨 remain.
        holder.tv_total_count.setText(Html.fromHtml("共<font color='#fb0404'>" + (model.getTon() != null ? model.getTon() : "") + "</font>吨"));

        // A null checked flag counts as unchecked. Both branches set the image, so a recycled row
        // never keeps the previous item's checkbox.
        if(model.getIsChecked() != null && model.getIsChecked()){
            holder.cb_check_product.setImageResource(R.mipmap.icon_checkbox_on);
        }else{
            holder.cb_check_product.setImageResource(R.mipmap.icon_checkbox);

        }
        return convertView;
    }
    class ViewHolder {
        private TextView tv_product_info;
        private TextView tv_total_count;
        private ImageView cb_check_product;

    }
}
