/*
 * Gives typed access to an item layout whose LinearLayout root holds an inner LinearLayout and
 * four TextViews. inflate turns the layout into views and delegates to bind. bind resolves the
 * five ids one by one and throws on the first absent one rather than returning a partly filled
 * holder. The holder keeps the root so getRoot can hand it back to whatever container displays it.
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

public final class ItemMachiningSlitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCuttingAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRepositoryCuttingNo;

  private ItemMachiningSlitterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCuttingAdd, @NonNull TextView tvCount,
      @NonNull TextView tvProductName, @NonNull TextView tvRemark,
      @NonNull TextView tvRepositoryCuttingNo) {
    this.rootView = rootView;
    this.llCuttingAdd = llCuttingAdd;
    this.tvCount = tvCount;
    this.tvProductName = tvProductName;
    this.tvRemark = tvRemark;
    this.tvRepositoryCuttingNo = tvRepositoryCuttingNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMachiningSlitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMachiningSlitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_machining_slitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMachiningSlitterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_cutting_add;
      // findViewById checks the root itself and then its descendants and returns the first match,
      // so a second view with the same id further down is ignored.
      LinearLayout llCuttingAdd = rootView.findViewById(id);
      if (llCuttingAdd == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_repository_cutting_no;
      TextView tvRepositoryCuttingNo = rootView.findViewById(id);
      if (tvRepositoryCuttingNo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ItemMachiningSlitterBinding((LinearLayout) rootView, llCuttingAdd, tvCount,
          tvProductName, tvRemark, tvRepositoryCuttingNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
