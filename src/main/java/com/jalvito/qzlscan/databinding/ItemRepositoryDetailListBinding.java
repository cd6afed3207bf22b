/*
 * Binds the item_repository_detail_list layout. inflate builds the view tree, and bind collects
 * its six required children by id and stores them, with the root LinearLayout, in final fields. A
 * missing child makes bind throw rather than return a partial binding, so every public field is
 * non-null once construction succeeds.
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

public final class ItemRepositoryDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvState;

  private ItemRepositoryDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProductInfo, @NonNull TextView tvAmount, @NonNull TextView tvBarCode,
      @NonNull TextView tvOutType, @NonNull TextView tvPosition, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.llProductInfo = llProductInfo;
    this.tvAmount = tvAmount;
    this.tvBarCode = tvBarCode;
    this.tvOutType = tvOutType;
    this.tvPosition = tvPosition;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepositoryDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepositoryDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_repository_detail_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepositoryDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below, with id set to the failing view.
    missingId: {
      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      TextView tvBarCode = rootView.findViewById(id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_out_type;
      TextView tvOutType = rootView.findViewById(id);
      if (tvOutType == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even if all
      // children were found.
      return new ItemRepositoryDetailListBinding((LinearLayout) rootView, llProductInfo, tvAmount,
          tvBarCode, tvOutType, tvPosition, tvState);
    }
    // The message carries the resource name rather than just the number, so the exact id can be
    // checked in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
