/*
 * Gives typed access to the views of the activity_main_change layout, whose root is also exposed
 * as the container field. inflate builds the tree and calls bind, which casts the root and binds
 * the included title bar through CommonHeaderTitleBarBinding. It then looks up the remaining ids
 * in a fixed order. The first absent view makes bind throw, so a returned binding has every field
 * set.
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

public final class ActivityMainChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llBatchChangePosition;

  @NonNull
  public final LinearLayout llScanProduct;

  @NonNull
  public final LinearLayout llStockTaking;

  @NonNull
  public final TextView tvRepositoryName;

  private ActivityMainChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llBatchChangePosition, @NonNull LinearLayout llScanProduct,
      @NonNull LinearLayout llStockTaking, @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.llBatchChangePosition = llBatchChangePosition;
    this.llScanProduct = llScanProduct;
    this.llStockTaking = llStockTaking;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflating, so the parent only shapes the root's
    // layout params and bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_main_change, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainChangeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any id
      // is checked.
      LinearLayout container = (LinearLayout) rootView;

      // The title bar is checked first, so if it and later views are both missing, the error names
      // layout_title_bar.
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_batch_change_position;
      LinearLayout llBatchChangePosition = rootView.findViewById(id);
      if (llBatchChangePosition == null) {
        break missingId;
      }

      id = R.id.ll_scan_product;
      LinearLayout llScanProduct = rootView.findViewById(id);
      if (llScanProduct == null) {
        break missingId;
      }

      id = R.id.ll_stock_taking;
      LinearLayout llStockTaking = rootView.findViewById(id);
      if (llStockTaking == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      return new ActivityMainChangeBinding((LinearLayout) rootView, container, binding_layoutTitleBar,
          llBatchChangePosition, llScanProduct, llStockTaking, tvRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, which getResourceName
    // resolves from the int kept in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
