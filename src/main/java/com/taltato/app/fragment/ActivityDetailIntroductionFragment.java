/*
 * Shows an event's detail screen as two child fragments, a detail view and a comment view, swapped
 * in one container by a radio group. Arguments packed by newInstance are unpacked in onCreate.
 * onCreateView then builds the tab row, makes sure the detail child exists, and opens the tab
 * chosen by tabId before binding the check listener. switchTab keeps currentFragment pointing at
 * the visible child, and the static accessors let an outside listener read this fragment's state
 * and drive switchTab.
 */
package com.taltato.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;

import unnamed.DetailTabCheckListener;
import android.support.v4.app.FragmentTransaction;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityDetailIntroductionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityDetailIntroductionFragment extends Fragment implements CommentFragment.OnFragmentInteractionListener {

    private String eventId;
    private RadioGroup navGroup;
    private RadioButton commentButton;
    /**
     * The child currently visible in the container; switchTab hides it before showing another, so
     * it must be set before the first switch.
     */
    private Fragment currentFragment;
    private String tabId;

    /**
     * Event data from the arguments; onCreateView reads its discuss count, so it must be non-null
     * by then.
     */
    private ActivityDetail detail;
    private String communityId;

    // Accessors used by the tab listener class
    public static String getEventId(ActivityDetailIntroductionFragment fragment) {
        return fragment.eventId;
    }

    public static void showTab(ActivityDetailIntroductionFragment fragment, String tag, Fragment target) {
        fragment.switchTab(tag, target);
    }

    public static ActivityDetail getDetail(ActivityDetailIntroductionFragment fragment) {
        return fragment.detail;
    }

    public static String getCommunityId(ActivityDetailIntroductionFragment fragment) {
        return fragment.communityId;
    }

    /**
     * Packs the ids, the initial tab and the detail into the arguments bundle, which the framework
     * keeps when it recreates the fragment; param1 is stored as the event id.
     */
    public static ActivityDetailIntroductionFragment newInstance(String param1, String communityId, ActivityDetail detail, String tabId) {
        ActivityDetailIntroductionFragment fragment = new ActivityDetailIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("eventID", param1);
        args.putString("communityId", communityId);
        args.putString("tabId", tabId);
        args.putSerializable("param2", detail);
        fragment.setArguments(args);
        return fragment;
    }
    public ActivityDetailIntroductionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and onCreateView would then fail on detail.
        if (getArguments() != null) {
            eventId = getArguments().getString("eventID");
            communityId = getArguments().getString("communityId");
            tabId = getArguments().getString("tabId");

            detail = (ActivityDetail) getArguments().getSerializable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_detail_introduction, container, false);
        commentButton = (RadioButton) view.findViewById(R.id.rb_comment);
        commentButton.setText("评论(" + detail.getDiscussCount() + ")");
        navGroup = (RadioGroup) view.findViewById(R.id.rg_nav);

        // After a configuration change the child manager already holds the detail child, so it is
        // reused instead of adding a duplicate.
        currentFragment = getChildFragmentManager().findFragmentByTag("DetailFragment");
        if (currentFragment == null) {
            currentFragment = DetailFragment.newInstance(eventId, detail);
            getChildFragmentManager().beginTransaction().add(R.id.content_comment, currentFragment, "DetailFragment").commit();
            // Runs the add at once so the findFragmentByTag calls in switchTab already see this
            // child.
            getChildFragmentManager().executePendingTransactions();
        }
        // A restored comment child starts hidden so that only the tab chosen below ends up
        // visible.
        Fragment restoredComment = getChildFragmentManager().findFragmentByTag("CommentFragment");
        if (restoredComment != null) {
            getChildFragmentManager().beginTransaction().hide(restoredComment).commit();
        }

        // A tabId of "1" opens comments, and any other value, null included, opens the detail tab.
        // On the detail path a child with that tag already exists, so the one added above is shown
        // and the new instance is dropped.
        if ("1".equals(tabId)){
            navGroup.check(R.id.rb_comment);
            switchTab("CommentFragment", CommentFragment.newInstance(eventId, ""));
        } else {
            navGroup.check(R.id.rb_detail);
            switchTab("DetailFragment", DetailFragment.newInstance(eventId, detail));
        }

        // Bound after the initial check so that this check does not reach the listener.
        bindTabListener();
        return view;
    }
    /**
     * Needs onCreateView to have run first, since commentButton is only assigned there.
     */
    public void changeDiscussCount(String discussCount){
        commentButton.setText("评论(" + discussCount + ")");
    }
    private void bindTabListener(){
        navGroup.setOnCheckedChangeListener(new DetailTabCheckListener(ActivityDetailIntroductionFragment.this));
    }
    /**
     * If no child has the tag, the given fragment is added under it; otherwise the existing child
     * is shown and the argument is ignored. Either way the previous child is hidden rather than
     * removed, so its state survives switching.
     */
    private void switchTab(String tag, Fragment fragment){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            transaction.hide(currentFragment);
            transaction.add(R.id.content_comment, fragment, tag).commit();
            currentFragment = fragment;
        } else {
            transaction.hide(currentFragment);
            transaction.show(getChildFragmentManager().findFragmentByTag(tag)).commit();
            currentFragment = getChildFragmentManager().findFragmentByTag(tag);
        }
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name, pairing with onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
