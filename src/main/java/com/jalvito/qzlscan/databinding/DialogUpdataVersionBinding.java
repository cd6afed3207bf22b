/*
 * Binds the dialog_updata_version layout, holding four TextViews and one plain View under a
 * LinearLayout root as final fields. inflate creates the tree and hands it to bind. bind looks up
 * the five IDs in a fixed order and either returns a fully populated binding or throws, naming the
 * first ID it could not find.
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
 * A view binding for the layout file `dialog_updata_version`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/tv_cancle
 *   - @+id/tv_content
 *   - @+id/tv_title
 *   - @+id/tv_update
 *   - @+id/view_bg
 */
public final class DialogUpdataVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Typed as plain View, so any widget type under view_bg satisfies this lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private; every instance is created in bind once all five lookups have succeeded.
   */
  private DialogUpdataVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdataVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdataVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its result is always the layout root that bind
    // expects; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.dialog_updata_version, parent, false);
    // Attaching calls addView on parent without a check, so a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdataVersionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // All views were found, but the cast still requires the root passed to bind to be a
      // LinearLayout.
      return new DialogUpdataVersionBinding((LinearLayout) rootView, tvCancle, tvContent, tvTitle,
          tvUpdate, viewBg);
    }
    // id is the ID whose lookup failed, for example view_bg when the four TextViews were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
