/*
 * Gives typed access to the views of the activity_main layout. Both inflate overloads build the
 * tree from that layout and pass its root to bind. bind casts the root, looks up each required id
 * in a fixed order and passes the results to the private constructor. The root is exposed twice,
 * through getRoot and as the public container field, and both refer to the same LinearLayout. bind
 * throws on the first absent view, so no field is ever null.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind fills it by casting rootView itself, so container and getRoot()
   * always return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llInScan;

  @NonNull
  public final LinearLayout llInScanWriteCode;

  @NonNull
  public final LinearLayout llMachining;

  @NonNull
  public final LinearLayout llOutApprove;

  @NonNull
  public final LinearLayout llOutPassScan;

  @NonNull
  public final LinearLayout llOutScan;

  @NonNull
  public final LinearLayout llProduceOut;

  @NonNull
  public final LinearLayout llRepositoryChange;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvRepositoryName;

  @NonNull
  public final TextView tvScanName;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivExit, @NonNull ImageView ivSetting, @NonNull LinearLayout llChange,
      @NonNull LinearLayout llInScan, @NonNull LinearLayout llInScanWriteCode,
      @NonNull LinearLayout llMachining, @NonNull LinearLayout llOutApprove,
      @NonNull LinearLayout llOutPassScan, @NonNull LinearLayout llOutScan,
      @NonNull LinearLayout llProduceOut, @NonNull LinearLayout llRepositoryChange,
      @NonNull TextView tvCompanyName, @NonNull TextView tvOperator,
      @NonNull TextView tvRepositoryName, @NonNull TextView tvScanName) {
    this.rootView = rootView;
    this.container = container;
    this.ivExit = ivExit;
    this.ivSetting = ivSetting;
    this.llChange = llChange;
    this.llInScan = llInScan;
    this.llInScanWriteCode = llInScanWriteCode;
    this.llMachining = llMachining;
    this.llOutApprove = llOutApprove;
    this.llOutPassScan = llOutPassScan;
    this.llOutScan = llOutScan;
    this.llProduceOut = llProduceOut;
    this.llRepositoryChange = llRepositoryChange;
    this.tvCompanyName = tvCompanyName;
    this.tvOperator = tvOperator;
    this.tvRepositoryName = tvRepositoryName;
    this.tvScanName = tvScanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must put the root into a window or
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately below, so the value
    // handed to bind is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException. No id is searched for the container.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups go in this order and stop at the first absent view, so with both iv_exit and
      // iv_setting missing the error names iv_exit.
      id = R.id.iv_exit;
      // The return type of findViewById is inferred from the variable, so a view with this id that
      // is not an ImageView throws ClassCastException here.
      ImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = rootView.findViewById(id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.ll_in_scan;
      LinearLayout llInScan = rootView.findViewById(id);
      if (llInScan == null) {
        break missingId;
      }

      id = R.id.ll_in_scan_write_code;
      LinearLayout llInScanWriteCode = rootView.findViewById(id);
      if (llInScanWriteCode == null) {
        break missingId;
      }

      id = R.id.ll_machining;
      LinearLayout llMachining = rootView.findViewById(id);
      if (llMachining == null) {
        break missingId;
      }

      id = R.id.ll_out_approve;
      LinearLayout llOutApprove = rootView.findViewById(id);
      if (llOutApprove == null) {
        break missingId;
      }

      id = R.id.ll_out_pass_scan;
      LinearLayout llOutPassScan = rootView.findViewById(id);
      if (llOutPassScan == null) {
        break missingId;
      }

      id = R.id.ll_out_scan;
      LinearLayout llOutScan = rootView.findViewById(id);
      if (llOutScan == null) {
        break missingId;
      }

      id = R.id.ll_produce_out;
      LinearLayout llProduceOut = rootView.findViewById(id);
      if (llProduceOut == null) {
        break missingId;
      }

      id = R.id.ll_repository_change;
      LinearLayout llRepositoryChange = rootView.findViewById(id);
      if (llRepositoryChange == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      id = R.id.tv_scan_name;
      TextView tvScanName = rootView.findViewById(id);
      if (tvScanName == null) {
        break missingId;
      }

      // This cast repeats the one stored as container, so both constructor arguments refer to the
      // same object.
      return new ActivityMainBinding((LinearLayout) rootView, container, ivExit, ivSetting,
          llChange, llInScan, llInScanWriteCode, llMachining, llOutApprove, llOutPassScan,
          llOutScan, llProduceOut, llRepositoryChange, tvCompanyName, tvOperator, tvRepositoryName,
          tvScanName);
    }
    // The resource name, e.g. "com.jalvito.qzlscan:id/iv_exit", makes the failing view
    // identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and both inflate overloads unless a caller catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
