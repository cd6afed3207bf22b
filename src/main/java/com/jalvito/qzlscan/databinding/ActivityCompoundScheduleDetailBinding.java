/*
 * Binds the activity_compound_schedule_detail layout, exposing two EditTexts, two RecyclerViews, a
 * nested title-bar binding, a LinearLayout and several TextViews under a LinearLayout root.
 * inflate builds the tree and defers to bind, which resolves every id in a fixed order. bind
 * either constructs the object with all references non-null or throws a NullPointerException
 * naming the first id that was absent.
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

/**
 * A view binding class for the layout "activity_compound_schedule_detail.xml".
 */
public final class ActivityCompoundScheduleDetailBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout and keeps it here for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, before the title bar, so its absence is reported ahead of any other.
   */
  @NonNull
  public final EditText etRemark;

  /**
   * Stores the binding returned for the title-bar view rather than the view.
   */
  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llCuttingAdd;

  /**
   * Both recyclerView and rvMaterialReceive must exist; configuring their adapters is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMaterialReceive;

  @NonNull
  public final TextView tvDatetime;

  /**
   * Typed and cast as EditText despite its tv prefix, so the layout element with tv_hide_bar must
   * be an EditText or a subclass.
   */
  @NonNull
  public final EditText tvHideBar;

  @NonNull
  public final TextView tvIsTop;

  @NonNull
  public final TextView tvReceiveState;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScheduleNo;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTon;

  /**
   * Private and positional; bind is the only caller, and its argument list must keep this exact
   * order.
   */
  private ActivityCompoundScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRemark, @NonNull CommonHeaderTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llCuttingAdd, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvMaterialReceive, @NonNull TextView tvDatetime,
      @NonNull EditText tvHideBar, @NonNull TextView tvIsTop, @NonNull TextView tvReceiveState,
      @NonNull TextView tvSave, @NonNull TextView tvScheduleNo, @NonNull TextView tvState,
      @NonNull TextView tvStateTitle, @NonNull TextView tvTon) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutTitleBar = layoutTitleBar;
    this.llCuttingAdd = llCuttingAdd;
    this.recyclerView = recyclerView;
    this.rvMaterialReceive = rvMaterialReceive;
    this.tvDatetime = tvDatetime;
    this.tvHideBar = tvHideBar;
    this.tvIsTop = tvIsTop;
    this.tvReceiveState = tvReceiveState;
    this.tvSave = tvSave;
    this.tvScheduleNo = tvScheduleNo;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
    this.tvTon = tvTon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompoundScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompoundScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_compound_schedule_detail, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompoundScheduleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Unlike the lookups in the other layouts, this one starts with et_remark and binds the title
    // bar second.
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
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_cutting_add;
      LinearLayout llCuttingAdd = (LinearLayout) rootView.findViewById(id);
      if (llCuttingAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException here rather than
      // reaching the missing-id path.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_material_receive;
      RecyclerView rvMaterialReceive = (RecyclerView) rootView.findViewById(id);
      if (rvMaterialReceive == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = (TextView) rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_hide_bar;
      // Cast to EditText to match the field; a plain TextView with this id would fail the cast.
      EditText tvHideBar = (EditText) rootView.findViewById(id);
      if (tvHideBar == null) {
        break missingId;
      }

      id = R.id.tv_is_top;
      TextView tvIsTop = (TextView) rootView.findViewById(id);
      if (tvIsTop == null) {
        break missingId;
      }

      id = R.id.tv_receive_state;
      TextView tvReceiveState = (TextView) rootView.findViewById(id);
      if (tvReceiveState == null) {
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

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_title;
      TextView tvStateTitle = (TextView) rootView.findViewById(id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ton;
      TextView tvTon = (TextView) rootView.findViewById(id);
      if (tvTon == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded.
      return new ActivityCompoundScheduleDetailBinding((LinearLayout) rootView, etRemark,
          binding_layoutTitleBar, llCuttingAdd, recyclerView, rvMaterialReceive, tvDatetime,
          tvHideBar, tvIsTop, tvReceiveState, tvSave, tvScheduleNo, tvState, tvStateTitle, tvTon);
    }
    // id is the first failed lookup in the order above: with both et_remark and tv_ton missing,
    // only et_remark is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
