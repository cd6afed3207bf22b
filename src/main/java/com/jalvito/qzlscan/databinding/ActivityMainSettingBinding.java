/*
 * Wraps the activity_main_setting layout in an object with direct references to its title bar, two
 * LinearLayout rows and two TextViews. The constructor is private, so instances come only from
 * inflate or bind. inflate builds the view tree and then delegates to bind. bind looks up the five
 * required views in a fixed order: title bar, ll_download_produce_out_bill,
 * ll_scan_produce_out_bill, tv_refresh_repository_position, then tv_repository_name. It returns a
 * full binding or throws, naming the first ID that was not found.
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

public final class ActivityMainSettingBinding implements ViewBinding {
    /**
     * Refers to the root itself, so it is the same object getRoot() returns.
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
    public final TextView tvRefreshRepositoryPosition;
    @NonNull
    public final TextView tvRepositoryName;
    /**
     * bind casts the root to LinearLayout as its first step, so a root of another type fails with
     * ClassCastException before any lookup.
     */
    private final LinearLayout rootView;

    private ActivityMainSettingBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout container,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar,
            @NonNull final LinearLayout llDownloadProduceOutBill,
            @NonNull final LinearLayout llScanProduceOutBill,
            @NonNull final TextView tvRefreshRepositoryPosition,
            @NonNull final TextView tvRepositoryName) {
        this.rootView = rootView;
        this.container = container;
        this.layoutTitleBar = layoutTitleBar;
        this.llDownloadProduceOutBill = llDownloadProduceOutBill;
        this.llScanProduceOutBill = llScanProduceOutBill;
        this.tvRefreshRepositoryPosition = tvRefreshRepositoryPosition;
        this.tvRepositoryName = tvRepositoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainSettingBinding inflate(@NonNull final LayoutInflater inflater) {
        // Gives a detached tree without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainSettingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater takes layout params from
        // it without adding the view; the view is added below only on request. If attachToParent
        // is true and parent is null, addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainSettingBinding bind(@NonNull final View rootView) {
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

            id = R.id.ll_download_produce_out_bill;
            final LinearLayout llDownloadProduceOutBill = (LinearLayout) rootView.findViewById(id);
            if (llDownloadProduceOutBill == null) {
                break missingId;
            }

            id = R.id.ll_scan_produce_out_bill;
            final LinearLayout llScanProduceOutBill = (LinearLayout) rootView.findViewById(id);
            if (llScanProduceOutBill == null) {
                break missingId;
            }

            id = R.id.tv_refresh_repository_position;
            // Like every lookup here, the result is cast, so a view with this ID but a different
            // widget type throws ClassCastException instead of being reported as missing.
            final TextView tvRefreshRepositoryPosition = (TextView) rootView.findViewById(id);
            if (tvRefreshRepositoryPosition == null) {
                break missingId;
            }

            id = R.id.tv_repository_name;
            final TextView tvRepositoryName = (TextView) rootView.findViewById(id);
            if (tvRepositoryName == null) {
                break missingId;
            }

            return new ActivityMainSettingBinding((LinearLayout) rootView, container,
                    binding_layoutTitleBar, llDownloadProduceOutBill, llScanProduceOutBill,
                    tvRefreshRepositoryPosition, tvRepositoryName);
        }
        // id holds the ID whose lookup failed: if both rows exist but
        // tv_refresh_repository_position does not, the message names that view, and
        // tv_repository_name is never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
