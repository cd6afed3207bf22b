/*
 * Gives typed access to the views of the activity_main_in_write_code layout. inflate builds the
 * tree and calls bind, which casts the root and wraps the included title bar in a
 * CommonHeaderTitleBarBinding. It then finds two LinearLayouts and a TextView in a fixed order. It
 * has the same fields and ids as ActivityMainInRepositoryBinding but inflates a different layout,
 * so each class stays tied to its own resource.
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

public final class ActivityMainInWriteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from rootView by a cast in bind, not by an id lookup, so it is the root getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llDownloadBill;

  @NonNull
  public final LinearLayout llScanInBill;

  @NonNull
  public final TextView tvRepositoryName;

  private ActivityMainInWriteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llDownloadBill, @NonNull LinearLayout llScanInBill,
      @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.llDownloadBill = llDownloadBill;
    this.llScanInBill = llScanInBill;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainInWriteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainInWriteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, if any, only gives the root layout params of its
    // type.
    View root = inflater.inflate(R.layout.activity_main_in_write_code, parent, false);
    // Attaching by hand requires a non-null parent, and the binding still wraps the layout root,
    // not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainInWriteCodeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // A ClassCastException here, before any lookup, means the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      // If both this and ll_scan_in_bill are missing, the thrown message names ll_download_bill,
      // the first one checked.
      id = R.id.ll_download_bill;
      LinearLayout llDownloadBill = rootView.findViewById(id);
      if (llDownloadBill == null) {
        break missingId;
      }

      id = R.id.ll_scan_in_bill;
      LinearLayout llScanInBill = rootView.findViewById(id);
      if (llScanInBill == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      return new ActivityMainInWriteCodeBinding((LinearLayout) rootView, container,
          binding_layoutTitleBar, llDownloadBill, llScanInBill, tvRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and leaves bind and either inflate overload unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
