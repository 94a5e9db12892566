/*
 * Base for this app's activities. onCreate sets the layout from initRootView, binds ButterKnife
 * fields and registers the activity with AppManager. It then calls initTitle, initViews, initData
 * and initListener in that order, and onDestroy unregisters the activity. Subclasses also get
 * getBuryingPoint, which posts a click event in the background, and initAnim for a fade-in list
 * animation.
 */
package com.valrobex.mexcel.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.RxActivity;
import com.valrobex.mexcel.bean.Ad;
import com.valrobex.mexcel.bean.ContextAD;
import com.valrobex.mexcel.bean.MaiDianParam;
import com.valrobex.mexcel.data.AppManager;
import com.valrobex.mexcel.network.RetrofitManager;
import com.valrobex.mexcel.network.api.UserApiService;
import com.valrobex.mexcel.network.transformers.TransformUtils;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * 所有页面的基类：设置布局、绑定控件，再依次调用 initTitle、initViews、initData、initListener。
 */
public abstract class BaseActivity extends RxActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        // Binding must follow setContentView, because the fields are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // The hooks run after binding, so each may use bound views; listeners are attached last.
        initTitle();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    protected abstract int initRootView();

    protected abstract void initViews();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract void onCheckedChangeds(int checkedId);

    /**
     * 埋点：把一次点击发给服务器，成功与否都不提示。
     */
    public void getBuryingPoint(String category, String name) {
        // Builds a MaiDianParam from the name, the category and the current time in milliseconds.
        // It sends it on an io thread and handles the reply on the main thread; a failed send is
        // ignored.
        RetrofitManager.createService(UserApiService.class)
                .buryingPoint(new MaiDianParam(new ContextAD(new Ad(name)), category, System.currentTimeMillis()))
                .compose(TransformUtils.<ResponseBody>defaultSchedulers())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // Closing the body releases the HTTP connection without reading the
                        // content.
                        body.close();
                    }
                });
    }

    /**
     * 列表淡入动画
     */
    public void initAnim(RecyclerView recyclerView) {
        // Each child fades in with the platform fade_in animation when the list is laid out.
        recyclerView.setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, android.R.anim.fade_in)));
    }
}
