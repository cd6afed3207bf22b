/*
 * Gives typed access to the activity_stock_taking_detail layout: a title bar, a TabLayout and a
 * ViewPager. inflate creates the tree and passes it to bind. bind looks up each id in turn and
 * creates the object only when all three are present. The first one that is absent ends the search
 * with a NullPointerException naming its resource.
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

public final class ActivityStockTakingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpView;

  private ActivityStockTakingDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityStockTakingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the root unattached and without a container's layout parameters; the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockTakingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as this layout's root, which bind casts, instead
    // of parent.
    View root = inflater.inflate(R.layout.activity_stock_taking_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockTakingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped in a CommonHeaderTitleBarBinding, which is the type of the
      // layoutTitleBar field.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.tabs;
      // findViewById infers its result type from the variable, so a view under R.id.tabs that is
      // not a TabLayout fails with ClassCastException instead of coming back null.
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = rootView.findViewById(id);
      if (vpView == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast.
      return new ActivityStockTakingDetailBinding((LinearLayout) rootView, binding_layoutTitleBar,
          tabs, vpView);
    }
    // Only a break reaches here, because a complete match returns earlier; id holds the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
