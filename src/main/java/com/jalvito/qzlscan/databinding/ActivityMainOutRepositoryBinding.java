/*
 * Wraps the activity_main_out_repository layout in an object with direct references to its title
 * bar, two LinearLayout rows and a repository-name TextView. The constructor is private, so
 * instances come only from inflate or bind. inflate builds the view tree and passes its root to
 * bind. bind looks up every required view in a fixed order; it returns a binding only when all are
 * present and otherwise throws, naming the first absent ID.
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

public final class ActivityMainOutRepositoryBinding implements ViewBinding {
    /**
     * The root view itself, so this field and getRoot() are the same object.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CommonHeaderTitleBarBinding layoutTitleBar;
    @NonNull
    public final LinearLayout llDownloadBill;
    @NonNull
    public final LinearLayout llScanOutBill;
    @NonNull
    public final TextView tvRepositoryName;
    /**
     * bind casts the root to LinearLayout before its lookups, so a root of another type throws
     * ClassCastException before any ID is checked.
     */
    private final LinearLayout rootView;

    private ActivityMainOutRepositoryBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout container,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar,
            @NonNull final LinearLayout llDownloadBill,
            @NonNull final LinearLayout llScanOutBill,
            @NonNull final TextView tvRepositoryName) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTitleBar = layoutTitleBar;
        this.llDownloadBill = llDownloadBill;
        this.llScanOutBill = llScanOutBill;
        this.tvRepositoryName = tvRepositoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainOutRepositoryBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the tree is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainOutRepositoryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Parent is handed over with attach set to false so layout params come from it while the
        // view stays detached; it is added below only when asked. A true attachToParent needs a
        // non-null parent, or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_out_repository, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainOutRepositoryBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final LinearLayout container = (LinearLayout) rootView;
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // The title bar is found as a plain View and wrapped in its own binding, so its inner
            // views are reached through layoutTitleBar.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            id = R.id.ll_download_bill;
            final LinearLayout llDownloadBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_out_bill;
            // The cast means a view with this ID but a different widget type throws
            // ClassCastException rather than being reported as missing.
            final LinearLayout llScanOutBill = (LinearLayout) rootView.findViewById(id);
            if (llScanOutBill == null) {
                break missingId;
            }

            id = R.id.tv_repository_name;
            final TextView tvRepositoryName = (TextView) rootView.findViewById(id);
            if (tvRepositoryName == null) {
                break missingId;
            }

            return new ActivityMainOutRepositoryBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadBill, llScanOutBill, tvRepositoryName);
        }
        // Because id is set before each lookup, it still holds the ID that failed: a missing
        // tv_repository_name, the last check, is reported only after the title bar and both rows
        // were found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
