/*
 * Binds viewpager_indicator_layout, a tab indicator with a RelativeLayout root holding a line
 * view, a cursor ImageView and a LinearLayout tab container. inflate builds the tree, and bind
 * resolves the three IDs under the root so each is kept in a final field reached through the
 * binding.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

/**
 * ViewPager indicator layout binding.
 */
public final class ViewpagerIndicatorLayoutBinding implements ViewBinding {
  /**
   * A RelativeLayout, which getRoot returns with that exact type. The cast in bind requires the
   * layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any widget type under R.id.line is accepted, and bind does no
   * cast for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView mainCursor;

  @NonNull
  public final LinearLayout mainTab;

  private ViewpagerIndicatorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ImageView mainCursor, @NonNull LinearLayout mainTab) {
    this.rootView = rootView;
    this.line = line;
    this.mainCursor = mainCursor;
    this.mainTab = mainTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. Attaching happens below when requested.
    View root = inflater.inflate(R.layout.viewpager_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks line, then main_cursor, then main_tab. The first missing one ends the block.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_cursor;
      ImageView mainCursor = (ImageView) rootView.findViewById(id);
      if (mainCursor == null) {
        break missingId;
      }

      id = R.id.main_tab;
      LinearLayout mainTab = (LinearLayout) rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }

      return new ViewpagerIndicatorLayoutBinding((RelativeLayout) rootView, line, mainCursor,
          mainTab);
    }
    // id still holds the failed lookup, for example R.id.main_tab if only the tab container is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
