/*
 * Mine tab fragment. newInstance returns a fresh instance, and bindLayout hands BaseFragment the
 * fragment_mine layout id.
 */
package com.melneza.doufenproject.mine;

import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseFragment;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_mine;
    }
}
