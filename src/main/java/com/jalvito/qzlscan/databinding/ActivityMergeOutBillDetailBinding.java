/*
 * Binds the activity_merge_out_bill_detail layout to typed fields. It holds the same thirteen
 * views as ActivityMergeDeliveryBillDetailBinding, but it inflates its own layout resource. The
 * inflate overloads create the view tree and delegate to bind, which checks every required id in
 * turn. bind converts the title bar into a nested binding and builds the instance only when all
 * lookups succeed. Otherwise it throws an exception naming the first absent view, so no partly
 * filled binding is ever returned.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityMergeOutBillDetailBinding implements ViewBinding {
  /**
   * Root handed to bind, exposed by getRoot; must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCompleteSubmit;

  @NonNull
  public final Button btnExecuteDelivery;

  @NonNull
  public final Button btnSaveBack;

  /**
   * Wrapped in its own binding so its child views are typed as well.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView rvOutBillDetail;

  @NonNull
  public final TableLayout tableDeliveryBills;

  @NonNull
  public final TextView tvMergeBillNo;

  @NonNull
  public final TextView tvScanStatus;

  @NonNull
  public final TextView tvScanTotalBills;

  @NonNull
  public final TextView tvScannedItems;

  @NonNull
  public final TextView tvTotalBills;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalItems;

  /**
   * Only bind calls this, after confirming every argument is non-null; the constructor itself only
   * assigns.
   */
  private ActivityMergeOutBillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCompleteSubmit, @NonNull Button btnExecuteDelivery,
      @NonNull Button btnSaveBack, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView rvOutBillDetail, @NonNull TableLayout tableDeliveryBills,
      @NonNull TextView tvMergeBillNo, @NonNull TextView tvScanStatus,
      @NonNull TextView tvScanTotalBills, @NonNull TextView tvScannedItems,
      @NonNull TextView tvTotalBills, @NonNull TextView tvTotalCount, @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.btnCompleteSubmit = btnCompleteSubmit;
    this.btnExecuteDelivery = btnExecuteDelivery;
    this.btnSaveBack = btnSaveBack;
    this.layoutTitleBar = layoutTitleBar;
    this.rvOutBillDetail = rvOutBillDetail;
    this.tableDeliveryBills = tableDeliveryBills;
    this.tvMergeBillNo = tvMergeBillNo;
    this.tvScanStatus = tvScanStatus;
    this.tvScanTotalBills = tvScanTotalBills;
    this.tvScannedItems = tvScannedItems;
    this.tvTotalBills = tvTotalBills;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalItems = tvTotalItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeOutBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeOutBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root and not parent. The
    // manual addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merge_out_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and whose descendants contain all thirteen ids;
   * findViewById returns the first match in that subtree.
   */
  @NonNull
  public static ActivityMergeOutBillDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_complete_submit;
      Button btnCompleteSubmit = rootView.findViewById(id);
      if (btnCompleteSubmit == null) {
        break missingId;
      }

      id = R.id.btn_execute_delivery;
      Button btnExecuteDelivery = rootView.findViewById(id);
      if (btnExecuteDelivery == null) {
        break missingId;
      }

      id = R.id.btn_save_back;
      Button btnSaveBack = rootView.findViewById(id);
      if (btnSaveBack == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View, because its typed form is the nested binding
      // built right after the null check.
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.rv_out_bill_detail;
      RecyclerView rvOutBillDetail = rootView.findViewById(id);
      if (rvOutBillDetail == null) {
        break missingId;
      }

      // With all six earlier views found but table_delivery_bills missing, id equals
      // R.id.table_delivery_bills when the block is left, and the thrown message names that
      // resource.
      id = R.id.table_delivery_bills;
      TableLayout tableDeliveryBills = rootView.findViewById(id);
      if (tableDeliveryBills == null) {
        break missingId;
      }

      id = R.id.tv_merge_bill_no;
      TextView tvMergeBillNo = rootView.findViewById(id);
      if (tvMergeBillNo == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      TextView tvScanStatus = rootView.findViewById(id);
      if (tvScanStatus == null) {
        break missingId;
      }

      id = R.id.tv_scan_total_bills;
      TextView tvScanTotalBills = rootView.findViewById(id);
      if (tvScanTotalBills == null) {
        break missingId;
      }

      id = R.id.tv_scanned_items;
      TextView tvScannedItems = rootView.findViewById(id);
      if (tvScannedItems == null) {
        break missingId;
      }

      id = R.id.tv_total_bills;
      TextView tvTotalBills = rootView.findViewById(id);
      if (tvTotalBills == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      // Only reachable when no break fired, so every argument here is non-null.
      return new ActivityMergeOutBillDetailBinding((LinearLayout) rootView, btnCompleteSubmit,
          btnExecuteDelivery, btnSaveBack, binding_layoutTitleBar, rvOutBillDetail,
          tableDeliveryBills, tvMergeBillNo, tvScanStatus, tvScanTotalBills, tvScannedItems,
          tvTotalBills, tvTotalCount, tvTotalItems);
    }
    // id still holds the value of the lookup that failed; getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
