/*
 * Gives typed access to the views of the activity_machining_scan_result layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * required id below the root in a fixed order and hands the found views to the private
 * constructor. The title bar is not stored as a plain view but wrapped in a
 * CommonHeaderTitleBarBinding. An instance exists only when every lookup succeeded; otherwise bind
 * throws, so none of the final fields is ever null.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * Holds nothing but view references captured once in bind, so inflating the layout again yields
 * new views and needs a new binding.
 */
public final class ActivityMachiningScanResultBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the incoming view to LinearLayout only after all lookups,
   * so a layout whose root is another type fails with ClassCastException at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included title bar, so the bar's own children are reached through
   * this object rather than by lookups here.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvContinueScanProduct;

  @NonNull
  public final TextView tvCurrCount;

  @NonNull
  public final TextView tvFactoryName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGramWeight;

  @NonNull
  public final TextView tvLingAmount;

  @NonNull
  public final TextView tvProductBarCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSimpleCode;

  @NonNull
  public final TextView tvSaveAndExit;

  @NonNull
  public final TextView tvScanDiffTon;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private ActivityMachiningScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView tvBrandName,
      @NonNull TextView tvContinueScanProduct, @NonNull TextView tvCurrCount,
      @NonNull TextView tvFactoryName, @NonNull TextView tvGrade, @NonNull TextView tvGramWeight,
      @NonNull TextView tvLingAmount, @NonNull TextView tvProductBarCode,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSimpleCode,
      @NonNull TextView tvSaveAndExit, @NonNull TextView tvScanDiffTon,
      @NonNull TextView tvScanTon, @NonNull TextView tvShowDetail, @NonNull TextView tvSpecification,
      @NonNull TextView tvTotalCount, @NonNull TextView tvWeightTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.tvBrandName = tvBrandName;
    this.tvContinueScanProduct = tvContinueScanProduct;
    this.tvCurrCount = tvCurrCount;
    this.tvFactoryName = tvFactoryName;
    this.tvGrade = tvGrade;
    this.tvGramWeight = tvGramWeight;
    this.tvLingAmount = tvLingAmount;
    this.tvProductBarCode = tvProductBarCode;
    this.tvProductName = tvProductName;
    this.tvProductSimpleCode = tvProductSimpleCode;
    this.tvSaveAndExit = tvSaveAndExit;
    this.tvScanDiffTon = tvScanDiffTon;
    this.tvScanTon = tvScanTon;
    this.tvShowDetail = tvShowDetail;
    this.tvSpecification = tvSpecification;
    this.tvTotalCount = tvTotalCount;
    this.tvWeightTon = tvWeightTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachiningScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and sits
    // in no hierarchy, so the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMachiningScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. The parent is passed only so the root's
    // layout attributes become params of the parent's type. Attaching is done by hand below, which
    // keeps the return value the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_machining_scan_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the inflated root, not the parent, so a view with the same id elsewhere
    // in the parent is never bound here.
    return bind(root);
  }

  @NonNull
  public static ActivityMachiningScanResultBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById checks rootView and then its descendants and returns the first match. Because
      // the checks run in this order, when several views are absent the error names the earliest
      // one, e.g. layout_title_bar before tv_grade.
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
      // findViewById's return type is inferred from the variable, so a view with this id whose
      // class is not LinearLayout fails with ClassCastException here rather than with the
      // missing-view error.
      LinearLayout llScanFail = rootView.findViewById(id);
      if (llScanFail == null) {
        break missingId;
      }

      id = R.id.ll_scan_success;
      LinearLayout llScanSuccess = rootView.findViewById(id);
      if (llScanSuccess == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_continue_scan_product;
      TextView tvContinueScanProduct = rootView.findViewById(id);
      if (tvContinueScanProduct == null) {
        break missingId;
      }

      id = R.id.tv_curr_count;
      TextView tvCurrCount = rootView.findViewById(id);
      if (tvCurrCount == null) {
        break missingId;
      }

      id = R.id.tv_factory_name;
      TextView tvFactoryName = rootView.findViewById(id);
      if (tvFactoryName == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_gram_weight;
      TextView tvGramWeight = rootView.findViewById(id);
      if (tvGramWeight == null) {
        break missingId;
      }

      id = R.id.tv_ling_amount;
      TextView tvLingAmount = rootView.findViewById(id);
      if (tvLingAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_bar_code;
      TextView tvProductBarCode = rootView.findViewById(id);
      if (tvProductBarCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_simple_code;
      TextView tvProductSimpleCode = rootView.findViewById(id);
      if (tvProductSimpleCode == null) {
        break missingId;
      }

      id = R.id.tv_save_and_exit;
      TextView tvSaveAndExit = rootView.findViewById(id);
      if (tvSaveAndExit == null) {
        break missingId;
      }

      id = R.id.tv_scan_diff_ton;
      TextView tvScanDiffTon = rootView.findViewById(id);
      if (tvScanDiffTon == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = rootView.findViewById(id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Last of the twenty required lookups; reaching the return below means every one succeeded.
      id = R.id.tv_weight_ton;
      TextView tvWeightTon = rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout passes every lookup
      // and then throws ClassCastException.
      return new ActivityMachiningScanResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, tvBrandName, tvContinueScanProduct, tvCurrCount, tvFactoryName,
          tvGrade, tvGramWeight, tvLingAmount, tvProductBarCode, tvProductName, tvProductSimpleCode,
          tvSaveAndExit, tvScanDiffTon, tvScanTon, tvShowDetail, tvSpecification, tvTotalCount,
          tvWeightTon);
    }
    // getResourceName turns the int id into its full name, e.g.
    // "com.jalvito.qzlscan:id/tv_grade", so the message names the view instead of printing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException from bind or either inflate, so
    // callers get no compile-time warning and must ensure the layout holds every id above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
