/*
 * Wraps one inflated layout, whose root is a LinearLayout, in an object whose public final fields
 * hold its required child views, so callers look each view up once instead of calling findViewById
 * again and again. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also be used alone on a tree that already exists. bind fetches every child by id in a fixed
 * order and wraps the title bar in a nested CommonHeaderTitleBarBinding. It constructs the object
 * only after all thirteen children are found, and the first absent id ends the search with a
 * NullPointerException naming that id.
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

public final class ActivityOutRepositoryDetailBinding implements ViewBinding {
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
  public final TextView tvBillProductDetail;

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
  public final TextView tvStockType;

  /**
   * Private so that instances come only from bind, which passes only views it has found, never
   * null. The references are stored once and the final fields never change afterwards.
   */
  private ActivityOutRepositoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveInBill, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull CustomeListView lvBillProductDetail, @NonNull CustomeListView lvBillProductItem,
      @NonNull TextView scanInProduct, @NonNull TextView tvBillNo,
      @NonNull TextView tvBillProductDetail, @NonNull TextView tvBillState,
      @NonNull TextView tvBillStateTitle, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCreateDatetime, @NonNull TextView tvRepositoryName,
      @NonNull TextView tvStockType) {
    this.rootView = rootView;
    this.approveInBill = approveInBill;
    this.layoutTitleBar = layoutTitleBar;
    this.lvBillProductDetail = lvBillProductDetail;
    this.lvBillProductItem = lvBillProductItem;
    this.scanInProduct = scanInProduct;
    this.tvBillNo = tvBillNo;
    this.tvBillProductDetail = tvBillProductDetail;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvRepositoryName = tvRepositoryName;
    this.tvStockType = tvStockType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes do not become parameters of any container, and
   * the view is left detached.
   */
  @NonNull
  public static ActivityOutRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false even when a parent is given, so the inflater builds layout
    // parameters suited to that parent without adding the view. Attaching is done by hand below,
    // so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_out_repository_detail, parent, false);
    // attachToParent true needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutRepositoryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.approve_in_bill;
      TextView approveInBill = rootView.findViewById(id);
      if (approveInBill == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is fetched as a plain View and wrapped in its own binding. Any exception
      // thrown by that nested bind leaves this method directly and does not go through the
      // missing-id path below.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_bill_product_detail;
      // findViewById infers CustomeListView here and casts the result, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view error.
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

      id = R.id.tv_bill_product_detail;
      TextView tvBillProductDetail = rootView.findViewById(id);
      if (tvBillProductDetail == null) {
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

      id = R.id.tv_stock_type;
      TextView tvStockType = rootView.findViewById(id);
      if (tvStockType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException unless the
      // root is a LinearLayout. Most arguments share the TextView type, so their order must match
      // the constructor exactly, or views would be swapped without any compile error.
      return new ActivityOutRepositoryDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductDetail, lvBillProductItem, scanInProduct, tvBillNo,
          tvBillProductDetail, tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime,
          tvRepositoryName, tvStockType);
    }
    // id still holds the identifier set just before the failed lookup. If tv_bill_no is absent,
    // for example, every earlier view was found, the message names tv_bill_no, and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
