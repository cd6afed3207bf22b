/*
 * Binds the activity_cutting_receive_detail layout: a LinearLayout root holding two EditTexts, two
 * RecyclerViews, ten TextViews and a nested title bar binding. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or from bind directly on a tree they
 * already hold. bind resolves fifteen ids in a fixed order and stops at the first absent one. A
 * returned binding therefore has every public field set, and no partial binding is ever returned.
 * The fields are final and the instance keeps no other state.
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

public final class ActivityCuttingReceiveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMaterialReceive;

  @NonNull
  public final TextView tvCountOldTon;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * Typed EditText despite its tv prefix, and bind casts the view with this id to EditText.
   */
  @NonNull
  public final EditText tvHideBar;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQueryProduct;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScheduleNo;

  @NonNull
  public final TextView tvScheduleNoTitle;

  @NonNull
  public final TextView tvTon;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as these parameters.
   */
  private ActivityCuttingReceiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvMaterialReceive,
      @NonNull TextView tvCountOldTon, @NonNull TextView tvDatetime, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupTitle, @NonNull EditText tvHideBar, @NonNull TextView tvProductName,
      @NonNull TextView tvQueryProduct, @NonNull TextView tvSave, @NonNull TextView tvScheduleNo,
      @NonNull TextView tvScheduleNoTitle, @NonNull TextView tvTon) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerView = recyclerView;
    this.rvMaterialReceive = rvMaterialReceive;
    this.tvCountOldTon = tvCountOldTon;
    this.tvDatetime = tvDatetime;
    this.tvGroupName = tvGroupName;
    this.tvGroupTitle = tvGroupTitle;
    this.tvHideBar = tvHideBar;
    this.tvProductName = tvProductName;
    this.tvQueryProduct = tvQueryProduct;
    this.tvSave = tvSave;
    this.tvScheduleNo = tvScheduleNo;
    this.tvScheduleNoTitle = tvScheduleNoTitle;
    this.tvTon = tvTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCuttingReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCuttingReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. Attaching happens
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cutting_receive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCuttingReceiveDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup and skips every later one. For example, if
    // tv_group_name is absent, id is R.id.tv_group_name when the break runs, and tv_group_title
    // through tv_ton are never searched.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = (EditText) rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped by CommonHeaderTitleBarBinding.bind
      // before the remaining ids are looked up. An exception from that call passes straight out of
      // this method.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_material_receive;
      RecyclerView rvMaterialReceive = (RecyclerView) rootView.findViewById(id);
      if (rvMaterialReceive == null) {
        break missingId;
      }

      id = R.id.tv_countOldTon;
      TextView tvCountOldTon = (TextView) rootView.findViewById(id);
      if (tvCountOldTon == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = (TextView) rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = (TextView) rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_hide_bar;
      // A view found under this id but of another type fails this cast with ClassCastException
      // instead of being reported as missing.
      EditText tvHideBar = (EditText) rootView.findViewById(id);
      if (tvHideBar == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_query_product;
      TextView tvQueryProduct = (TextView) rootView.findViewById(id);
      if (tvQueryProduct == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_schedule_no;
      TextView tvScheduleNo = (TextView) rootView.findViewById(id);
      if (tvScheduleNo == null) {
        break missingId;
      }

      id = R.id.tv_schedule_no_title;
      TextView tvScheduleNoTitle = (TextView) rootView.findViewById(id);
      if (tvScheduleNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = (TextView) rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all fifteen lookups have succeeded.
      return new ActivityCuttingReceiveDetailBinding((LinearLayout) rootView, etRemark,
          binding_layoutTitleBar, recyclerView, rvMaterialReceive, tvCountOldTon, tvDatetime,
          tvGroupName, tvGroupTitle, tvHideBar, tvProductName, tvQueryProduct, tvSave, tvScheduleNo,
          tvScheduleNoTitle, tvTon);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
