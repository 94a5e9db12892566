/*
 * Shows one tutorial video in a looping JZ player above a list of other tutorials fetched from the
 * server. initTitle reads the "id" and "url" extras, initViews starts the player, initData fetches
 * the list, and initListener hooks up pull-to-refresh and scroll-to-end loading. Every fetch goes
 * through getOtherData: a refresh replaces the contents of mList and a load-more appends to it,
 * and setAdapter then either builds the adapter or notifies it. Tapping a list item restarts this
 * same activity for the chosen tutorial and finishes the current one.
 */
package com.valrobex.mexcel.ui.tutorials;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.mexcel.R;
import com.valrobex.mexcel.adapter.TutorialsAda;
import com.valrobex.mexcel.base.BaseActivity;
import com.valrobex.mexcel.base.BaseApplication;
import com.valrobex.mexcel.bean.TutorialsBean;
import com.valrobex.mexcel.network.RetrofitManager;
import com.valrobex.mexcel.network.SubscriberOnNextListener;
import com.valrobex.mexcel.network.api.UserApiService;
import com.valrobex.mexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.mexcel.network.transformers.HttpResultFunc;
import com.valrobex.mexcel.network.transformers.TransformUtils;
import com.valrobex.mexcel.utils.DensityUtil;
import com.valrobex.mexcel.utils.SystemUtil;
import com.valrobex.mexcel.view.CustomToast;
import com.valrobex.mexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.mexcel.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TutorialsDetailsAct extends BaseActivity implements TutorialsAda.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.videoView)
    JZVideoPlayerStandard videoView;
    @BindView(R.id.tutorials_detail_recyclerView)
    RecyclerView tutorials_detail_recyclerView;
    @BindView(R.id.tutorials_detail_swipe_layout)
    VerticalSwipeRefreshLayout tutorials_detail_swipe_layout;
    @BindView(R.id.tutorials_detail_null_view)
    LinearLayout tutorials_detail_null_view;
    private TutorialsAda mAdapter;
    /**
     * Backs the adapter; it is cleared and refilled in place rather than replaced, so the adapter
     * keeps reading the same list.
     */
    List<TutorialsBean.DataDTO> mList = new ArrayList<>();
    /**
     * Upper bound for load-more: more data is requested only while mList holds fewer items than
     * this.
     */
    private int total = 0;
    String id,url;

    @Override
    protected int initRootView() {
        return R.layout.activity_tutorials_details;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(getString(R.string.tutorials_details_title));
        Intent intent = this.getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews() {
        // Needs the url set by initTitle, so initTitle must run first.
        videoView.setUp(url, 0,
                "");

        // Replay the video from the start once it finishes
        videoView.setOnVideoFinishListener(new JZVideoPlayerStandard.OnVideoFinishListener() {
            @Override
            public void onVideoFinish() {
                // Releasing and then setting up the same url again resets the player, so
                // startVideo plays from the beginning, and the video loops until the screen is
                // destroyed.
                videoView.release();
                videoView.setUp(url, 0,
                        "");
                videoView.startVideo();
            }
        });
        videoView.startVideo();
    }

    @Override
    protected void initData() {
        getOtherData(true);
    }


    /**
     * When isClear is true, mList is emptied before the response is added (refresh); when it is
     * false, the response is appended (load more). Without a network connection the method sends
     * nothing and no callback runs.
     */
    private void getOtherData(Boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            HashMap<String, Object> map = new HashMap<>();
            // The body is an empty JSON object, so the request carries no filter or page
            // parameter.
            JSONObject jsonObject = new JSONObject(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            // bindToLifecycle ties the subscription to the activity's lifecycle, so callbacks stop
            // with it, and ProgressSubscriber shows the loading text while the request runs.
            RetrofitManager.createService(UserApiService.class)
                    .getTutorialsData(requestBody)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<TutorialsBean>() {
                        @Override
                        public void onNext(TutorialsBean o) {
                            // The response data is used only when interfaceState accepts the
                            // status; otherwise the list and adapter stay as they were.
                            if (BaseApplication.getInstance().interfaceState(TutorialsDetailsAct.this, o.getStatus(), o.getMsg())) {
                                // Example: a refresh while holding 5 items that returns 3 items
                                // leaves exactly those 3, while a load-more would leave 8.
                                if (isClear && mList.size() > 0) {
                                    mList.clear();
                                }
                                mList.addAll(o.getData());
                                setAdapter();
                            }
                            // The refresh indicator is stopped whether or not the status was
                            // accepted, and the null check covers a field already cleared by
                            // unbind.
                            if (tutorials_detail_swipe_layout != null && tutorials_detail_swipe_layout.isRefreshing()) {
                                tutorials_detail_swipe_layout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The same cleanup runs on failure, and the list keeps its previous
                            // contents.
                            CustomToast.INSTANCE.showToast(TutorialsDetailsAct.this, "获取模板信息失败!请重试");
                            if (tutorials_detail_swipe_layout != null && tutorials_detail_swipe_layout.isRefreshing()) {
                                tutorials_detail_swipe_layout.setRefreshing(false);
                            }
                        }
                    }, TutorialsDetailsAct.this, getString(R.string.web_loading), true));
        }
    }

    private void setAdapter() {
        // An empty list shows the placeholder view instead of the RecyclerView.
        if (mList.size() > 0) {
            tutorials_detail_null_view.setVisibility(View.GONE);
            tutorials_detail_recyclerView.setVisibility(View.VISIBLE);
            initAnim(tutorials_detail_recyclerView);
            // The layout manager and adapter are created once, on the first non-empty result;
            // later results only notify the existing adapter.
            if (mAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                tutorials_detail_recyclerView.setLayoutManager(manager);
                mAdapter = new TutorialsAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                runOnUiThread(() -> tutorials_detail_recyclerView.setAdapter(mAdapter));
            } else {
                runOnUiThread(() -> mAdapter.notifyDataSetChanged());
            }
        } else {
            tutorials_detail_null_view.setVisibility(View.VISIBLE);
            tutorials_detail_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tutorials_detail_swipe_layout.setOnRefreshListener(this);
        tutorials_detail_recyclerView.addOnScrollListener(
                new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // The adapter's load state is set to 1 at once, then to 2 after a deferred
                        // fetch, or to 3 when no more items remain.
                        mAdapter.setLoadState(1);
                        if (mList.size() < total) {
                            // Waits 500 ms on a Timer thread, then switches back to the UI thread
                            // to append the next data, since getOtherData and the adapter touch
                            // views.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(() -> {
                                        getOtherData(false);
                                        mAdapter.setLoadState(2);
                                    });
                                }
                            }, 500);
                        } else {
                            mAdapter.setLoadState(3);
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            this.finish();
        }
    }

    @Override
    public void onCheckedChangeds(int checkedId) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the title item layout navigate; other child views in the row are ignored.
        if (view.getId() == R.id.tutorials_title_item_layout) {
            // Example: tapping position 2 passes that item's tutorialsId as a String and its video
            // URL, matching the extras that initTitle reads.
            String id = String.valueOf(mList.get(position).getTutorialsId());
            Intent intent = new Intent(this, TutorialsDetailsAct.class);
            intent.putExtra("id", id);
            intent.putExtra("url", mList.get(position).getVideo());
            startActivity(intent);
            // Finishing keeps a single detail screen on the back stack instead of adding one per
            // tap.
            finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        getOtherData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, which also ends the replay loop set up in initViews.
        videoView.release();
    }
}
