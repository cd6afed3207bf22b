/*
 * Binds the activity_edit_merge_out_bill layout: a LinearLayout root with five Buttons, a search
 * EditText, a nested LinearLayout, a TableLayout, six TextViews and a title bar binding. inflate
 * creates the view tree and delegates to bind. bind looks up fifteen ids in a fixed order and
 * throws on the first that is absent. Each returned instance therefore holds a non-null reference
 * in every final field and keeps no other state.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityEditMergeOutBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSaveAndExit;

  @NonNull
  public final Button btnSaveAndScan;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llSingleBill;

  @NonNull
  public final TableLayout tableAddedBills;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvTotalBills;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalItems;

  /**
   * Private, so bind is the only way in. The argument order matches the lookup order in bind, so
   * adding a view means editing the field, this signature and the call in bind together.
   */
  private ActivityEditMergeOutBillBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnCancel, @NonNull Button btnSaveAndExit, @NonNull Button btnSaveAndScan,
      @NonNull Button btnSearch, @NonNull EditText etSearch,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llSingleBill,
      @NonNull TableLayout tableAddedBills, @NonNull TextView tvBillNo,
      @NonNull TextView tvCustomer, @NonNull TextView tvGoodsInfo, @NonNull TextView tvTotalBills,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnSaveAndExit = btnSaveAndExit;
    this.btnSaveAndScan = btnSaveAndScan;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.llSingleBill = llSingleBill;
    this.tableAddedBills = tableAddedBills;
    this.tvBillNo = tvBillNo;
    this.tvCustomer = tvCustomer;
    this.tvGoodsInfo = tvGoodsInfo;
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
  public static ActivityEditMergeOutBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMergeOutBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done explicitly below. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_edit_merge_out_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMergeOutBillBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id pointing at the view that
    // was missing. For example, if btn_search is absent, the loop of checks stops there and the
    // message names btn_search, not any later id.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = (Button) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_and_exit;
      Button btnSaveAndExit = (Button) rootView.findViewById(id);
      if (btnSaveAndExit == null) {
        break missingId;
      }

      id = R.id.btn_save_and_scan;
      Button btnSaveAndScan = (Button) rootView.findViewById(id);
      if (btnSaveAndScan == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = (Button) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Only the title bar is bound through a nested binding class; any exception thrown by
      // CommonHeaderTitleBarBinding.bind leaves this method without reaching the later lookups.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_single_bill;
      // This is a LinearLayout inside the tree, held separately from rootView, which is the root
      // itself.
      LinearLayout llSingleBill = (LinearLayout) rootView.findViewById(id);
      if (llSingleBill == null) {
        break missingId;
      }

      id = R.id.table_added_bills;
      // The cast requires the view under table_added_bills to be a TableLayout; a different type
      // throws ClassCastException rather than the missing-view exception.
      TableLayout tableAddedBills = (TableLayout) rootView.findViewById(id);
      if (tableAddedBills == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = (TextView) rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = (TextView) rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_goods_info;
      TextView tvGoodsInfo = (TextView) rootView.findViewById(id);
      if (tvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_bills;
      TextView tvTotalBills = (TextView) rootView.findViewById(id);
      if (tvTotalBills == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_items;
      TextView tvTotalItems = (TextView) rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      // Construction happens only after all fifteen lookups succeed. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityEditMergeOutBillBinding((LinearLayout) rootView, btnAdd, btnCancel,
          btnSaveAndExit, btnSaveAndScan, btnSearch, etSearch, binding_layoutTitleBar, llSingleBill,
          tableAddedBills, tvBillNo, tvCustomer, tvGoodsInfo, tvTotalBills, tvTotalCount,
          tvTotalItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full name for the message, e.g.
    // com.jalvito.qzlscan:id/tv_total_items.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
