/*
 * Gives typed access to an item layout with a LinearLayout root, an inner LinearLayout and four
 * TextViews. Callers either inflate, which creates the views and passes the new root to bind, or
 * bind an existing tree. Either path yields a holder whose five child fields all point into the
 * same root. Keeping the holder avoids searching the tree again on each update.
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

public final class ItemMachiningScheduleReceiveQueryProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCovolume;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvTon;

  /**
   * Private, so an instance only comes from bind after every view has been checked, which is what
   * lets the NonNull fields hold.
   */
  private ItemMachiningScheduleReceiveQueryProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvBarcode, @NonNull TextView tvCovolume,
      @NonNull TextView tvCreateDate, @NonNull TextView tvTon) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvBarcode = tvBarcode;
    this.tvCovolume = tvCovolume;
    this.tvCreateDate = tvCreateDate;
    this.tvTon = tvTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machining_schedule_receive_query_product_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; addView places the
      // root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = rootView.findViewById(id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_covolume;
      TextView tvCovolume = rootView.findViewById(id);
      if (tvCovolume == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      return new ItemMachiningScheduleReceiveQueryProductItemBinding((LinearLayout) rootView, llItem,
          tvBarcode, tvCovolume, tvCreateDate, tvTon);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_covolume yields a
    // message naming that id, and the later tv_create_date and tv_ton checks are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
