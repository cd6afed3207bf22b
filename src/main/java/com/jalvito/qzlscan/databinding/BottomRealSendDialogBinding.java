/*
 * Binds the bottom_real_send_dialog layout: a LinearLayout root plus two TextViews, looked up once
 * and kept as final fields. Both inflate methods create the tree and delegate to bind. bind also
 * accepts a view tree built elsewhere, and it either returns a binding with both views present or
 * throws.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `bottom_real_send_dialog`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/tv_real_send_cancle
 *   - @+id/tv_real_send_oper
 */
public final class BottomRealSendDialogBinding implements ViewBinding {
  /**
   * The layout root; getRoot exposes it so the caller can place or show the whole view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRealSendCancle;

  @NonNull
  public final TextView tvRealSendOper;

  private BottomRealSendDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRealSendCancle, @NonNull TextView tvRealSendOper) {
    this.rootView = rootView;
    this.tvRealSendCancle = tvRealSendCancle;
    this.tvRealSendOper = tvRealSendOper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomRealSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomRealSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true; the manual addView below keeps
    // the return value as the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.bottom_real_send_dialog, parent, false);
    // A true attachToParent with a null parent fails here, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomRealSendDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_real_send_cancle;
      TextView tvRealSendCancle = rootView.findViewById(id);
      if (tvRealSendCancle == null) {
        break missingId;
      }

      id = R.id.tv_real_send_oper;
      TextView tvRealSendOper = rootView.findViewById(id);
      if (tvRealSendOper == null) {
        break missingId;
      }

      // The lookups above run from the root, but this cast assumes the root itself is a
      // LinearLayout; any other root type throws ClassCastException.
      return new BottomRealSendDialogBinding((LinearLayout) rootView, tvRealSendCancle,
          tvRealSendOper);
    }
    // id is whichever ID was assigned last before the break, so the exception names exactly the
    // first missing view, such as tv_real_send_oper when the cancel view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
