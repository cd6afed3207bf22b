/*
 * Wraps the item_delivery_bill_detail layout, a TableRow holding five TextViews from
 * tv_material_code through tv_material_width, in one object with a field per view. inflate turns
 * the layout resource into views and calls bind. bind searches the root for each child id, stops
 * at the first one it cannot find and throws, so a returned binding never holds a null field.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemDeliveryBillDetailBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvMaterialCode;

  @NonNull
  public final TextView tvMaterialCount;

  @NonNull
  public final TextView tvMaterialDesc;

  @NonNull
  public final TextView tvMaterialOther;

  @NonNull
  public final TextView tvMaterialWidth;

  /**
   * Private: bind is the only caller, after all five lookups succeed.
   */
  private ItemDeliveryBillDetailBinding(@NonNull TableRow rootView,
      @NonNull TextView tvMaterialCode, @NonNull TextView tvMaterialCount,
      @NonNull TextView tvMaterialDesc, @NonNull TextView tvMaterialOther,
      @NonNull TextView tvMaterialWidth) {
    this.rootView = rootView;
    this.tvMaterialCode = tvMaterialCode;
    this.tvMaterialCount = tvMaterialCount;
    this.tvMaterialDesc = tvMaterialDesc;
    this.tvMaterialOther = tvMaterialOther;
    this.tvMaterialWidth = tvMaterialWidth;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so LayoutInflater returns the inflated row rather than the
    // parent, which bind needs as its root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_delivery_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBillDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both tv_material_desc and tv_material_width were
    // missing, only tv_material_desc would be named.
    missingId: {
      id = R.id.tv_material_code;
      TextView tvMaterialCode = rootView.findViewById(id);
      if (tvMaterialCode == null) {
        break missingId;
      }

      id = R.id.tv_material_count;
      TextView tvMaterialCount = rootView.findViewById(id);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tv_material_desc;
      TextView tvMaterialDesc = rootView.findViewById(id);
      if (tvMaterialDesc == null) {
        break missingId;
      }

      id = R.id.tv_material_other;
      TextView tvMaterialOther = rootView.findViewById(id);
      if (tvMaterialOther == null) {
        break missingId;
      }

      id = R.id.tv_material_width;
      TextView tvMaterialWidth = rootView.findViewById(id);
      if (tvMaterialWidth == null) {
        break missingId;
      }

      return new ItemDeliveryBillDetailBinding((TableRow) rootView, tvMaterialCode,
          tvMaterialCount, tvMaterialDesc, tvMaterialOther, tvMaterialWidth);
    }
    // Resolves the int id to its readable resource name, so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
