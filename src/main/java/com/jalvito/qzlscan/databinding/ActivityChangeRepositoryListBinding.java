/*
 * Wraps the view tree of the activity_change_repository_list layout, holding typed references to
 * its root LinearLayout, a nested title-bar binding, a TabLayout and a ViewPager. Both inflate
 * methods build the tree and hand it to bind. bind looks up each child id in turn and either
 * returns a fully populated instance or throws, naming the first id it could not find.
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

/**
 * A view binding class for the layout "activity_change_repository_list.xml".
 */
public final class ActivityChangeRepositoryListBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so a layout whose top element is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpView;

  private ActivityChangeRepositoryListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangeRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_change_repository_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeRepositoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      View layoutTitleBar;
      id = R.id.layout_title_bar;
      layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The raw title-bar view is passed to CommonHeaderTitleBarBinding.bind, and the returned
      // binding, not the view, is what gets stored.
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

      return new ActivityChangeRepositoryListBinding((LinearLayout) rootView, binding_layoutTitleBar,
          tabs, vpView);
    }
    // Only reached through a break, so id holds the failed lookup; for example, if tabs is absent
    // the message ends with the resource name for R.id.tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
