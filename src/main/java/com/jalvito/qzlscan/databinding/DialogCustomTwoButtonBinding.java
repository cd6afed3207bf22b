/*
 * Binds the dialog_custom_two_button layout, exposing a close ImageView and four TextViews under a
 * LinearLayout root as final fields. Each inflate method creates the tree and passes it to bind,
 * which looks the views up by ID in a fixed order. A binding is returned only when all five exist;
 * otherwise a NullPointerException names the first ID not found.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `dialog_custom_two_button`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/iv_close
 *   - @+id/tv_dialog_content
 *   - @+id/tv_dialog_title
 *   - @+id/tv_left_button
 *   - @+id/tv_right_button
 */
public final class DialogCustomTwoButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout; hand this to whatever hosts the dialog content, since the other
   * fields are descendants of it or the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  /**
   * Private; bind is the only caller and passes only non-null, already-typed views, which is what
   * the NonNull annotations rely on.
   */
  private DialogCustomTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false; the root is returned
   * detached.
   */
  @NonNull
  public static DialogCustomTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching through it would make it return the parent, and
    // bind would then cast and search the parent instead of this layout.
    View root = inflater.inflate(R.layout.dialog_custom_two_button, parent, false);
    // Attaching dereferences parent, so attachToParent true with a null parent throws
    // NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTwoButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The assignment casts the found view to ImageView; a view of another type under iv_close
      // throws ClassCastException rather than being treated as missing.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      TextView tvLeftButton = rootView.findViewById(id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      TextView tvRightButton = rootView.findViewById(id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so bind only accepts trees whose top view has that
      // type.
      return new DialogCustomTwoButtonBinding((LinearLayout) rootView, ivClose, tvDialogContent,
          tvDialogTitle, tvLeftButton, tvRightButton);
    }
    // id names the first failed lookup, for example tv_left_button when iv_close,
    // tv_dialog_content and tv_dialog_title were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
