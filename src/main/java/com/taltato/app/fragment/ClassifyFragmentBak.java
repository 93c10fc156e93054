/*
 * A reduced category screen with two ListViews, one for categories and one for activities, both
 * filled in loadData from fixed local values rather than from the server. onCreateView inflates
 * the layout, binds the activity list and calls loadData. loadData builds sixteen empty Classify
 * entries and twenty sample Activities entries, gives the adapter fields to the lists and attaches
 * click listeners through setListeners. Resume and pause only report page start and end to the
 * analytics agent.
 */
package com.taltato.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.Activities;
import com.taltato.app.entity.Classify;

import java.util.ArrayList;

import unnamed.CategoryListAdapter;
import unnamed.ActivityListAdapter;
import unnamed.ClassifyBakItemClickListener;
import unnamed.ClassifyBakEmptyItemClickListener;

/**
 * 精简的类，去除header部分，但是需要静态分类筛选，和listview代替gridview。
 */
public class ClassifyFragmentBak extends Fragment {

    private ArrayList<Classify> classifies;
    private ArrayList<Activities> activities = new ArrayList<>();

    private ListView categoryList;
    private CategoryListAdapter categoryAdapter;
    private ActivityListAdapter activityAdapter;
    private ListView activityList;

    // Accessor used by the listener classes.
    public static CategoryListAdapter getCategoryAdapter(ClassifyFragmentBak fragment) {
        return fragment.categoryAdapter;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ClassifyFragmentBak.
     */
    public static ClassifyFragmentBak newInstance() {
        // Each call returns a new, separate instance; no static reference is kept.
        ClassifyFragmentBak fragment = new ClassifyFragmentBak();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ClassifyFragmentBak() {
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
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        activityList = (ListView) view.findViewById(R.id.lv_classify_items);

        loadData();

        return view;
    }

    private void loadData() {
        // Only the array's length is used: each pass adds a new empty Classify, so the list holds
        // 16 entries with default fields.
        String[] categories = new String[]{"全部", "畅游", "公益", "亲子", "自驾", "品鉴", "运动", "兴趣", "全部", "畅游", "公益", "亲子", "自驾", "品鉴", "运动", "兴趣"};
        int length = categories.length;
        classifies = new ArrayList<Classify>();
        for (int i = 0; i < length; i++) {
            Classify category = new Classify();
            classifies.add(category);
        }
        categoryList.setAdapter(categoryAdapter);
        // setListeners registers listeners on both lists, so it depends on categoryList and
        // activityList already being assigned.
        setListeners();

        // test for activities.
        length = 20;
        // All twenty entries share the same sample text except the day, which runs from 1 to 20 as
        // a string: i = 4 gives "5".
        for (int i = 0; i < length; i++) {
            Activities activity = new Activities();
            activity.setTitle("大嶝岛滨海游玩双飞5日游");
            activity.setTime("5.26-5.29");
            activity.setAddress("成都市内");
            activity.setFans("299");
            activity.setComment("1002");
            activity.setCreator("示例官方");
            int day = i + 1;
            activity.setDay("" + day);
            activity.setWeek("周一");
            activities.add(activity);
        }
        // Both list sizes are fixed by loadData: 16 categories and 20 activities.
        activityList.setAdapter(activityAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // umeng, manual setup.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // umeng, manual setup.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    private void setListeners() {
        categoryList.setOnItemClickListener(new ClassifyBakItemClickListener(this));
        activityList.setOnItemClickListener(new ClassifyBakEmptyItemClickListener(this));
    }


}
