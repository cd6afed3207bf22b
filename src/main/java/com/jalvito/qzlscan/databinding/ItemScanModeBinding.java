/*
 * Gives typed access to the root LinearLayout of item_scan_mode and its three TextViews: tvCamera,
 * tvCancle and tvScanQiang. inflate builds the tree, and bind finds each TextView by id, throwing
 * a NullPointerException that names the first one missing.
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

public final class ItemScanModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvScanQiang;

  private ItemScanModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamera,
      @NonNull TextView tvCancle, @NonNull TextView tvScanQiang) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvCancle = tvCancle;
    this.tvScanQiang = tvScanQiang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the item root handed to bind,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.item_scan_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is tv_camera, tv_cancle, then tv_scan_qiang, and it decides which id the error
    // reports when several are missing.
    missingId: {
      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_scan_qiang;
      TextView tvScanQiang = rootView.findViewById(id);
      if (tvScanQiang == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root in the layout.
      return new ItemScanModeBinding((LinearLayout) rootView, tvCamera, tvCancle, tvScanQiang);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
