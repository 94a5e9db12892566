/*
 * Shows template categories in one list and the templates of the chosen category in a two-column
 * grid, with a keyword search that swaps the template area for a grid of search results. Each
 * resume or swipe refresh resets the page counter and requests the category list; a successful
 * reply then requests page 1 of the first category's templates. Tapping a category stores its id
 * in the id field, which load more reuses. Tapping a template sends a logged-out user to login,
 * sends the user to OpenVipAct when its pay value is "1", and otherwise shows a dialog whose
 * confirm button fetches the template link and opens it in BrowserActivity. Requests are sent as
 * JSON bodies through RetrofitManager, bound to the fragment lifecycle, and skipped when
 * SystemUtil reports no network.
 */
package com.valrobex.mexcel.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.LogUtil;
import com.valrobex.mexcel.R;
import com.valrobex.mexcel.adapter.SearchTemplateAda;
import com.valrobex.mexcel.adapter.TemplateAda;
import com.valrobex.mexcel.adapter.TextTitleAda;
import com.valrobex.mexcel.base.BaseApplication;
import com.valrobex.mexcel.base.BaseFragment;
import com.valrobex.mexcel.bean.LinkBean;
import com.valrobex.mexcel.bean.SearchBean;
import com.valrobex.mexcel.bean.TemplateContentBean;
import com.valrobex.mexcel.bean.TemplateTitleBean;
import com.valrobex.mexcel.data.ReturnCode;
import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.network.RetrofitManager;
import com.valrobex.mexcel.network.SubscriberOnNextListener;
import com.valrobex.mexcel.network.api.UserApiService;
import com.valrobex.mexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.mexcel.network.transformers.HttpResultFunc;
import com.valrobex.mexcel.network.transformers.TransformUtils;
import com.valrobex.mexcel.ui.MainActivity;
import com.valrobex.mexcel.ui.OpenVipAct;
import com.valrobex.mexcel.utils.DensityUtil;
import com.valrobex.mexcel.utils.SystemUtil;
import com.valrobex.mexcel.view.CustomToast;
import com.valrobex.mexcel.view.EndlessRecyclerOnScrollListener;
import com.valrobex.mexcel.view.TemplateDialog;
import com.valrobex.mexcel.view.VerticalSwipeRefreshLayout;
import com.valrobex.mexcel.x5web.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 模板
 */
