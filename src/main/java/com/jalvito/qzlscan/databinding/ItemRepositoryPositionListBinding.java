/*
 * Maps the item_repository_position_list layout to fields: a root LinearLayout, the
 * llSelectPosition container and two TextViews. Both inflate paths finish in bind, which checks
 * each required id in order. The binding, whose fields are final, is built only if all of them are
 * present. Callers holding an already inflated view can call bind directly.
 */
package com.jalvito.qzlscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvito.qzlscan.R;

public final class ItemRepositoryPositionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectPosition;

  @NonNull
  public final TextView tvSelectRepositoryPositionId;

  @NonNull
  public final TextView tvSelectRepositoryPositionName;

  private ItemRepositoryPositionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectPosition, @NonNull TextView tvSelectRepositoryPositionId,
      @NonNull TextView tvSelectRepositoryPositionName) {
    this.rootView = rootView;
    this.llSelectPosition = llSelectPosition;
    this.tvSelectRepositoryPositionId = tvSelectRepositoryPositionId;
    this.tvSelectRepositoryPositionName = tvSelectRepositoryPositionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static ItemRepositoryPositionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepositoryPositionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; it is not attached here, so that the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_repository_position_list, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepositoryPositionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After the first null lookup, control leaves this block; so if
    // tv_select_repository_position_id is missing, the lookup of the name view is never tried.
    missingId: {
      id = R.id.ll_select_position;
      LinearLayout llSelectPosition = rootView.findViewById(id);
      if (llSelectPosition == null) {
        break missingId;
      }

      id = R.id.tv_select_repository_position_id;
      TextView tvSelectRepositoryPositionId = rootView.findViewById(id);
      if (tvSelectRepositoryPositionId == null) {
        break missingId;
      }

      id = R.id.tv_select_repository_position_name;
      TextView tvSelectRepositoryPositionName = rootView.findViewById(id);
      if (tvSelectRepositoryPositionName == null) {
        break missingId;
      }

      return new ItemRepositoryPositionListBinding((LinearLayout) rootView, llSelectPosition,
          tvSelectRepositoryPositionId, tvSelectRepositoryPositionName);
    }
    // id still holds the last id assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
