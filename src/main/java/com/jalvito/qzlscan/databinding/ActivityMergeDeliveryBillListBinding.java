/*
 * Gives typed access to the four required views of the activity_merge_delivery_bill_list layout:
 * an EditText, the shared title bar, a RecyclerView and a TextView. inflate builds the tree from
 * that layout and passes it to bind. bind looks each view up in a fixed order, wraps the title bar
 * in its own binding, and stores the results in final fields through the private constructor. The
 * first missing view aborts with a NullPointerException naming its resource.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityMergeDeliveryBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A nested binding over the included title bar rather than a raw View.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView rvTransportBillList;

  @NonNull
  public final TextView tvSearch;

  private ActivityMergeDeliveryBillListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView rvTransportBillList, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.rvTransportBillList = rvTransportBillList;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeDeliveryBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeDeliveryBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. When attaching is
    // asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merge_delivery_bill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeDeliveryBillListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is et_search, layout_title_bar, rv_transport_bill_list, tv_search. With
      // et_search present but no title bar, id is left at R.id.layout_title_bar and the EditText
      // already found is dropped.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.rv_transport_bill_list;
      RecyclerView rvTransportBillList = rootView.findViewById(id);
      if (rvTransportBillList == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityMergeDeliveryBillListBinding((LinearLayout) rootView, etSearch,
          binding_layoutTitleBar, rvTransportBillList, tvSearch);
    }
    // Runs only after a break; turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
