/*
 * Gives typed access to the views of the activity_select_in_repository_product layout:
 * addInProduct, the title bar, a ListView and two TextViews. The inflate overloads create the tree
 * and pass it to bind. bind checks each id in a fixed order and builds the object only when every
 * view exists. Because the constructor is private, bind is the single place where instances are
 * made and where the field set is checked.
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

public final class ActivitySelectInRepositoryProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addInProduct;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final ListView lvBillProductItem;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Every argument is non-null by the time bind calls this, so the public final fields need no
   * null checks in callers.
   */
  private ActivitySelectInRepositoryProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addInProduct, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull ListView lvBillProductItem, @NonNull TextView tvBillNo,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.addInProduct = addInProduct;
    this.layoutTitleBar = layoutTitleBar;
    this.lvBillProductItem = lvBillProductItem;
    this.tvBillNo = tvBillNo;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectInRepositoryProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This leaves the tree unattached and without a parent's layout parameters; the caller adds
    // getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectInRepositoryProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_select_in_repository_product, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectInRepositoryProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first missing id is reported. A missing tv_bill_no gives a message like "Missing
    // required view with ID: com.jalvito.qzlscan:id/tv_bill_no".
    missingId: {
      // Lookups run in the order the fields are declared. If add_in_product and tv_company_name
      // were both absent, only add_in_product would be named.
      id = R.id.add_in_product;
      TextView addInProduct = rootView.findViewById(id);
      if (addInProduct == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The found title bar view is wrapped in its own binding before the remaining lookups
      // continue.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_bill_product_item;
      ListView lvBillProductItem = rootView.findViewById(id);
      if (lvBillProductItem == null) {
        break missingId;
      }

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

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException
      // here.
      return new ActivitySelectInRepositoryProductBinding((LinearLayout) rootView, addInProduct,
          binding_layoutTitleBar, lvBillProductItem, tvBillNo, tvCompanyName);
    }
    // This line is reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
