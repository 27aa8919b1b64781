package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrobex.app.common.base.BaseFragment;

/**
 * BaseFragment that inflates setContentView() and hands the view to lazyLoad once the fragment
 * is visible: the first time it is shown, and again when shown with a view made anew.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /** The view lazyLoad last ran for. */
    private View loadedView;

    protected abstract int setContentView();

    protected abstract void lazyLoad(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        View view = getView();
        if (isVisible && view != null && view != loadedView) {
            loadedView = view;
            lazyLoad(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadedView = null;
    }
}
