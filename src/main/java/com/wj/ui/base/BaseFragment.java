package com.wj.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates the layout that {@link #setContentView()} names into
 * {@link #contentView}, then calls {@link #init()} once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public View contentView;

    protected abstract int setContentView();

    protected abstract void init();

    public View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = setContentView();
        if (layout == 0) return super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(layout, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
