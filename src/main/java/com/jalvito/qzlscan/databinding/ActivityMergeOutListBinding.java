/*
 * Binds the activity_merge_out_list layout, whose required views are the shared title bar and a
 * RecyclerView. inflate creates the tree and passes it to bind, which looks up the title bar first
 * and then the list. bind returns a binding with both fields set, or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

public final class ActivityMergeOutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView rvDeliveryBillItems;

  /**
   * Private; bind supplies both views after checking them.
   */
  private ActivityMergeOutListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView rvDeliveryBillItems) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.rvDeliveryBillItems = rvDeliveryBillItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeOutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back; attaching via addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merge_out_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeOutListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title bar is checked first: if it is missing, id stays at R.id.layout_title_bar and
      // rv_delivery_bill_items is never looked up.
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.rv_delivery_bill_items;
      RecyclerView rvDeliveryBillItems = rootView.findViewById(id);
      if (rvDeliveryBillItems == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityMergeOutListBinding((LinearLayout) rootView, binding_layoutTitleBar,
          rvDeliveryBillItems);
    }
    // Only reached through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
