/*
 * View binding for a layout with a LinearLayout root and one required ListView. The inflate
 * overloads build the view tree and hand it to bind. bind looks up the ListView by id and either
 * returns a binding holding both views or throws a NullPointerException naming the missing id.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvito.qzlscan.R;

public final class ActivityAllInRepositoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAllInBill;

  private ActivityAllInRepositoryListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAllInBill) {
    this.rootView = rootView;
    this.lvAllInBill = lvAllInBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllInRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllInRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_in_repository_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllInRepositoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.lv_all_in_bill;
      ListView lvAllInBill = rootView.findViewById(id);
      if (lvAllInBill == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityAllInRepositoryListBinding((LinearLayout) rootView, lvAllInBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
