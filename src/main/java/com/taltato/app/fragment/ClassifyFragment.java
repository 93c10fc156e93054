/*
 * Shows a category screen: an auto-scrolling ViewPager header with a page indicator, above a
 * GridView of category icons that is first filled from a locally stored JSON list and then
 * refreshed from the server. onCreateView inflates the layout under the StyledIndicators theme,
 * binds the views and posts two requests, one for recommendations and one for category updates
 * keyed by the stored version. The static accessors expose the fragment's fields to the separate
 * handler, listener and task classes, so those classes share state with it through them. onResume
 * reloads categories and starts a thread running refreshTask, and onPause interrupts that thread
 * and drops it so the next resume starts a new one.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.PageIndicator;
import com.taltato.app.R;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.entity.Classify;
import com.taltato.app.entity.Recommend;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassifyRecommendHandler;
import unnamed.ClassifyItemClickListener;
import unnamed.ClassifyListResponseHandler;
import unnamed.ClassifyPageHandler;
import unnamed.ClassifyAutoScrollTask;
import unnamed.ApiClient;
import unnamed.UserPrefs;

public class ClassifyFragment extends Fragment {

    /**
     * Reassigned on every newInstance call, so it always refers to the most recently created
     * fragment, whether or not that one is attached.
     */
    private static ClassifyFragment sInstance;// 存放单件实例.

    /**
     * True from onResume until onPause, and readable by the other classes through getResumed.
     */
    private boolean resumed;
    /**
     * loadClassifies overwrites it with the stored value and turns an empty stored value into "0".
     * It goes into the update request without quotes.
     */
    private String versionTag = "0";// 分类信息版本号.
    private List<Classify> classifies = new ArrayList<>();// 分类列表.
    private List<Recommend> recommends = new ArrayList<>();// 推荐列表.

    private GridView gridView;
    private RelativeLayout headerLayout;
    private ViewPager headerPager;
    private PageIndicator pageIndicator;
    /**
     * Read and written only through the static accessors; lastTime starts at construction time and
     * counter at 0.
     */
    private long lastTime = System.currentTimeMillis();
    private int counter = 0;

    private ClassifyAdapter adapter;

    // Accessors used by the handler and listener classes.
    public static int setCounter(ClassifyFragment fragment, int counter) {
        fragment.counter = counter;
        return counter;
    }

    public static long setLastTime(ClassifyFragment fragment, long lastTime) {
        fragment.lastTime = lastTime;
        return lastTime;
    }

    public static ClassifyAdapter setAdapter(ClassifyFragment fragment, ClassifyAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static List getRecommends(ClassifyFragment fragment) {
        return fragment.recommends;
    }

    public static List setRecommends(ClassifyFragment fragment, List recommends) {
        fragment.recommends = recommends;
        return recommends;
    }

    public static RelativeLayout getHeaderLayout(ClassifyFragment fragment) {
        return fragment.headerLayout;
    }

    public static List setClassifies(ClassifyFragment fragment, List classifies) {
        fragment.classifies = classifies;
        return classifies;
    }

    public static ViewPager getHeaderPager(ClassifyFragment fragment) {
        return fragment.headerPager;
    }

    public static PageIndicator getPageIndicator(ClassifyFragment fragment) {
        return fragment.pageIndicator;
    }

    public static List getClassifies(ClassifyFragment fragment) {
        return fragment.classifies;
    }

    public static String getVersionTag(ClassifyFragment fragment) {
        return fragment.versionTag;
    }

    public static ClassifyAdapter getAdapter(ClassifyFragment fragment) {
        return fragment.adapter;
    }

    public static GridView getGridView(ClassifyFragment fragment) {
        return fragment.gridView;
    }

    public static boolean getResumed(ClassifyFragment fragment) {
        return fragment.resumed;
    }

    public static long getLastTime(ClassifyFragment fragment) {
        return fragment.lastTime;
    }

    public static int getCounter(ClassifyFragment fragment) {
        return fragment.counter;
    }

    public static Handler getHandler(ClassifyFragment fragment) {
        return fragment.handler;
    }

    // Returns the counter value before incrementing it.
    public static int incrementCounter(ClassifyFragment fragment) {
        return fragment.counter++;
    }

    public static ClassifyFragment newInstance() {
        // 只保持一个自己的引用，让所有参数都共用他.
        sInstance = new ClassifyFragment();
        // The Bundle is empty, so getArguments is non-null in onCreate even though nothing is read
        // from it.
        Bundle args = new Bundle();
        sInstance.setArguments(args);
        return sInstance;
    }

    public ClassifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 使主题生效的技巧.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        // Cloning the inflater into the theme wrapper applies StyledIndicators to the views in
        // this layout, including the page indicator, without changing the activity's own theme.
        LayoutInflater localInflater = inflater.cloneInContext(themeWrapper);
        View view = localInflater.inflate(R.layout.new_fragment_classify, container, false);

        // 初始化轮播Header.
        headerPager = (ViewPager) view.findViewById(R.id.vp_header);
        // The header height is a third of the screen width in pixels, using integer division: a
        // width of 1080 gives 360, and a width of 1081 also gives 360.
        headerPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                HomeActivity.screenWidth / 3));// (screenWidth/375)*125.
        pageIndicator = (PageIndicator) view.findViewById(R.id.pi_header);
        // 初始化轮播Header上方的GridView.
        gridView = (GridView) view.findViewById(R.id.HeaderGridView_gv_classify);
        // A transparent selector removes the grid's default press and selection highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        headerLayout = (RelativeLayout) view.findViewById(R.id.rl);

        // 加载Header数据.
        String[] headerUrls = {
                "",
                "",
                "",
                "",
                "",
        };
        RequestParams params = new RequestParams();
        // Asks for placement 2, eight rows, first page. The reply goes to
        // ClassifyRecommendHandler, which is given this fragment.
        params.add("json", "{recommendPlace:2,rows:8,page:1}");
        ApiClient.post(getActivity(), "client/queryRecommendList", params, new ClassifyRecommendHandler(this));

        // This call must come after gridView is found, because the cached branch of loadClassifies
        // sets an adapter on it.
        loadClassifies();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listener.
        gridView.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    /**
     * 初始化分类数据.
     */
    private void loadClassifies() {
        // 首先读取本地
        versionTag = UserPrefs.read(getActivity(), "UseInfo", "classifyVersion");
        // The stored value is used with length(), so read must return a non-null string. An empty
        // value means nothing is stored and becomes "0" with no adapter. A stored "0" also sets no
        // adapter. Any other value, such as "5", parses the stored classify JSON and shows it at
        // once.
        if (versionTag.length() < 1) {
            versionTag = "0";
        } else if (!versionTag.equals("0")) {
            // The parsed list replaces the classifies field and is also the adapter's list, so
            // both refer to the same object.
            classifies = JSON.parseArray(UserPrefs.read(getActivity(), "UseInfo", "classify"), Classify.class);
            adapter = new ClassifyAdapter(classifies);
            gridView.setAdapter(adapter);
        }
        // 进一步从服务器获取以更新.
        RequestParams params = new RequestParams();
        // The version is spliced in bare: versionTag "5" gives {"version":5}. The reply goes to
        // ClassifyListResponseHandler.
        params.add("json", "{\"version\":" + versionTag + "}");
        ApiClient.post(getActivity(), "client/updateEventTags", params, new ClassifyListResponseHandler(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to the foreground re-reads the stored list and
        // posts a new update request.
        loadClassifies();

        // umeng, manual setup.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        // Set before the thread starts, so the scroll task sees the fragment as resumed from its
        // first pass.
        resumed = true;
        // 启动轮播
        if (refreshThread == null) {
            refreshThread = new Thread(refreshTask);
            refreshThread.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // umeng, manual setup.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

        // 暂停轮播
        refreshThread.interrupt();
        // 清除refresh线程
        resumed = false;
        // Clearing the reference after the interrupt lets the next onResume build a fresh Thread,
        // because a Thread object cannot be started twice.
        refreshThread = null;
    }

    ////////////////////////////////////////// auto roll Header ////////////////////////////////////////////////////////////////

    private Handler handler = new ClassifyPageHandler(this);
    /**
     * Non-null only between onResume and onPause.
     */
    private Thread refreshThread;
    /**
     * Built once with this fragment; the same Runnable is given to each new thread.
     */
    Runnable refreshTask = new ClassifyAutoScrollTask(this);

    /**
     * Declared as an inner class so getView can call the fragment's getActivity. It keeps its own
     * reference to the list it was built with, so later setClassifies calls change nothing on
     * screen until a new adapter is set.
     */
    public class ClassifyAdapter extends BaseAdapter {

        private List<Classify> classifies;

        public ClassifyAdapter(List<Classify> classifies) {
            this.classifies = classifies;
        }

        @Override
        public int getCount() {
            return classifies.size();
        }

        @Override
        public Object getItem(int position) {
            return classifies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since the list has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is offered; a reused view keeps its ImageView
            // and just gets a new image.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_classify_grid_view, null);
            }
            // Each call loads ApiClient.baseUrl plus the item's icon path and shows
            // default_item_pic until it arrives. On a recycled view, Picasso cancels any earlier
            // pending load aimed at the same ImageView.
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_pic);

            // using picasso.
            Picasso.with(getActivity())
                    .load(ApiClient.baseUrl + classifies.get(position).getTagsIcons())
                    .placeholder(R.drawable.default_item_pic)
                    .into(imageView);

            return convertView;
        }
    }

}
