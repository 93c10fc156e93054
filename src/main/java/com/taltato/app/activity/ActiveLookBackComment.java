/*
 * Lists the comments on one review and lets the user post comments or replies containing text and
 * emoji. Comments are requested 20 per page through ApiClient, with a CommentLoadHandler as the
 * callback, and sends go through a CommentSendHandler. The static accessors expose this screen's
 * private fields, including page, pageCount, the adapter, the comment list and the reply target,
 * to code outside the class. page changes only through incrementPage. The emoji panel and the soft
 * keyboard are switched so that one hides when the other opens.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Comment;
import com.taltato.app.view.jazzylistview.JazzyListView;
import com.taltato.app.view.pulltoloadmore.XListView;

import io.klpu.emoji.EmojiView;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.LookBackCommentItemClickListener;
import unnamed.CommentListAdapter;
import unnamed.CommentLoadHandler;
import unnamed.CommentSendHandler;
import unnamed.LookBackCommentEmojiInputListener;
import unnamed.UserPrefs;

public class ActiveLookBackComment extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        XListView.XListViewListener {

    private JazzyListView listView;
    private CommentListAdapter adapter;
    private ImageView emoButton;
    private EditText commentInput;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;
    private EmojiView emojiView;
    private boolean emojiShown = false;
    /**
     * Starts at "0" and is sent as fatherDisscussId until setFatherId replaces it.
     */
    private String fatherId = "0";
    /**
     * Page to request next, starting at 1; pageCount stays 0 until setPageCount stores a value.
     */
    private int page = 1;
    private int pageCount = 0;
    private List<Comment> comments;
    /**
     * An empty string means no reply target, and sendComment then leaves beinUserid out of the
     * request.
     */
    private String replyUserId = "";
    private String actReviewUserId = "";
    private String currentUserId = "";

    /**
     * Each setter returns the value it stored, so a caller can assign it and use it in one
     * expression.
     */
    public static int setPageCount(ActiveLookBackComment comment, int pageCount) {
        comment.pageCount = pageCount;
        return pageCount;
    }

    public static CommentListAdapter setAdapter(ActiveLookBackComment comment, CommentListAdapter adapter) {
        comment.adapter = adapter;
        return adapter;
    }

    public static EditText getCommentInput(ActiveLookBackComment comment) {
        return comment.commentInput;
    }

    public static String setReplyUserId(ActiveLookBackComment comment, String replyUserId) {
        comment.replyUserId = replyUserId;
        return replyUserId;
    }

    public static List setComments(ActiveLookBackComment comment, List comments) {
        comment.comments = comments;
        return comments;
    }

    public static JazzyListView getListView(ActiveLookBackComment comment) {
        return comment.listView;
    }

    public static String setActReviewUserId(ActiveLookBackComment comment, String actReviewUserId) {
        comment.actReviewUserId = actReviewUserId;
        return actReviewUserId;
    }

    public static int getPage(ActiveLookBackComment comment) {
        return comment.page;
    }

    public static String setFatherId(ActiveLookBackComment comment, String fatherId) {
        comment.fatherId = fatherId;
        return fatherId;
    }

    public static List getComments(ActiveLookBackComment comment) {
        return comment.comments;
    }

    public static CommentListAdapter getAdapter(ActiveLookBackComment comment) {
        return comment.adapter;
    }

    /**
     * 页码加一，返回加一前的页码
     */
    public static int incrementPage(ActiveLookBackComment comment) {
        // Post-increment: with page at 3 this returns 3 and leaves page at 4.
        return comment.page++;
    }

    public static int getPageCount(ActiveLookBackComment comment) {
        return comment.pageCount;
    }

    public static String getCurrentUserId(ActiveLookBackComment comment) {
        return comment.currentUserId;
    }

    public static String getReplyUserId(ActiveLookBackComment comment) {
        return comment.replyUserId;
    }

    public static EmojiView getEmojiView(ActiveLookBackComment comment) {
        return comment.emojiView;
    }

    public static InputMethodManager getInputMethodManager(ActiveLookBackComment comment) {
        return comment.inputMethodManager;
    }

    public static String getActReviewUserId(ActiveLookBackComment comment) {
        return comment.actReviewUserId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activelookback_comment);

        listView = (JazzyListView) findViewById(R.id.lv_comment);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        emoButton = (ImageView) findViewById(R.id.iv_emo);
        commentInput = (EditText) findViewById(R.id.et_comment);
        emojiView = (EmojiView) findViewById(R.id.emoji);
        sendButton = (TextView) findViewById(R.id.tv_send);

        emoButton.setOnTouchListener(this);
        commentInput.setOnTouchListener(this);
        listView.setOnTouchListener(this);

        emoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        emojiView.setEventListener(new LookBackCommentEmojiInputListener(this));

        loadComments();
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        currentUserId = UserPrefs.getUserInfo(getApplicationContext()).getUserId() + "";
        RequestParams params = new RequestParams();
        // The json value is built by concatenation, with the actReviewId extra inserted raw and
        // unquoted; review 7 on page 2 gives {actReviewId:7,rows:20,page:2}.
        params.add("json", "{actReviewId:" + getIntent().getStringExtra("actReviewId") + ",rows:20,page:" + page + "}");
        ApiClient.post(this, "client/discussActiveReviewList", params, new CommentLoadHandler(this));
        // A new item-click listener replaces the old one on every load, including each load-more.
        listView.setOnItemClickListener(new LookBackCommentItemClickListener(this));
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // While pageCount is still 0 and page is 1 the test fails and pull-to-load is switched
        // off. With pageCount 3, loading goes on for page 1 to 3, and at page 4 pull-to-load is
        // disabled.
        if (page - 1 < pageCount) {
            loadComments();
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.iv_emo:
            // The flag tracks the panel, not the keyboard. A first tap hides the keyboard and
            // shows the panel; the next tap hides the panel and asks the keyboard to show for the
            // input.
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

    /**
     * 发送评论
     */
    private void sendComment() {
        String content = commentInput.getText().toString();
        // Empty input sends nothing, but whitespace-only input still counts as content. The input
        // is not cleared here.
        if (content.length() >= 1) {
            RequestParams params = new RequestParams();
            // Only the content goes through JSONObject.quote, which escapes it and wraps it in
            // quotes; the ids are spliced in raw. A reply to user 5 under comment 9 on review 7
            // gives {actReviewId:7,beinUserid:5,fatherDisscussId:9,discussContent:"hi"}.
            if (!replyUserId.equals("")) {
                params.add("json", "{actReviewId:" + getIntent().getStringExtra("actReviewId") + ",beinUserid:" + replyUserId + ",fatherDisscussId:" + fatherId + ",discussContent:"
                                + JSONObject.quote(content) + "}");
            } else {
                params.add("json", "{actReviewId:" + getIntent().getStringExtra("actReviewId") + ",fatherDisscussId:" + fatherId + ",discussContent:"
                                + JSONObject.quote(content) + "}");
            }
            // The sent text is also handed to the handler along with the request.
            ApiClient.post(this, "client/doActiveDiscuss", params, new CommentSendHandler(this, content));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the list or the input closes both the keyboard and the emoji panel. Returning
        // false lets the touch carry on to the view's own handling, so the list still scrolls and
        // the input still takes focus.
        if (v.getId() == R.id.lv_comment || v.getId() == R.id.et_comment) {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
            emojiView.setVisibility(View.GONE);
            emojiShown = false;
        }
        return false;
    }
}
