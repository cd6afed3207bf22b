/*
 * Binds the activity_change_repository_scan_result layout, exposing its root, a nested title-bar
 * binding, two LinearLayout sections and many TextViews as final public fields. Callers get an
 * instance from inflate or directly from bind on an existing view. bind resolves every id in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Every field is therefore non-null on any
 * instance, so callers never need to null-check them.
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
 * A view binding class for the layout "activity_change_repository_scan_result.xml".
 */
public final class ActivityChangeRepositoryScanResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the title bar's own children are reached through it.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  /**
   * Both this and llScanSuccess are required by bind, so the layout must contain both containers
   * even though only their lookup, not their use, happens here.
   */
  @NonNull
  public final LinearLayout llScanFail;

  @NonNull
  public final LinearLayout llScanSuccess;

  /**
   * Unlike its siblings this id has no tv prefix, but it is still a TextView and still required.
   */
  @NonNull
  public final TextView scanErrorMsg;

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
   * Private, so every instance comes through bind and receives a non-null view for each parameter;
   * the argument order here must match the call in bind exactly, since many parameters share the
   * TextView type and a swap would compile silently.
   */
  private ActivityChangeRepositoryScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llScanFail,
      @NonNull LinearLayout llScanSuccess, @NonNull TextView scanErrorMsg,
      @NonNull TextView tvBrandName, @NonNull TextView tvContinueScanProduct,
      @NonNull TextView tvCurrCount, @NonNull TextView tvFactoryName, @NonNull TextView tvGrade,
      @NonNull TextView tvGramWeight, @NonNull TextView tvLingAmount,
      @NonNull TextView tvProductBarCode, @NonNull TextView tvProductName,
      @NonNull TextView tvProductSimpleCode, @NonNull TextView tvSaveAndExit,
      @NonNull TextView tvScanDiffTon, @NonNull TextView tvScanTon, @NonNull TextView tvShowDetail,
      @NonNull TextView tvSpecification, @NonNull TextView tvTotalCount,
      @NonNull TextView tvWeightTon) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llScanFail = llScanFail;
    this.llScanSuccess = llScanSuccess;
    this.scanErrorMsg = scanErrorMsg;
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
    // Satisfies ViewBinding; an activity typically passes this to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityChangeRepositoryScanResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRepositoryScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the layout's root; attaching is done by hand below only
    // when requested.
    View root = inflater.inflate(R.layout.activity_change_repository_scan_result, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepositoryScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below without
    // repeating the throw for every view.
    missingId: {
      View layoutTitleBar;
      id = R.id.layout_title_bar;
      // findViewById searches rootView and its descendants, so the title bar may sit at any depth.
      layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Binding the title bar before the next lookup means a failure inside the header's own bind
      // surfaces before any later missing id is checked.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_scan_fail;
      // Each cast assumes the view's class in the layout; a view of another type with this id
      // throws ClassCastException instead of reaching the missing-id path.
      LinearLayout llScanFail = (LinearLayout) rootView.findViewById(id);
      if (llScanFail == null) {
        break missingId;
      }

      id = R.id.ll_scan_success;
      LinearLayout llScanSuccess = (LinearLayout) rootView.findViewById(id);
      if (llScanSuccess == null) {
        break missingId;
      }

      id = R.id.scan_error_msg;
      TextView scanErrorMsg = (TextView) rootView.findViewById(id);
      if (scanErrorMsg == null) {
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

      id = R.id.tv_scan_diff_ton;
      TextView tvScanDiffTon = (TextView) rootView.findViewById(id);
      if (tvScanDiffTon == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = (TextView) rootView.findViewById(id);
      if (tvScanTon == null) {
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

      // Only reached after every lookup succeeds; the root is cast to LinearLayout here, after the
      // children were already found.
      return new ActivityChangeRepositoryScanResultBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llScanFail, llScanSuccess, scanErrorMsg, tvBrandName,
          tvContinueScanProduct, tvCurrCount, tvFactoryName, tvGrade, tvGramWeight, tvLingAmount,
          tvProductBarCode, tvProductName, tvProductSimpleCode, tvSaveAndExit, tvScanDiffTon,
          tvScanTon, tvShowDetail, tvSpecification, tvTotalCount, tvWeightTon);
    }
    // Lookups stop at the first null, so with both tv_grade and tv_weight_ton missing, id is
    // R.id.tv_grade and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
