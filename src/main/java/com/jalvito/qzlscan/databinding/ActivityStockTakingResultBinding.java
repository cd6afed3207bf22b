/*
 * Gives typed access to the 24 required views of the activity_stock_taking_result layout: the
 * title bar, two LinearLayouts and 21 TextViews. inflate builds the tree and passes it to bind.
 * bind looks up the ids in declaration order, so the first absent one ends the search and is the
 * only one reported. All of the views are found before the private constructor runs, so every
 * field in a returned binding is non-null. Adding or removing a view means changing the field, the
 * constructor parameters, the assignments, the lookup in bind and the constructor call together.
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

public final class ActivityStockTakingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCancleSave;

  @NonNull
  public final TextView tvContinueScanProduct;

  @NonNull
  public final TextView tvFactoryName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGramWeight;

  @NonNull
  public final TextView tvLingAmount;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTotalCount;

  @NonNull
  public final TextView tvProductBarCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSimpleCode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectChangePosition;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalCorrectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalUnusualCount;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * The parameters are positional and all but four are TextView. Swapping two of them in the call
   * from bind still compiles but wires fields to the wrong views, so parameter order and argument
   * order must be kept in step.
   */
  private ActivityStockTakingResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView tvBarCode,
      @NonNull TextView tvBrandName, @NonNull TextView tvCancleSave,
      @NonNull TextView tvContinueScanProduct, @NonNull TextView tvFactoryName,
      @NonNull TextView tvGrade, @NonNull TextView tvGramWeight, @NonNull TextView tvLingAmount,
      @NonNull TextView tvPosition, @NonNull TextView tvPositionTotalCount,
      @NonNull TextView tvProductBarCode, @NonNull TextView tvProductName,
      @NonNull TextView tvProductSimpleCode, @NonNull TextView tvSave,
      @NonNull TextView tvSelectChangePosition, @NonNull TextView tvSpecification,
      @NonNull TextView tvSubmit, @NonNull TextView tvTotalCorrectCount,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalUnusualCount,
      @NonNull TextView tvWeightTon) {
    // Assignments run once, and because the fields are final, a binding cannot be pointed at other
    // views afterwards.
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.tvBarCode = tvBarCode;
    this.tvBrandName = tvBrandName;
    this.tvCancleSave = tvCancleSave;
    this.tvContinueScanProduct = tvContinueScanProduct;
    this.tvFactoryName = tvFactoryName;
    this.tvGrade = tvGrade;
    this.tvGramWeight = tvGramWeight;
    this.tvLingAmount = tvLingAmount;
    this.tvPosition = tvPosition;
    this.tvPositionTotalCount = tvPositionTotalCount;
    this.tvProductBarCode = tvProductBarCode;
    this.tvProductName = tvProductName;
    this.tvProductSimpleCode = tvProductSimpleCode;
    this.tvSave = tvSave;
    this.tvSelectChangePosition = tvSelectChangePosition;
    this.tvSpecification = tvSpecification;
    this.tvSubmit = tvSubmit;
    this.tvTotalCorrectCount = tvTotalCorrectCount;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalUnusualCount = tvTotalUnusualCount;
    this.tvWeightTon = tvWeightTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind was given, which is the view a caller would
    // attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityStockTakingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root gets no container layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTakingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return parent, and bind
    // must receive this layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.activity_stock_taking_result, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // addView happens before bind, so a missing-id exception still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTakingResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first gap. With ll_scan_success absent, none of the 21 TextView lookups
    // after it run.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is checked first, and its view is wrapped in a CommonHeaderTitleBarBinding
      // before any other id is searched.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      // llScanFail and llScanSuccess are typed as LinearLayout, so a view with either id that is
      // some other class throws ClassCastException from findViewById instead of counting as
      // missing.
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

      // From here on, each lookup expects a TextView; a widget that extends TextView also
      // satisfies the inferred type.
      id = R.id.tv_bar_code;
      TextView tvBarCode = rootView.findViewById(id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_cancle_save;
      TextView tvCancleSave = rootView.findViewById(id);
      if (tvCancleSave == null) {
        break missingId;
      }

      id = R.id.tv_continue_scan_product;
      TextView tvContinueScanProduct = rootView.findViewById(id);
      if (tvContinueScanProduct == null) {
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

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_total_count;
      TextView tvPositionTotalCount = rootView.findViewById(id);
      if (tvPositionTotalCount == null) {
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

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_change_position;
      TextView tvSelectChangePosition = rootView.findViewById(id);
      if (tvSelectChangePosition == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = rootView.findViewById(id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_correct_count;
      TextView tvTotalCorrectCount = rootView.findViewById(id);
      if (tvTotalCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_unusual_count;
      TextView tvTotalUnusualCount = rootView.findViewById(id);
      if (tvTotalUnusualCount == null) {
        break missingId;
      }

      id = R.id.tv_weight_ton;
      TextView tvWeightTon = rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // Arguments follow the exact constructor parameter order, with rootView cast to
      // LinearLayout, which fails with ClassCastException for any other root type.
      return new ActivityStockTakingResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, tvBarCode, tvBrandName, tvCancleSave, tvContinueScanProduct,
          tvFactoryName, tvGrade, tvGramWeight, tvLingAmount, tvPosition, tvPositionTotalCount,
          tvProductBarCode, tvProductName, tvProductSimpleCode, tvSave, tvSelectChangePosition,
          tvSpecification, tvSubmit, tvTotalCorrectCount, tvTotalCount, tvTotalUnusualCount,
          tvWeightTon);
    }
    // getResourceName gives the full package:type/entry form. A missing tv_weight_ton reads
    // "Missing required view with ID: com.jalvito.qzlscan:id/tv_weight_ton".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a resource-specific exception, so callers catching
    // missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
