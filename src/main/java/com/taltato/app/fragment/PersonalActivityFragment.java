/*
 * Shows a paged, pull-to-refresh list of activity entries fetched by posting to
 * client/myEnrolEventlList. onCreate turns the user id from the arguments into an optional JSON
 * fragment. onCreateView builds the list, an optional header and an adapter that wraps the shared
 * activities list, and onViewCreated then loads the first page. Refresh and load-more both go
 * through loadActivities, which passes this fragment and the requested page to an
 * ActivityListResponseHandler. The public static accessors expose the paging counters, list view,
 * entry list and adapter to code outside the class.
 */
package com.taltato.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityListResponseHandler;
import unnamed.ApiClient;
import unnamed.PersonalActivityAdapter;
import unnamed.TouchInterceptListener;

public class PersonalActivityFragment extends Fragment implements XListView.XListViewListener {
    /**
     * Template for the optional userId JSON member. onCreate fills it in, or blanks it when there
     * is no id. For example, user 42 gives ,"userId":"42", which loadActivities appends inside its
     * JSON object.
     */
    private String userIdJson = ",\"userId\":\"%s\"";

    private long userId = 0;
    private String extraArg;

    private JazzyListView listView;
    private PersonalActivityAdapter adapter;
    private View headerView;
    private RelativeLayout strandView;
    private RelativeLayout strandBgView;
    private TextView percentView;

    /**
     * The request size, the page last requested and the highest known page; onLoadMore clamps the
     * next page to maxPage.
     */
    private int pageSize = 30;
    private int currentPage = 1;
    private int maxPage = 1;

    /**
     * The same list instance is handed to the adapter in onCreateView, so whatever fills this list
     * changes what the adapter holds.
     */
    private List<ActivityList> activities = new ArrayList<>();

    private boolean showHeader = true;

    /**
     * Static accessors take the fragment as an argument, so outside code can read and set private
     * paging state; each setter returns the value it stored.
     */
    public static int setCurrentPage(PersonalActivityFragment personalActivityFragment, int currentPage){
        personalActivityFragment.currentPage = currentPage;

        return currentPage;
    }

    public static JazzyListView getListView(PersonalActivityFragment personalActivityFragment){
        return personalActivityFragment.listView;
    }

    public static int getCurrentPage(PersonalActivityFragment personalActivityFragment){
        return personalActivityFragment.currentPage;
    }

    public static int setMaxPage(PersonalActivityFragment personalActivityFragment, int maxPage){
        personalActivityFragment.maxPage = maxPage;

        return maxPage;
    }

    public static int getMaxPage(PersonalActivityFragment personalActivityFragment){
        return personalActivityFragment.maxPage;
    }

    public static List getActivities(PersonalActivityFragment personalActivityFragment){
        return personalActivityFragment.activities;
    }

    public static PersonalActivityAdapter getAdapter(PersonalActivityFragment personalActivityFragment){
        return personalActivityFragment.adapter;
    }

    /**
     * When param1 is null no "param1" key is written, so getLong in onCreate returns Bundle's
     * default of 0 and the request carries no userId.
     */
    public static PersonalActivityFragment newInstance(Long param1, String param2) {
        PersonalActivityFragment fragment = new PersonalActivityFragment();
        Bundle args = new Bundle();
        if(param1!=null) {
            args.putLong("param1", param1);
        }
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userId = getArguments().getLong("param1");

            // An id of 0 means no particular user: the fragment becomes empty rather than being
            // formatted. This is also how a null param1 from newInstance is handled.
            if(0 != userId){
                userIdJson = String.format(userIdJson, userId);
            }else{
                userIdJson = "";
            }

            extraArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_news, container, false);

        listView = (JazzyListView) view.findViewById(R.id.lv_news);
        // Pull-to-load starts disabled and only pull-to-refresh is on; registering this fragment
        // routes both gestures to onRefresh and onLoadMore.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        // The header is inflated without a parent and is attached before setAdapter, the order
        // that older ListView versions require for header views.
        headerView = inflater.inflate(R.layout.personal_activity_header, null);
        strandView = (RelativeLayout)headerView.findViewById(R.id.rl_strand);
        strandBgView = (RelativeLayout)headerView.findViewById(R.id.rl_strand_bg);
        percentView = (TextView)headerView.findViewById(R.id.tv_percent);

        if(showHeader){
            listView.addHeaderView(headerView);
        }

        adapter = new PersonalActivityAdapter(getActivity(), activities);
        listView.setAdapter(adapter);

        // Touches on the list go to a TouchInterceptListener built with this fragment.
        listView.setOnTouchListener(new TouchInterceptListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load runs here because it needs listView and adapter, which onCreateView has
        // just created.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page analytics keyed by the simple class name; onPause ends it with the same key,
        // so the two calls must stay paired.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        loadActivities(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after currentPage, but never past maxPage. For example, with
        // currentPage 3 and maxPage 3, min(4, 3) = 3, so page 3 is fetched again.
        int page = Math.min(currentPage + 1, maxPage);

        loadActivities(page);
    }

    private void loadActivities(int page) {
        RequestParams params = new RequestParams();
        // Builds the JSON by string concatenation. For page 2 and user 42 it is
        // {"rows":30,"status":1,"page":2,"userId":"42"}. Without a user, the userId part is left
        // out.
        params.add("json", "{\"rows\":" + pageSize + ",\"status\":1,\"page\":" + page + userIdJson + "}");
        // The handler is given the page it belongs to, together with this fragment.
        ApiClient.post(getActivity(), "client/myEnrolEventlList", params, new ActivityListResponseHandler(this, page));
    }

}
