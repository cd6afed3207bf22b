/*
 * Gives typed, final references to the views of the activity_in_write_code_detail_item layout: a
 * nested title bar binding, a LinearLayout, a ListView and several TextViews. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind directly on an existing root.
 * bind checks each id in turn and throws a NullPointerException naming the first one it cannot
 * find, so a returned instance has every field set.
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

public final class ActivityInWriteCodeDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llProductInfo;

  /**
   * A plain ListView; the cast in bind accepts it or any subclass at lv_bill_product_detail.
   */
  @NonNull
  public final ListView lvBillProductDetail;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWriteCode;

  /**
   * Private and called only from bind after every lookup has succeeded.
   */
  private ActivityInWriteCodeDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llProductInfo,
      @NonNull ListView lvBillProductDetail, @NonNull TextView tvProductInfo,
      @NonNull TextView tvSave, @NonNull TextView tvScanCount, @NonNull TextView tvScanTon,
      @NonNull TextView tvTotalCount, @NonNull TextView tvWriteCode) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llProductInfo = llProductInfo;
    this.lvBillProductDetail = lvBillProductDetail;
    this.tvProductInfo = tvProductInfo;
    this.tvSave = tvSave;
    this.tvScanCount = tvScanCount;
    this.tvScanTon = tvScanTon;
    this.tvTotalCount = tvTotalCount;
    this.tvWriteCode = tvWriteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInWriteCodeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInWriteCodeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so parent only supplies layout
    // parameters; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_in_write_code_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any root whose subtree has all the required ids with matching types; the root itself
   * must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityInWriteCodeDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each missing view breaks out to the throw below, so later ids are never looked up; if
    // ll_product_info is absent, for instance, id holds R.id.ll_product_info and
    // lv_bill_product_detail is never searched.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Wraps the title bar view in its own binding before continuing; whatever that call throws
      // propagates unchanged.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = (LinearLayout) rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.lv_bill_product_detail;
      // A view at this id that is not a ListView throws ClassCastException here rather than being
      // reported as missing.
      ListView lvBillProductDetail = (ListView) rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = (TextView) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = (TextView) rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = (TextView) rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_write_code;
      TextView tvWriteCode = (TextView) rootView.findViewById(id);
      if (tvWriteCode == null) {
        break missingId;
      }

      return new ActivityInWriteCodeDetailItemBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llProductInfo, lvBillProductDetail, tvProductInfo, tvSave, tvScanCount, tvScanTon,
          tvTotalCount, tvWriteCode);
    }
    // id names the first missing view, turned into package:type/entry form by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
