/*
 * Binds the activity_produce_out_scan_result layout to twenty public fields: a title bar, two
 * LinearLayouts and seventeen TextViews. Both inflate overloads end in bind, which looks up the
 * ids in the order the fields are declared and wraps the title bar view in a
 * CommonHeaderTitleBarBinding. It returns an instance only when every view was found. Both
 * LinearLayout containers are required, so a layout that drops either one fails at bind time
 * rather than later.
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

/**
 * The root field is private and every public field is final, so a binding cannot be repointed
 * after bind returns; getRoot is the only way to reach the root.
 */
public final class ActivityProduceOutScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * llScanFail and llScanSuccess are both bound unconditionally; bind does not show or hide
   * either, so their visibility is whatever the layout or the caller sets.
   */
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
   * Twenty-one parameters, seventeen of them TextViews, are matched to the constructor call in
   * bind by position only; reordering either list without the other compiles but swaps views
   * between fields.
   */
  private ActivityProduceOutScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView tvBrandName,
      @NonNull TextView tvContinueScanProduct, @NonNull TextView tvCurrCount,
      @NonNull TextView tvFactoryName, @NonNull TextView tvGrade, @NonNull TextView tvGramWeight,
      @NonNull TextView tvLingAmount, @NonNull TextView tvProductBarCode,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSimpleCode,
      @NonNull TextView tvSaveAndExit, @NonNull TextView tvScanDiffTon,
      @NonNull TextView tvScanTon, @NonNull TextView tvShowDetail,
      @NonNull TextView tvSpecification, @NonNull TextView tvTotalCount,
      @NonNull TextView tvWeightTon) {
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
  public static ActivityProduceOutScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without layout parameters from any container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceOutScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater and handled below, so bind always receives the
    // inflated root itself rather than the parent, and the root is added at most once.
    View root = inflater.inflate(R.layout.activity_produce_out_scan_result, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceOutScanResultBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups follow field order, so when several views are missing only the first is reported.
    // For example, with tv_grade and tv_weight_ton both absent, the break happens at tv_grade and
    // tv_weight_ton is never looked up.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar view is found as a plain View and converted immediately; the constructor
      // receives the converted binding, not the view.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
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

      // This is the last lookup; once it passes, all twenty fields have non-null values and the
      // constructor call below can run.
      id = R.id.tv_weight_ton;
      TextView tvWeightTon = rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the root element of the layout is one; a root of any
      // other type throws ClassCastException here after all lookups have passed.
      return new ActivityProduceOutScanResultBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llScanFail, llScanSuccess, tvBrandName, tvContinueScanProduct,
          tvCurrCount, tvFactoryName, tvGrade, tvGramWeight, tvLingAmount, tvProductBarCode,
          tvProductName, tvProductSimpleCode, tvSaveAndExit, tvScanDiffTon, tvScanTon,
          tvShowDetail, tvSpecification, tvTotalCount, tvWeightTon);
    }
    // Reached only through a break, with id set to the view that was not found. For example, a
    // missing tv_grade gives "Missing required view with ID: com.jalvito.qzlscan:id/tv_grade".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, so code that catches it
    // sees the missing id only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
