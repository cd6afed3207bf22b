/*
 * Provides the six TextViews of the item_in_repository_list layout, tv_bill_no through
 * tv_repository_name, as public final fields next to the LinearLayout root. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind resolves each TextView by
 * id and throws NullPointerException naming the first one absent. Otherwise it constructs the
 * binding, whose references never change since every field is final.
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

public final class ItemInRepositoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvBillStateTitle;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreateDatetime;

  @NonNull
  public final TextView tvRepositoryName;

  /**
   * Private constructor; the null checks happen in bind before it is called.
   */
  private ItemInRepositoryListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillNo,
      @NonNull TextView tvBillState, @NonNull TextView tvBillStateTitle,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCreateDatetime,
      @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the item root that bind
    // expects; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.item_in_repository_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInRepositoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the message after the block names the right
    // view. For example, a missing tv_create_datetime leaves id at R.id.tv_create_datetime and
    // tv_repository_name unsearched.
    missingId: {
      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_bill_state;
      TextView tvBillState = rootView.findViewById(id);
      if (tvBillState == null) {
        break missingId;
      }

      id = R.id.tv_bill_state_title;
      TextView tvBillStateTitle = rootView.findViewById(id);
      if (tvBillStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_create_datetime;
      TextView tvCreateDatetime = rootView.findViewById(id);
      if (tvCreateDatetime == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ItemInRepositoryListBinding((LinearLayout) rootView, tvBillNo, tvBillState,
          tvBillStateTitle, tvCompanyName, tvCreateDatetime, tvRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
