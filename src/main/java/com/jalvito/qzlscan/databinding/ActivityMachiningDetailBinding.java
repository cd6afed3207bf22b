/*
 * Binds a layout rooted in a LinearLayout to eleven child references: plain TextViews, two
 * CustomeListView lists, and a nested binding for the view under layout_title_bar. Inflate builds
 * the tree and calls bind. Bind finds each id in a fixed order and wraps the title bar view with
 * CommonHeaderTitleBarBinding.bind. It builds this object only once every lookup has succeeded,
 * and a missing id ends the search with a NullPointerException naming it.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.views.CustomeListView;

public final class ActivityMachiningDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveInBill;

  /**
   * Holds the binding built over the subtree found under layout_title_bar, not a view; callers
   * reach the bar's views through it.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Typed as CustomeListView, so the view under lv_bill_product_detail must be that class or a
   * subclass, or bind throws ClassCastException; the same holds for lvBillProductItem.
   */
  @NonNull
  public final CustomeListView lvBillProductDetail;

  @NonNull
  public final CustomeListView lvBillProductItem;

  @NonNull
  public final TextView scanInProduct;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvBillStateTitle;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreateDatetime;

  @NonNull
  public final TextView tvRepositoryName;

  /**
   * Private so instances come only from bind, after every argument has been null-checked.
   */
  private ActivityMachiningDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveInBill, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull CustomeListView lvBillProductDetail, @NonNull CustomeListView lvBillProductItem,
      @NonNull TextView scanInProduct, @NonNull TextView tvBillNo, @NonNull TextView tvBillState,
      @NonNull TextView tvBillStateTitle, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCreateDatetime, @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.approveInBill = approveInBill;
    this.layoutTitleBar = layoutTitleBar;
    this.lvBillProductDetail = lvBillProductDetail;
    this.lvBillProductItem = lvBillProductItem;
    this.scanInProduct = scanInProduct;
    this.tvBillNo = tvBillNo;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachiningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityMachiningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters for the root, and
    // attaching happens by hand below before binding.
    View root = inflater.inflate(R.layout.activity_machining_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachiningDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.approve_in_bill;
      TextView approveInBill = rootView.findViewById(id);
      if (approveInBill == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      // Looked up as a plain View because it is handed to the nested binding rather than stored.
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The nested binding is built from this subtree before the remaining ids are checked, so it
      // is created even when a later lookup fails and the whole bind throws.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      // Lookups continue in a fixed order, so when several ids are missing, the error names the
      // first one reached, for example lv_bill_product_detail ahead of tv_bill_no.
      id = R.id.lv_bill_product_detail;
      CustomeListView lvBillProductDetail = rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.lv_bill_product_item;
      CustomeListView lvBillProductItem = rootView.findViewById(id);
      if (lvBillProductItem == null) {
        break missingId;
      }

      id = R.id.scan_in_product;
      TextView scanInProduct = rootView.findViewById(id);
      if (scanInProduct == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_bill_state;
      TextView tvBillState = rootView.findViewById(id);
      if (tvBillState == null) {
        break missingId;
      }

      id = R.id.tv_bill_state_title;
      TextView tvBillStateTitle = rootView.findViewById(id);
      if (tvBillStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_create_datetime;
      TextView tvCreateDatetime = rootView.findViewById(id);
      if (tvCreateDatetime == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityMachiningDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductDetail, lvBillProductItem, scanInProduct, tvBillNo,
          tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvRepositoryName);
    }
    // id still holds the failed id, which is turned into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
