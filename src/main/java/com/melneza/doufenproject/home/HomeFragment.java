/*
 * Home tab fragment. newInstance returns a fresh instance, and bindLayout hands BaseFragment the
 * fragment_home layout id.
 */
package com.melneza.doufenproject.home;

import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseFragment;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home;
    }
}
