/*
 * Wraps the activity_main_out_approve layout in an object with direct references to its title bar,
 * four LinearLayout rows and a repository-name TextView. The constructor is private, so instances
 * come only from inflate or bind. inflate creates the view tree and passes its root to bind. bind
 * checks the six required views in a fixed order (title bar, download, merge-scan-out,
 * scan-merge-delivery, scan-out, repository name). It returns a binding only when every view was
 * found; otherwise it throws and names the first ID it could not find.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvito.qzlscan.R;

public final class ActivityMainOutApproveBinding implements ViewBinding {
    /**
     * Refers to the same LinearLayout that getRoot() returns, since bind casts the single root
     * view for both fields.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CommonHeaderTitleBarBinding layoutTitleBar;
    @NonNull
    public final LinearLayout llDownloadBill;
    @NonNull
    public final LinearLayout llMergeScanOutBill;
    @NonNull
    public final LinearLayout llScanMergeDeliveryBill;
    @NonNull
    public final LinearLayout llScanOutBill;
    @NonNull
    public final TextView tvRepositoryName;
    /**
     * bind casts the root to LinearLayout as its first step, so a root of any other type fails
     * with ClassCastException before any lookup.
     */
    private final LinearLayout rootView;

    private ActivityMainOutApproveBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout container,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar,
            @NonNull final LinearLayout llDownloadBill,
            @NonNull final LinearLayout llMergeScanOutBill,
            @NonNull final LinearLayout llScanMergeDeliveryBill,
            @NonNull final LinearLayout llScanOutBill,
            @NonNull final TextView tvRepositoryName) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTitleBar = layoutTitleBar;
        this.llDownloadBill = llDownloadBill;
        this.llMergeScanOutBill = llMergeScanOutBill;
        this.llScanMergeDeliveryBill = llScanMergeDeliveryBill;
        this.llScanOutBill = llScanOutBill;
        this.tvRepositoryName = tvRepositoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainOutApproveBinding inflate(@NonNull final LayoutInflater inflater) {
        // Produces a tree with no parent: no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainOutApproveBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can take layout params
        // from it while the view stays detached; adding happens below only when requested. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_out_approve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainOutApproveBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final LinearLayout container = (LinearLayout) rootView;
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // The title bar is located as a plain View and then wrapped in its own binding, so its
            // inner views are reached through layoutTitleBar.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            // Each lookup casts the result, so a view with the right ID but a different widget
            // type throws ClassCastException rather than being reported as missing.
            id = R.id.ll_download_bill;
            final LinearLayout llDownloadBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadBill == null) {
                break missingId;
            }

            id = R.id.ll_merge_scan_out_bill;
            final LinearLayout llMergeScanOutBill = (LinearLayout) rootView.findViewById(id);
            if (llMergeScanOutBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_merge_delivery_bill;
            final LinearLayout llScanMergeDeliveryBill = (LinearLayout) rootView.findViewById(id);
            if (llScanMergeDeliveryBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_out_bill;
            final LinearLayout llScanOutBill = (LinearLayout) rootView.findViewById(id);
            if (llScanOutBill == null) {
                break missingId;
            }

            id = R.id.tv_repository_name;
            final TextView tvRepositoryName = (TextView) rootView.findViewById(id);
            if (tvRepositoryName == null) {
                break missingId;
            }

            return new ActivityMainOutApproveBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadBill, llMergeScanOutBill,
                    llScanMergeDeliveryBill, llScanOutBill, tvRepositoryName);
        }
        // id holds the last ID tried, so only the first missing view is named: with
        // ll_merge_scan_out_bill absent, the block stops there, and later views such as
        // ll_scan_out_bill are never checked.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
