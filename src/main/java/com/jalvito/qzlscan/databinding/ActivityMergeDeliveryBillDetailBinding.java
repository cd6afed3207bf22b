/*
 * Gives callers typed references to the views of the activity_merge_delivery_bill_detail layout,
 * so no per-view lookups are needed. Either inflate overload builds the view tree from that layout
 * and hands it to bind. bind looks up thirteen required views by id, wraps the title bar view in
 * its own binding, and passes everything to the private constructor, which stores them in final
 * fields. bind can also be called directly on a tree that is already inflated. A missing view ends
 * the lookup with an exception naming its resource, so a returned binding always has every field
 * set.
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

/**
 * Fixed after construction: every field is final and set once by the constructor, which only bind
 * calls.
 */
public final class ActivityMergeDeliveryBillDetailBinding implements ViewBinding {
  /**
   * The top of the tree, the same object bind received and the one getRoot returns; bind casts it
   * to LinearLayout, so a root of any other type fails there with ClassCastException.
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
   * Held as a nested binding rather than a plain View, so the title bar's own child views are
   * reached through it.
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
   * Private so bind is the only way to build an instance; it checks nothing and relies on bind
   * having already confirmed that each view is non-null.
   */
  private ActivityMergeDeliveryBillDetailBinding(@NonNull LinearLayout rootView,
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

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeDeliveryBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no layout parameters from a parent until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeDeliveryBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // while a given parent still supplies layout parameters; attaching is done below instead.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_merge_delivery_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated trees and trees passed to bind directly go through
    // the same checks.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants and returns the first match, so each id
   * must lead to the intended view of the expected type.
   */
  @NonNull
  public static ActivityMergeDeliveryBillDetailBinding bind(@NonNull View rootView) {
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

      // Lookups run in a fixed order. If both buttons above are found but btn_save_back is not, id
      // still holds R.id.btn_save_back at the break, the message names that resource, and no later
      // view is looked up.
      id = R.id.btn_save_back;
      Button btnSaveBack = rootView.findViewById(id);
      if (btnSaveBack == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Reached only once the title bar view is known to be non-null; what the nested bind checks
      // is decided by that class.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.rv_out_bill_detail;
      RecyclerView rvOutBillDetail = rootView.findViewById(id);
      if (rvOutBillDetail == null) {
        break missingId;
      }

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

      // Reached only after all thirteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityMergeDeliveryBillDetailBinding((LinearLayout) rootView, btnCompleteSubmit,
          btnExecuteDelivery, btnSaveBack, binding_layoutTitleBar, rvOutBillDetail,
          tableDeliveryBills, tvMergeBillNo, tvScanStatus, tvScanTotalBills, tvScannedItems,
          tvTotalBills, tvTotalCount, tvTotalItems);
    }
    // Runs only after a break, so id is the lookup that failed. getResourceName turns it into a
    // readable package:type/name string, and throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind never need to null-check its @NonNull
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
