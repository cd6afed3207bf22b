/*
 * Binds stock_taking_item_fragment, an inventory subpage with a ListView and three TextViews for
 * bill number, company name and repository position name. inflate builds the layout and hands its
 * root to bind, which resolves all four IDs before constructing the object. The list and labels
 * are therefore reachable as non-null fields from the moment an instance exists.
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
 * Inventory subpage binding.
 */
public final class StockTakingItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ListView, so the element with ID lv_all_in_bill must be a ListView or the cast in
   * bind fails.
   */
  @NonNull
  public final ListView lvAllInBill;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvRepositoryPositionName;

  private StockTakingItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAllInBill, @NonNull TextView tvBillNo,
      @NonNull TextView tvCompanyName, @NonNull TextView tvRepositoryPositionName) {
    this.rootView = rootView;
    this.lvAllInBill = lvAllInBill;
    this.tvBillNo = tvBillNo;
    this.tvCompanyName = tvCompanyName;
    this.tvRepositoryPositionName = tvRepositoryPositionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's own layout attributes are not turned into layout
   * params against any container.
   */
  @NonNull
  public static StockTakingItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockTakingItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_taking_item_fragment, parent, false);
    // Added only after inflation, so root stays the layout's own top view, which bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockTakingItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first break skips the constructor and every later lookup. For example, a missing
    // lv_all_in_bill stops bind before tv_bill_no is searched.
    missingId: {
      id = R.id.lv_all_in_bill;
      ListView lvAllInBill = (ListView) rootView.findViewById(id);
      if (lvAllInBill == null) {
        break missingId;
      }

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

      id = R.id.tv_repository_position_name;
      TextView tvRepositoryPositionName = (TextView) rootView.findViewById(id);
      if (tvRepositoryPositionName == null) {
        break missingId;
      }

      return new StockTakingItemFragmentBinding((LinearLayout) rootView, lvAllInBill, tvBillNo,
          tvCompanyName, tvRepositoryPositionName);
    }
    // The message carries the full resource name of id, such as the name for tv_company_name when
    // that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
