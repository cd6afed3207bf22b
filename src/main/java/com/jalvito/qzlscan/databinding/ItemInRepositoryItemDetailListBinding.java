/*
 * Connects the item_in_repository_item_detail_list layout to code through fields for its
 * LinearLayout root, a nested LinearLayout, a TableLayout and a TextView. The flow is inflate,
 * then bind. bind fetches the three children by id and builds the instance only when all exist;
 * otherwise it throws with the name of the first missing id.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemInRepositoryItemDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TableLayout tlProductItemDetail;

  @NonNull
  public final TextView tvProductInfo;

  /**
   * Reached only from bind, so each argument has already been null-checked.
   */
  private ItemInRepositoryItemDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProductInfo, @NonNull TableLayout tlProductItemDetail,
      @NonNull TextView tvProductInfo) {
    this.rootView = rootView;
    this.llProductInfo = llProductInfo;
    this.tlProductItemDetail = tlProductItemDetail;
    this.tvProductInfo = tvProductInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInRepositoryItemDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInRepositoryItemDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater, so the returned root is always
    // the item's own LinearLayout.
    View root = inflater.inflate(R.layout.item_in_repository_item_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInRepositoryItemDetailListBinding bind(@NonNull View rootView) {
    int id;
    // If ll_product_info is missing, bind throws at once and tl_product_item_detail and
    // tv_product_info are not looked up.
    missingId: {
      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tl_product_item_detail;
      TableLayout tlProductItemDetail = rootView.findViewById(id);
      if (tlProductItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view exception.
      return new ItemInRepositoryItemDetailListBinding((LinearLayout) rootView, llProductInfo,
          tlProductItemDetail, tvProductInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
