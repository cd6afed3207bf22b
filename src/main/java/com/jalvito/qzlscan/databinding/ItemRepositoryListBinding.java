/*
 * Holds the root LinearLayout of item_repository_list and its three required children: the
 * container llSelectStore and two TextViews. inflate creates the layout, and bind looks up the
 * children in order. bind returns a binding only when all three exist and otherwise throws with
 * the missing id's name.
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

public final class ItemRepositoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectStore;

  @NonNull
  public final TextView tvSelectRepositoryId;

  @NonNull
  public final TextView tvSelectRepositoryName;

  private ItemRepositoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectStore, @NonNull TextView tvSelectRepositoryId,
      @NonNull TextView tvSelectRepositoryName) {
    this.rootView = rootView;
    this.llSelectStore = llSelectStore;
    this.tvSelectRepositoryId = tvSelectRepositoryId;
    this.tvSelectRepositoryName = tvSelectRepositoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepositoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepositoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root passed to
    // bind; the optional attach follows on the next lines.
    View root = inflater.inflate(R.layout.item_repository_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepositoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ll_select_store is missing, the block exits at the first check and the exception names
    // ll_select_store.
    missingId: {
      id = R.id.ll_select_store;
      LinearLayout llSelectStore = rootView.findViewById(id);
      if (llSelectStore == null) {
        break missingId;
      }

      id = R.id.tv_select_repository_id;
      TextView tvSelectRepositoryId = rootView.findViewById(id);
      if (tvSelectRepositoryId == null) {
        break missingId;
      }

      id = R.id.tv_select_repository_name;
      TextView tvSelectRepositoryName = rootView.findViewById(id);
      if (tvSelectRepositoryName == null) {
        break missingId;
      }

      // Casting rootView needs the layout root to be a LinearLayout.
      return new ItemRepositoryListBinding((LinearLayout) rootView, llSelectStore,
          tvSelectRepositoryId, tvSelectRepositoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
