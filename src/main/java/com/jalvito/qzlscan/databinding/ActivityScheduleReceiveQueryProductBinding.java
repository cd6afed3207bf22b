/*
 * Gives typed access to the activity_schedule_receive_query_product layout: a title bar, a
 * RecyclerView and a text view under tv_product_info. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and hand the root to bind. bind looks up three ids in a
 * fixed order, wraps the title bar in a CommonHeaderTitleBarBinding, and throws naming the first
 * missing id. Otherwise it returns a new holder of final references.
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
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityScheduleReceiveQueryProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view under layout_title_bar, so the title bar's children are
   * reached through it.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextView here, while ActivityRepositoryProductChangeBinding casts the same id to EditText,
   * so the field type depends on this layout alone.
   */
  @NonNull
  public final TextView tvProductInfo;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityScheduleReceiveQueryProductBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvProductInfo) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerView = recyclerView;
    this.tvProductInfo = tvProductInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_schedule_receive_query_product, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleReceiveQueryProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run title bar, then list, then text; if both recyclerView and tv_product_info were
    // absent, only recyclerView would be reported.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      // The cast requires the view under tv_product_info to be a TextView or a subclass such as
      // EditText.
      TextView tvProductInfo = (TextView) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root is cast to LinearLayout to match
      // the root field.
      return new ActivityScheduleReceiveQueryProductBinding((LinearLayout) rootView,
          binding_layoutTitleBar, recyclerView, tvProductInfo);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
