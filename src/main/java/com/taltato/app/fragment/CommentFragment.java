/*
 * Shows the comment thread for one event and lets the user post a comment or a reply, switching
 * between the soft keyboard and an emoji panel. newInstance stores the event id in the arguments;
 * onCreate reads it back, and onCreateView binds the views, registers this fragment as click,
 * touch and pull-refresh listener, and calls loadComments. Loading and sending go through
 * ApiClient with handler objects that are given this fragment, and the static accessors let those
 * handlers and listeners reach the list, paging and reply fields. page and totalPages drive
 * refresh and load-more, and replyToUserId decides whether a send carries reply fields.
 */
package com.taltato.app.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.taltato.app.R;
import com.taltato.app.entity.Comment;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import io.klpu.emoji.EmojiView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentListAdapter;
import unnamed.CommentEmojiInputListener;
import unnamed.CommentLongClickListener;
import unnamed.CommentListResponseHandler;
import unnamed.CommentItemClickListener;
import unnamed.CommentSendResponseHandler;
import unnamed.AnimationHelper;
import unnamed.ApiClient;

public class CommentFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
        XListView.XListViewListener {

    /**
     * onButtonPressed forwards only while this is non-null, and onDetach clears it.
     */
    private OnFragmentInteractionListener listener;

    private View loadingView;
    private View noDataView;
    private TextView emptyHintView;
    private InputMethodManager inputMethodManager;

    // UI components.
    private JazzyListView listView;
    private ImageView emoButton;// 表情按钮.
    private EditText commentInput;// 内容框.
    private TextView sendButton;// 发送按钮.
    private EmojiView emojiView;// 表情框.

    private List<Comment> comments = new ArrayList<>();// 评论列表.
    private CommentListAdapter adapter;// listView的adapter.

    /**
     * onClick and onTouch keep this flag in step with emojiView's visibility.
     */
    private boolean emojiShown = false;// 标记是否已显示emojiview.

    /**
     * Sent as fatherDisscussId with every new comment; it stays "0" until setParentId changes it.
     */
    private String parentId = "0";
    /**
     * page is the page to request next. totalPages stays 0 until a handler sets it, so onLoadMore
     * cannot advance before the first response has arrived.
     */
    private int page = 1;
    private int totalPages = 0;

    // 回复楼主的信息.
    private String replyToUserId = "";
    private String replyToName = "";

    // Accessors used by the listener and handler classes.
    public static int setTotalPages(CommentFragment fragment, int totalPages) {
        fragment.totalPages = totalPages;
        return totalPages;
    }

    public static CommentListAdapter setAdapter(CommentFragment fragment, CommentListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static EditText getCommentInput(CommentFragment fragment) {
        return fragment.commentInput;
    }

    public static String setReplyToUserId(CommentFragment fragment, String replyToUserId) {
        fragment.replyToUserId = replyToUserId;
        return replyToUserId;
    }

    public static String setReplyToName(CommentFragment fragment, String replyToName) {
        fragment.replyToName = replyToName;
        return replyToName;
    }

    /**
     * Static bridge so the outside listener classes can trigger the private vibrate method.
     */
    public static void vibrate(CommentFragment fragment) {
        fragment.vibrate();
    }

    public static String setParentId(CommentFragment fragment, String parentId) {
        fragment.parentId = parentId;
        return parentId;
    }

    public static List getComments(CommentFragment fragment) {
        return fragment.comments;
    }

    public static View getLoadingView(CommentFragment fragment) {
        return fragment.loadingView;
    }

    public static JazzyListView getListView(CommentFragment fragment) {
        return fragment.listView;
    }

    public static int getPage(CommentFragment fragment) {
        return fragment.page;
    }

    public static View getNoDataView(CommentFragment fragment) {
        return fragment.noDataView;
    }

    public static CommentListAdapter getAdapter(CommentFragment fragment) {
        return fragment.adapter;
    }

    public static int getTotalPages(CommentFragment fragment) {
        return fragment.totalPages;
    }

    public static String getReplyToUserId(CommentFragment fragment) {
        return fragment.replyToUserId;
    }

    public static EmojiView getEmojiView(CommentFragment fragment) {
        return fragment.emojiView;
    }

    public static InputMethodManager getInputMethodManager(CommentFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static String getReplyToName(CommentFragment fragment) {
        return fragment.replyToName;
    }

    public static String getParentId(CommentFragment fragment) {
        return fragment.parentId;
    }

    public static String getEventId(CommentFragment fragment) {
        return fragment.eventId;
    }

    public static CommentFragment newInstance(String param1, String param2) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        // The first parameter goes under "eventID", the key onCreate reads back; the second is
        // kept as extraParam.
        args.putString("eventID", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    private String eventId;
    private String extraParam;

    public CommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventId = getArguments().getString("eventID");
            extraParam = getArguments().getString("param2");
        }
        // The activity is attached by onCreate, so the input method service can be fetched here
        // and reused for every keyboard show and hide.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);

        // loading page.
        loadingView = view.findViewById(R.id.in_pagetload);
        // The loading animation starts as soon as the view is built.
        AnimationHelper.startAnimation((ImageView) view.findViewById(R.id.iv_pageload));

        listView = (JazzyListView) view.findViewById(R.id.lv_comment);
        // Load-more starts disabled and refresh enabled, so the list begins with pull-down refresh
        // only.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Over-scroll is turned off so the list's own pull headers are not mixed with the system
        // over-scroll effect.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 获取评论view.
        emoButton = (ImageView) view.findViewById(R.id.iv_emo);
        commentInput = (EditText) view.findViewById(R.id.et_comment);
        emojiView = (EmojiView) view.findViewById(R.id.emoji);
        sendButton = (TextView) view.findViewById(R.id.tv_send);

        // for loading fail case.
        noDataView = view.findViewById(R.id.nodata_view);
        emptyHintView = (TextView) view.findViewById(R.id.tv_nohint);
        emptyHintView.setText("暂无评论");

        // set listeners.
        emoButton.setOnTouchListener(this);
        commentInput.setOnTouchListener(this);
        listView.setOnTouchListener(this);

        emoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiView.setEventListener(new CommentEmojiInputListener(this));

        // listView长按事件.
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));

        // load comments data.
        loadComments();

        return view;
    }

    // 震动一下
    private void vibrate() {
        // 获取系统震动服务
        Vibrator vib = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        // 偶数索引为不震动时长,奇数索引为震动时长(单位毫秒)
        long pattern[] = {
                5,
                15
        };
        // A repeat index of -1 plays the pattern once: wait 5 ms, then vibrate for 15 ms.
        vib.vibrate(pattern, -1);
    }

    // 加载评论数据.
    private void loadComments() {
        RequestParams params = new RequestParams();

        // eventId is spliced in bare; on page 2 the text ends with ",rows:20,page:2}".
        params.add("json",
                "{eventId:" + eventId + ",rows:20,page:" + page + "}"
        );
        // Every call installs a new CommentItemClickListener that replaces the previous one, so a
        // refresh or a new page leaves exactly one listener on the list.
        ApiClient.post(getActivity(), "client/eventDiscussList", params, new CommentListResponseHandler(this));
        // listeners.
        listView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    ///////////////////////////////////////////////////////// events and listeners ///////////////////////////////////////////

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emo:
                // Hiding the keyboard comes first. The 80 ms sleep runs on the UI thread before
                // the panel is shown, so the keyboard starts closing before the emoji panel
                // appears.
                if (!emojiShown) {
                    inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    emojiView.setVisibility(View.VISIBLE);
                    emojiShown = true;
                } else {
                    // Second press: the panel closes and the keyboard is asked to return for the
                    // input field.
                    emojiView.setVisibility(View.GONE);
                    inputMethodManager.showSoftInput(commentInput, 0);
                    emojiShown = false;
                }
                break;

            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    // 发送评论内容.
    private void sendComment() {
        String commentContent = commentInput.getText().toString();
        // Empty input ends here without sending any request.
        if (commentContent.length() < 1) {
            return;
        }
        RequestParams params = new RequestParams();
        // if reply to other one.
        if (!replyToUserId.equals("")) {
            params.add("json",
                    "{eventId:" + eventId + ",beinUserid:" + replyToUserId + ",fatherDisscussId:" + parentId + ",discussContent:" + JSON.toJSONString(commentContent) + "}"
            );
        } else {
            params.add("json",
                    "{eventId:" + eventId + ",fatherDisscussId:" + parentId + ",discussContent:" + JSON.toJSONString(commentContent) + "}"
            );
        }

        // The handler is given the sent text along with the fragment.
        ApiClient.post(getActivity(), "client/createEventDiscuss", params, new CommentSendResponseHandler(this, commentContent));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //触摸评论区，评论按钮，表情缩回.
        if (v.getId() == R.id.lv_comment || v.getId() == R.id.et_comment) {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            emojiView.setVisibility(View.GONE);
            emojiShown = false;
        }
        // Returning false lets the touched view still handle the event, so the list keeps
        // scrolling and the field still takes focus.
        return false;
    }

    // load from refresh.
    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        page = 1;
        loadComments();
    }

    // load from a new page.
    @Override
    public void onLoadMore() {
        // Example: with page 1 and totalPages 3, two more pulls request pages 2 and 3; the next
        // pull turns load-more off.
        if (page < totalPages) {
            page++;
            loadComments();
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Callback for interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri forwarded by onButtonPressed.
         */
        public void onFragmentInteraction(Uri uri);
    }

}
