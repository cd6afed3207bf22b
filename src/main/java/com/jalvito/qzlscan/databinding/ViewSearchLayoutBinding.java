/*
 * Binds view_search_layout, a search component made of an EditText for the search text and two
 * ImageButtons named for clearing and searching. inflate turns the layout into views and always
 * passes the root through bind. bind requires all three IDs under a LinearLayout root before the
 * constructor keeps them as fields for callers to wire up.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * Search component binding.
 */
public final class ViewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so bind casts the et_search_text lookup to EditText, and a different widget
   * there throws ClassCastException.
   */
  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ImageButton imbSearchClear;

  @NonNull
  public final ImageButton imbSearchSearch;

  private ViewSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchText,
      @NonNull ImageButton imbSearchClear, @NonNull ImageButton imbSearchSearch) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.imbSearchClear = imbSearchClear;
    this.imbSearchSearch = imbSearchSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. The add is done separately so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.view_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is text field, clear button, then search button. The first one missing stops
    // the rest and decides which ID is reported.
    missingId: {
      id = R.id.et_search_text;
      EditText etSearchText = (EditText) rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.imb_search_clear;
      ImageButton imbSearchClear = (ImageButton) rootView.findViewById(id);
      if (imbSearchClear == null) {
        break missingId;
      }

      id = R.id.imb_search_search;
      ImageButton imbSearchSearch = (ImageButton) rootView.findViewById(id);
      if (imbSearchSearch == null) {
        break missingId;
      }

      return new ViewSearchLayoutBinding((LinearLayout) rootView, etSearchText, imbSearchClear,
          imbSearchSearch);
    }
    // Converts the failing ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
