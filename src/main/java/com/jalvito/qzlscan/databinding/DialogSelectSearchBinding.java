/*
 * Binds the dialog_select_search layout: a LinearLayout root holding a GridView, a close
 * ImageView, a ListView, a DialogSearchView and a title TextView. All five are looked up once and
 * kept as final fields. inflate builds the tree and delegates to bind. bind checks the IDs in a
 * fixed order, returns the binding when all are present, and otherwise throws with the first
 * missing ID.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.views.DialogSearchView;

/**
 * A view binding for the layout file `dialog_select_search`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/gv_postion
 *   - @+id/iv_close
 *   - @+id/listview
 *   - @+id/searchView
 *   - @+id/tv_dialog_select_title
 */
public final class DialogSelectSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvPostion;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView listview;

  /**
   * Typed as the app's DialogSearchView, so the view under searchView must be that class or a
   * subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final DialogSearchView searchView;

  @NonNull
  public final TextView tvDialogSelectTitle;

  /**
   * Private constructor reached only from bind after every lookup has returned non-null.
   */
  private DialogSelectSearchBinding(@NonNull LinearLayout rootView, @NonNull GridView gvPostion,
      @NonNull ImageView ivClose, @NonNull ListView listview, @NonNull DialogSearchView searchView,
      @NonNull TextView tvDialogSelectTitle) {
    this.rootView = rootView;
    this.gvPostion = gvPostion;
    this.ivClose = ivClose;
    this.listview = listview;
    this.searchView = searchView;
    this.tvDialogSelectTitle = tvDialogSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns this layout's root; the parent only
    // influences layout parameters, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_select_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.gv_postion;
      GridView gvPostion = rootView.findViewById(id);
      if (gvPostion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      // The lookup is generic, so a view under this ID that is not a DialogSearchView throws
      // ClassCastException at this assignment instead of falling through to the missing-view
      // error.
      id = R.id.searchView;
      DialogSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_select_title;
      TextView tvDialogSelectTitle = rootView.findViewById(id);
      if (tvDialogSelectTitle == null) {
        break missingId;
      }

      // All five views exist here; the final cast still requires the root passed to bind to be a
      // LinearLayout.
      return new DialogSelectSearchBinding((LinearLayout) rootView, gvPostion, ivClose, listview,
          searchView, tvDialogSelectTitle);
    }
    // id was last set to the ID whose lookup returned null, so the message points at that one
    // view, for instance listview when gv_postion and iv_close were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
