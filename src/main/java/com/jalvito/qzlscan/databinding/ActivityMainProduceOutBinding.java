/*
 * Wraps the activity_main_produce_out layout in an object holding direct references to its title
 * bar, a download row, a scan row and a repository-name TextView. The constructor is private, so
 * instances come only from inflate or bind. inflate creates the view tree and passes the root to
 * bind. bind checks the required views one by one in a fixed order. It returns a binding only when
 * all exist and otherwise throws with the resource name of the first missing one.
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

public final class ActivityMainProduceOutBinding implements ViewBinding {
    /**
     * Points at the root view itself, so it equals what getRoot() returns.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CommonHeaderTitleBarBinding layoutTitleBar;
    @NonNull
    public final LinearLayout llDownloadProduceOutBill;
    @NonNull
    public final LinearLayout llScanProduceOutBill;
    @NonNull
    public final TextView tvRepositoryName;
    /**
     * bind casts the root to LinearLayout before any lookup, so a root of another type throws
     * ClassCastException before IDs are checked.
     */
    private final LinearLayout rootView;

    private ActivityMainProduceOutBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout container,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar,
            @NonNull final LinearLayout llDownloadProduceOutBill,
            @NonNull final LinearLayout llScanProduceOutBill,
            @NonNull final TextView tvRepositoryName) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTitleBar = layoutTitleBar;
        this.llDownloadProduceOutBill = llDownloadProduceOutBill;
        this.llScanProduceOutBill = llScanProduceOutBill;
        this.tvRepositoryName = tvRepositoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainProduceOutBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the tree stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainProduceOutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets parent only for layout params and does not attach; the view is added
        // below only when attachToParent is true. In that case parent must be non-null, or addView
        // throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_produce_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainProduceOutBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final LinearLayout container = (LinearLayout) rootView;
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // Located as a plain View and then wrapped in its own binding, so its children are
            // reached through layoutTitleBar.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            id = R.id.ll_download_produce_out_bill;
            // The cast means a view with this ID but a different widget type throws
            // ClassCastException rather than being reported as missing.
            final LinearLayout llDownloadProduceOutBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadProduceOutBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_produce_out_bill;
            final LinearLayout llScanProduceOutBill = (LinearLayout) rootView.findViewById(id);
            if (llScanProduceOutBill == null) {
                break missingId;
            }

            id = R.id.tv_repository_name;
            final TextView tvRepositoryName = (TextView) rootView.findViewById(id);
            if (tvRepositoryName == null) {
                break missingId;
            }

            return new ActivityMainProduceOutBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadProduceOutBill, llScanProduceOutBill,
                    tvRepositoryName);
        }
        // id keeps the last ID tried, so only the first missing view is named: without
        // ll_download_produce_out_bill, the block stops at that check and neither
        // ll_scan_produce_out_bill nor tv_repository_name is looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
