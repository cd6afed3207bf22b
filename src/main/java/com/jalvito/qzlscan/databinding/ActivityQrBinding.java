/*
 * Binds the activity_qr layout to final fields: a FrameLayout root holding a title bar, a
 * SurfaceView and a ViewfinderView. As in the other bindings, inflate passes the inflated root to
 * bind. bind checks each id in order and wraps the title bar in a CommonHeaderTitleBarBinding. It
 * either returns a full binding or throws a NullPointerException with the name of the first
 * missing id.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.zxing.view.ViewfinderView;

public final class ActivityQrBinding implements ViewBinding {
  /**
   * Here the root is a FrameLayout, unlike the LinearLayout roots of the produce-out bindings, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding commonHeaderTitleBar;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityQrBinding(@NonNull FrameLayout rootView,
      @NonNull CommonHeaderTitleBarBinding commonHeaderTitleBar,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.commonHeaderTitleBar = commonHeaderTitleBar;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The title bar is looked up as common_header_title_bar, not layout_title_bar as in the
      // produce-out layouts, so this binding fails if the layout uses the other id.
      id = R.id.common_header_title_bar;
      View commonHeaderTitleBar = rootView.findViewById(id);
      if (commonHeaderTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_commonHeaderTitleBar = CommonHeaderTitleBarBinding.bind(commonHeaderTitleBar);

      id = R.id.preview_view;
      // The preview SurfaceView is only found and stored; nothing here creates or listens to its
      // surface, which is left to whoever holds the binding.
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityQrBinding((FrameLayout) rootView, binding_commonHeaderTitleBar,
          previewView, viewfinderView);
    }
    // The name is resolved only on failure, so the resource name lookup costs nothing on the
    // normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
