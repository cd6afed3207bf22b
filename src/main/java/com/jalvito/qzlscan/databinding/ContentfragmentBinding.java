/*
 * Binds the contentfragment layout: a LinearLayout root with one TextView and one ListView, each
 * found once by ID and kept as a final field. The inflate methods build the tree and call bind.
 * bind can also wrap a tree inflated by other code, and it throws if either view is absent.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `contentfragment`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/et_search_text
 *   - @+id/lv_all_in_bill
 */
public final class ContentfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so any view with this ID that is a TextView or a subclass of it
   * satisfies the lookup.
   */
  @NonNull
  public final TextView etSearchText;

  @NonNull
  public final ListView lvAllInBill;

  private ContentfragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearchText,
      @NonNull ListView lvAllInBill) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.lvAllInBill = lvAllInBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; when attachToParent is set, the root is added
    // below, which keeps the inflater's result as the layout root for bind.
    View root = inflater.inflate(R.layout.contentfragment, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentfragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_search_text;
      TextView etSearchText = rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.lv_all_in_bill;
      ListView lvAllInBill = rootView.findViewById(id);
      if (lvAllInBill == null) {
        break missingId;
      }

      // Both views were found at this point; the root still has to be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ContentfragmentBinding((LinearLayout) rootView, etSearchText, lvAllInBill);
    }
    // id holds the last ID tried, which is the one that returned null; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
