/*
 * Gives typed access to an item layout with a LinearLayout root, one inner LinearLayout and eleven
 * TextViews. inflate builds the views from the layout and calls bind, and bind can also be given a
 * tree that is already built. bind resolves all twelve child ids in a fixed order and stops at the
 * first one that is absent. A returned holder therefore always carries every view, so callers need
 * no null checks. The root it keeps is what getRoot returns for placing the item in a container.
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

public final class ItemMachiningSlitterScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCuttingAdd;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvIsTop;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReceiveState;

  @NonNull
  public final TextView tvScheduleNo;

  @NonNull
  public final TextView tvScheduleNoTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTon;

  /**
   * Private and called only from bind, after each of the twelve lookups returned a view, so the
   * final fields are set exactly once and never hold null.
   */
  private ItemMachiningSlitterScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCuttingAdd, @NonNull TextView tvDatetime,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupTitle, @NonNull TextView tvIsTop,
      @NonNull TextView tvProductName, @NonNull TextView tvReceiveState,
      @NonNull TextView tvScheduleNo, @NonNull TextView tvScheduleNoTitle,
      @NonNull TextView tvState, @NonNull TextView tvStateTitle, @NonNull TextView tvTon) {
    this.rootView = rootView;
    this.llCuttingAdd = llCuttingAdd;
    this.tvDatetime = tvDatetime;
    this.tvGroupName = tvGroupName;
    this.tvGroupTitle = tvGroupTitle;
    this.tvIsTop = tvIsTop;
    this.tvProductName = tvProductName;
    this.tvReceiveState = tvReceiveState;
    this.tvScheduleNo = tvScheduleNo;
    this.tvScheduleNoTitle = tvScheduleNoTitle;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.tvTon = tvTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachiningSlitterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachiningSlitterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but false for attaching, so the inflater returns the
    // item's own root rather than the parent; the addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.item_machining_slitter_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachiningSlitterScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this sequence, so the error reports the first absent id in this order,
      // which need not be the first one that appears in the layout file.
      id = R.id.ll_cutting_add;
      LinearLayout llCuttingAdd = rootView.findViewById(id);
      if (llCuttingAdd == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_is_top;
      TextView tvIsTop = rootView.findViewById(id);
      if (tvIsTop == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_receive_state;
      TextView tvReceiveState = rootView.findViewById(id);
      if (tvReceiveState == null) {
        break missingId;
      }

      id = R.id.tv_schedule_no;
      TextView tvScheduleNo = rootView.findViewById(id);
      if (tvScheduleNo == null) {
        break missingId;
      }

      id = R.id.tv_schedule_no_title;
      TextView tvScheduleNoTitle = rootView.findViewById(id);
      if (tvScheduleNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = rootView.findViewById(id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      // The root handed to the constructor is the same view the children were searched under, so
      // getRoot and every field refer to one tree.
      return new ItemMachiningSlitterScheduleBinding((LinearLayout) rootView, llCuttingAdd,
          tvDatetime, tvGroupName, tvGroupTitle, tvIsTop, tvProductName, tvReceiveState, tvScheduleNo,
          tvScheduleNoTitle, tvState, tvStateTitle, tvTon);
    }
    // Example: a layout lacking both tv_state and tv_ton fails at tv_state, since the block is
    // left before tv_state_title and tv_ton are searched, and the message names only tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
