/*
 * Collects the eight child views of the item_in_repository_item_list layout, two LinearLayouts and
 * six TextViews under a LinearLayout root, into final fields. Callers inflate the layout through
 * either inflate overload or pass an existing view to bind. bind checks the children one after
 * another in a fixed order and hands them to the private constructor only when none is null, so
 * holders of this object can use every field without null checks.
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

public final class ItemInRepositoryItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNva;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvOldProductInfo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvStockType;

  @NonNull
  public final TextView tvStockTypeTitlie;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Takes nine arguments in the same order as the fields; bind is the only caller.
   */
  private ItemInRepositoryItemListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNva, @NonNull LinearLayout llProductInfo,
      @NonNull TextView tvOldProductInfo, @NonNull TextView tvProductInfo,
      @NonNull TextView tvScanCount, @NonNull TextView tvStockType,
      @NonNull TextView tvStockTypeTitlie, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.llNva = llNva;
    this.llProductInfo = llProductInfo;
    this.tvOldProductInfo = tvOldProductInfo;
    this.tvProductInfo = tvProductInfo;
    this.tvScanCount = tvScanCount;
    this.tvStockType = tvStockType;
    this.tvStockTypeTitlie = tvStockTypeTitlie;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInRepositoryItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached item with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInRepositoryItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater's own flag, so the method returns
    // this item's root. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_in_repository_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInRepositoryItemListBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order from ll_nva to tv_total_count. A missing tv_scan_count, for
    // example, ends the search at the fifth lookup and leaves id set to R.id.tv_scan_count.
    missingId: {
      id = R.id.ll_nva;
      LinearLayout llNva = rootView.findViewById(id);
      if (llNva == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_old_product_info;
      TextView tvOldProductInfo = rootView.findViewById(id);
      if (tvOldProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_stock_type;
      TextView tvStockType = rootView.findViewById(id);
      if (tvStockType == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_titlie;
      TextView tvStockTypeTitlie = rootView.findViewById(id);
      if (tvStockTypeTitlie == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root.
      return new ItemInRepositoryItemListBinding((LinearLayout) rootView, llNva, llProductInfo,
          tvOldProductInfo, tvProductInfo, tvScanCount, tvStockType, tvStockTypeTitlie,
          tvTotalCount);
    }
    // Runs only after a break; a full pass returns above and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
