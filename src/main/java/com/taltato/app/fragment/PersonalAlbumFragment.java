/*
 * Shows a user's photos in a grid, loaded by posting to client/recordPhotoList. onCreate turns the
 * argument user id into an optional userId JSON member. onCreateView creates the photo list and an
 * adapter that shares it, and onViewCreated then loads page 1 through an AlbumPageResponseHandler
 * that receives this fragment and the page. A receiver registered on the first resume reloads page
 * 1 whenever a PersonalAlbumFragmentTag broadcast arrives. Grid taps go through a
 * PersonalAlbumItemClickListener, and openAlbumDetailFor opens AlbumDetailActivity at a given
 * position.
 */
package com.taltato.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PersonalAlbumItemClickListener;
import unnamed.AlbumPageResponseHandler;
import unnamed.ApiClient;
import unnamed.AlbumPhotoGridAdapter;

public class PersonalAlbumFragment extends Fragment {
    /**
     * Template for the optional userId JSON member. onCreate formats it, for example user 7 gives
     * ,"userId":"7", or sets it to empty when the id is 0.
     */
    private String userIdJson = ",\"userId\":\"%s\"";

    /**
     * Boxed Long: the comparison in onCreate unboxes it, and getLong never returns null, so the
     * value is 0 when the argument is absent.
     */
    private Long userId = 0L;
    private String extraArg;

    private GridView gridView;
    private AlbumPhotoGridAdapter adapter;
    private AlbumReceiver receiver;

    private List<Photo> photos;

    /**
     * 45 rows per request. currentPage and maxPage are stored here but are only read and written
     * through the static accessors.
     */
    private Integer pageSize = 45;
    private Integer currentPage = 1;
    private Integer maxPage = 1;

    public static Integer getCurrentPage(PersonalAlbumFragment personalAlbumFragment){
        return personalAlbumFragment.currentPage;
    }

    public static Integer setCurrentPage(PersonalAlbumFragment personalAlbumFragment, Integer currentPage){
        personalAlbumFragment.currentPage = currentPage;

        return currentPage;
    }

    /**
     * Gives code outside the class a way to reach the private openAlbumDetail for a tapped grid
     * position.
     */
    public static void openAlbumDetailFor(PersonalAlbumFragment currentAlbumFragment, int position) {
        currentAlbumFragment.openAlbumDetail(position);
    }

    public static Integer setMaxPage(PersonalAlbumFragment personalAlbumFragment, Integer maxPage){
        personalAlbumFragment.maxPage = maxPage;

        return maxPage;
    }

    public static List getPhotos(PersonalAlbumFragment personalAlbumFragment){
        return personalAlbumFragment.photos;
    }

    public static AlbumPhotoGridAdapter getAdapter(PersonalAlbumFragment personalAlbumFragment){
        return personalAlbumFragment.adapter;
    }

    /**
     * A null param1 writes no "param1" key, so onCreate reads 0 and the request is sent without a
     * userId.
     */
    public static PersonalAlbumFragment newInstance(Long param1, String param2) {
        PersonalAlbumFragment fragment = new PersonalAlbumFragment();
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

            if(0 != userId){
                userIdJson = String.format(userIdJson, userId);
            }else{
                userIdJson = "";
            }

            extraArg = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check makes repeated resumes register only one receiver. It stays registered
        // until onDestroy, so broadcasts still trigger reloads while the fragment is paused.
        if(receiver == null) {
            // 绑定自定义发广播标记和广播接收，注册广播接收者
            IntentFilter filter = new IntentFilter();
            filter.addAction("PersonalAlbumFragmentTag");
            receiver = new AlbumReceiver();

            // Registered through the activity rather than LocalBroadcastManager, so this is a
            // system broadcast. onDestroy must unregister it through the same activity.
            getActivity().registerReceiver(receiver, filter);
        }

        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_album, container, false);

        gridView = (GridView)view.findViewById(R.id.gv_album);

        // A fresh list is made each time the view is created. The adapter and the photos field
        // share this instance, so getPhotos returns what the grid draws.
        photos = new ArrayList<>();
        adapter = new AlbumPhotoGridAdapter(getActivity(), photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PersonalAlbumItemClickListener(this));

        return view;
    }

    /**
     * Passes the whole current photo list as an array plus the tapped index, so the detail screen
     * can start at that photo.
     */
    private void openAlbumDetail(int position) {
        Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
        intent.putExtra("photos", photos.toArray());
        intent.putExtra("position", position);

        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onRefresh();
    }

    public void onRefresh() {
        loadPhotos(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    private void loadPhotos(int page) {
        RequestParams params = new RequestParams();
        // For user 7 and page 1 this sends {"rows":45,"page":1,"userId":"7"}.
        params.add("json", "{\"rows\":" + pageSize + ",\"page\":" + page + userIdJson + "}");

        ApiClient.post(getActivity(), "client/recordPhotoList", params, new AlbumPageResponseHandler(this, page));
    }

    class AlbumReceiver extends BroadcastReceiver {

        private AlbumReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast restarts from page 1 rather than fetching a following page.
            loadPhotos(1);
        }
    }

}
