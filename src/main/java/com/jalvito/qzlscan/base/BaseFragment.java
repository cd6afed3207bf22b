/*
 * Fragment counterpart of the activity toast helpers; both forToast overloads dereference
 * getActivity(), so they work only while the fragment is attached to an activity.
 */
package com.jalvito.qzlscan.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.jalvito.qzlscan.utils.AppUtils;

public class BaseFragment extends Fragment {

    protected void forToast(String message) {
        AppUtils.showToast(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    protected void forToast(int resId) {
        AppUtils.showToast(getActivity().getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

}
