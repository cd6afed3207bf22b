/*
 * Gives typed access to an item layout whose LinearLayout root holds three TextViews, with no
 * inner container field. inflate creates the views and hands the root to bind. bind resolves the
 * three ids in order and builds the holder only when all are present.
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

public final class ItemMachiningSlitterScheduleMaterialReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmountWeight;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvDel;

  private ItemMachiningSlitterScheduleMaterialReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmountWeight, @NonNull TextView tvBarcode, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.tvAmountWeight = tvAmountWeight;
    this.tvBarcode = tvBarcode;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachiningSlitterScheduleMaterialReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is unattached and the attach branch
    // below is never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachiningSlitterScheduleMaterialReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machining_slitter_schedule_material_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachiningSlitterScheduleMaterialReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_amount_weight;
      TextView tvAmountWeight = rootView.findViewById(id);
      if (tvAmountWeight == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = rootView.findViewById(id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMachiningSlitterScheduleMaterialReceiveBinding((LinearLayout) rootView,
          tvAmountWeight, tvBarcode, tvDel);
    }
    // getResourceName turns the stored id back into its package:type/entry name; a layout missing
    // tv_del, for instance, fails here after tv_amount_weight and tv_barcode were found, and the
    // message names tv_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
