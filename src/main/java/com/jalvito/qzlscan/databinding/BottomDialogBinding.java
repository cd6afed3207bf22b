/*
 * Gives typed access to the bottom_dialog layout's three TextViews under a LinearLayout root.
 * inflate creates the tree and passes it to bind. bind requires tv_cancle, tv_del_item and
 * tv_second_oper to be present and throws with the first absent id's name otherwise. Instances
 * come only from bind because the constructor is private.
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

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvDelItem;

  @NonNull
  public final TextView tvSecondOper;

  /**
   * Each argument has already passed a null check in bind, so the public fields are always set.
   */
  private BottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvDelItem, @NonNull TextView tvSecondOper) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvDelItem = tvDelItem;
    this.tvSecondOper = tvSecondOper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the result this layout's root rather than parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.bottom_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_del_item;
      TextView tvDelItem = rootView.findViewById(id);
      if (tvDelItem == null) {
        break missingId;
      }

      id = R.id.tv_second_oper;
      TextView tvSecondOper = rootView.findViewById(id);
      if (tvSecondOper == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new BottomDialogBinding((LinearLayout) rootView, tvCancle, tvDelItem, tvSecondOper);
    }
    // Only a break leads here, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
