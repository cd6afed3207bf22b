/*
 * Gives typed, final references to the views of the activity_in_write_code_detail layout,
 * including a CustomeListView and a nested binding for the title bar. An instance is built either
 * by an inflate overload, which inflates the layout and hands the root to bind, or by bind on an
 * existing root. bind tries each required id in the order written and stops at the first one
 * absent, naming it in a NullPointerException. When every lookup succeeds, it passes all
 * references to the private constructor.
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

public final class ActivityInWriteCodeDetailBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to LinearLayout by the cast in bind and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveInBill;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Typed as CustomeListView, so the cast in bind needs the view at lv_bill_product_item to be
   * that class or a subclass.
   */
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
  public final TextView tvPlanInCount;

  @NonNull
  public final TextView tvPlanInTon;

  @NonNull
  public final TextView tvRealInCount;

  @NonNull
  public final TextView tvRealInTon;

  @NonNull
  public final TextView tvRepositoryName;

  private ActivityInWriteCodeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveInBill, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull CustomeListView lvBillProductItem, @NonNull TextView scanInProduct,
      @NonNull TextView tvBillNo, @NonNull TextView tvBillState, @NonNull TextView tvBillStateTitle,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCreateDatetime,
      @NonNull TextView tvPlanInCount, @NonNull TextView tvPlanInTon,
      @NonNull TextView tvRealInCount, @NonNull TextView tvRealInTon,
      @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.approveInBill = approveInBill;
    this.layoutTitleBar = layoutTitleBar;
    this.lvBillProductItem = lvBillProductItem;
    this.scanInProduct = scanInProduct;
    this.tvBillNo = tvBillNo;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvPlanInCount = tvPlanInCount;
    this.tvPlanInTon = tvPlanInTon;
    this.tvRealInCount = tvRealInCount;
    this.tvRealInTon = tvRealInTon;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityInWriteCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInWriteCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false whatever attachToParent says, so the inflater uses parent
    // only for layout parameters and the attach happens below.
    View root = inflater.inflate(R.layout.activity_in_write_code_detail, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInWriteCodeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw after this block. For example, if tv_bill_state is
    // absent, id holds R.id.tv_bill_state, the lookups from tv_bill_state_title onward are
    // skipped, and the message names tv_bill_state.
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
      // The title bar view is wrapped by its own binding before the next lookup, so whatever
      // CommonHeaderTitleBarBinding.bind throws propagates from here.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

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

      id = R.id.tv_plan_in_count;
      TextView tvPlanInCount = (TextView) rootView.findViewById(id);
      if (tvPlanInCount == null) {
        break missingId;
      }

      id = R.id.tv_plan_in_ton;
      TextView tvPlanInTon = (TextView) rootView.findViewById(id);
      if (tvPlanInTon == null) {
        break missingId;
      }

      id = R.id.tv_real_in_count;
      TextView tvRealInCount = (TextView) rootView.findViewById(id);
      if (tvRealInCount == null) {
        break missingId;
      }

      id = R.id.tv_real_in_ton;
      TextView tvRealInTon = (TextView) rootView.findViewById(id);
      if (tvRealInTon == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = (TextView) rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      // The order of arguments must match the constructor; most are TextViews, so a swap would
      // compile yet wire the wrong views.
      return new ActivityInWriteCodeDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductItem, scanInProduct, tvBillNo, tvBillState,
          tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvPlanInCount, tvPlanInTon,
          tvRealInCount, tvRealInTon, tvRepositoryName);
    }
    // id still holds the first id that was not found; getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
