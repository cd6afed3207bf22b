/*
 * Binds the activity_in_repository_detail layout: a LinearLayout root with ten TextViews, two
 * CustomeListViews and a nested title bar binding. Both inflate overloads produce the view tree
 * and pass it to bind. bind searches thirteen ids in a fixed order and stops at the first null,
 * turning it into an exception. A returned instance therefore has every public final field
 * non-null and holds no mutable state.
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

public final class ActivityInRepositoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveInBill;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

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

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvTotalScanItems;

  /**
   * Reachable only from bind, which supplies the views in the same order as the lookups. A new
   * view must be added to the fields, this signature and the call in bind alike.
   */
  private ActivityInRepositoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveInBill, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull CustomeListView lvBillProductDetail, @NonNull CustomeListView lvBillProductItem,
      @NonNull TextView scanInProduct, @NonNull TextView tvBillNo, @NonNull TextView tvBillState,
      @NonNull TextView tvBillStateTitle, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCreateDatetime, @NonNull TextView tvRepositoryName,
      @NonNull TextView tvTotalItems, @NonNull TextView tvTotalScanItems) {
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
    this.tvTotalItems = tvTotalItems;
    this.tvTotalScanItems = tvTotalScanItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the attach step below is explicit and requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_in_repository_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInRepositoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the id being looked up, so a break exits the block with id
    // naming the first absent view. For instance, a missing tv_company_name ends the search there
    // and the later ids are never checked.
    missingId: {
      id = R.id.approve_in_bill;
      TextView approveInBill = (TextView) rootView.findViewById(id);
      if (approveInBill == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is wrapped through CommonHeaderTitleBarBinding.bind before the remaining
      // lookups, so anything that call throws reaches the caller directly.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_bill_product_detail;
      // A view under this id that is not a CustomeListView fails the cast with ClassCastException,
      // which is separate from the missing-view path.
      CustomeListView lvBillProductDetail = (CustomeListView) rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.lv_bill_product_item;
      CustomeListView lvBillProductItem = (CustomeListView) rootView.findViewById(id);
      if (lvBillProductItem == null) {
        break missingId;
      }

      id = R.id.scan_in_product;
      TextView scanInProduct = (TextView) rootView.findViewById(id);
      if (scanInProduct == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = (TextView) rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_bill_state;
      TextView tvBillState = (TextView) rootView.findViewById(id);
      if (tvBillState == null) {
        break missingId;
      }

      id = R.id.tv_bill_state_title;
      TextView tvBillStateTitle = (TextView) rootView.findViewById(id);
      if (tvBillStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = (TextView) rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_create_datetime;
      TextView tvCreateDatetime = (TextView) rootView.findViewById(id);
      if (tvCreateDatetime == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = (TextView) rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = (TextView) rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tv_total_scan_items;
      TextView tvTotalScanItems = (TextView) rootView.findViewById(id);
      if (tvTotalScanItems == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root must be a LinearLayout or
      // the cast throws.
      return new ActivityInRepositoryDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductDetail, lvBillProductItem, scanInProduct, tvBillNo,
          tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvRepositoryName,
          tvTotalItems, tvTotalScanItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the resource name, e.g.
    // com.jalvito.qzlscan:id/tv_bill_no, rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
