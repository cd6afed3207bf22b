/*
 * Gives typed, final references to the views of the activity_in_scan_result layout, so callers
 * read fields instead of searching the tree. An instance comes from an inflate overload, which
 * inflates the layout and passes its root to bind, or from bind on a root inflated elsewhere. bind
 * looks up each required id in the order written, wraps the title bar view in its own
 * CommonHeaderTitleBarBinding, and hands every reference to the private constructor. The first id
 * it cannot find aborts the bind with a NullPointerException naming that id, so no partly filled
 * instance is ever returned.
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

public final class ActivityInScanResultBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; it stays private and is reached through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: bind wraps the view found at R.id.layout_title_bar
   * with CommonHeaderTitleBarBinding.bind, so its inner views are read through this object.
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
  public final TextView tvOriginalBarcode;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvProductBarCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSimpleCode;

  @NonNull
  public final TextView tvSaveAndExit;

  @NonNull
  public final TextView tvScanOriginalBarcode;

  @NonNull
  public final TextView tvScanPositionBarcode;

  @NonNull
  public final TextView tvSelectChangePosition;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * Private, so bind is the only way to create an instance; it does no checks of its own and
   * relies on bind having rejected every null before calling it.
   */
  private ActivityInScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView tvBrandName,
      @NonNull TextView tvContinueScanProduct, @NonNull TextView tvCurrCount,
      @NonNull TextView tvFactoryName, @NonNull TextView tvGrade, @NonNull TextView tvGramWeight,
      @NonNull TextView tvLingAmount, @NonNull TextView tvOriginalBarcode,
      @NonNull TextView tvPosition, @NonNull TextView tvProductBarCode,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSimpleCode,
      @NonNull TextView tvSaveAndExit, @NonNull TextView tvScanOriginalBarcode,
      @NonNull TextView tvScanPositionBarcode, @NonNull TextView tvSelectChangePosition,
      @NonNull TextView tvShowDetail, @NonNull TextView tvSpecification,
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
    this.tvOriginalBarcode = tvOriginalBarcode;
    this.tvPosition = tvPosition;
    this.tvProductBarCode = tvProductBarCode;
    this.tvProductName = tvProductName;
    this.tvProductSimpleCode = tvProductSimpleCode;
    this.tvSaveAndExit = tvSaveAndExit;
    this.tvScanOriginalBarcode = tvScanOriginalBarcode;
    this.tvScanPositionBarcode = tvScanPositionBarcode;
    this.tvSelectChangePosition = tvSelectChangePosition;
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityInScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is passed as false, the inflater uses the parent, when given, only to
   * build the root's layout parameters; attaching is done separately by addView.
   */
  @NonNull
  public static ActivityInScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_scan_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a required id has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. It checks that each required id exists under
   * rootView with the expected type and that rootView is a LinearLayout; a wrong root type shows
   * up as a ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityInScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping all later lookups;
    // the return inside it is reached only when none failed.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The nested bind runs against the title bar view before the next id here is tried, and
      // anything it throws propagates from this call instead of through the message built below.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
      // The cast expects the view with this id to be a LinearLayout; a view of another type throws
      // ClassCastException here rather than being reported as missing.
      LinearLayout llScanFail = (LinearLayout) rootView.findViewById(id);
      if (llScanFail == null) {
        break missingId;
      }

      id = R.id.ll_scan_success;
      LinearLayout llScanSuccess = (LinearLayout) rootView.findViewById(id);
      if (llScanSuccess == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = (TextView) rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_continue_scan_product;
      TextView tvContinueScanProduct = (TextView) rootView.findViewById(id);
      if (tvContinueScanProduct == null) {
        break missingId;
      }

      id = R.id.tv_curr_count;
      TextView tvCurrCount = (TextView) rootView.findViewById(id);
      if (tvCurrCount == null) {
        break missingId;
      }

      id = R.id.tv_factory_name;
      TextView tvFactoryName = (TextView) rootView.findViewById(id);
      if (tvFactoryName == null) {
        break missingId;
      }

      // For example, with tv_grade absent, id still holds R.id.tv_grade when the break runs, the
      // lookups from tv_gram_weight on never happen, and the exception names tv_grade.
      id = R.id.tv_grade;
      TextView tvGrade = (TextView) rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_gram_weight;
      TextView tvGramWeight = (TextView) rootView.findViewById(id);
      if (tvGramWeight == null) {
        break missingId;
      }

      id = R.id.tv_ling_amount;
      TextView tvLingAmount = (TextView) rootView.findViewById(id);
      if (tvLingAmount == null) {
        break missingId;
      }

      id = R.id.tv_original_barcode;
      TextView tvOriginalBarcode = (TextView) rootView.findViewById(id);
      if (tvOriginalBarcode == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = (TextView) rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_product_bar_code;
      TextView tvProductBarCode = (TextView) rootView.findViewById(id);
      if (tvProductBarCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_simple_code;
      TextView tvProductSimpleCode = (TextView) rootView.findViewById(id);
      if (tvProductSimpleCode == null) {
        break missingId;
      }

      id = R.id.tv_save_and_exit;
      TextView tvSaveAndExit = (TextView) rootView.findViewById(id);
      if (tvSaveAndExit == null) {
        break missingId;
      }

      id = R.id.tv_scan_original_barcode;
      TextView tvScanOriginalBarcode = (TextView) rootView.findViewById(id);
      if (tvScanOriginalBarcode == null) {
        break missingId;
      }

      id = R.id.tv_scan_position_barcode;
      TextView tvScanPositionBarcode = (TextView) rootView.findViewById(id);
      if (tvScanPositionBarcode == null) {
        break missingId;
      }

      id = R.id.tv_select_change_position;
      TextView tvSelectChangePosition = (TextView) rootView.findViewById(id);
      if (tvSelectChangePosition == null) {
        break missingId;
      }

      id = R.id.tv_show_detail;
      TextView tvShowDetail = (TextView) rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = (TextView) rootView.findViewById(id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_weight_ton;
      TextView tvWeightTon = (TextView) rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; most of them share the TextView
      // type, so two swapped arguments would still compile and bind the wrong views.
      return new ActivityInScanResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, tvBrandName, tvContinueScanProduct, tvCurrCount, tvFactoryName,
          tvGrade, tvGramWeight, tvLingAmount, tvOriginalBarcode, tvPosition, tvProductBarCode,
          tvProductName, tvProductSimpleCode, tvSaveAndExit, tvScanOriginalBarcode,
          tvScanPositionBarcode, tvSelectChangePosition, tvShowDetail, tvSpecification,
          tvTotalCount, tvWeightTon);
    }
    // id holds the last id tried, which is the first one missing; getResourceName gives its full
    // name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
