/*
 * Holds typed references to the views of the activity_out_pass_scan_result layout, reached as
 * fields. inflate creates the layout and passes its root to bind. bind may also be called on a
 * root inflated elsewhere. bind looks up each required ID in a fixed order, wraps the included
 * title bar in its own binding, and builds the instance through the private constructor. The first
 * ID not found aborts with a NullPointerException naming it, so every returned instance has all
 * nineteen view fields set.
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
 * The constructor is private and every field is final, so an instance is created only by bind and
 * never reassigned.
 */
public final class ActivityOutPassScanResultBinding implements ViewBinding {
  /**
   * Stored after bind casts its argument to LinearLayout. A root of another class fails before
   * this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title bar is held as its own binding, so its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final TextView outAuditErrorMsg;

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
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * Arguments arrive in field order and are already non-null because bind checks each lookup
   * before calling this.
   */
  private ActivityOutPassScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView outAuditErrorMsg,
      @NonNull TextView tvBrandName, @NonNull TextView tvContinueScanProduct,
      @NonNull TextView tvCurrCount, @NonNull TextView tvFactoryName, @NonNull TextView tvGrade,
      @NonNull TextView tvGramWeight, @NonNull TextView tvLingAmount,
      @NonNull TextView tvProductBarCode, @NonNull TextView tvProductName,
      @NonNull TextView tvProductSimpleCode, @NonNull TextView tvSaveAndExit,
      @NonNull TextView tvShowDetail, @NonNull TextView tvSpecification,
      @NonNull TextView tvTotalCount, @NonNull TextView tvWeightTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.outAuditErrorMsg = outAuditErrorMsg;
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
    this.tvShowDetail = tvShowDetail;
    this.tvSpecification = tvSpecification;
    this.tvTotalCount = tvTotalCount;
    this.tvWeightTon = tvWeightTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, the layout root, even when inflate has added it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityOutPassScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutPassScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // here would make inflate return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_out_pass_scan_result, parent, false);
    // Attachment is done by hand. attachToParent set to true with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutPassScanResultBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break.
    int id;
    // Each lookup records its ID before searching and breaks at the first null. For example, if
    // ll_scan_fail and tv_total_count are both missing, only ll_scan_fail is reported.
    missingId: {
      id = R.id.layout_title_bar;
      // findViewById checks rootView and then its descendants. A plain View is enough here since
      // it is only handed to the nested binding.
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
      // The LinearLayout type comes from an inferred cast. A view of another class under this ID
      // throws ClassCastException instead of taking the missing-ID path.
      LinearLayout llScanFail = rootView.findViewById(id);
      if (llScanFail == null) {
        break missingId;
      }

      id = R.id.ll_scan_success;
      LinearLayout llScanSuccess = rootView.findViewById(id);
      if (llScanSuccess == null) {
        break missingId;
      }

      id = R.id.out_audit_error_msg;
      TextView outAuditErrorMsg = rootView.findViewById(id);
      if (outAuditErrorMsg == null) {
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

      id = R.id.tv_weight_ton;
      TextView tvWeightTon = rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast on rootView is the final
      // check.
      return new ActivityOutPassScanResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, outAuditErrorMsg, tvBrandName, tvContinueScanProduct,
          tvCurrCount, tvFactoryName, tvGrade, tvGramWeight, tvLingAmount, tvProductBarCode,
          tvProductName, tvProductSimpleCode, tvSaveAndExit, tvShowDetail, tvSpecification,
          tvTotalCount, tvWeightTon);
    }
    // getResourceName maps the integer ID to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never holds a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
