/*
 * Wraps the activity_main_machining layout in an object holding direct references to its title
 * bar, two LinearLayout rows and a repository-name TextView, so callers do not repeat ID lookups.
 * The constructor is private, so instances come only from inflate or bind. inflate builds the view
 * tree and hands it to bind. bind looks up each required view by ID in a fixed order and either
 * returns a complete binding or throws, naming the first ID it could not find.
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

public final class ActivityMainMachiningBinding implements ViewBinding {
    /**
     * The same object as rootView and getRoot(), because bind casts the one root view for both.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CommonHeaderTitleBarBinding layoutTitleBar;
    @NonNull
    public final LinearLayout llDownloadMachiningBill;
    @NonNull
    public final LinearLayout llScanMachiningBill;
    @NonNull
    public final TextView tvRepositoryName;
    /**
     * bind casts the root to LinearLayout before any lookup, so a root of another type throws
     * ClassCastException before any ID is checked.
     */
    private final LinearLayout rootView;

    private ActivityMainMachiningBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout container,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar,
            @NonNull final LinearLayout llDownloadMachiningBill,
            @NonNull final LinearLayout llScanMachiningBill,
            @NonNull final TextView tvRepositoryName) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTitleBar = layoutTitleBar;
        this.llDownloadMachiningBill = llDownloadMachiningBill;
        this.llScanMachiningBill = llScanMachiningBill;
        this.tvRepositoryName = tvRepositoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainMachiningBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the inflater has no parent to derive layout params from, and the new tree
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainMachiningBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without adding the view; adding is left to the step below so it happens only on request.
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_machining, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainMachiningBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final LinearLayout container = (LinearLayout) rootView;
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // The title bar is found as a plain View and wrapped in its own binding, so its inner
            // views are reached through layoutTitleBar rather than through this class.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            id = R.id.ll_download_machining_bill;
            final LinearLayout llDownloadMachiningBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadMachiningBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_machining_bill;
            final LinearLayout llScanMachiningBill = (LinearLayout) rootView.findViewById(id);
            if (llScanMachiningBill == null) {
                break missingId;
            }

            id = R.id.tv_repository_name;
            final TextView tvRepositoryName = (TextView) rootView.findViewById(id);
            if (tvRepositoryName == null) {
                break missingId;
            }

            return new ActivityMainMachiningBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadMachiningBill, llScanMachiningBill,
                    tvRepositoryName);
        }
        // id still holds the last ID tried, so the message names the first missing view: if the
        // title bar and ll_download_machining_bill exist but ll_scan_machining_bill does not, the
        // block stops there and getResourceName returns that ID's full package:type/entry name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
