/*
 * Gives typed access to the activity_scan layout. The layout holds a flash button, a title bar, a
 * text view, and the ScannerFrameView and AdjustTextureView classes from the imported xcodescanner
 * library. Both inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind looks up five ids in a fixed order, wraps the title bar in a
 * CommonHeaderTitleBarBinding, and throws on the first missing view. The returned object only
 * holds final references; it neither starts nor configures the scanner views.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.simonlee.xcodescanner.view.AdjustTextureView;
import cn.simonlee.xcodescanner.view.ScannerFrameView;

import com.jalvito.qzlscan.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFlash;

  /**
   * Bound from the id common_header_title_bar, not the layout_title_bar used by the other bindings
   * here; changing the include id in the layout requires the matching change in bind.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding commonHeaderTitleBar;

  /**
   * Must be a ScannerFrameView or a subclass, because bind casts to that library type.
   */
  @NonNull
  public final ScannerFrameView scannerframe;

  /**
   * The surface the scanner views use, kept as the library's AdjustTextureView type, so its own
   * methods can be called without a cast.
   */
  @NonNull
  public final AdjustTextureView textureview;

  @NonNull
  public final TextView textview;

  /**
   * Private; bind calls it only after checking every argument for null.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnFlash,
      @NonNull CommonHeaderTitleBarBinding commonHeaderTitleBar,
      @NonNull ScannerFrameView scannerframe, @NonNull AdjustTextureView textureview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.commonHeaderTitleBar = commonHeaderTitleBar;
    this.scannerframe = scannerframe;
    this.textureview = textureview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root; when attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_flash is checked first, so a layout without it fails on btn_flash even if the scanner
    // views are also missing.
    missingId: {
      id = R.id.btn_flash;
      Button btnFlash = (Button) rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.common_header_title_bar;
      View commonHeaderTitleBar = rootView.findViewById(id);
      if (commonHeaderTitleBar == null) {
        break missingId;
      }
      // Converts the title-bar view into its own binding before the remaining lookups run, so any
      // exception from this call comes out before scannerframe is checked.
      CommonHeaderTitleBarBinding binding_commonHeaderTitleBar = CommonHeaderTitleBarBinding.bind(commonHeaderTitleBar);

      id = R.id.scannerframe;
      ScannerFrameView scannerframe = (ScannerFrameView) rootView.findViewById(id);
      if (scannerframe == null) {
        break missingId;
      }

      id = R.id.textureview;
      // A view of another type under this id fails with ClassCastException, not with the
      // missing-view error below.
      AdjustTextureView textureview = (AdjustTextureView) rootView.findViewById(id);
      if (textureview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = (TextView) rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // Reached only when all five views were found; rootView is cast to match the LinearLayout
      // root field.
      return new ActivityScanBinding((LinearLayout) rootView, btnFlash, binding_commonHeaderTitleBar,
          scannerframe, textureview, textview);
    }
    // Turns the numeric id of the first missing view back into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
