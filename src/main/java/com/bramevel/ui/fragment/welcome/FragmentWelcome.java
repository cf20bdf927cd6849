/*
 * Concrete welcome screen that supplies its own layout resource to FragmentWelcomeBase and keeps
 * the base class's view setup and teardown unchanged.
 */
package com.bramevel.ui.fragment.welcome;

import android.view.LayoutInflater;
import android.view.View;

import com.bramevel.R;

/**
 * 主起页
 */
public class FragmentWelcome extends FragmentWelcomeBase {

    @Override
    protected void initView(View parent, LayoutInflater inflater) {
        super.initView(parent, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_04;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
