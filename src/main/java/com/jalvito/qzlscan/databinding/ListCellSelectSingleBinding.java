/*
 * Binds list_cell_select_single, a single-line selection cell whose only child reference is the
 * tv_select_info TextView. inflate builds the views, bind checks that this one ID exists under the
 * root, and the private constructor keeps the root and the text view.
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
 * Single-line selection list cell binding.
 */
public final class ListCellSelectSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * With a single lookup in bind, the missing-view message can only ever name tv_select_info.
   */
  @NonNull
  public final TextView tvSelectInfo;

  private ListCellSelectSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectInfo) {
    this.rootView = rootView;
    this.tvSelectInfo = tvSelectInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCellSelectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCellSelectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches the root. attachToParent
    // decides that, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.list_cell_select_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCellSelectSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_select_info;
      TextView tvSelectInfo = (TextView) rootView.findViewById(id);
      if (tvSelectInfo == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout.
      return new ListCellSelectSingleBinding((LinearLayout) rootView, tvSelectInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
