/*
 * Keeps direct references to the children of the item_change_position_product_list layout, a
 * LinearLayout root with one RelativeLayout and two TextViews. Both inflate overloads create the
 * layout and hand its root to bind. bind looks up each required child by id and only then builds
 * the instance. bind alone serves a view that was inflated elsewhere.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemChangePositionProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llProductInfo;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvOldPosition;

  private ItemChangePositionProductListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llProductInfo, @NonNull TextView tvBarCode,
      @NonNull TextView tvOldPosition) {
    this.rootView = rootView;
    this.llProductInfo = llProductInfo;
    this.tvBarCode = tvBarCode;
    this.tvOldPosition = tvOldPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangePositionProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangePositionProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while still returning the item's root
    // rather than the parent. With attachToParent true the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_change_position_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangePositionProductListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first missing child. If tv_bar_code is absent, tv_old_position is
    // never searched.
    missingId: {
      id = R.id.ll_product_info;
      RelativeLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      TextView tvBarCode = rootView.findViewById(id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_old_position;
      TextView tvOldPosition = rootView.findViewById(id);
      if (tvOldPosition == null) {
        break missingId;
      }

      return new ItemChangePositionProductListBinding((LinearLayout) rootView, llProductInfo,
          tvBarCode, tvOldPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with a name such as id/tv_bar_code from getResourceName, not the bare int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
