/*
 * Gives typed access to the views of the activity_real_send_detail layout through public final
 * fields, so callers never look them up by id themselves. Both inflate overloads inflate the
 * layout, add it to the parent when asked, and hand the root to bind. bind can also be called on a
 * view inflated elsewhere. bind looks up ten required views in a fixed order and wraps the title
 * bar in its own CommonHeaderTitleBarBinding. It builds the object only when every view was found.
 * Each call to inflate or bind returns a new instance that holds nothing but these final
 * references.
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

public final class ActivityRealSendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final ListView lvBillProductDetail;

  @NonNull
  public final TextView scanInProduct;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvRealSendTotal;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanDiffTon;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvSpec;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRealSendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull ListView lvBillProductDetail, @NonNull TextView scanInProduct,
      @NonNull TextView tvBillNo, @NonNull TextView tvProductInfo,
      @NonNull TextView tvRealSendTotal, @NonNull TextView tvScanCount,
      @NonNull TextView tvScanDiffTon, @NonNull TextView tvScanTon, @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.lvBillProductDetail = lvBillProductDetail;
    this.scanInProduct = scanInProduct;
    this.tvBillNo = tvBillNo;
    this.tvProductInfo = tvProductInfo;
    this.tvRealSendTotal = tvRealSendTotal;
    this.tvScanCount = tvScanCount;
    this.tvScanDiffTon = tvScanDiffTon;
    this.tvScanTon = tvScanTon;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealSendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is inflated with no parent to size
    // its layout params against and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealSendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // and bind needs the layout's own root; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_real_send_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the caller must then pass a non-null parent.
      parent.addView(root);
    }
    // If the inflated tree lacks any required id, the NullPointerException from bind comes out of
    // inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityRealSendDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this order and stop at the first miss. For example, if both tv_bill_no and
    // tv_spec were absent, the error would name only tv_bill_no.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Bound as soon as it is found, so anything CommonHeaderTitleBarBinding.bind throws comes
      // out before the later ids are checked.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_bill_product_detail;
      // findViewById searches the root and its descendants, and the cast requires the view under
      // this id to be a ListView.
      ListView lvBillProductDetail = (ListView) rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.scan_in_product;
      TextView scanInProduct = (TextView) rootView.findViewById(id);
      if (scanInProduct == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = (TextView) rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = (TextView) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_real_send_total;
      TextView tvRealSendTotal = (TextView) rootView.findViewById(id);
      if (tvRealSendTotal == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = (TextView) rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_diff_ton;
      TextView tvScanDiffTon = (TextView) rootView.findViewById(id);
      if (tvScanDiffTon == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = (TextView) rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = (TextView) rootView.findViewById(id);
      if (tvSpec == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new ActivityRealSendDetailBinding((LinearLayout) rootView, binding_layoutTitleBar,
          lvBillProductDetail, scanInProduct, tvBillNo, tvProductInfo, tvRealSendTotal, tvScanCount,
          tvScanDiffTon, tvScanTon, tvSpec);
    }
    // getResourceName turns the numeric id back into its resource name for the message; for a
    // missing tv_spec, the name ends in id/tv_spec.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view is reported when it is bound, not later
    // when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
