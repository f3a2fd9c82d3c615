/*
 * Base fragment whose showToast shows a short toast and does nothing once the fragment has no
 * context.
 */
package com.calvera.baseresource.base.fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 业务页面的基类
 */
public class BaseLogicFragment extends Fragment {

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
