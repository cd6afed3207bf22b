/*
 * Binds the activity_change_scan_result layout to a set of typed, final references: its root
 * LinearLayout, a nested title-bar binding, two LinearLayout sections and a run of TextViews.
 * inflate creates the view tree and optionally attaches it to a parent, then defers to bind. bind
 * resolves the ids one after another and aborts at the first absent one by throwing a
 * NullPointerException carrying that id's resource name. An instance therefore exists only when
 * every required view was found, and its fields never change afterwards.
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
 * A view binding class for the layout "activity_change_scan_result.xml".
 */
public final class ActivityChangeScanResultBinding implements ViewBinding {
  /**
   * The layout's top view, which bind assumes is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the child binding built from the title-bar view, not the view itself.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Required together with llScanSuccess; bind fails if either container is missing from the
   * layout.
   */
  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvContinueScanProduct;

  /**
   * tvExit, like every TextView field below, is required; removing its id from the layout makes
   * bind throw rather than leave the field null.
   */
  @NonNull
  public final TextView tvExit;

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
  public final TextView tvScanOriginalBarcode;

  @NonNull
  public final TextView tvScanPositionBarcode;

  @NonNull
  public final TextView tvSelectChangePosition;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * Reachable only from bind; parameters are positional and mostly TextView, so reordering them
   * here without changing the call in bind would wire the wrong views with no compile error.
   */
  private ActivityChangeScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView tvBrandName,
      @NonNull TextView tvContinueScanProduct, @NonNull TextView tvExit,
      @NonNull TextView tvFactoryName, @NonNull TextView tvGrade, @NonNull TextView tvGramWeight,
      @NonNull TextView tvLingAmount, @NonNull TextView tvOriginalBarcode,
      @NonNull TextView tvPosition, @NonNull TextView tvProductBarCode,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSimpleCode,
      @NonNull TextView tvScanOriginalBarcode, @NonNull TextView tvScanPositionBarcode,
      @NonNull TextView tvSelectChangePosition, @NonNull TextView tvSpecification,
      @NonNull TextView tvWeightTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.tvBrandName = tvBrandName;
    this.tvContinueScanProduct = tvContinueScanProduct;
    this.tvExit = tvExit;
    this.tvFactoryName = tvFactoryName;
    this.tvGrade = tvGrade;
    this.tvGramWeight = tvGramWeight;
    this.tvLingAmount = tvLingAmount;
    this.tvOriginalBarcode = tvOriginalBarcode;
    this.tvPosition = tvPosition;
    this.tvProductBarCode = tvProductBarCode;
    this.tvProductName = tvProductName;
    this.tvProductSimpleCode = tvProductSimpleCode;
    this.tvScanOriginalBarcode = tvScanOriginalBarcode;
    this.tvScanPositionBarcode = tvScanPositionBarcode;
    this.tvSelectChangePosition = tvSelectChangePosition;
    this.tvSpecification = tvSpecification;
    this.tvWeightTon = tvWeightTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view supplied to bind.
    return rootView;
  }

  @NonNull
  public static ActivityChangeScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root, which bind requires; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_change_scan_result, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup below sets id before searching, so breaking out of this block leaves id on the
    // failed view.
    missingId: {
      View layoutTitleBar;
      id = R.id.layout_title_bar;
      layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Delegates the title bar's children to CommonHeaderTitleBarBinding.bind; anything that call
      // throws propagates out of this method as is.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
      // The cast runs before the null check, which is harmless for null but throws
      // ClassCastException if the found view is of another type.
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

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_factory_name;
      TextView tvFactoryName = (TextView) rootView.findViewById(id);
      if (tvFactoryName == null) {
        break missingId;
      }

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

      // The original-barcode, position and scan-barcode lookups are no different from the rest:
      // each is mandatory and checked in the order written.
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

      id = R.id.tv_specification;
      TextView tvSpecification = (TextView) rootView.findViewById(id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_weight_ton;
      TextView tvWeightTon = (TextView) rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to LinearLayout only at this point.
      return new ActivityChangeScanResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, tvBrandName, tvContinueScanProduct, tvExit, tvFactoryName,
          tvGrade, tvGramWeight, tvLingAmount, tvOriginalBarcode, tvPosition, tvProductBarCode,
          tvProductName, tvProductSimpleCode, tvScanOriginalBarcode, tvScanPositionBarcode,
          tvSelectChangePosition, tvSpecification, tvWeightTon);
    }
    // The order of lookups decides which name is reported: if tv_exit and tv_position are both
    // absent, tv_exit is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
