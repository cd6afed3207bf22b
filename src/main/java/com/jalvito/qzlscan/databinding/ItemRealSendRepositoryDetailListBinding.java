/*
 * Wraps the views of the item_real_send_repository_detail_list layout in one object, with a field
 * for the root and for each of eight required children. inflate creates the tree and hands it to
 * bind. bind resolves every child by id in a fixed order, then either returns the finished binding
 * or throws on the first child it cannot find. Fields are final and set once in the private
 * constructor, so a binding always refers to the same views.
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

public final class ItemRealSendRepositoryDetailListBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvOutNumber;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZhang;

  private ItemRealSendRepositoryDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProductInfo, @NonNull TextView tvAmount, @NonNull TextView tvBarCode,
      @NonNull TextView tvOutNumber, @NonNull TextView tvOutType, @NonNull TextView tvPosition,
      @NonNull TextView tvState, @NonNull TextView tvZhang) {
    this.rootView = rootView;
    this.llProductInfo = llProductInfo;
    this.tvAmount = tvAmount;
    this.tvBarCode = tvBarCode;
    this.tvOutNumber = tvOutNumber;
    this.tvOutType = tvOutType;
    this.tvPosition = tvPosition;
    this.tvState = tvState;
    this.tvZhang = tvZhang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealSendRepositoryDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealSendRepositoryDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand so that bind
    // still receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_real_send_repository_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealSendRepositoryDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing view; for
    // example, if tv_out_number is absent, ll_product_info, tv_amount and tv_bar_code have already
    // been found and id holds tv_out_number.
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

      id = R.id.tv_out_number;
      TextView tvOutNumber = rootView.findViewById(id);
      if (tvOutNumber == null) {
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

      id = R.id.tv_zhang;
      TextView tvZhang = rootView.findViewById(id);
      if (tvZhang == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed.
      return new ItemRealSendRepositoryDetailListBinding((LinearLayout) rootView, llProductInfo,
          tvAmount, tvBarCode, tvOutNumber, tvOutType, tvPosition, tvState, tvZhang);
    }
    // getResourceName turns the int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
