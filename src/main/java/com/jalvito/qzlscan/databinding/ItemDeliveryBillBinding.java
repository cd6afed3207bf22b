/*
 * Gives typed access to the five TextViews inside the item_delivery_bill layout, whose root is a
 * TableRow. inflate creates the row and passes it to bind. bind looks up tv_bill_no,
 * tv_customer_name, tv_item_count, tv_ton and tv_total_count in that order, and constructs the
 * instance only once all five are found.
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

public final class ItemDeliveryBillBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvTon;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Stores the references unchanged; it is reachable only through bind, which has already checked
   * each one for null.
   */
  private ItemDeliveryBillBinding(@NonNull TableRow rootView, @NonNull TextView tvBillNo,
      @NonNull TextView tvCustomerName, @NonNull TextView tvItemCount, @NonNull TextView tvTon,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvCustomerName = tvCustomerName;
    this.tvItemCount = tvItemCount;
    this.tvTon = tvTon;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Narrows the ViewBinding return type to TableRow, so callers need no cast.
   */
  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload the parent is null, so the row gets no layout params from a
    // parent. Passing a parent supplies them without attaching, and attachment happens only
    // through addView.
    View root = inflater.inflate(R.layout.item_delivery_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root must be a TableRow; any other view type makes this cast throw ClassCastException.
      return new ItemDeliveryBillBinding((TableRow) rootView, tvBillNo, tvCustomerName, tvItemCount,
          tvTon, tvTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
