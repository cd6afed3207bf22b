/*
 * Binds warehouse bill records into list rows whose labels and visible sections depend on the type
 * fixed at construction. The type is compared against EnumQueryType.out_repository_bill,
 * produce_out_bill, or anything else. getView recycles rows through a tagged ViewHolder. It fills
 * the type-specific header first, then the fields shared by all types: company, creation time,
 * warehouse, stock-type badge and state. The state text is built as HTML with font color tags and
 * converted by Html.fromHtml before it is shown.
 */
package com.jalvito.qzlscan.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.enums.EnumQueryType;
import com.jalvito.qzlscan.models.sqlmodel.RpositoryBillModel;
import com.jalvito.qzlscan.utils.ParseTimeUtil;
import com.jalvito.qzlscan.utils.StringUtils;

import java.util.List;

public class OutRepositoryAdapter extends BaseAdapter {
    //定义Context
    private Context mContext;
    private LayoutInflater mInflater = null;
    public List<RpositoryBillModel> repositoryBillModelList;
    /**
     * Compared with EnumQueryType values in getView; any value other than out_repository_bill and
     * produce_out_bill takes the final branch.
     */
    private int type;

    public OutRepositoryAdapter(Context context, List<RpositoryBillModel> list, int type) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        repositoryBillModelList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return repositoryBillModelList.size();
    }

    @Override
    public Object getItem(int location) {
        return repositoryBillModelList.get(location);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_out_repository_list, null);
            holder.tv_bill_no = (TextView) view.findViewById(R.id.tv_bill_no);
            holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
            holder.tv_create_datetime = (TextView) view.findViewById(R.id.tv_create_datetime);
            holder.tv_repository_name = (TextView) view.findViewById(R.id.tv_repository_name);
            holder.tv_bill_state_title = (TextView) view.findViewById(R.id.tv_bill_state_title);
            holder.tv_bill_state = (TextView) view.findViewById(R.id.tv_bill_state);
            holder.tv_stock_type = (TextView) view.findViewById(R.id.tv_stock_type);
            holder.ll_goods = (LinearLayout) view.findViewById(R.id.ll_goods);
            holder.tv_goods = (TextView) view.findViewById(R.id.tv_goods);
            holder.tv_transport_no = (TextView) view.findViewById(R.id.tv_transport_no);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Of the three branches, only this one sets the lock-state title and the transport number
        // row. The final branch handles only the goods section, and the produce_out_bill branch
        // sets only the bill number.
        if(type == EnumQueryType.out_repository_bill.getVal()){
            holder.tv_bill_no.setText("提货单号：" + repositoryBillModelList.get(index).repositoryBillNo);
            // A lockBillState of 1 adds a lock marker to the state title; any other value restores
            // the plain title, which matters because the row may be recycled.
            if(repositoryBillModelList.get(index).lockBillState == 1) {
                holder.tv_bill_state_title.setText("选货状态:锁单");
            }else {
                holder.tv_bill_state_title.setText("选货状态");
            }
            // An empty item summary hides the goods section, so a recycled row does not keep
            // another bill's goods.
            if(StringUtils.isEmpty(repositoryBillModelList.get(index).itemInfo)){
                holder.ll_goods.setVisibility(View.GONE);
            }else {
                holder.ll_goods.setVisibility(View.VISIBLE);
                // Item info is comma separated and shown one entry per line, so "A,B" displays as
                // "A" and "B" on two lines.
                holder.tv_goods.setText(repositoryBillModelList.get(index).itemInfo.replace(",", "\n"));
            }


            // An empty transport number hides the row entirely; otherwise it is shown with its
            // label.
            if(StringUtils.isEmpty(repositoryBillModelList.get(index).transportNumber)){
                holder.tv_transport_no.setVisibility(View.GONE);
            }else {
                holder.tv_transport_no.setVisibility(View.VISIBLE);
                holder.tv_transport_no.setText("运输单号：" + repositoryBillModelList.get(index).transportNumber);
            }
            holder.tv_transport_no.setText("运输单号：" + repositoryBillModelList.get(index).transportNumber);
        }else if(type == EnumQueryType.produce_out_bill.getVal()){
            holder.tv_bill_no.setText("取料单号：" + repositoryBillModelList.get(index).repositoryBillNo);
        }else {
            holder.tv_bill_no.setText("出库单号：" + repositoryBillModelList.get(index).repositoryBillNo);
            if(StringUtils.isEmpty(repositoryBillModelList.get(index).itemInfo)){
                holder.ll_goods.setVisibility(View.GONE);
            }else {
                holder.ll_goods.setVisibility(View.VISIBLE);
                holder.tv_goods.setText(repositoryBillModelList.get(index).itemInfo.replace(",", "\n"));
            }

        }

        holder.tv_company_name.setText("销售单位：" + repositoryBillModelList.get(index).relativeCompanyName);
        // createDate is a boxed number converted to a long timestamp and formatted with the given
        // pattern by ParseTimeUtil.
        holder.tv_create_datetime.setText("创建时间：" + ParseTimeUtil.getDayToStamp(repositoryBillModelList.get(index).createDate.longValue(), "yyyy-MM-dd HH:mm:ss"));
        holder.tv_repository_name.setText("出库仓库：" + repositoryBillModelList.get(index).repositoryName);
        // The null check comes first, so a missing stock type hides the badge; otherwise equals
        // against the boxed int 1 decides whether it shows.
        if(repositoryBillModelList.get(index).stockType != null && repositoryBillModelList.get(index).stockType.equals(1)){
            holder.tv_stock_type.setVisibility(View.VISIBLE);
        }else {
            holder.tv_stock_type.setVisibility(View.GONE);
        }
        String billState = "";
        // States 1 and 2 each pick a blue label worded for either picking or outbound scanning;
        // every other state, including unknown values, falls to plain uncolored text.
        if (repositoryBillModelList.get(index).state == 1) {
            if(type == EnumQueryType.out_repository_bill.getVal())
                billState = "<font color='#0219fb'>未扫码选货</font>";
            else
                billState = "<font color='#0219fb'>未扫码出库</font>";
        } else if (repositoryBillModelList.get(index).state == 2) {
            if(type == EnumQueryType.out_repository_bill.getVal())
                billState = "<font color='#0219fb'>扫码选货中</font>";
            else
                billState = "<font color='#0219fb'>扫码出库中</font>";
        } else {
            billState = "待出库审核";
        }
        // fromHtml turns the font tags into colored text spans, and the plain string in the last
        // branch passes through as ordinary text.
        holder.tv_bill_state.setText(Html.fromHtml(billState));
        return view;
    }

    class ViewHolder {
        private TextView tv_bill_no, tv_company_name, tv_create_datetime, tv_repository_name, tv_bill_state, tv_transport_no, tv_bill_state_title, tv_stock_type, tv_goods;
        private LinearLayout ll_goods;
    }

}
