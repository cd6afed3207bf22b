/*
 * Holds the LinearLayout root of the bottom_dialog_unit layout and five TextViews inside it as
 * final fields, so callers skip repeated lookups. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each view by ID and creates the binding, and it also works on
 * a tree the caller inflated. Because the constructor is private and is reached only after every
 * lookup succeeds, a binding never holds a null view; a failed lookup throws instead.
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
 * A view binding for the layout file `bottom_dialog_unit`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/tv_cancle
 *   - @+id/tv_first_oper
 *   - @+id/tv_fourth_oper
 *   - @+id/tv_second_oper
 *   - @+id/tv_third_oper
 */
public final class BottomDialogUnitBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the caller attaches or shows this view, not the
   * individual fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvFirstOper;

  @NonNull
  public final TextView tvFourthOper;

  @NonNull
  public final TextView tvSecondOper;

  @NonNull
  public final TextView tvThirdOper;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private BottomDialogUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvFirstOper, @NonNull TextView tvFourthOper,
      @NonNull TextView tvSecondOper, @NonNull TextView tvThirdOper) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvFirstOper = tvFirstOper;
    this.tvFourthOper = tvFourthOper;
    this.tvSecondOper = tvSecondOper;
    this.tvThirdOper = tvThirdOper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static BottomDialogUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attach is always false, so the inflater returns the
    // layout's own root rather than the parent; attaching is done by hand below, and bind then
    // searches the right tree.
    View root = inflater.inflate(R.layout.bottom_dialog_unit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogUnitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_first_oper;
      TextView tvFirstOper = rootView.findViewById(id);
      if (tvFirstOper == null) {
        break missingId;
      }

      id = R.id.tv_fourth_oper;
      TextView tvFourthOper = rootView.findViewById(id);
      if (tvFourthOper == null) {
        break missingId;
      }

      id = R.id.tv_second_oper;
      TextView tvSecondOper = rootView.findViewById(id);
      if (tvSecondOper == null) {
        break missingId;
      }

      id = R.id.tv_third_oper;
      TextView tvThirdOper = rootView.findViewById(id);
      if (tvThirdOper == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; a view of another type passed to bind fails this
      // cast with a ClassCastException, even after every lookup succeeds.
      return new BottomDialogUnitBinding((LinearLayout) rootView, tvCancle, tvFirstOper,
          tvFourthOper, tvSecondOper, tvThirdOper);
    }
    // id still holds the ID whose lookup failed. For example, if tv_cancle is found but
    // tv_first_oper is not, the message names the tv_first_oper resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
