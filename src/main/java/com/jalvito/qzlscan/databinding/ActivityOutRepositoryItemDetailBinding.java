/*
 * Gives typed access to the thirteen required children of a second layout with a LinearLayout
 * root, including a nested title-bar binding and a plain ListView. Either inflate overload
 * produces the tree and forwards it to bind. bind resolves each id in sequence and throws on the
 * first one it cannot find, so a returned object always has every field set.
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
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityOutRepositoryItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeaderTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llRelationBill;

  @NonNull
  public final ListView lvBillProductDetail;

  @NonNull
  public final TextView scanInProduct;

  @NonNull
  public final TextView tvOldProductInfo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvRelationBillNo;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanDiffTon;

  @NonNull
  public final TextView tvScanTon;

  @NonNull
  public final TextView tvStockTypeTitlie;

  /**
   * Reachable only through bind. Any of the TextView and LinearLayout arguments could be passed in
   * the wrong slot without a compile error, so the argument order in bind must follow this
   * parameter list.
   */
  private ActivityOutRepositoryItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderTitleBarBinding layoutTitleBar, @NonNull LinearLayout llProduct,
      @NonNull LinearLayout llProductInfo, @NonNull LinearLayout llRelationBill,
      @NonNull ListView lvBillProductDetail, @NonNull TextView scanInProduct,
      @NonNull TextView tvOldProductInfo, @NonNull TextView tvProductInfo,
      @NonNull TextView tvRelationBillNo, @NonNull TextView tvScanCount,
      @NonNull TextView tvScanDiffTon, @NonNull TextView tvScanTon,
      @NonNull TextView tvStockTypeTitlie) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.llProduct = llProduct;
    this.llProductInfo = llProductInfo;
    this.llRelationBill = llRelationBill;
    this.lvBillProductDetail = lvBillProductDetail;
    this.scanInProduct = scanInProduct;
    this.tvOldProductInfo = tvOldProductInfo;
    this.tvProductInfo = tvProductInfo;
    this.tvRelationBillNo = tvRelationBillNo;
    this.tvScanCount = tvScanCount;
    this.tvScanDiffTon = tvScanDiffTon;
    this.tvScanTon = tvScanTon;
    this.tvStockTypeTitlie = tvStockTypeTitlie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutRepositoryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutRepositoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Passing
    // true would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_out_repository_item_detail, parent, false);
    // This branch dereferences parent, so a caller asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutRepositoryItemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup leave with break, which skips the return at its
    // end and falls through to the error code after it. id is reassigned before every lookup, so
    // it always names the view being sought.
    missingId: {
      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates straight out and is not reported through the
      // missing-id message below.
      CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ll_product;
      LinearLayout llProduct = rootView.findViewById(id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_relation_bill;
      LinearLayout llRelationBill = rootView.findViewById(id);
      if (llRelationBill == null) {
        break missingId;
      }

      id = R.id.lv_bill_product_detail;
      // The same id is typed as CustomeListView in the other detail binding, but here it is a
      // ListView. Each binding's field type must match its own layout, or the implicit cast fails.
      ListView lvBillProductDetail = rootView.findViewById(id);
      if (lvBillProductDetail == null) {
        break missingId;
      }

      id = R.id.scan_in_product;
      TextView scanInProduct = rootView.findViewById(id);
      if (scanInProduct == null) {
        break missingId;
      }

      id = R.id.tv_old_product_info;
      TextView tvOldProductInfo = rootView.findViewById(id);
      if (tvOldProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_relation_bill_no;
      TextView tvRelationBillNo = rootView.findViewById(id);
      if (tvRelationBillNo == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = rootView.findViewById(id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_diff_ton;
      TextView tvScanDiffTon = rootView.findViewById(id);
      if (tvScanDiffTon == null) {
        break missingId;
      }

      id = R.id.tv_scan_ton;
      TextView tvScanTon = rootView.findViewById(id);
      if (tvScanTon == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_titlie;
      TextView tvStockTypeTitlie = rootView.findViewById(id);
      if (tvStockTypeTitlie == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned non-null views. The root cast assumes this
      // layout's top element is a LinearLayout.
      return new ActivityOutRepositoryItemDetailBinding((LinearLayout) rootView,
          binding_layoutTitleBar, llProduct, llProductInfo, llRelationBill, lvBillProductDetail,
          scanInProduct, tvOldProductInfo, tvProductInfo, tvRelationBillNo, tvScanCount,
          tvScanDiffTon, tvScanTon, tvStockTypeTitlie);
    }
    // The failing id is turned into its full resource name for the message. If ll_relation_bill is
    // absent, for example, the title bar and both earlier containers were found, and nothing after
    // it was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
