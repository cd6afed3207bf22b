/*
 * Binds the common_header_title_bar layout, a LinearLayout root holding a RelativeLayout bar, two
 * LinearLayouts, two ImageViews and two TextViews. Callers reach them as final fields instead of
 * searching the tree. Inflating goes through one path: inflate creates the tree, optionally adds
 * it to a parent, and then calls bind. bind checks the seven IDs in a fixed order and builds the
 * binding only when all are found. Otherwise it throws, naming the first absent ID.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * A view binding for the layout file `common_header_title_bar`.
 *
 * Views (IDs) provided by this binding:
 *   - @+id/common_header_title
 *   - @+id/im_titilebar_right
 *   - @+id/im_titlebar_back
 *   - @+id/ll_titilebar_back
 *   - @+id/ll_titilebar_button
 *   - @+id/rl_common_header_title_bar
 *   - @+id/tv_titilebar_right
 */
public final class CommonHeaderTitleBarBinding implements ViewBinding {
  /**
   * Outermost view of the layout, distinct from rlCommonHeaderTitleBar, which bind finds by ID
   * somewhere inside or at this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonHeaderTitle;

  @NonNull
  public final ImageView imTitilebarRight;

  @NonNull
  public final ImageView imTitlebarBack;

  @NonNull
  public final LinearLayout llTitilebarBack;

  @NonNull
  public final LinearLayout llTitilebarButton;

  /**
   * Typed as RelativeLayout, so a view with this ID of any other type makes the lookup's implicit
   * cast throw ClassCastException instead of producing a null.
   */
  @NonNull
  public final RelativeLayout rlCommonHeaderTitleBar;

  @NonNull
  public final TextView tvTitilebarRight;

  /**
   * Private so that instances come only from bind, after all seven views have been found; the
   * fields can therefore be marked NonNull.
   */
  private CommonHeaderTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonHeaderTitle, @NonNull ImageView imTitilebarRight,
      @NonNull ImageView imTitlebarBack, @NonNull LinearLayout llTitilebarBack,
      @NonNull LinearLayout llTitilebarButton, @NonNull RelativeLayout rlCommonHeaderTitleBar,
      @NonNull TextView tvTitilebarRight) {
    this.rootView = rootView;
    this.commonHeaderTitle = commonHeaderTitle;
    this.imTitilebarRight = imTitilebarRight;
    this.imTitlebarBack = imTitlebarBack;
    this.llTitilebarBack = llTitilebarBack;
    this.llTitilebarButton = llTitilebarButton;
    this.rlCommonHeaderTitleBar = rlCommonHeaderTitleBar;
    this.tvTitilebarRight = tvTitilebarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching; layout parameters declared on
   * the root are not resolved against any parent in this case.
   */
  @NonNull
  public static CommonHeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; if the inflater attached the tree, it would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.common_header_title_bar, parent, false);
    // This branch calls addView on parent, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // findViewById also checks the root itself, so an ID placed on the root view would still be
      // found by these lookups.
      id = R.id.common_header_title;
      TextView commonHeaderTitle = rootView.findViewById(id);
      if (commonHeaderTitle == null) {
        break missingId;
      }

      id = R.id.im_titilebar_right;
      ImageView imTitilebarRight = rootView.findViewById(id);
      if (imTitilebarRight == null) {
        break missingId;
      }

      id = R.id.im_titlebar_back;
      ImageView imTitlebarBack = rootView.findViewById(id);
      if (imTitlebarBack == null) {
        break missingId;
      }

      id = R.id.ll_titilebar_back;
      LinearLayout llTitilebarBack = rootView.findViewById(id);
      if (llTitilebarBack == null) {
        break missingId;
      }

      id = R.id.ll_titilebar_button;
      LinearLayout llTitilebarButton = rootView.findViewById(id);
      if (llTitilebarButton == null) {
        break missingId;
      }

      id = R.id.rl_common_header_title_bar;
      RelativeLayout rlCommonHeaderTitleBar = rootView.findViewById(id);
      if (rlCommonHeaderTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_titilebar_right;
      TextView tvTitilebarRight = rootView.findViewById(id);
      if (tvTitilebarRight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast requires the root passed
      // to bind to be a LinearLayout, or a ClassCastException follows.
      return new CommonHeaderTitleBarBinding((LinearLayout) rootView, commonHeaderTitle,
          imTitilebarRight, imTitlebarBack, llTitilebarBack, llTitilebarButton,
          rlCommonHeaderTitleBar, tvTitilebarRight);
    }
    // Because id is reassigned before each lookup, it identifies the lookup that failed. For
    // example, a tree lacking only tv_titilebar_right reaches this line with that ID after six
    // successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
