/*
 * Gives typed, final references to the title bar, a TabLayout and a ViewPager in the
 * activity_in_write_code_list layout. inflate inflates that layout and passes its root to bind.
 * bind looks up each id in turn, wraps the title bar in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. bind only finds the tab strip and
 * pager; any link between them is left to callers.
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

public final class ActivityInWriteCodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpView;

  private ActivityInWriteCodeListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityInWriteCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInWriteCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout parameters; it must be non-null
    // when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_in_write_code_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInWriteCodeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing tabs view, for example, breaks out with id set to R.id.tabs, so vp_view is never
    // looked up and the message names tabs.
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

      return new ActivityInWriteCodeListBinding((LinearLayout) rootView, binding_layoutTitleBar,
          tabs, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
