/*
 * Binds the dialog_title_style layout, exposing cancel and submit Buttons and message and title
 * TextViews under a LinearLayout root. The inflate methods create the tree and call bind. bind can
 * also wrap an existing tree, and it yields a binding only if all four views are found, in the
 * order cancel, submit, message, title.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `dialog_title_style`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/btn_dialog_cancel
 *   - @+id/btn_dialog_submit
 *   - @+id/tv_dialog_message
 *   - @+id/tv_dialog_title
 */
public final class DialogTitleStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the view with this ID must be a Button or a subclass, or the lookup's
   * cast throws.
   */
  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogSubmit;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, and it does so after confirming each argument is non-null.
   */
  private DialogTitleStyleBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogCancel,
      @NonNull Button btnDialogSubmit, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogSubmit = btnDialogSubmit;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; the branch below attaches the root manually, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_title_style, parent, false);
    // A null parent with attachToParent true throws here, so attaching callers must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleStyleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_submit;
      Button btnDialogSubmit = rootView.findViewById(id);
      if (btnDialogSubmit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must also be a LinearLayout for this cast
      // to pass.
      return new DialogTitleStyleBinding((LinearLayout) rootView, btnDialogCancel, btnDialogSubmit,
          tvDialogMessage, tvDialogTitle);
    }
    // id keeps the ID of the failed lookup, so with both buttons present but no tv_dialog_message,
    // the message names tv_dialog_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
