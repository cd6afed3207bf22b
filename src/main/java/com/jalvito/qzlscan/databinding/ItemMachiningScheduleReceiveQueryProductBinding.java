/*
 * Gives typed access to an item layout made of a LinearLayout root, one inner LinearLayout and
 * three TextViews. Both inflate overloads build the views from the layout and hand the new root to
 * bind, and bind also accepts a tree built elsewhere. bind looks up each id in a fixed order and
 * builds the holder only when every one is found, so the public fields are never null.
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

public final class ItemMachiningScheduleReceiveQueryProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTon;

  private ItemMachiningScheduleReceiveQueryProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvAmount, @NonNull TextView tvGroupName,
      @NonNull TextView tvTon) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvAmount = tvAmount;
    this.tvGroupName = tvGroupName;
    this.tvTon = tvTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while still returning the
    // layout's own root; with true, LayoutInflater would return the parent instead, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.item_machining_schedule_receive_query_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachiningScheduleReceiveQueryProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      return new ItemMachiningScheduleReceiveQueryProductBinding((LinearLayout) rootView, llItem,
          tvAmount, tvGroupName, tvTon);
    }
    // Example: if tv_group_name is absent, id still holds R.id.tv_group_name, so the message names
    // that entry and tv_ton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
