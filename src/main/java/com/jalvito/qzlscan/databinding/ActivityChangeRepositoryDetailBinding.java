/*
 * View binding for a LinearLayout-rooted screen with a title bar include, two CustomeListView
 * lists and eight TextViews. inflate builds the tree from its layout and defers to bind, which
 * must find all eleven views by id before it constructs the binding. The first absent id aborts
 * the search and is reported by name in a NullPointerException. The constructor only stores what
 * bind found, so every public field is non-null once a binding exists.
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

public final class ActivityChangeRepositoryDetailBinding implements ViewBinding {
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

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private ActivityChangeRepositoryDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangeRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRepositoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given; attachToParent is honoured by the
    // explicit addView below, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_repository_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepositoryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Eleven lookups run in the order of the fields; with approve_in_bill present but
    // layout_title_bar and tv_bill_no both absent, the search stops at layout_title_bar and only
    // that id is named.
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
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.lv_bill_product_detail;
      // CustomeListView is inferred from the variable, so the view under this id must be that type
      // or a subclass, or the assignment throws ClassCastException.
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

      // Reached only when all eleven lookups succeeded; the root cast is unchecked, so a root that
      // is not a LinearLayout fails here with ClassCastException.
      return new ActivityChangeRepositoryDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductDetail, lvBillProductItem, scanInProduct, tvBillNo,
          tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvRepositoryName);
    }
    // Example: with tv_bill_no missing, id still holds R.id.tv_bill_no, so the message ends in its
    // full resource name of the form package:id/tv_bill_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
