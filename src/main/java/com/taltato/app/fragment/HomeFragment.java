/*
 * Builds the home screen: a pull-to-refresh list of experience events whose header holds a banner
 * carousel, a daily-recommendation list and four featured-event tiles. onCreateView first fills
 * the header from JSON cached in preferences under keys ending in the user id, then posts startup
 * tasks on a Handler. The response handlers, broadcast receiver, item-click listeners and
 * auto-scroll task are separate classes. They reach this fragment's private state and its private
 * request and show methods only through the static accessors at the end. Paging uses currentPage
 * and totalPages, and the banner thread lives between onResume and onPause.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.PageIndicator;
import com.taltato.app.R;
import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventListActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.adapter.HomeHeaderPagerAdapter;
import com.taltato.app.adapter.HomeListAdapter;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.Recommend;
import com.taltato.app.entity.User;
import com.taltato.app.util.FixedSpeedScroller;
import com.taltato.app.view.ListViewExpanded;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils;
import unnamed.HomeRecommendItemClickListener;
import unnamed.HomeRecommendTask;
import unnamed.HomeQueryRecommendTask;
import unnamed.HomeExperienceEventsTask;
import unnamed.HomeSuccessReceiver;
import unnamed.HomeEventItemClickListener;
import unnamed.HomePagerHandler;
import unnamed.HomeAutoScrollTask;
import unnamed.HomeRecommendHandler;
import unnamed.HomeEveryDayEventHandler;
import unnamed.BannerRecommendHandler;
import unnamed.EventRecommendHandler;
import unnamed.HomeUpdateRunnable;
import unnamed.LogUtils;
import unnamed.ApiClient;
import unnamed.UserPrefs;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener {
    private final String tag = "HomeFragmentNewTag";
    private static HomeFragment instance;
    // 当前登录用户
    private User user;
    // 日程本活动列表
    private ListViewExpanded calendarList;
    // 最近活动列表视图
    private JazzyListView eventList;
    // 日程本推荐数据列表
    private List<ActivityList> everyDayEvents = new ArrayList<ActivityList>();
    // 活动推荐数据列表
    private List<Recommend> eventRecommends = new ArrayList<Recommend>();
    // 广告轮播列表
    private List<Recommend> bannerRecommends = new ArrayList<Recommend>();
    // 头部轮播图Pager适配器
    private HomeHeaderPagerAdapter headerAdapter;
    // 头部轮播图页面
    private ViewPager headerPager;
    // 头部轮播图指示器
    private PageIndicator pageIndicator;
    /**
     * Each of the four tiles shows the recommendation whose recommendPlace is "4", "5", "6" or
     * "7", in that order.
     */
    private ImageView event1Logo;
    private ImageView event2Logo;
    private ImageView event3Logo;
    private ImageView event4Logo;
    private TextView event1Name;
    private TextView event2Name;
    private TextView event3Name;
    private TextView event4Name;
    final String[] defaultTexts = new String[]{"", "", "", ""};
    // 轮播图最外层布局视图
    private RelativeLayout bannerLayout;
    // 活动推荐层布局视图
    private RelativeLayout eventRecommendLayout;
    // 日程本推荐层布局视图
    private RelativeLayout recommendLayout;
    // 总页数
    private int totalPages = 0;
    // 当前页码
    private int currentPage = 1;
    // 上次刷新时间
    private long lastRefreshTime;
    // 当前被选中点击项的索引
    private int selectedPosition = -1;
    private final int PAGE_START = 1;
    private final int PAGE_STEP = 2;
    // 日程本推荐列表Adapter数据适配器
    private HomeListAdapter recommendAdapter;
    // 活动列表Adapter数据适配器
    private HomeListAdapter eventListAdapter;
    // 当前页活动的项目列表
    private List<ActivityList> activityList;
    // 主线程Handler
    private Handler mainHandler = new HomePagerHandler(this);
    // ViewPager滑动动画辅助类
    private FixedSpeedScroller scroller;
    // 轮播图位置序号
    private int bannerIndex = 0;
    // 轮播方法执行，线程
    private Thread bannerThread;

    // 互动任务指示图标
    private ImageView interactTaskIcon;
    // 小区活动指示图标
    private ImageView nearbyEventIcon;
    // 页面是否处于活动状态
    private boolean isActive = true;

    /**
     * 创建HomeFragment实例
     *
     * @return HomeFragment
     */
    public static HomeFragment newInstance() {
        // Each call creates a new fragment, so no user, page counters or lists carry over.
        HomeFragment fragment = new HomeFragment();
        // An empty arguments bundle is attached; this class never reads anything from it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 将主题应用到inflater中
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
                R.style.StyledIndicators));
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        // 初始化轮播图视图
        View headerView = inflater.inflate(R.layout.home_headview, null);
        headerPager = (ViewPager) headerView.findViewById(R.id.vp_header);
        // The banner height is 45/108 of the screen width. For example, a 1080-pixel-wide screen
        // gives 1080 * 45 / 108 = 450. The multiplication runs before the integer division, so
        // little precision is lost.
        headerPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, HomeActivity.screenWidth * 45 / 108));
        pageIndicator = (PageIndicator) headerView.findViewById(R.id.pi_header);
        // 日程本推荐
        calendarList = (ListViewExpanded) headerView.findViewById(R.id.lv_calendar);
        // 精彩活动推荐
        event1Logo = (ImageView) headerView.findViewById(R.id.event1_logo);
        event1Name = (TextView) headerView.findViewById(R.id.event1_name);
        event2Logo = (ImageView) headerView.findViewById(R.id.event2_logo);
        event2Name = (TextView) headerView.findViewById(R.id.event2_name);
        event3Logo = (ImageView) headerView.findViewById(R.id.event3_logo);
        event3Name = (TextView) headerView.findViewById(R.id.event3_name);
        event4Logo = (ImageView) headerView.findViewById(R.id.event4_logo);
        event4Name = (TextView) headerView.findViewById(R.id.event4_name);

        // 设置精彩活动推荐大小
        layoutEventLogos();

        bannerLayout = (RelativeLayout) headerView.findViewById(R.id.rl1);
        eventRecommendLayout = (RelativeLayout) headerView.findViewById(R.id.rl2);
        recommendLayout = (RelativeLayout) headerView.findViewById(R.id.rl_recommend);

        eventList = (JazzyListView) rootView.findViewById(R.id.event_classify_list);
        // Pull-to-load starts disabled while refresh is enabled; onLoadMore still refuses to page
        // past totalPages.
        eventList.setPullLoadEnable(false);
        eventList.setPullRefreshEnable(true);
        eventList.setXListViewListener(this);
        eventList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The header is added before setAdapter runs below; older ListView versions reject header
        // views added after an adapter has been set.
        eventList.addHeaderView(headerView);

        recommendAdapter = new HomeListAdapter(getActivity(), false);
        calendarList.setAdapter(recommendAdapter);
        eventListAdapter = new HomeListAdapter(getActivity(), false);
        eventList.setAdapter(eventListAdapter);

        bindHeaderViews(headerView);

        // The user must be loaded before the show and schedule calls below, because preference
        // keys and request bodies are built from its user id and community id.
        user = UserPrefs.getUserInfo(getActivity());

        registerStatusReceiver();

        // 读取缓存中的日程本推荐数据
        showEveryDayEvents();
        // 初始化精彩活动推荐数据
        showEventRecommends();

        // 延迟加载后续的数据
        scheduleStartupTasks();

        // 初始化上次刷新时间
        lastRefreshTime = System.currentTimeMillis();

        calendarList.setOnItemClickListener(new HomeRecommendItemClickListener(this));
        eventList.setOnItemClickListener(new HomeEventItemClickListener(this));

        return rootView;
    }

    /**
     * 精彩活动推荐计算布局
     */
    private void layoutEventLogos() {
        // The 24 pixels are two 8-pixel outer margins plus two 4-pixel gaps. On a 1080-pixel
        // screen, itemWidth = (1080 - 24) / 3 = 352. Tile 1 is 352 by 708 on the left, and tile 2
        // is 708 by 352 at top right. Tiles 4 and 3 are 352-pixel squares at bottom right; tile
        // 3's right margin of 352 + 12 = 364 places it 4 pixels left of tile 4. The total is 8 +
        // 352 + 4 + 352 + 4 + 352 + 8 = 1080. The 2 * w + 4 size of the tall and wide tiles spans
        // two squares plus the gap.
        int itemWidth = (HomeActivity.screenWidth - 24) / 3;
        LayoutParams logo1Params = new LayoutParams(itemWidth, itemWidth * 2 + 4);
        logo1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        logo1Params.setMargins(8, 0, 0, 0);

        LayoutParams logo2Params = new LayoutParams(itemWidth * 2 + 4, itemWidth);
        logo2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        logo2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        logo2Params.setMargins(0, 0, 8, 0);

        LayoutParams logo3Params = new LayoutParams(itemWidth, itemWidth);
        logo3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        logo3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        logo3Params.setMargins(0, 0, itemWidth + 12, 0);

        LayoutParams logo4Params = new LayoutParams(itemWidth, itemWidth);
        logo4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        logo4Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        logo4Params.setMargins(0, 0, 8, 0);

        event1Logo.setLayoutParams(logo1Params);
        event2Logo.setLayoutParams(logo2Params);
        event3Logo.setLayoutParams(logo3Params);
        event4Logo.setLayoutParams(logo4Params);
    }

    /**
     * 注册接受状态变化的广播
     */
    private void registerStatusReceiver() {
        IntentFilter updateStatusIntent = new IntentFilter();
        updateStatusIntent.addAction("com.taltato.app.fragment.CourtyardFragment.NEWSTATUS");
        // statusReceiver comes from a field initializer, so it is already non-null here. The
        // matching unregisterReceiver call is in onDestroy.
        getActivity().registerReceiver(statusReceiver, updateStatusIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());

        // The null check keeps a single banner thread. onPause clears the field, so the next
        // resume starts a fresh thread running the same bannerRunnable.
        if (bannerThread == null) {
            bannerThread = new Thread(bannerRunnable);
            bannerThread.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // The thread object is dropped after the interrupt because a Java Thread cannot be started
        // twice; onResume creates a new one.
        bannerThread.interrupt();
        isActive = false;
        bannerThread = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isActive is true from onStart until onPause sets it false, and isActive(outer) exposes
        // it to outside classes.
        isActive = true;
    }

    /**
     * 绑定ListView顶部头视图控件
     *
     * @param headerView 顶部头视图
     */
    private void bindHeaderViews(View headerView) {
        nearbyEventIcon = (ImageView) headerView.findViewById(R.id.tl_nearby_event_iv1);
        interactTaskIcon = (ImageView) headerView.findViewById(R.id.rl_interact_task_iv1);

        headerView.findViewById(R.id.rl_interact_task).setOnClickListener(this);
        headerView.findViewById(R.id.tl_nearby_event).setOnClickListener(this);
    }

    /**
     * 加载缓存的推荐活动列表
     */
    private void loadCachedRecommendList() {
        // Any lookup or parse failure is swallowed. The finally block still posts the
        // experience-event request, so the network call happens whether or not the cache held
        // usable JSON.
        try {
            String recommendListStr = PrefUtils.getPrefString(getActivity(), "recommendList" + user.getUserId(), "");
            // An empty string is the default for a missing key, so both an absent and an empty
            // cache skip parsing and leave the adapter unchanged.
            if (recommendListStr != null && !"".equals(recommendListStr)) {
                eventListAdapter.setActivities(JSON.parseArray(recommendListStr, ActivityList.class));
            }
        } catch (Exception e) {
        } finally {
            requestExperienceEvents();
        }
    }

    /**
     * 请求体验活动列表
     */
    private void requestExperienceEvents() {
        RequestParams requestParams = new RequestParams();
        // The JSON body is built by concatenation. With communityId 12 and currentPage 3 it reads
        // {"communityId":12,"rows":10,"page":3}, which asks for ten rows per page.
        requestParams.add("json", "{\"communityId\":" + user.getCommunityId() + ",\"rows\":10,\"page\":" + currentPage + "}");
        ApiClient.post(getActivity(), "client/experienceEventList", requestParams, new HomeRecommendHandler(this));
    }

    /**
     * 显示日程本推荐数据
     */
    private void showEveryDayEvents() {
        // The cached string only decides whether the branch runs; it is never parsed here. What
        // gets shown is the in-memory everyDayEvents list, which outside classes fill through
        // getEveryDayEvents.
        String everyDayEventListStr = PrefUtils.getPrefString(getActivity(), "everyDayEventList" + user.getUserId(), "");
        try {
            if (everyDayEventListStr != null && !"".equals(everyDayEventListStr)) {
                // With an empty list the section is hidden even when the cache is non-empty; with
                // an empty cache, visibility is left untouched.
                if (everyDayEvents.size() > 0) {
                    recommendLayout.setVisibility(View.VISIBLE);
                    recommendAdapter.setActivities(everyDayEvents);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 轮播图更新任务
     */
    Runnable bannerRunnable = new HomeAutoScrollTask(this);


    /**
     * 请求日程本推荐数据
     */
    private void requestRecommend() {
        Long communityId = user.getCommunityId();
        // A null or zero community id falls back to 1. For example, a user with no community sends
        // {"communityId":1}.
        if (communityId == null || communityId == 0) {
            communityId = 1L;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.add("json", "{\"communityId\":" + communityId + "}");
        LogUtils.i("yjp_homeFragementJSON:" + requestParams.toString());
        ApiClient.post(getActivity(), "client/selectRecommend", requestParams, new HomeEveryDayEventHandler(this));
    }

    /**
     * 轮播图数据适配显示
     */
    private void showBannerRecommends() {
        try {
            // Each successful parse replaces bannerRecommends and builds a new pager adapter
            // around it.
            String bannerListStr = PrefUtils.getPrefString(getActivity(), "bannerRecommendList" + user.getUserId(), "");
            if (bannerListStr != null && !"".equals(bannerListStr)) {
                bannerRecommends = JSON.parseArray(bannerListStr, Recommend.class);

                if (bannerRecommends.size() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    headerAdapter = new HomeHeaderPagerAdapter(getActivity(), bannerRecommends);
                    headerPager.setAdapter(headerAdapter);

                    try {
                        // Swaps ViewPager's private field "mScroller" by reflection, so page changes run
                        // through FixedSpeedScroller with a 500 ms duration. If the lookup fails,
                        // the exception is swallowed, default scrolling remains, and scroller is
                        // not assigned by this call.
                        Field field = ViewPager.class.getDeclaredField("mScroller");
                        field.setAccessible(true);
                        scroller = new FixedSpeedScroller(headerPager.getContext(), new AccelerateInterpolator());
                        field.set(headerPager, scroller);
                        scroller.setmDuration(500);
                    } catch (Exception e) {
                    }

                    // setViewPager expects the pager to have an adapter already, so it is called
                    // after setAdapter.
                    pageIndicator.setViewPager(headerPager);
                    headerAdapter.notifyDataSetChanged();
                } else {
                    // An empty parsed list hides the whole banner block, while a parse error
                    // leaves its visibility as it was.
                    bannerLayout.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * 请求广告轮播图数据
     */
    private void requestQueryRecommend() {
        RequestParams requestParams = new RequestParams();
        // The banner asks for recommend place 1, while the four featured tiles match places "4" to
        // "7" from a separate endpoint.
        requestParams.add("json", "{\"recommendPlace\":1,\"rows\":5,\"page\":1}");
        ApiClient.post(getActivity(), "client/queryRecommendList", requestParams, new BannerRecommendHandler(this));
    }

    /**
     * 显示活动推荐层数据
     */
    private void showEventRecommends() {
        String eventRecommendListStr = PrefUtils.getPrefString(getActivity(), "eventRecommendList" + user.getUserId(), "");
        try {
            if (eventRecommendListStr != null && !"".equals(eventRecommendListStr)) {
                // The cached JSON replaces eventRecommends, and the tiles are filled only when at
                // least one entry exists. A parse error leaves the previous list and visibility in
                // place.
                eventRecommends = JSON.parseArray(eventRecommendListStr, Recommend.class);

                if (eventRecommends.size() > 0) {
                    eventRecommendLayout.setVisibility(View.VISIBLE);
                    showEventRecommendImages();
                } else {
                    eventRecommendLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 请求精彩活动推荐列表
     */
    private void requestBRecommendList() {
        // 精彩活动推荐
        RequestParams requestParams = new RequestParams();
        // No parameters are added; EventRecommendHandler receives the response.
        ApiClient.post(getActivity(), "client/indexBRecommendList", requestParams, new EventRecommendHandler(this));
    }

    private void showEventRecommendImages() {
        // 精彩活动推荐
        if (findRecommendIndex("4") > -1) {
            // The image URL is ApiClient.baseUrl followed by the entry's logoMid path, and the
            // error drawable replaces it if loading fails.
            Picasso.with(getActivity())
                    .load(ApiClient.baseUrl + eventRecommends.get(findRecommendIndex("4")).getLogoMid())
                    .error(R.drawable.details_1_pic).into(event1Logo);
            event1Name.setText(eventRecommends.get(findRecommendIndex("4")).getTitle());

            // A tile becomes clickable only once this method has found a match for its slot.
            event1Logo.setOnClickListener(this);
        }

        if (findRecommendIndex("5") > -1) {
            Picasso.with(getActivity())
                    .load(ApiClient.baseUrl + eventRecommends.get(findRecommendIndex("5")).getLogoMid())
                    .error(R.drawable.details_2_pic).into(event2Logo);
            event2Name.setText(eventRecommends.get(findRecommendIndex("5")).getTitle());

            event2Logo.setOnClickListener(this);
        }

        if (findRecommendIndex("6") > -1) {
            Picasso.with(getActivity())
                    .load(ApiClient.baseUrl + eventRecommends.get(findRecommendIndex("6")).getLogoMid())
                    .error(R.drawable.details_3_pic).into(event3Logo);
            event3Name.setText(eventRecommends.get(findRecommendIndex("6")).getTitle());

            event3Logo.setOnClickListener(this);
        }

        if (findRecommendIndex("7") > -1) {
            Picasso.with(getActivity())
                    .load(ApiClient.baseUrl + eventRecommends.get(findRecommendIndex("7")).getLogoMid())
                    .error(R.drawable.details_3_pic).into(event4Logo);
            event4Name.setText(eventRecommends.get(findRecommendIndex("7")).getTitle());

            event4Logo.setOnClickListener(this);
        }
    }

    /**
     * 查找推荐位置为status的最后一个推荐活动的序号，没有则返回-1
     */
    private int findRecommendIndex(String status) {
        // For places ["4", "5", "4"], status "4" returns 2 and "7" returns -1. Calling equals on
        // status means an entry with a null recommendPlace simply does not match.
        int index = -1;
        for (int i = 0; i < eventRecommends.size(); i++) {
            if (status.equals(eventRecommends.get(i).getRecommendPlace())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 调度加载后续的首页数据
     */
    private void scheduleStartupTasks() {
        // Each new Handler binds to the calling thread's Looper, here the main thread. The tasks
        // therefore run after onCreateView returns, ordered by their delays of 0, 20, 30 and 100
        // ms.
        new Handler().postDelayed(new HomeUpdateRunnable(this), 0);
        new Handler().postDelayed(new HomeRecommendTask(this), 20);
        new Handler().postDelayed(new HomeQueryRecommendTask(this), 30);

        new Handler().postDelayed(new HomeExperienceEventsTask(this), 100);
    }

    @Override
    public void onClick(View v) {
        // For an id no case matches, intent stays null and nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_interact_task: // 互动任务
                intent = new Intent(getActivity(), EventListActivity.class);
                intent.putExtra("title", "全部任务");
                intent.putExtra("hasRight", true);
                intent.putExtra("type", 2);
                break;
            case R.id.tl_nearby_event:  // 小区活动
                intent = new Intent(getActivity(), ClassifyListActivity.class);
                intent.putExtra("title", "你的小区正在举行的活动");
                break;

            case R.id.event1_logo:       // 精彩活动推荐_1
                intent = new Intent(getActivity(), EventDateilNewActivity.class);
                // With no recommendation at place "4", the detail screen still opens but without
                // an eventID extra.
                if (findRecommendIndex("4") >= 0) {
                    // Concatenating with an empty string makes the extra a String; for example,
                    // action id 42 becomes "42".
                    intent.putExtra("eventID", eventRecommends.get(findRecommendIndex("4")).getActionId() + "");
                }
                break;
            case R.id.event2_logo:        // 精彩活动推荐_2
                intent = new Intent(getActivity(), EventDateilNewActivity.class);
                if (findRecommendIndex("5") >= 0) {
                    intent.putExtra("eventID", eventRecommends.get(findRecommendIndex("5")).getActionId() + "");
                }
                break;
            case R.id.event3_logo:        // 精彩活动推荐_3
                intent = new Intent(getActivity(), EventDateilNewActivity.class);
                if (findRecommendIndex("6") >= 0) {
                    intent.putExtra("eventID", eventRecommends.get(findRecommendIndex("6")).getActionId() + "");
                }
                break;
            case R.id.event4_logo:         // 精彩活动推荐_4
                intent = new Intent(getActivity(), EventDateilNewActivity.class);
                if (findRecommendIndex("7") >= 0) {
                    intent.putExtra("eventID", eventRecommends.get(findRecommendIndex("7")).getActionId() + "");
                }
                break;
        }
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch branches on resultCode, not requestCode. A missing focusCount extra gives -1,
        // and the long is narrowed to int before storing.
        switch (resultCode) {
            case 1:
                // Result 1 updates the experience-event entry at selectedPosition, which a list
                // click sets through setSelectedPosition.
                activityList.get(selectedPosition).setFocusCount((int) data.getLongExtra("focusCount", -1l));
                activityList.get(selectedPosition).setIsFocus(data.getStringExtra("isFocus"));
                eventListAdapter.setActivities(activityList);
                break;
            case 2:
                // Result 2 always updates the first daily recommendation.
                everyDayEvents.get(0).setFocusCount((int) data.getLongExtra("focusCount", -1l));
                everyDayEvents.get(0).setIsFocus(data.getStringExtra("isFocus"));
                recommendAdapter.setActivities(everyDayEvents);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(statusReceiver);
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver statusReceiver = new HomeSuccessReceiver(this);

    @Override
    public void onRefresh() {
        // 下拉刷新
        currentPage = 1;
        requestExperienceEvents();
    }

    @Override
    public void onLoadMore() {
        // 已到末尾，无须再做加载
        if (currentPage >= totalPages) {
            return;
        }
        // 上拉加载分页下一页的数据
        currentPage += 1;
        requestExperienceEvents();
    }

    // 供外部处理类访问的静态方法
    public static void runRequestBRecommendList(HomeFragment outer) {
        outer.requestBRecommendList();
    }

    public static void runRequestQueryRecommend(HomeFragment outer) {
        outer.requestQueryRecommend();
    }

    public static void runRequestRecommend(HomeFragment outer) {
        outer.requestRecommend();
    }

    public static void runRequestExperienceEvents(HomeFragment outer) {
        outer.requestExperienceEvents();
    }

    public static void runLoadCachedRecommendList(HomeFragment outer) {
        outer.loadCachedRecommendList();
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use the value in one
     * expression.
     */
    public static int setSelectedPosition(HomeFragment outer, int selectedPosition) {
        outer.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static long setLastRefreshTime(HomeFragment outer, long lastRefreshTime) {
        outer.lastRefreshTime = lastRefreshTime;
        return lastRefreshTime;
    }

    public static HomeHeaderPagerAdapter setHeaderAdapter(HomeFragment outer, HomeHeaderPagerAdapter headerAdapter) {
        outer.headerAdapter = headerAdapter;
        return headerAdapter;
    }

    public static FixedSpeedScroller setScroller(HomeFragment outer, FixedSpeedScroller scroller) {
        outer.scroller = scroller;
        return scroller;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller are what showEveryDayEvents
     * and onActivityResult see.
     */
    public static List getEveryDayEvents(HomeFragment outer) {
        return outer.everyDayEvents;
    }

    public static List setActivityList(HomeFragment outer, List activityList) {
        outer.activityList = activityList;
        return activityList;
    }

    public static int setBannerIndex(HomeFragment outer, int bannerIndex) {
        outer.bannerIndex = bannerIndex;
        return bannerIndex;
    }

    public static List getActivityList(HomeFragment outer) {
        return outer.activityList;
    }

    public static List setBannerRecommends(HomeFragment outer, List bannerRecommends) {
        outer.bannerRecommends = bannerRecommends;
        return bannerRecommends;
    }

    public static int setTotalPages(HomeFragment outer, int totalPages) {
        outer.totalPages = totalPages;
        return totalPages;
    }

    public static ViewPager getHeaderPager(HomeFragment outer) {
        return outer.headerPager;
    }

    public static List setEventRecommends(HomeFragment outer, List eventRecommends) {
        outer.eventRecommends = eventRecommends;
        return eventRecommends;
    }

    public static boolean isActive(HomeFragment outer) {
        return outer.isActive;
    }

    public static long getLastRefreshTime(HomeFragment outer) {
        return outer.lastRefreshTime;
    }

    public static List getBannerRecommends(HomeFragment outer) {
        return outer.bannerRecommends;
    }

    public static int getBannerIndex(HomeFragment outer) {
        return outer.bannerIndex;
    }

    public static Handler getMainHandler(HomeFragment outer) {
        return outer.mainHandler;
    }

    /**
     * This is a post-increment: when bannerIndex is 4, it returns 4 and leaves bannerIndex at 5.
     */
    public static int incrementBannerIndex(HomeFragment outer) {
        return outer.bannerIndex++;
    }

    public static JazzyListView getEventList(HomeFragment outer) {
        return outer.eventList;
    }

    public static int getCurrentPage(HomeFragment outer) {
        return outer.currentPage;
    }

    public static User getUser(HomeFragment outer) {
        return outer.user;
    }

    public static HomeListAdapter getEventListAdapter(HomeFragment outer) {
        return outer.eventListAdapter;
    }

    public static int getTotalPages(HomeFragment outer) {
        return outer.totalPages;
    }

    public static RelativeLayout getRecommendLayout(HomeFragment outer) {
        return outer.recommendLayout;
    }

    public static HomeListAdapter getRecommendAdapter(HomeFragment outer) {
        return outer.recommendAdapter;
    }

    public static void runShowEveryDayEvents(HomeFragment outer) {
        outer.showEveryDayEvents();
    }

    public static RelativeLayout getBannerLayout(HomeFragment outer) {
        return outer.bannerLayout;
    }

    public static HomeHeaderPagerAdapter getHeaderAdapter(HomeFragment outer) {
        return outer.headerAdapter;
    }

    public static FixedSpeedScroller getScroller(HomeFragment outer) {
        return outer.scroller;
    }

    public static PageIndicator getPageIndicator(HomeFragment outer) {
        return outer.pageIndicator;
    }

    public static void runShowBannerRecommends(HomeFragment outer) {
        outer.showBannerRecommends();
    }

    public static List getEventRecommends(HomeFragment outer) {
        return outer.eventRecommends;
    }

    public static RelativeLayout getEventRecommendLayout(HomeFragment outer) {
        return outer.eventRecommendLayout;
    }

    public static void runShowEventRecommendImages(HomeFragment outer) {
        outer.showEventRecommendImages();
    }

    public static void runShowEventRecommends(HomeFragment outer) {
        outer.showEventRecommends();
    }

}
