/*
 * Gives typed access to the item_stock_taking_item_list layout: a root LinearLayout and three
 * TextViews, tvBillNo, tvCompanyName and tvRepositoryPositionName. inflate builds the views, and
 * bind looks each one up by id, returning a binding only when all three are found.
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

public final class ItemStockTakingItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvRepositoryPositionName;

  private ItemStockTakingItemListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBillNo, @NonNull TextView tvCompanyName,
      @NonNull TextView tvRepositoryPositionName) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvCompanyName = tvCompanyName;
    this.tvRepositoryPositionName = tvRepositoryPositionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by the constructor, which bind has already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemStockTakingItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTakingItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view, so bind searches the item
    // itself, not the parent.
    View root = inflater.inflate(R.layout.item_stock_taking_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTakingItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the constructor's parameter order, and the first null exits this block with
    // id naming the missing view.
    missingId: {
      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_repository_position_name;
      TextView tvRepositoryPositionName = rootView.findViewById(id);
      if (tvRepositoryPositionName == null) {
        break missingId;
      }

      return new ItemStockTakingItemListBinding((LinearLayout) rootView, tvBillNo, tvCompanyName,
          tvRepositoryPositionName);
    }
    // The exception carries the resource name, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
