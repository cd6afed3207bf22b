/*
 * Wraps the activity_main_out_pass layout in an object that keeps direct references to its title
 * bar, two LinearLayout rows and a repository-name TextView. The constructor is private, so
 * instances come only from inflate or bind. inflate builds the view tree and then calls bind. bind
 * finds each required view by ID in a fixed order and returns a full binding, or throws, naming
 * the first ID it could not find.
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

public final class ActivityMainOutPassBinding implements ViewBinding {
    /**
     * Same object as getRoot() returns; bind casts one root view for both.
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
     * The root is cast to LinearLayout before any lookup, so a root of another type throws
     * ClassCastException first.
     */
    private final LinearLayout rootView;

    private ActivityMainOutPassBinding(@NonNull final LinearLayout rootView,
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
    public static ActivityMainOutPassBinding inflate(@NonNull final LayoutInflater inflater) {
        // Leaves the inflated tree detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainOutPassBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets parent only for layout params and does not attach; attaching follows
        // below only on request. If attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_out_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainOutPassBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final LinearLayout container = (LinearLayout) rootView;
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // Found as a plain View and wrapped in its own binding, so its children are reached
            // through layoutTitleBar.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            id = R.id.ll_download_bill;
            // The cast means a view with this ID but a different widget type throws
            // ClassCastException rather than being reported as missing.
            final LinearLayout llDownloadBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadBill == null) {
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

            return new ActivityMainOutPassBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadBill, llScanOutBill, tvRepositoryName);
        }
        // id holds the last ID tried, so the message names the first missing view: if
        // ll_download_bill is absent, the lookup stops there and ll_scan_out_bill is never
        // checked.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
