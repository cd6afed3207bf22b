/*
 * View binding for a LinearLayout-rooted screen with a title bar include, a product info
 * LinearLayout, a ListView and four TextViews. bind looks the seven views up by id, binds the
 * title bar subtree through CommonHeaderTitleBarBinding, and returns a binding only when all are
 * present. Otherwise the id being sought when the search stopped is turned into its resource name
 * and thrown in a NullPointerException.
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

public final class ActivityChangeRepositoryItemDetailBinding implements ViewBinding {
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

  private ActivityChangeRepositoryItemDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangeRepositoryItemDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRepositoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_repository_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepositoryItemDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The lookup order fixes which id is reported when several are missing: without
    // ll_product_info and tv_scan_ton, the error names ll_product_info.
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
      // Here lv_bill_product_detail is bound as a plain ListView; each binding class searches only
      // its own inflated tree, so the same id can hold a CustomeListView in the bill detail
      // layout.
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

      return new ActivityChangeRepositoryItemDetailBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llProductInfo, lvBillProductDetail, tvProductInfo, tvScanCount,
          tvScanDiffTon, tvScanTon);
    }
    // id still holds the value set before the failed lookup, so the message names exactly the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
