/*
 * View binding for a LinearLayout-rooted screen with an included title bar, a product ListView and
 * two TextViews. bind resolves each required view by id in a fixed order and wraps the title bar
 * view in its own CommonHeaderTitleBarBinding. It builds the binding only when all four are found;
 * inflate simply builds the tree and defers to bind.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityBatchChangePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final ListView lvProduct;

  @NonNull
  public final TextView saveChange;

  @NonNull
  public final TextView scanBatchChangeProduct;

  private ActivityBatchChangePositionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull ListView lvProduct,
      @NonNull TextView saveChange, @NonNull TextView scanBatchChangeProduct) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.lvProduct = lvProduct;
    this.saveChange = saveChange;
    this.scanBatchChangeProduct = scanBatchChangeProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchChangePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchChangePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_change_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchChangePositionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first gap, so only that id is reported: if both
    // lv_product and save_change are absent, the exception names lv_product.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The included title bar is bound with the found view as its own root, so its inner views
      // are searched only inside that subtree.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_product;
      ListView lvProduct = rootView.findViewById(id);
      if (lvProduct == null) {
        break missingId;
      }

      id = R.id.save_change;
      TextView saveChange = rootView.findViewById(id);
      if (saveChange == null) {
        break missingId;
      }

      id = R.id.scan_batch_change_product;
      TextView scanBatchChangeProduct = rootView.findViewById(id);
      if (scanBatchChangeProduct == null) {
        break missingId;
      }

      return new ActivityBatchChangePositionBinding((LinearLayout) rootView, binding_layoutTitleBar,
          lvProduct, saveChange, scanBatchChangeProduct);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/save_change for
    // example, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
