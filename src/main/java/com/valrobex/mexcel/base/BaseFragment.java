/*
 * Base for this app's fragments. onCreate passes the saved state to initArguments. onCreateView
 * inflates initRootView, binds ButterKnife fields, then calls initView, initListener, initData and
 * loadData in that order before returning the view. onDestroyView releases the bindings.
 */
package com.valrobex.mexcel.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.RxFragment;
import com.valrobex.mexcel.ui.LoginAct;

/**
 * Fragment 基类：加载布局、绑定控件，埋点和列表动画交给所在的 BaseActivity。
 */
public abstract class BaseFragment extends RxFragment {
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(initRootView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        mUnbinder.unbind();
    }

    protected abstract int initRootView();

    protected abstract void initArguments(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initListener();

    public abstract void initData();

    protected abstract void loadData();

    /**
     * Works only while the fragment is attached to a BaseActivity, since the host is cast to it.
     */
    public void getBuryingPoint(String category, String name) {
        ((BaseActivity) getActivity()).getBuryingPoint(category, name);
    }

    public void initAnim(RecyclerView recyclerView) {
        ((BaseActivity) getActivity()).initAnim(recyclerView);
    }

    /**
     * 未登录时打开登录页
     */
    public void goLogin() {
        startActivity(new Intent(getActivity(), LoginAct.class));
    }
}
