/*
 * Binds the login layout, whose root is a LinearLayout, to one button and two text fields held as
 * final fields. The inflate methods build the tree and pass it to bind. Bind looks up the three
 * ids in order and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding never holds null.
 */
package com.jalvito.qzlscan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvito.qzlscan.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginClick;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final EditText loginPwd;

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginClick,
      @NonNull EditText loginAccount, @NonNull EditText loginPwd) {
    this.rootView = rootView;
    this.btnLoginClick = btnLoginClick;
    this.loginAccount = loginAccount;
    this.loginPwd = loginPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent only supplies layout parameters
    // here. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both login_account and login_pwd are absent, only login_account is reported, because it
    // is checked first.
    missingId: {
      id = R.id.btn_login_click;
      Button btnLoginClick = rootView.findViewById(id);
      if (btnLoginClick == null) {
        break missingId;
      }

      id = R.id.login_account;
      EditText loginAccount = rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      EditText loginPwd = rootView.findViewById(id);
      if (loginPwd == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLoginClick, loginAccount,
          loginPwd);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
