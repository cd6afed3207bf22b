/*
 * Wraps the activity_main_stock_taking layout in an object with direct references to its title
 * bar, a TabLayout and a ViewPager. The constructor is private, so instances come only from
 * inflate or bind. inflate builds the tree and passes its root to bind. bind checks the three
 * views in order and either returns a binding or throws, naming the first missing ID.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

public final class ActivityMainStockTakingBinding implements ViewBinding {
    @NonNull
    public final CommonHeaderTitleBarBinding layoutTitleBar;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager vpView;
    /**
     * Unlike the other main-screen bindings, this root is exposed only through getRoot(); the cast
     * to LinearLayout happens only when the binding is built, after every lookup has succeeded.
     */
    private final LinearLayout rootView;

    private ActivityMainStockTakingBinding(@NonNull final LinearLayout rootView,
            @NonNull final CommonHeaderTitleBarBinding layoutTitleBar, @NonNull final TabLayout tabs,
            @NonNull final ViewPager vpView) {
        this.rootView = rootView;
        this.layoutTitleBar = layoutTitleBar;
        this.tabs = tabs;
        this.vpView = vpView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainStockTakingBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the tree stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainStockTakingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies only layout params here; the view is added below only when
        // attachToParent is true, which needs a non-null parent or addView throws
        // NullPointerException.
        final View root = inflater.inflate(R.layout.activity_main_stock_taking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainStockTakingBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block with its ID set for the error below.
        final View layoutTitleBar;
        int id;
        missingId: {
            id = R.id.layout_title_bar;
            // The title bar is wrapped in its own binding, so its inner views are reached through
            // layoutTitleBar.
            layoutTitleBar = rootView.findViewById(id);
            if (layoutTitleBar == null) {
                break missingId;
            }
            final CommonHeaderTitleBarBinding binding_layoutTitleBar = CommonHeaderTitleBarBinding.bind(layoutTitleBar);

            id = R.id.tabs;
            final TabLayout tabs = (TabLayout) rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.vp_view;
            final ViewPager vpView = (ViewPager) rootView.findViewById(id);
            if (vpView == null) {
                break missingId;
            }

            // Because the root is cast only here, a root that is not a LinearLayout is reported as
            // a missing view if any lookup fails, and as ClassCastException only when all three
            // views exist.
            return new ActivityMainStockTakingBinding((LinearLayout) rootView,
                    binding_layoutTitleBar, tabs, vpView);
        }
        // id holds the last ID tried; a missing vp_view is named only after the title bar and tabs
        // were both found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