public class TemplateFragment extends BaseFragment implements TextTitleAda.OnItemClickListener
        , TemplateAda.OnItemClickListener
        , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Categories from the title request; this list object is kept and refilled, and each rebuilt
     * title adapter is given it.
     */
    List<TemplateTitleBean.DataDTO> mTitleList = new ArrayList<>();
    /**
     * Templates shown in the grid. Unlike the other two lists, this field is replaced by each
     * content reply's list, so a new TemplateAda is built whenever it changes.
     */
    List<TemplateContentBean.DataDTO> mHomeList = new ArrayList<>();
    /**
     * Search results, kept as one list object that is cleared and refilled, so the single search
     * adapter only needs to be notified.
     */
    List<SearchBean.DataDTO> mSearchList = new ArrayList<>();
    private TemplateAda mHomeAdapter;
    private TextTitleAda mTitleAdapter;
    private SearchTemplateAda mSearchAdapter;
    private SearchItemClickListener mSearchItemClickListener=new SearchItemClickListener();
    /**
     * getPage increments this before use, so after initializationPage the next request asks for
     * page 1.
     */
    private int page = 0;//加载的页数
    /**
     * Compared with the grid size in onLoadMore: another page is requested only while mHomeList
     * holds fewer items than this value, which starts at 0.
     */
    private int total = 0;//数据总数

    @Override
    protected int initRootView() {
        return R.layout.template_fragment;
    }

    @BindView(R.id.tv_frag_title)
    TextView tv_frag_title;
    @BindView(R.id.template_manager_search)
    EditText template_manager_search;
    @BindView(R.id.template_title_recycler)
    RecyclerView template_title_recycler;
    @BindView(R.id.template_content_recycler)
    RecyclerView template_content_recycler;
    @BindView(R.id.template_swipe_layout)
    VerticalSwipeRefreshLayout template_swipe_layout;
    @BindView(R.id.template_open_vip_img)
    TextView template_open_vip_img;


    /**
     * template_layout and search_recyclerview are switched against each other by the search box
     * watcher, so one is shown while the other is gone.
     */
    @BindView(R.id.template_layout)
    LinearLayout template_layout;
    /**
     * Shown in place of the result grid when a search returns no items.
     */
    @BindView(R.id.search_null_view)
    LinearLayout search_null_view;
    @BindView(R.id.template_search_recycler)
    RecyclerView search_recyclerview;
    /**
     * 初始化参数
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
    }

    /**
     * Hides the membership button on the "main" channel, sets the page title and refresh colour,
     * and wires the search box and the membership button.
     */
    @Override
    protected void initView() {
        // Fragment 初始化
        if (ReturnCode.CHANNEL.equals("main")) {
            template_open_vip_img.setVisibility(View.GONE);
        } else {
            template_open_vip_img.setVisibility(View.VISIBLE);
        }
        tv_frag_title.setText(getString(R.string.template_title));

        template_swipe_layout.setColorSchemeColors(Color.parseColor("#333333"));

        template_manager_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit comes through here, including text set by doTitleSearch, so filling
                // the box from code also starts a search.
                int searchlen = template_manager_search.getEditableText().length();
                if (searchlen >= 1) {
                    // Each change sends a new search with isClear true, so results replace those
                    // of the previous keyword; typing "ab" sends one request for "a" and then one
                    // for "ab".
                    SearchListData(editable.toString(), true);
                    template_layout.setVisibility(View.GONE);
                    search_recyclerview.setVisibility(View.VISIBLE);
                    if(mHomeAdapter !=null){
                        mHomeAdapter.notifyDataSetChanged();
                    }
                } else {//搜索无内容
                    // An empty box brings back the template view; old results stay in mSearchList
                    // until the next search clears them.
                    template_layout.setVisibility(View.VISIBLE);
                    search_recyclerview.setVisibility(View.GONE);
                }
            }
        });


        template_open_vip_img.setOnClickListener(view -> {
            // An empty stored token means the user is not logged in, so login comes before the
            // membership page.
            if (PreferencesUtils.getU_TOKEN().isEmpty()) {
                goLogin();
            } else {
                String isVip = PreferencesUtils.getIsVip();
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                // Any stored flag other than "0" is passed on as "1", so this button only ever
                // hands OpenVipAct these two values.
                if (isVip.equals("0")) {
                    intent.putExtra("is_vip", "0");
                } else {
                    intent.putExtra("is_vip", "1");
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the keyword as the JSON field "seachName"; for a 200 status that interfaceState
     * accepts, adds the returned items to mSearchList and refreshes the search grid. With isClear
     * false the new items are appended to the previous ones.
     */
    private void SearchListData(String contentTxt, Boolean isClear) {
        // With no connection nothing is sent and the current results stay on screen.
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("seachName", contentTxt);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager
                    .createService(UserApiService.class)
                    .searchTemplateData(body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(
                            new SubscriberOnNextListener<SearchBean>() {
                                @Override
                                public void onNext(SearchBean b) {
                                    // interfaceState sees the status and message first; the 200
                                    // check runs only when it returns true.
                                    if (BaseApplication.getInstance().
                                            interfaceState(getActivity(), b.getStatus(), b.getMsg())) {
                                        if (b.getStatus() == 200) {
                                            if (isClear) {
                                                if (mSearchList.size() > 0) {
                                                    mSearchList.clear();
                                                }
                                            }
                                            mSearchList.addAll(b.getData());
                                            setSearchAdapter();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                                }
                            }, getActivity(), getString(R.string.web_loading), true));
        }
    }

    /**
     * Category id for content requests: null until the first title request sets it to "1", then
     * replaced by each category tap.
     */
    String id;

    /**
     * Requests the category list with the next page number and a page size of 100, then loads the
     * first category's templates and rebuilds the category list.
     */
    private synchronized void getTitleContent(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            // Both branches send the same fields; the first also fixes id at "1" so load more has
            // a category before any tap.
            if (id == null) {
                id = "1";
                // Right after onRefresh page is 0, so getPage makes it 1 and this request asks for
                // page 1.
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", id);
            } else {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", id);
            }
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager
                    .createService(UserApiService.class)
                    .getTemIdData(body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(
                            new SubscriberOnNextListener<TemplateTitleBean>() {
                                @Override
                                public void onNext(TemplateTitleBean t) {
                                    if (BaseApplication.getInstance().
                                            interfaceState(getActivity(), t.getStatus(), t.getMsg())) {
                                        if (t.getStatus() == 200) {
                                            if (isClear) {
                                                // Old titles are dropped only when both lists hold
                                                // items; when the grid is empty the new titles are
                                                // added after the existing ones.
                                                if (mTitleList.size() > 0 &&
                                                        mHomeList.size() > 0) {
                                                    mTitleList.clear();
                                                }
                                            }
                                            mTitleList.addAll(t.getData());
                                            if (!mTitleList.isEmpty()) {
                                                // Content for the first title is requested with that
                                                // title's id, from page 1. The id field is not changed
                                                // here, so it still holds the last chosen id or the default.
                                                initializationPage();
                                                getContentData(true, mTitleList.get(0).getId() + "");
                                            }
                                            // The category list is rebuilt after the content
                                            // request has been sent, so it can appear while
                                            // templates are still loading.
                                            setTitleAdapter();
                                        }
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                                    // Stops the swipe spinner on failure; a successful title reply
                                    // leaves it running for the content request to stop.
                                    if (template_swipe_layout!=null&&template_swipe_layout.isRefreshing())
                                            template_swipe_layout.setRefreshing(false);
                                }
                            }, getActivity(), getString(R.string.web_loading), true));
        }
    }


    /**
     * Builds the two-column search grid once and afterwards only notifies it, which works because
     * mSearchList stays the same list object the adapter was given.
     */
    private void setSearchAdapter() {
        if (mSearchList.size() > 0) {
            search_null_view.setVisibility(View.GONE);
            search_recyclerview.setVisibility(View.VISIBLE);
            initAnim(search_recyclerview);
            if (mSearchAdapter == null) {
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(
                        getActivity(), 2);
                mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                search_recyclerview.setLayoutManager(mGridLayoutManager);
                //创建并设置Adapter
                mSearchAdapter = new SearchTemplateAda(getActivity(),
                        DensityUtil.getWindowWidth(getActivity()), mSearchList);
                mSearchAdapter.setOnItemClickListener(mSearchItemClickListener);
                Log.e("TAG", "setSearch");
                getActivity().runOnUiThread(() -> search_recyclerview.setAdapter(mSearchAdapter));
            } else {
                getActivity().runOnUiThread(() -> {
                    mSearchAdapter.notifyDataSetChanged();
                });
            }
        } else {
            // No results: the empty view replaces the grid.
            search_null_view.setVisibility(View.VISIBLE);
            search_recyclerview.setVisibility(View.GONE);
        }
    }


    /**
     * Requests one page of templates for the given category, sending "1" when id is null, and
     * passes the reply to setHomeAdapter. The parameter hides the field of the same name, so this
     * call never changes the stored category.
     */
    private void getContentData(boolean isClear,String id) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            if (id == null) {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", "1");
            } else {
                map.put("pageNum", getPage());
                map.put("pageSize", 100);
                map.put("id", id);
            }
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager
                    .createService(UserApiService.class)
                    .getTemplateData(body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(
                            new SubscriberOnNextListener<TemplateContentBean>() {
                                @Override
                                public void onNext(TemplateContentBean t) {
                                    if (BaseApplication.getInstance().
                                            interfaceState(getActivity(), t.getStatus(), t.getMsg())) {
                                        // The old list is emptied only when both lists hold items;
                                        // in every case the next line points mHomeList at the
                                        // reply's list.
                                        if (isClear) {
                                            if (mTitleList.size() > 0 &&
                                                    mHomeList.size() > 0) {
                                                mHomeList.clear();
                                            }
                                        }
                                        // Replaces rather than appends: mHomeList becomes the
                                        // reply's list object, so isClear only affects the list
                                        // being dropped.
                                        mHomeList = t.getData();
                                        setHomeAdapter();
                                    }
                                    // Runs for every reply that reaches onNext, whether or not
                                    // interfaceState accepts it, so a refresh spinner stops once
                                    // content returns.
                                    if (template_swipe_layout!=null&&template_swipe_layout.isRefreshing())
                                            template_swipe_layout.setRefreshing(false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取模板信息失败!请重试");
                                    if (template_swipe_layout!=null&&template_swipe_layout.isRefreshing())
                                            template_swipe_layout.setRefreshing(false);
                                }
                            }, getActivity(), getString(R.string.web_loading), true));
        }
    }

    /**
     * Each non-empty reply gets a new layout manager and TemplateAda, since mHomeList is a new
     * list object after every reply; taps on its items come back to this fragment's onItemClick.
     */
    private void setHomeAdapter() {
        if (mHomeList.size() > 0) {
            template_content_recycler.setVisibility(View.VISIBLE);
            initAnim(template_content_recycler);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(
                    getActivity(), 2);
            mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            template_content_recycler.setLayoutManager(mGridLayoutManager);
            //创建并设置Adapter
            mHomeAdapter = new TemplateAda(getActivity(),
                    DensityUtil.getWindowWidth(getActivity()), mHomeList);
            mHomeAdapter.setOnItemClickListener(this);
            getActivity().runOnUiThread(() -> template_content_recycler.setAdapter(mHomeAdapter));
        } else {
            // With no templates the grid is hidden and any previous adapter is only notified.
            template_content_recycler.setVisibility(View.GONE);
            getActivity().runOnUiThread(()->{
                if(mHomeAdapter!=null){
                    mHomeAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * On every successful title reply the category list gets a new vertical LinearLayoutManager
     * and TextTitleAda; taps on its rows reach onItemClick with the title item layout's id.
     */
    private void setTitleAdapter() {
        if (mTitleList.size() > 0) {
            template_title_recycler.setVisibility(View.VISIBLE);
            initAnim(template_title_recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            template_title_recycler.setLayoutManager(mLayoutManager);
            //初始化Adapter
            mTitleAdapter = new TextTitleAda(getActivity(), DensityUtil.getWindowWidth(getActivity()), mTitleList);
            mTitleAdapter.setOnItemClickListener(this);
            getActivity().runOnUiThread(() -> template_title_recycler.setAdapter(mTitleAdapter));
        } else {
            template_title_recycler.setVisibility(View.GONE);
            getActivity().runOnUiThread(() -> {
                if (mTitleAdapter != null) {
                    mTitleAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Pre-increments, so the first call after initializationPage returns 1 and the next returns 2.
     * In onRefresh the title request takes 1, the page is reset, and the content request takes 1
     * again.
     */
    protected int getPage() { //记录当前的页数
        page++;
        return page;
    }

    @Override
    protected void initListener() {
        template_swipe_layout.setOnRefreshListener(this);

        // Load more sets state 1 at once, then either schedules a request for the next page of the
        // stored category or sets state 3 when the grid already holds total items.
        template_content_recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 1: 加载中, 2: 加载完成, 3: 已到底
                mHomeAdapter.setLoadState(1);
                if (mHomeList.size() < total) {
                    // The Timer runs its task on its own thread after 500 ms, so the request and
                    // the state change are posted back to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(() -> {
                                Log.e("TAG", "recyclerView加载了..");
                                     // Uses the id field, so load more follows the category last
                                     // tapped or the default "1".
                                     getContentData(false,id);
                                // State 2 is set as soon as the request has been sent, not when
                                // its reply arrives.
                                mHomeAdapter.setLoadState(2);
                            });
                        }
                    }, 500);
                } else {
                    mHomeAdapter.setLoadState(3);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {

    }

    /**
     * Swipe refresh and onResume both come here; page is reset before the title request so the
     * category list is fetched from page 1.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getTitleContent(true);
    }

    public void initializationPage() {//初始化参数
        page = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, reloads categories and the first category's
        // templates.
        onRefresh();
    }

    /**
     * Handles taps from both the category list and the template grid, told apart by the tapped
     * view's id.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.text_title_item_layout:
                try {
                    // Switching title empties the current list and remembers the title id, so
                    // later loads for this category use it. Its content starts from page 1.
                    mHomeList.clear();
                    id = mTitleList.get(position).getId()+"";
                    initializationPage();
                    getContentData(true,id);
                }catch (Exception e) {
                    LogUtil.e("错误：","打开错误:"+e.getMessage());
                }
                break;
            case R.id.temp_item_layout:
                String token = PreferencesUtils.getU_TOKEN();
                // A position outside mHomeList is logged and ignored rather than read.
                if(mHomeList==null||mHomeList.isEmpty()||mHomeList.size()<=position) {
                    Log.e("TAG", "onItemClick: --->item 获取错误");
                    return;
                }
                TemplateContentBean.DataDTO dto = mHomeList.get(position);
                if(dto==null) {
                    Log.e("TAG", "onItemClick: --->item 获取错误");
                    return;}
                // Not logged in: go to login and record the event through getBuryingPoint.
                if (token.isEmpty()) {
                    goLogin();
                    getBuryingPoint("模板","登录");
                } else {
                    // A pay value of "1" opens OpenVipAct with the stored VIP flag passed as is;
                    // any other value opens the preview dialog.
                    if (dto.getPay().equals("1")) {
                        Intent intent = new Intent(getActivity(), OpenVipAct.class);
                        intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                        startActivity(intent);
                        getBuryingPoint("模板","开通会员");
                    } else {
                        // Clears the dialog window's background so that only the dialog's own
                        // layout is visible.
                        TemplateDialog mDialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        mDialog.setTitle(dto.getTitle());
                        mDialog.setContent(dto.getIcon());
                        // The listener passed to setUseOnclickListener requests the template
                        // link and then dismisses the dialog. The link response opens
                        // BrowserActivity.
                        mDialog.setUseOnclickListener(() -> {
                            getLinkData(dto.getId(),dto.getTitle());
                            mDialog.dismiss();
                        });
                        mDialog.setCancelOnclickListener(()->{
                            mDialog.dismiss();
                        });
                        mDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Sends the template id; for a 200 status that interfaceState accepts, opens BrowserActivity
     * with the returned url and uuid, and for other statuses shows the server's message.
     */
    private void getLinkData(Integer id, String title) {
        if (SystemUtil.isNetworkConnect(getContext())) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);

            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());
            RetrofitManager
                    .createService(UserApiService.class)
                    .getTemplateLinkData(body)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(
                            new SubscriberOnNextListener<LinkBean>() {
                                @Override
                                public void onNext(LinkBean t) {
                                    if (BaseApplication.getInstance().
                                            interfaceState(getActivity(), t.getStatus(), t.getMsg())) {
                                        if (t.getStatus() == 200) {
                                            Intent intent = new Intent(getActivity(), BrowserActivity.class);
                                            intent.putExtra("url",t.getData().getUrl());
                                            intent.putExtra("uuid",t.getData().getUuid());
                                            startActivity(intent);
                                        } else {
                                            CustomToast.INSTANCE.showToast(getActivity(), t.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    CustomToast.INSTANCE.showToast(getActivity(), "获取字体信息失败!请重试");
                                }
                            }, getActivity(), getString(R.string.login_no_net_work), false));
        }
    }

    /**
     * 根据标题条目查询
     */
    private void doTitleSearch(String titleName){
        // Until categories are loaded the keyword goes into the search box, whose watcher then
        // runs a normal search.
        if(mTitleList==null||mTitleList.size()==0){
            template_manager_search.setText(titleName);
            return;
        }
        int itemIndex = -1;
        for(int i=0;i<mTitleList.size();i++){
            // Exact, case-sensitive match on getEname; the first matching category wins.
            if(mTitleList.get(i).getEname().equals(titleName)){
                itemIndex = i;
                break;
            }
        }
        // No category has that name, so the keyword falls back to a text search.
        if(itemIndex<0){
            template_manager_search.setText(titleName);
            return;
        }
        // A match only selects and scrolls to that category in the list, and only once the title
        // adapter exists.
        if (mTitleAdapter != null) {
            mTitleAdapter.setSelectItem(itemIndex);
            template_title_recycler.smoothScrollToPosition(itemIndex);
        }
    }

    /**
     * 搜索事件
     */
    public MainActivity.OnTemplateSearchListener searchListener = (keyword) -> {
        // Receives a keyword from MainActivity; an empty or null keyword is ignored.
        Log.e("TAG", "搜索内容为------》: "+keyword);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The search box is null until views are bound, so the keyword is retried once after 1000
        // ms through handler.
        if(template_manager_search==null){
            Log.e("TAG", "template_manager_search --- .为空: " );
            Message message = new Message();
            message.what = 0;
            message.obj = keyword;
            this.handler.sendMessageDelayed(message, 1000);
        }else{
            doTitleSearch(keyword);
        }
    };
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment. Message 0 carries the keyword; if the box is still null the keyword is
     * dropped with no further retry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if(template_manager_search==null){
                        Log.e("TAG", "template_manager_search --- .还是为空: " );
                        break;
                    }
                    String titleName = (String) msg.obj;
                    doTitleSearch(titleName);
                    break;
            }
        }
    };

    /**
     * Handles taps in the search grid with the same rules as the template grid: login first,
     * OpenVipAct for a pay value of "1", otherwise the preview dialog that fetches the link.
     */
    private class SearchItemClickListener implements SearchTemplateAda.OnItemClickListener{

        @Override
        public void onItemClick(View view, int position) {
            if (view.getId() == R.id.temp_item_layout) {
                String token = PreferencesUtils.getU_TOKEN();
                // The item is read from the search adapter rather than from mSearchList; a null
                // item is logged and ignored.
                SearchBean.DataDTO dto =   mSearchAdapter.getItem(position);
                if(dto==null) {
                    Log.e("TAG", "onItemClick: --->item 获取错误");
                    return;}
                if (token.isEmpty()) {
                    goLogin();
                    getBuryingPoint("模板","登录");
                } else {
                    if (dto.getPay().equals("1")) {
                        Intent intent = new Intent(getActivity(), OpenVipAct.class);
                        intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                        startActivity(intent);
                        getBuryingPoint("模板","开通会员");
                    } else {
                        TemplateDialog mDialog = new TemplateDialog(getActivity(), R.style.MyDialog);
                        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        mDialog.setTitle(dto.getTitle());
                        mDialog.setContent(dto.getIcon());
                        mDialog.setUseOnclickListener(() -> {
                            getLinkData(dto.getId(),dto.getTitle());
                            mDialog.dismiss();
                        });
                        mDialog.setCancelOnclickListener(()->{
                            mDialog.dismiss();
                        });
                        mDialog.show();
                    }
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }
}
