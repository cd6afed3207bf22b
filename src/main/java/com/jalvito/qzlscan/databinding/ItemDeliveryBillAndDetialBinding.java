/*
 * Binds the item_delivery_bill_and_detial layout, whose LinearLayout root holds a TableLayout and
 * three TextViews, to typed fields. inflate builds the view tree and delegates to bind. bind
 * resolves all four children by id in a fixed order and throws before construction if any is
 * absent, so every field of a returned instance is non-null.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemDeliveryBillAndDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout tableItems;

  @NonNull
  public final TextView tvBillInfo;

  @NonNull
  public final TextView tvCustomerInfo;

  @NonNull
  public final TextView tvPageInfo;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemDeliveryBillAndDetialBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout tableItems, @NonNull TextView tvBillInfo,
      @NonNull TextView tvCustomerInfo, @NonNull TextView tvPageInfo) {
    this.rootView = rootView;
    this.tableItems = tableItems;
    this.tvBillInfo = tvBillInfo;
    this.tvCustomerInfo = tvCustomerInfo;
    this.tvPageInfo = tvPageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBillAndDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBillAndDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that inflate returns it, not the parent, and addView
    // attaches it only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_delivery_bill_and_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBillAndDetialBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view just searched,
    // which the code after the block reports.
    missingId: {
      id = R.id.table_items;
      TableLayout tableItems = rootView.findViewById(id);
      if (tableItems == null) {
        break missingId;
      }

      id = R.id.tv_bill_info;
      TextView tvBillInfo = rootView.findViewById(id);
      if (tvBillInfo == null) {
        break missingId;
      }

      id = R.id.tv_customer_info;
      TextView tvCustomerInfo = rootView.findViewById(id);
      if (tvCustomerInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_info;
      TextView tvPageInfo = rootView.findViewById(id);
      if (tvPageInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ItemDeliveryBillAndDetialBinding((LinearLayout) rootView, tableItems, tvBillInfo,
          tvCustomerInfo, tvPageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
