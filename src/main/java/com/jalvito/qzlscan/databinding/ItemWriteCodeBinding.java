/*
 * Binds the item_write_code layout for a write-code cell with six TextViews. inflate creates the
 * views and always passes the root to bind, which resolves every ID before the private constructor
 * runs. As a result, each public field is non-null once an instance exists, and callers set the
 * cell's text through them directly.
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
 * Writecode cell binding.
 */
public final class ItemWriteCodeBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the cell. getRoot returns this exact view, the one bind searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreateDatetime;

  @NonNull
  public final TextView tvPlanInCount;

  @NonNull
  public final TextView tvPlanInTon;

  @NonNull
  public final TextView tvRepositoryName;

  private ItemWriteCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillNo,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCreateDatetime,
      @NonNull TextView tvPlanInCount, @NonNull TextView tvPlanInTon,
      @NonNull TextView tvRepositoryName) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
    this.tvPlanInCount = tvPlanInCount;
    this.tvPlanInTon = tvPlanInTon;
    this.tvRepositoryName = tvRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container. With a null parent, the root gets no layout params
   * from a parent and is attached to nothing.
   */
  @NonNull
  public static ItemWriteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_code, parent, false);
    // Adding the root here, instead of through the inflater, keeps root pointing at the layout's
    // own top view, which bind casts to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the exception after it. The only
    // normal exit from the block is the return at its end.
    missingId: {
      id = R.id.tv_bill_no;
      TextView tvBillNo = (TextView) rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = (TextView) rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_create_datetime;
      TextView tvCreateDatetime = (TextView) rootView.findViewById(id);
      if (tvCreateDatetime == null) {
        break missingId;
      }

      id = R.id.tv_plan_in_count;
      TextView tvPlanInCount = (TextView) rootView.findViewById(id);
      if (tvPlanInCount == null) {
        break missingId;
      }

      id = R.id.tv_plan_in_ton;
      TextView tvPlanInTon = (TextView) rootView.findViewById(id);
      if (tvPlanInTon == null) {
        break missingId;
      }

      id = R.id.tv_repository_name;
      TextView tvRepositoryName = (TextView) rootView.findViewById(id);
      if (tvRepositoryName == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no constructor argument is null.
      return new ItemWriteCodeBinding((LinearLayout) rootView, tvBillNo, tvCompanyName,
          tvCreateDatetime, tvPlanInCount, tvPlanInTon, tvRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // that wants to recover from a bad layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
