/*
 * Binds the views of the activity_produce_out_item_detail layout to final fields: a title bar, a
 * LinearLayout, a ListView and four TextViews. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each id in order and builds the object only when all are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The root must be a LinearLayout.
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

/**
 * Every field is assigned once in the private constructor, and only bind calls it, so a returned
 * instance never has a null view.
 */
public final class ActivityProduceOutItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llProductInfo;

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

  private ActivityProduceOutItemDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityProduceOutItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the second overload never reaches
    // addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceOutItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters for the root while the attach
    // flag stays false; the root is attached separately below, and only when asked.
    View root = inflater.inflate(R.layout.activity_produce_out_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceOutItemDetailBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code, with id still holding the id that failed.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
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

      // The lookups run in the same order as the constructor's parameters; swapping two same-typed
      // arguments here would compile but bind views to the wrong fields.
      return new ActivityProduceOutItemDetailBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llProductInfo, lvBillProductDetail, tvProductInfo, tvScanCount,
          tvScanDiffTon, tvScanTon);
    }
    // Reached only after a break; for a missing tv_scan_count the message ends with the resource
    // name com.jalvito.qzlscan:id/tv_scan_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
