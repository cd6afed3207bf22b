/*
 * Binds the item_stock_taking_list layout: a root LinearLayout and five required TextViews,
 * including tvBillState and tvBillStateTitle. inflate creates the tree and passes it to bind. bind
 * resolves each TextView by id in order, then either constructs the binding or throws a
 * NullPointerException naming the first missing id. The resulting fields are final, so each
 * binding stays tied to one inflated item.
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

public final class ItemStockTakingListBinding implements ViewBinding {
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

  /**
   * Private, so that instances come only from bind, after every view has been found.
   */
  private ItemStockTakingListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillNo,
      @NonNull TextView tvBillState, @NonNull TextView tvBillStateTitle,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCreateDatetime) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvBillState = tvBillState;
    this.tvBillStateTitle = tvBillStateTitle;
    this.tvCompanyName = tvCompanyName;
    this.tvCreateDatetime = tvCreateDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockTakingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTakingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that root is the item view itself; attaching is done
    // below when requested.
    View root = inflater.inflate(R.layout.item_stock_taking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTakingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if only tv_company_name is missing, the first three lookups succeed, id becomes
    // the id of tv_company_name, and the break skips tv_create_datetime.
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

      // The root must be a LinearLayout for this cast.
      return new ItemStockTakingListBinding((LinearLayout) rootView, tvBillNo, tvBillState,
          tvBillStateTitle, tvCompanyName, tvCreateDatetime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
