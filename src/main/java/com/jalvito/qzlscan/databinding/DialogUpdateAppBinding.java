/*
 * Binds the dialog_update_app layout, whose LinearLayout root holds one NumberProgressBar, kept as
 * a final field. inflate builds the tree and passes it to bind. bind returns the binding only when
 * the progress bar is present, and throws otherwise.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `dialog_update_app`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/update_progress
 */
public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a NumberProgressBar; a view of another type under update_progress makes the lookup's
   * cast throw ClassCastException.
   */
  @NonNull
  public final NumberProgressBar updateProgress;

  private DialogUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull NumberProgressBar updateProgress) {
    this.rootView = rootView;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the root is added to parent by hand below, so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.update_progress;
      NumberProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new DialogUpdateAppBinding((LinearLayout) rootView, updateProgress);
    }
    // id can only be update_progress here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
