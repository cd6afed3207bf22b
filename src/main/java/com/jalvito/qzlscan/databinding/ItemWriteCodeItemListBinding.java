/*
 * Binds item_write_code_item_list, a product row made of two LinearLayout containers, llNva and
 * llProductInfo, plus three TextViews for product info, scan count and total count. inflate
 * produces the view tree and hands the root to bind. bind requires each of the five IDs under that
 * root before the private constructor stores them, so the containers and text fields are all
 * available as final fields.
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

/**
 * Writecode Product information cell binding.
 */
public final class ItemWriteCodeItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container rather than a text view. bind casts the ll_nva lookup to LinearLayout, so any
   * other widget type with that ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llNva;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvTotalCount;

  private ItemWriteCodeItemListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNva,
      @NonNull LinearLayout llProductInfo, @NonNull TextView tvProductInfo,
      @NonNull TextView tvScanCount, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.llNva = llNva;
    this.llProductInfo = llProductInfo;
    this.tvProductInfo = tvProductInfo;
    this.tvScanCount = tvScanCount;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ItemWriteCodeItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteCodeItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_code_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Always routed through bind, so a row inflated here is checked the same way as a view passed
    // to bind directly.
    return bind(root);
  }

  @NonNull
  public static ItemWriteCodeItemListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing view share one error path. A break jumps past the
    // return, and id still tells which lookup failed.
    missingId: {
      id = R.id.ll_nva;
      LinearLayout llNva = (LinearLayout) rootView.findViewById(id);
      if (llNva == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = (LinearLayout) rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = (TextView) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = (TextView) rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new ItemWriteCodeItemListBinding((LinearLayout) rootView, llNva, llProductInfo,
          tvProductInfo, tvScanCount, tvTotalCount);
    }
    // Reached only through a break. For example, if ll_product_info is absent, id holds
    // R.id.ll_product_info and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
