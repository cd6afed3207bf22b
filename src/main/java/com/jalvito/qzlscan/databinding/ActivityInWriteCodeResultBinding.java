/*
 * Wraps a layout whose root is a LinearLayout and exposes sixteen of its child views as final
 * fields, so callers reach them without doing their own lookups. Either inflate method builds the
 * view tree and hands it to bind. Bind looks up each required id in a fixed order and calls the
 * private constructor only when every lookup has found a view. The first id with no view stops the
 * search and raises a NullPointerException naming that id, so a returned binding never holds a
 * null field.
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

public final class ActivityInWriteCodeResultBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; it is
   * the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBarCode;

  /**
   * Declared as TextView despite its et_ prefix, so any view under et_made_date that extends
   * TextView, EditText included, satisfies the lookup.
   */
  @NonNull
  public final TextView etMadeDate;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llAginScan;

  @NonNull
  public final LinearLayout llMadeDate;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llSaveAndNext;

  @NonNull
  public final TextView tvChangeUnit;

  @NonNull
  public final TextView tvDel;

  /**
   * Typed as EditText despite its tv prefix; if the view found under tv_hide_bar is not an
   * EditText, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvHideBar;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvSaveAndExit;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the call in bind.
   */
  private ActivityInWriteCodeResultBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etBarCode, @NonNull TextView etMadeDate, @NonNull EditText etRemark,
      @NonNull LinearLayout llAginScan, @NonNull LinearLayout llMadeDate,
      @NonNull LinearLayout llProductInfo, @NonNull LinearLayout llSaveAndNext,
      @NonNull TextView tvChangeUnit, @NonNull TextView tvDel, @NonNull EditText tvHideBar,
      @NonNull TextView tvProductInfo, @NonNull TextView tvSaveAndExit,
      @NonNull TextView tvScanCount, @NonNull TextView tvScanTon, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etBarCode = etBarCode;
    this.etMadeDate = etMadeDate;
    this.etRemark = etRemark;
    this.llAginScan = llAginScan;
    this.llMadeDate = llMadeDate;
    this.llProductInfo = llProductInfo;
    this.llSaveAndNext = llSaveAndNext;
    this.tvChangeUnit = tvChangeUnit;
    this.tvDel = tvDel;
    this.tvHideBar = tvHideBar;
    this.tvProductInfo = tvProductInfo;
    this.tvSaveAndExit = tvSaveAndExit;
    this.tvScanCount = tvScanCount;
    this.tvScanTon = tvScanTon;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Returns the top-level LinearLayout, which is the view a caller shows or attaches.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityInWriteCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the parent is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityInWriteCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only lets the root's
    // layout attributes become layout parameters for that container, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_in_write_code_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the required ids, not only one built by inflate.
   * findViewById searches the root and all its descendants and returns the first match for each
   * id.
   */
  @NonNull
  public static ActivityInWriteCodeResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // When several views are missing, only the first one in this order is reported. For example,
    // if both et_remark and tv_del are absent, the error names et_remark.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_bar_code;
      EditText etBarCode = rootView.findViewById(id);
      if (etBarCode == null) {
        break missingId;
      }

      id = R.id.et_made_date;
      TextView etMadeDate = rootView.findViewById(id);
      if (etMadeDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_agin_scan;
      LinearLayout llAginScan = rootView.findViewById(id);
      if (llAginScan == null) {
        break missingId;
      }

      id = R.id.ll_made_date;
      LinearLayout llMadeDate = rootView.findViewById(id);
      if (llMadeDate == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_save_and_next;
      LinearLayout llSaveAndNext = rootView.findViewById(id);
      if (llSaveAndNext == null) {
        break missingId;
      }

      id = R.id.tv_change_unit;
      TextView tvChangeUnit = rootView.findViewById(id);
      if (tvChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_hide_bar;
      EditText tvHideBar = rootView.findViewById(id);
      if (tvHideBar == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_save_and_exit;
      TextView tvSaveAndExit = rootView.findViewById(id);
      if (tvSaveAndExit == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new ActivityInWriteCodeResultBinding((LinearLayout) rootView, etAmount, etBarCode,
          etMadeDate, etRemark, llAginScan, llMadeDate, llProductInfo, llSaveAndNext, tvChangeUnit,
          tvDel, tvHideBar, tvProductInfo, tvSaveAndExit, tvScanCount, tvScanTon, tvTotalCount);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
