/*
 * Runs view setup for subclasses, which supply a layout and two hooks. The base creates the view,
 * passes the fragment and the root to initBindInject, then calls init with the saved state.
 * Bindings last only as long as the view: onDestroyView releases them, and a later onCreateView
 * binds again.
 */
package com.fenridex.qukanba.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page: inflates its layout, binds it, then initBindInject and init.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity.
     */
    protected Context mContext;

    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initBindInject(Object target, View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // false, because the fragment manager attaches the returned root to the container itself.
        View root = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initBindInject(this, root);
        init(savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
