/*
 * Gives typed access to the two views of the activity_slitter_schedule_receive_list layout, the
 * title bar and a RecyclerView. inflate creates the tree and passes it to bind. bind checks both
 * ids and builds the object only if both are present; otherwise it throws with the name of the
 * first id that is absent.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

public final class ActivitySlitterScheduleReceiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySlitterScheduleReceiveListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlitterScheduleReceiveListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlitterScheduleReceiveListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind casts, and
    // not parent.
    View root = inflater.inflate(R.layout.activity_slitter_schedule_receive_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlitterScheduleReceiveListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is held through its own CommonHeaderTitleBarBinding rather than as a bare
      // View.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySlitterScheduleReceiveListBinding((LinearLayout) rootView,
          binding_layoutTitleBar, recyclerView);
    }
    // Because a successful bind returns inside the block, only a break leads here; id is the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
