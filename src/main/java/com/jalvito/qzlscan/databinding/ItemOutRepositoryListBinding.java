/*
 * Gives typed access to an item layout with a LinearLayout root, an inner LinearLayout and ten
 * TextViews. Callers either inflate, which builds the views and calls bind, or bind an existing
 * tree. bind checks all eleven child ids in a fixed order and constructs the holder only once each
 * is found. The returned holder keeps every reference, so the same item can be refilled repeatedly
 * without searching the tree again.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemOutRepositoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, final and set only in the constructor, so a holder always points at the
   * views of the tree it was bound to.
   */
  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvBillStateTitle;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreateDatetime;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvRepositoryName;

  @NonNull
  public final TextView tvStockType;

  @NonNull
  public final TextView tvTransportNo;

  /**
   * Private; bind is the only caller and passes views already checked non-null, which the NonNull
   * annotations on the fields rely on.
   */
  private ItemOutRepositoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoods, @NonNull TextView tvBillNo, @NonNull TextView tvBillState,
      @NonNull TextView tvBillStateTitle, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCreateDatetime, @NonNull TextView tvGoods, @NonNull TextView tvGoodsTitle,
      @NonNull TextView tvRepositoryName, @NonNull TextView tvStockType,
      @NonNull TextView tvTransportNo) {
    this.rootView = rootView;
    this.llGoods = llGoods;
    this.tvBillNo = tvBillNo;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvGoods = tvGoods;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvRepositoryName = tvRepositoryName;
    this.tvStockType = tvStockType;
    this.tvTransportNo = tvTransportNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are split: the parent supplies layout params, false keeps the item's
    // root as the return value, and the branch below adds it only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_out_repository_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutRepositoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_bill_state;
      TextView tvBillState = rootView.findViewById(id);
      if (tvBillState == null) {
        break missingId;
      }

      id = R.id.tv_bill_state_title;
      TextView tvBillStateTitle = rootView.findViewById(id);
      if (tvBillStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_create_datetime;
      TextView tvCreateDatetime = rootView.findViewById(id);
      if (tvCreateDatetime == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = rootView.findViewById(id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      id = R.id.tv_stock_type;
      TextView tvStockType = rootView.findViewById(id);
      if (tvStockType == null) {
        break missingId;
      }

      id = R.id.tv_transport_no;
      TextView tvTransportNo = rootView.findViewById(id);
      if (tvTransportNo == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new ItemOutRepositoryListBinding((LinearLayout) rootView, llGoods, tvBillNo,
          tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvGoods, tvGoodsTitle,
          tvRepositoryName, tvStockType, tvTransportNo);
    }
    // Example: a layout without tv_stock_type passes the first nine lookups and leaves with id at
    // R.id.tv_stock_type, so the thrown NullPointerException names it, and tv_transport_no is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
