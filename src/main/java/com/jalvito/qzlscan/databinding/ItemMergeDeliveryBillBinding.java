/*
 * Gives typed access to a layout whose LinearLayout root holds a TableLayout and five TextViews.
 * inflate builds the views and passes the root to bind. bind resolves each id in sequence and
 * throws on the first absent one, so callers get either a full holder or an exception. The table
 * field is a ViewGroup, so callers can add rows to it through the holder.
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

public final class ItemMergeDeliveryBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TableLayout rather than a plain View, so callers get the table API without a cast.
   */
  @NonNull
  public final TableLayout tableDeliveryItems;

  @NonNull
  public final TextView tvDeliveryBillNo;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final TextView tvSummaryCount;

  @NonNull
  public final TextView tvSummaryItem;

  @NonNull
  public final TextView tvSummaryTable;

  private ItemMergeDeliveryBillBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout tableDeliveryItems, @NonNull TextView tvDeliveryBillNo,
      @NonNull TextView tvDeliveryStatus, @NonNull TextView tvSummaryCount,
      @NonNull TextView tvSummaryItem, @NonNull TextView tvSummaryTable) {
    this.rootView = rootView;
    this.tableDeliveryItems = tableDeliveryItems;
    this.tvDeliveryBillNo = tvDeliveryBillNo;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.tvSummaryCount = tvSummaryCount;
    this.tvSummaryItem = tvSummaryItem;
    this.tvSummaryTable = tvSummaryTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeDeliveryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeDeliveryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root, while the parent, if any,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_merge_delivery_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeDeliveryBillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.table_delivery_items;
      // findViewById is generic, so the cast to TableLayout happens at this assignment; a view
      // with this id but of another type throws ClassCastException here instead of reaching the
      // null check.
      TableLayout tableDeliveryItems = rootView.findViewById(id);
      if (tableDeliveryItems == null) {
        break missingId;
      }

      id = R.id.tv_delivery_bill_no;
      TextView tvDeliveryBillNo = rootView.findViewById(id);
      if (tvDeliveryBillNo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_status;
      TextView tvDeliveryStatus = rootView.findViewById(id);
      if (tvDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.tv_summary_count;
      TextView tvSummaryCount = rootView.findViewById(id);
      if (tvSummaryCount == null) {
        break missingId;
      }

      id = R.id.tv_summary_item;
      TextView tvSummaryItem = rootView.findViewById(id);
      if (tvSummaryItem == null) {
        break missingId;
      }

      id = R.id.tv_summary_table;
      TextView tvSummaryTable = rootView.findViewById(id);
      if (tvSummaryTable == null) {
        break missingId;
      }

      return new ItemMergeDeliveryBillBinding((LinearLayout) rootView, tableDeliveryItems,
          tvDeliveryBillNo, tvDeliveryStatus, tvSummaryCount, tvSummaryItem, tvSummaryTable);
    }
    // Example: with tv_summary_item absent, id is R.id.tv_summary_item when the block is left, so
    // that name is reported and tv_summary_table is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
