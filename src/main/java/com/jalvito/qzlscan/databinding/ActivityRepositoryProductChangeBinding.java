/*
 * Gives typed access to the 22 views of the activity_repository_product_change layout: text
 * inputs, plain text views and LinearLayout containers. Each field has the type its lookup casts
 * to, and several of those types differ from what the prefix suggests. Both inflate overloads
 * inflate the layout detached, optionally add it to a parent, and pass the root to bind. bind
 * checks each id in a fixed order, throws on the first one that is missing, and otherwise builds
 * an immutable holder. This layout has no title-bar binding, so every field here is a direct view
 * reference.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityRepositoryProductChangeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root it receives to LinearLayout, so the layout must
   * have one as its outermost element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so getText returns an Editable that callers can change in place.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBarCode;

  /**
   * Typed as TextView even though its prefix matches the EditText fields, so getText returns only
   * a CharSequence and no input-specific methods are available without a cast.
   */
  @NonNull
  public final TextView etMadeDate;

  @NonNull
  public final EditText etRemark;

  /**
   * One of four LinearLayout fields that reach whole containers rather than single text views.
   */
  @NonNull
  public final LinearLayout llAginScan;

  @NonNull
  public final LinearLayout llCuttingBill;

  @NonNull
  public final LinearLayout llMadeDate;

  /**
   * A TextView despite sharing the ll prefix with the LinearLayout fields; code that treats it as
   * a container will not compile.
   */
  @NonNull
  public final TextView llProductInfo;

  @NonNull
  public final LinearLayout llSaveAndNext;

  @NonNull
  public final TextView tvChangeUnit;

  @NonNull
  public final TextView tvCuttingDatetime;

  @NonNull
  public final TextView tvCuttingEmployee;

  @NonNull
  public final TextView tvCuttingMacName;

  @NonNull
  public final TextView tvCuttingNo;

  @NonNull
  public final TextView tvCuttingProductInfo;

  @NonNull
  public final TextView tvDel;

  /**
   * An EditText even though its prefix matches the TextView fields.
   */
  @NonNull
  public final EditText tvHideBar;

  /**
   * An EditText in this layout, while the same id tv_product_info is cast to TextView in
   * ActivityScheduleReceiveQueryProductBinding, so the type of a field follows the layout, not the
   * id.
   */
  @NonNull
  public final EditText tvProductInfo;

  @NonNull
  public final TextView tvSaveAndExit;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, with its 23 parameters in the same order as the fields; only bind calls it, after
   * every view has been checked for null.
   */
  private ActivityRepositoryProductChangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAmount, @NonNull EditText etBarCode, @NonNull TextView etMadeDate,
      @NonNull EditText etRemark, @NonNull LinearLayout llAginScan,
      @NonNull LinearLayout llCuttingBill, @NonNull LinearLayout llMadeDate,
      @NonNull TextView llProductInfo, @NonNull LinearLayout llSaveAndNext,
      @NonNull TextView tvChangeUnit, @NonNull TextView tvCuttingDatetime,
      @NonNull TextView tvCuttingEmployee, @NonNull TextView tvCuttingMacName,
      @NonNull TextView tvCuttingNo, @NonNull TextView tvCuttingProductInfo,
      @NonNull TextView tvDel, @NonNull EditText tvHideBar, @NonNull EditText tvProductInfo,
      @NonNull TextView tvSaveAndExit, @NonNull TextView tvScanCount, @NonNull TextView tvScanTon,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etBarCode = etBarCode;
    this.etMadeDate = etMadeDate;
    this.etRemark = etRemark;
    this.llAginScan = llAginScan;
    this.llCuttingBill = llCuttingBill;
    this.llMadeDate = llMadeDate;
    this.llProductInfo = llProductInfo;
    this.llSaveAndNext = llSaveAndNext;
    this.tvChangeUnit = tvChangeUnit;
    this.tvCuttingDatetime = tvCuttingDatetime;
    this.tvCuttingEmployee = tvCuttingEmployee;
    this.tvCuttingMacName = tvCuttingMacName;
    this.tvCuttingNo = tvCuttingNo;
    this.tvCuttingProductInfo = tvCuttingProductInfo;
    this.tvDel = tvDel;
    this.tvHideBar = tvHideBar;
    this.tvProductInfo = tvProductInfo;
    this.tvSaveAndExit = tvSaveAndExit;
    this.tvScanCount = tvScanCount;
    this.tvScanTon = tvScanTon;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepositoryProductChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepositoryProductChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; with true,
    // LayoutInflater would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_repository_product_change, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so the caller must then supply a non-null parent.
      parent.addView(root);
    }
    // bind validates all 22 ids, so a layout change that drops one surfaces here as a
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ActivityRepositoryProductChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go alphabetically by field name and stop at the first miss. If both et_remark and
    // tv_del were absent, only et_remark would be reported, and tv_del would show up only after
    // et_remark was restored.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = (EditText) rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_bar_code;
      EditText etBarCode = (EditText) rootView.findViewById(id);
      if (etBarCode == null) {
        break missingId;
      }

      id = R.id.et_made_date;
      // This cast sets the type of etMadeDate to TextView; if the layout's view under et_made_date
      // changed to another type, bind would throw ClassCastException here instead of reporting a
      // missing view.
      TextView etMadeDate = (TextView) rootView.findViewById(id);
      if (etMadeDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = (EditText) rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_agin_scan;
      LinearLayout llAginScan = (LinearLayout) rootView.findViewById(id);
      if (llAginScan == null) {
        break missingId;
      }

      id = R.id.ll_cutting_bill;
      LinearLayout llCuttingBill = (LinearLayout) rootView.findViewById(id);
      if (llCuttingBill == null) {
        break missingId;
      }

      id = R.id.ll_made_date;
      LinearLayout llMadeDate = (LinearLayout) rootView.findViewById(id);
      if (llMadeDate == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      // The cast here makes llProductInfo a TextView, even though its neighbours with the ll
      // prefix are cast to LinearLayout.
      TextView llProductInfo = (TextView) rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_save_and_next;
      LinearLayout llSaveAndNext = (LinearLayout) rootView.findViewById(id);
      if (llSaveAndNext == null) {
        break missingId;
      }

      id = R.id.tv_change_unit;
      TextView tvChangeUnit = (TextView) rootView.findViewById(id);
      if (tvChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_cutting_datetime;
      TextView tvCuttingDatetime = (TextView) rootView.findViewById(id);
      if (tvCuttingDatetime == null) {
        break missingId;
      }

      id = R.id.tv_cutting_employee;
      TextView tvCuttingEmployee = (TextView) rootView.findViewById(id);
      if (tvCuttingEmployee == null) {
        break missingId;
      }

      id = R.id.tv_cutting_mac_name;
      TextView tvCuttingMacName = (TextView) rootView.findViewById(id);
      if (tvCuttingMacName == null) {
        break missingId;
      }

      id = R.id.tv_cutting_no;
      TextView tvCuttingNo = (TextView) rootView.findViewById(id);
      if (tvCuttingNo == null) {
        break missingId;
      }

      id = R.id.tv_cutting_product_info;
      TextView tvCuttingProductInfo = (TextView) rootView.findViewById(id);
      if (tvCuttingProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_hide_bar;
      // Cast to EditText, so the view under tv_hide_bar must be an EditText or a subclass of it.
      EditText tvHideBar = (EditText) rootView.findViewById(id);
      if (tvHideBar == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      EditText tvProductInfo = (EditText) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_save_and_exit;
      TextView tvSaveAndExit = (TextView) rootView.findViewById(id);
      if (tvSaveAndExit == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = (TextView) rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = (TextView) rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; the argument order must match the
      // constructor exactly, because many neighbouring parameters share a type and a swap would
      // still compile.
      return new ActivityRepositoryProductChangeBinding((LinearLayout) rootView, etAmount, etBarCode,
          etMadeDate, etRemark, llAginScan, llCuttingBill, llMadeDate, llProductInfo, llSaveAndNext,
          tvChangeUnit, tvCuttingDatetime, tvCuttingEmployee, tvCuttingMacName, tvCuttingNo,
          tvCuttingProductInfo, tvDel, tvHideBar, tvProductInfo, tvSaveAndExit, tvScanCount,
          tvScanTon, tvTotalCount);
    }
    // Turns the numeric id of the first missing view back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time, so fields of a returned binding are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
