/*
 * Binds the item_transport_bill layout for a transport bill cell. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up nine TextViews by ID and hands them to the
 * private constructor as final fields. Callers can then set the bill number, car, departure time,
 * company, order count, phone, status, stop count and weight text through these fields without
 * further lookups. A layout that lacks any of the IDs fails when the binding is created, not
 * later.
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
 * Transport bill cell binding.
 */
public final class ItemTransportBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvLogisticsCompany;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStopCount;

  @NonNull
  public final TextView tvWeight;

  private ItemTransportBillBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillNo,
      @NonNull TextView tvCarNo, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvLogisticsCompany, @NonNull TextView tvOrderCount,
      @NonNull TextView tvPhone, @NonNull TextView tvStatus, @NonNull TextView tvStopCount,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.tvBillNo = tvBillNo;
    this.tvCarNo = tvCarNo;
    this.tvDepartureTime = tvDepartureTime;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvOrderCount = tvOrderCount;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvStopCount = tvStopCount;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransportBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params for the
    // root from that parent without adding it. With true it would return the parent instead, and
    // bind would then receive the parent as its root.
    View root = inflater.inflate(R.layout.item_transport_bill, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in a fixed order and stops at the first one not found. rootView must itself
   * be a LinearLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ItemTransportBillBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.tv_bill_no;
      TextView tvBillNo = (TextView) rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = (TextView) rootView.findViewById(id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      TextView tvDepartureTime = (TextView) rootView.findViewById(id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_logistics_company;
      TextView tvLogisticsCompany = (TextView) rootView.findViewById(id);
      if (tvLogisticsCompany == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = (TextView) rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stop_count;
      TextView tvStopCount = (TextView) rootView.findViewById(id);
      if (tvStopCount == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new ItemTransportBillBinding((LinearLayout) rootView, tvBillNo, tvCarNo,
          tvDepartureTime, tvLogisticsCompany, tvOrderCount, tvPhone, tvStatus, tvStopCount,
          tvWeight);
    }
    // getResourceName gives the package:type/entry form. If tv_car_no and tv_phone were both
    // absent, the message names only tv_car_no, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
