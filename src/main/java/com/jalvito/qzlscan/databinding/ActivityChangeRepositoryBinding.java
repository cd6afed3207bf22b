/*
 * View binding for a LinearLayout-rooted screen holding a title bar include, two LinearLayout
 * entries and a repository name TextView. inflate creates the tree from the layout and passes it
 * to bind. bind resolves the views by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that carries the missing resource name.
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

public final class ActivityChangeRepositoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView: bind fills it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llDownloadMachiningBill;

  @NonNull
  public final LinearLayout llScanMachiningBill;

  @NonNull
  public final TextView tvRepositoryName;

  private ActivityChangeRepositoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llDownloadMachiningBill, @NonNull LinearLayout llScanMachiningBill,
      @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.llDownloadMachiningBill = llDownloadMachiningBill;
    this.llScanMachiningBill = llScanMachiningBill;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRepositoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepositoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Taking container from the root means it can never be missing, but the unchecked cast runs
      // before any lookup, so a root that is not a LinearLayout throws ClassCastException at once.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_download_machining_bill;
      // findViewById infers its type from the variable, so a view with this id that is not a
      // LinearLayout throws ClassCastException here rather than reaching the missing-id path.
      LinearLayout llDownloadMachiningBill = rootView.findViewById(id);
      if (llDownloadMachiningBill == null) {
        break missingId;
      }

      id = R.id.ll_scan_machining_bill;
      LinearLayout llScanMachiningBill = rootView.findViewById(id);
      if (llScanMachiningBill == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      return new ActivityChangeRepositoryBinding((LinearLayout) rootView, container,
          binding_layoutTitleBar, llDownloadMachiningBill, llScanMachiningBill, tvRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
