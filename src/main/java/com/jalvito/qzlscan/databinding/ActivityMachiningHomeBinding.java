/*
 * Binds a layout rooted in a LinearLayout to a nested title bar binding, four LinearLayout entries
 * and a TextView. Inflate builds the tree and hands it to bind. Bind checks the ids in order,
 * starting with layout_title_bar, and wraps that view with CommonHeaderTitleBarBinding.bind. It
 * creates this object only when every id resolves, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityMachiningHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding built over the view found under layout_title_bar; the bar's own views are reached
   * through it, not through fields here.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llActualDeliveryMachiningBill;

  @NonNull
  public final LinearLayout llRecombinationMachiningBill;

  @NonNull
  public final LinearLayout llRewindingMachiningBill;

  @NonNull
  public final LinearLayout llSlitterMachiningBill;

  @NonNull
  public final TextView tvRepositoryName;

  /**
   * Private so only bind can construct it, after each view has been found.
   */
  private ActivityMachiningHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llActualDeliveryMachiningBill,
      @NonNull LinearLayout llRecombinationMachiningBill,
      @NonNull LinearLayout llRewindingMachiningBill,
      @NonNull LinearLayout llSlitterMachiningBill, @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llActualDeliveryMachiningBill = llActualDeliveryMachiningBill;
    this.llRecombinationMachiningBill = llRecombinationMachiningBill;
    this.llRewindingMachiningBill = llRewindingMachiningBill;
    this.llSlitterMachiningBill = llSlitterMachiningBill;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachiningHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityMachiningHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only provides layout parameters, and the root is
    // added by hand so the same view can then be passed to bind.
    View root = inflater.inflate(R.layout.activity_machining_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachiningHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // layout_title_bar is checked first, so if it is missing, none of the other lookups run and
    // the error names it.
    missingId: {
      id = R.id.layout_title_bar;
      // Kept as a plain View since it is only passed on to the nested binding.
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Built before the four LinearLayout lookups, so this nested binding exists even if one of
      // those later fails and bind throws.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_actual_delivery_machining_bill;
      LinearLayout llActualDeliveryMachiningBill = rootView.findViewById(id);
      if (llActualDeliveryMachiningBill == null) {
        break missingId;
      }

      id = R.id.ll_recombination_machining_bill;
      LinearLayout llRecombinationMachiningBill = rootView.findViewById(id);
      if (llRecombinationMachiningBill == null) {
        break missingId;
      }

      id = R.id.ll_rewinding_machining_bill;
      LinearLayout llRewindingMachiningBill = rootView.findViewById(id);
      if (llRewindingMachiningBill == null) {
        break missingId;
      }

      id = R.id.ll_slitter_machining_bill;
      LinearLayout llSlitterMachiningBill = rootView.findViewById(id);
      if (llSlitterMachiningBill == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityMachiningHomeBinding((LinearLayout) rootView, binding_layoutTitleBar,
          llActualDeliveryMachiningBill, llRecombinationMachiningBill, llRewindingMachiningBill,
          llSlitterMachiningBill, tvRepositoryName);
    }
    // id holds the id that failed, and getResourceName gives its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
