/*
 * Binds the activity_in_repository_list layout: a LinearLayout root, a title bar wrapped in a
 * CommonHeaderTitleBarBinding, a TabLayout and a ViewPager. inflate builds the tree and calls
 * bind. bind looks up the three ids in order and throws naming the first one missing, so a
 * returned instance has all final fields set.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

public final class ActivityInRepositoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpView;

  private ActivityInRepositoryListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull TabLayout tabs,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.tabs = tabs;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_in_repository_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInRepositoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the failed lookup. For example, if tabs is absent, the message
    // names tabs and vp_view is never searched.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = (ViewPager) rootView.findViewById(id);
      if (vpView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityInRepositoryListBinding((LinearLayout) rootView, binding_layoutTitleBar,
          tabs, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
