/*
 * Gives typed access to the eleven required views of the activity_out_approve_detail layout:
 * TextViews, two CustomeListView lists and the shared title bar. inflate builds the tree from that
 * layout and hands it to bind. bind looks each id up in a fixed order and converts the title bar
 * into a nested binding. It constructs the instance only if nothing is missing, and otherwise
 * throws with the name of the first absent view.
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

public final class ActivityOutApproveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveInBill;

  /**
   * A nested binding, so the title bar's inner views are reached with types.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Typed as CustomeListView, so the view found under this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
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
   * Assigns only; bind is its sole caller and has already null-checked every view.
   */
  private ActivityOutApproveDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOutApproveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutApproveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the returned view; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_out_approve_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so the ids may sit at any depth.
   */
  @NonNull
  public static ActivityOutApproveDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      // Both list lookups rely on findViewById's generic return being assigned to CustomeListView;
      // a view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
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

      // If every view up to tv_company_name is found but tv_create_datetime is not, id is left at
      // R.id.tv_create_datetime and tv_repository_name is never looked up.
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

      // Reached only when all eleven lookups succeeded.
      return new ActivityOutApproveDetailBinding((LinearLayout) rootView, approveInBill,
          binding_layoutTitleBar, lvBillProductDetail, lvBillProductItem, scanInProduct, tvBillNo,
          tvBillState, tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvRepositoryName);
    }
    // id holds the failed lookup; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
