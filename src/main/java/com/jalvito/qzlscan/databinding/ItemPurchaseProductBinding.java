/*
 * Gives typed access to the views of the item_purchase_product layout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up the four required children by id and
 * wraps them, with the root LinearLayout, in one object whose fields are final. bind also works on
 * a view already inflated from the same layout.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemPurchaseProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbCheckProduct;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvTotalCount;

  private ItemPurchaseProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cbCheckProduct, @NonNull LinearLayout llProductInfo,
      @NonNull TextView tvProductInfo, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.cbCheckProduct = cbCheckProduct;
    this.llProductInfo = llProductInfo;
    this.tvProductInfo = tvProductInfo;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_purchase_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the view that was not found, so the
    // later lookups are skipped.
    missingId: {
      id = R.id.cb_check_product;
      ImageView cbCheckProduct = rootView.findViewById(id);
      if (cbCheckProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new ItemPurchaseProductBinding((LinearLayout) rootView, cbCheckProduct, llProductInfo,
          tvProductInfo, tvTotalCount);
    }
    // Reached only after a break, where the resource name lets the exception text name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
