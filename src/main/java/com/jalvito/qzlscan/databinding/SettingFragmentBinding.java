/*
 * Binds setting_fragment, the settings page. It holds a header ImageView, three LinearLayout rows
 * for about, logout and setting, and a title bar kept as a CommonHeaderTitleBarBinding instead of
 * a bare view. bind looks the views up in order, wraps the title bar as soon as it is found, and
 * only then moves on to the rows, so the constructor receives finished parts.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * Settings page binding.
 */
public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingHead;

  /**
   * Holds a nested binding object rather than a View, built from the view found under
   * layout_title_bar.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llSettingAbout;

  @NonNull
  public final LinearLayout llSettingLogout;

  @NonNull
  public final LinearLayout llSettingSetting;

  private SettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingHead, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llSettingAbout, @NonNull LinearLayout llSettingLogout,
      @NonNull LinearLayout llSettingSetting) {
    this.rootView = rootView;
    this.ivSettingHead = ivSettingHead;
    this.layoutTitleBar = layoutTitleBar;
    this.llSettingAbout = llSettingAbout;
    this.llSettingLogout = llSettingLogout;
    this.llSettingSetting = llSettingSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. Whether the root is added is up to
    // attachToParent.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSettingHead;
      ImageView ivSettingHead = (ImageView) rootView.findViewById(id);
      if (ivSettingHead == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      // Fetched as a plain View with no cast, because only CommonHeaderTitleBarBinding.bind below
      // interprets it.
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception thrown while binding the title bar
      // propagates ahead of the checks on llSettingAbout, llSettingLogout and llSettingSetting.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.llSettingAbout;
      LinearLayout llSettingAbout = (LinearLayout) rootView.findViewById(id);
      if (llSettingAbout == null) {
        break missingId;
      }

      id = R.id.llSettingLogout;
      LinearLayout llSettingLogout = (LinearLayout) rootView.findViewById(id);
      if (llSettingLogout == null) {
        break missingId;
      }

      id = R.id.llSettingSetting;
      LinearLayout llSettingSetting = (LinearLayout) rootView.findViewById(id);
      if (llSettingSetting == null) {
        break missingId;
      }

      return new SettingFragmentBinding((LinearLayout) rootView, ivSettingHead,
          binding_layoutTitleBar, llSettingAbout, llSettingLogout, llSettingSetting);
    }
    // id names whichever lookup in this method failed. ivSettingHead is checked first, so it is
    // the one reported when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
