/*
 * Binds a layout rooted in a LinearLayout to a nested title bar binding, a product info row, a
 * ListView and four TextViews. Inflate builds the tree and calls bind. Bind resolves each id in
 * order, wraps the title bar view with CommonHeaderTitleBarBinding.bind, and constructs this
 * object only after every id is found. The first missing id raises a NullPointerException carrying
 * its resource name, so no field is ever null.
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

public final class ActivityMachiningItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding for the subtree under layout_title_bar; the bar's views are reached through it.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llProductInfo;

  /**
   * Typed as ListView, so the view under lv_bill_product_detail may be a ListView or any subclass,
   * and anything else makes bind throw ClassCastException.
   */
  @NonNull
  public final ListView lvBillProductDetail;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanDiffTon;

  @NonNull
  public final TextView tvScanTon;

  /**
   * Private so instances come only from bind, once every argument has been found.
   */
  private ActivityMachiningItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llProductInfo,
      @NonNull ListView lvBillProductDetail, @NonNull TextView tvProductInfo,
      @NonNull TextView tvScanCount, @NonNull TextView tvScanDiffTon, @NonNull TextView tvScanTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llProductInfo = llProductInfo;
    this.lvBillProductDetail = lvBillProductDetail;
    this.tvProductInfo = tvProductInfo;
    this.tvScanCount = tvScanCount;
    this.tvScanDiffTon = tvScanDiffTon;
    this.tvScanTon = tvScanTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachiningItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static ActivityMachiningItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the code below; the parent only supplies layout parameters for the root
    // here.
    View root = inflater.inflate(R.layout.activity_machining_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachiningItemDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run from layout_title_bar to tv_scan_ton. If, say, tv_scan_count and tv_scan_ton are
    // both missing, only tv_scan_count is reported.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Created before the remaining lookups, so it is built even when one of them later fails.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.lv_bill_product_detail;
      ListView lvBillProductDetail = rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_diff_ton;
      TextView tvScanDiffTon = rootView.findViewById(id);
      if (tvScanDiffTon == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMachiningItemDetailBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llProductInfo, lvBillProductDetail, tvProductInfo, tvScanCount, tvScanDiffTon, tvScanTon);
    }
    // id still names the failed lookup and is turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
