/*
 * Holds the three TextViews (tv_barcode, tv_material, tv_quantity) of the
 * item_delivery_bill_detail_row layout together with its TableRow root. inflate creates the row
 * and forwards it to bind. bind finds each child by id and either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find.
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

public final class ItemDeliveryBillDetailRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvQuantity;

  private ItemDeliveryBillDetailRowBinding(@NonNull TableRow rootView,
      @NonNull TextView tvBarcode, @NonNull TextView tvMaterial, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.tvBarcode = tvBarcode;
    this.tvMaterial = tvMaterial;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBillDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBillDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here: inflate returns the row itself, and addView below attaches it only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_bill_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBillDetailRowBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants, so a child nested at any depth is
    // found.
    missingId: {
      id = R.id.tv_barcode;
      TextView tvBarcode = rootView.findViewById(id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Casting to TableRow means bind accepts only a TableRow root.
      return new ItemDeliveryBillDetailRowBinding((TableRow) rootView, tvBarcode, tvMaterial,
          tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
