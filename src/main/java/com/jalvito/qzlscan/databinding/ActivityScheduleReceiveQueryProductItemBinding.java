/*
 * Gives typed access to the views of the activity_schedule_receive_query_product_item layout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up the title bar, llItem,
 * recyclerView and tvProductInfo by id and stops at the first one that is absent. It builds the
 * object only when all four are found and otherwise throws, so a returned binding never holds a
 * null view.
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
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityScheduleReceiveQueryProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvProductInfo;

  private ActivityScheduleReceiveQueryProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvProductInfo) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llItem = llItem;
    this.recyclerView = recyclerView;
    this.tvProductInfo = tvProductInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree is left unattached, and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_schedule_receive_query_product_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar view found here is wrapped in a CommonHeaderTitleBarBinding, and that
      // wrapper, not the plain View, is what layoutTitleBar holds.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityScheduleReceiveQueryProductItemBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llItem, recyclerView, tvProductInfo);
    }
    // This line is reached only through a break, because a full match returns inside the block, so
    // id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
