/*
 * Binds a list of repository products into list rows that show each product's bar code and its
 * current storage position, using the BaseAdapter contract. getView inflates a row only when no
 * recycled view is passed in. It caches the row's child views in a ViewHolder stored as the view's
 * tag and reuses that holder on later calls. The list is held by reference in a public field, so
 * the caller's changes to it appear once the owning list is refreshed.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;

import java.util.List;

public class ChangePositionProductAdapter extends BaseAdapter {
    //定义Context
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Shared with the caller by reference; getCount and getItem read it directly, so it must be
     * non-null.
     */
    public List<RepositoryProduct> repositoryProductList;
    private String productInfo;
    /**
     * Scratch field overwritten on every getView call, so after binding it holds whichever product
     * was bound last.
     */
    private RepositoryProduct model;
    public ChangePositionProductAdapter(Context context, List<RepositoryProduct> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        repositoryProductList = list;
    }

    @Override
    public int getCount() {
        return repositoryProductList.size();
    }

    @Override
    public Object getItem(int location) {
        return repositoryProductList.get(location);
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply the position passed in.
        return id;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_change_position_product_list, null);
            holder.tv_bar_code = (TextView) view.findViewById(R.id.tv_bar_code);
            holder.ll_product_info = (RelativeLayout) view.findViewById(R.id.ll_product_info);
            holder.tv_old_position = (TextView) view.findViewById(R.id.tv_old_position);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        model = repositoryProductList.get(index);
        holder.tv_bar_code.setText(model.getBarCode());
        // A product with no repository position shows "无" in place of a position name.
        holder.tv_old_position.setText("当前库位：" +
                (model.getRepositoryPosition() != null ? model.getRepositoryPosition().getName() : "无") + "");
        return view;
    }

    class ViewHolder {
        private TextView tv_bar_code, tv_old_position;
        private RelativeLayout ll_product_info;
    }

}
