/*
 * Binds item_write_code_item_detail_list, a barcode cell with four TextViews for amount, bar code,
 * made date and remark. inflate turns the layout into views, bind finds the four children under
 * the root, and the constructor keeps them so callers can set their text directly.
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
 * Barcode cell binding.
 */
public final class ItemWriteCodeItemDetailListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the cast in bind, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvMadeDate;

  @NonNull
  public final TextView tvRemark;

  private ItemWriteCodeItemDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvBarCode, @NonNull TextView tvMadeDate,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvBarCode = tvBarCode;
    this.tvMadeDate = tvMadeDate;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteCodeItemDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteCodeItemDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce layout params suited to it. Attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.item_write_code_item_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteCodeItemDetailListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: amount, bar code, made date, remark. When several views are
    // missing, the exception names the first of these.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      TextView tvBarCode = (TextView) rootView.findViewById(id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_made_date;
      TextView tvMadeDate = (TextView) rootView.findViewById(id);
      if (tvMadeDate == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so the root itself needs no ID.
      return new ItemWriteCodeItemDetailListBinding((LinearLayout) rootView, tvAmount, tvBarCode,
          tvMadeDate, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
