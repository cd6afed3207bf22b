/*
 * Binds a layout with a LinearLayout root to twenty-two required children: the title-bar binding,
 * two LinearLayout containers and nineteen TextViews. inflate builds the tree and hands it to
 * bind. bind resolves every id in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The class sets no
 * text, visibility or listeners, so those are left to whoever holds the binding.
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

public final class ActivityOutScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Both this container and llScanSuccess are required, so the layout must contain both. Nothing
   * here chooses which one is shown.
   */
  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  @NonNull
  public final TextView outScanErrorMsg;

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
  public final TextView tvWarnNext;

  @NonNull
  public final TextView tvWeightTon;

  /**
   * Private, so bind is the only way to get an instance. With nineteen TextView parameters in a
   * row, a reordered argument in bind would still compile and would silently bind one view to
   * another field.
   */
  private ActivityOutScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView outScanErrorMsg,
      @NonNull TextView tvBrandName, @NonNull TextView tvContinueScanProduct,
      @NonNull TextView tvCurrCount, @NonNull TextView tvFactoryName, @NonNull TextView tvGrade,
      @NonNull TextView tvGramWeight, @NonNull TextView tvLingAmount,
      @NonNull TextView tvProductBarCode, @NonNull TextView tvProductName,
      @NonNull TextView tvProductSimpleCode, @NonNull TextView tvSaveAndExit,
      @NonNull TextView tvScanDiffTon, @NonNull TextView tvScanTon, @NonNull TextView tvShowDetail,
      @NonNull TextView tvSpecification, @NonNull TextView tvTotalCount,
      @NonNull TextView tvWarnNext, @NonNull TextView tvWeightTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.outScanErrorMsg = outScanErrorMsg;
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
    this.tvWarnNext = tvWarnNext;
    this.tvWeightTon = tvWeightTon;
  }

  /**
   * Returns the same root instance on every call; it never re-inflates.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root's layout attributes do
    // not become a container's parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's own root even when a
    // parent is given. That is what bind needs to find the children.
    View root = inflater.inflate(R.layout.activity_out_scan_result, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the result the same whether or not the view is attached. A null
      // parent with attachToParent true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return at the end of the block to the error code. id always holds
    // the id of the lookup that just failed.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is wrapped in its own binding before the other lookups. An exception from
      // that nested bind propagates directly and stops the remaining checks.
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

      id = R.id.out_scan_error_msg;
      TextView outScanErrorMsg = rootView.findViewById(id);
      if (outScanErrorMsg == null) {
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

      id = R.id.tv_warn_next;
      TextView tvWarnNext = rootView.findViewById(id);
      if (tvWarnNext == null) {
        break missingId;
      }

      id = R.id.tv_weight_ton;
      TextView tvWeightTon = rootView.findViewById(id);
      if (tvWeightTon == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityOutScanResultBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llScanFail, llScanSuccess, outScanErrorMsg, tvBrandName, tvContinueScanProduct,
          tvCurrCount, tvFactoryName, tvGrade, tvGramWeight, tvLingAmount, tvProductBarCode,
          tvProductName, tvProductSimpleCode, tvSaveAndExit, tvScanDiffTon, tvScanTon,
          tvShowDetail, tvSpecification, tvTotalCount, tvWarnNext, tvWeightTon);
    }
    // If only tv_warn_next were absent, for example, the twenty lookups before it would pass,
    // tv_weight_ton would never be checked, and the message would name tv_warn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised on purpose to report a missing layout child, not from
    // dereferencing null. A caller can tell the two apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
