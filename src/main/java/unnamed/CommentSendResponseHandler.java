/*
 * Handles the server reply after a comment or reply is posted. On flag "1" it shows a reply or
 * comment success toast, hides the emoji panel and keyboard, and clears the input. It then builds
 * a local Comment from the sent text and the fragment's reply state and inserts it at the top of
 * the list. Finally it broadcasts the new count so listening screens can update. A different flag
 * shows the server message, and any exception shows a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.Comment;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;
import com.taltato.app.fragment.CommentFragment;

import org.apache.http.Header;

public class CommentSendResponseHandler extends AsyncHttpResponseHandler {

    final CommentFragment fragment;

    /**
     * The text that was sent. The reply body is not parsed into a comment, so this text becomes
     * the local copy's content.
     */
    final String content;

    public CommentSendResponseHandler(CommentFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            ResponseBody responseBody1 = JSON.parseObject(responseBody, ResponseBody.class);
            if (responseBody1.getFlag().equals("1")) {
                // The reply toast needs a reply target that is non-empty and is not the current
                // user; otherwise the plain comment toast is used.
                if (!"".equals(CommentFragment.getReplyToUserId(this.fragment)) && !CommentFragment.getReplyToUserId(this.fragment).equals(String.valueOf(UserPrefs.getUserInfo(this.fragment.getActivity()).getUserId()))) {
                    DialogUtils.showLongToast(this.fragment.getActivity(), "回复成功");
                } else {
                    DialogUtils.showLongToast(this.fragment.getActivity(), "评论成功");
                }
                CommentFragment.getEmojiView(this.fragment).setVisibility(View.GONE);
                CommentFragment.getInputMethodManager(this.fragment).hideSoftInputFromWindow(CommentFragment.getCommentInput(this.fragment).getWindowToken(), 0);
                CommentFragment.getCommentInput(this.fragment).setText("");
                CommentFragment.getCommentInput(this.fragment).clearFocus();
                Comment comment = new Comment();
                comment.setDiscussContent(this.content);
                // The server's system time from the reply is used as the post time.
                comment.setDiscussTime(responseBody1.getSystemTime());
                comment.setNickName(UserPrefs.getUserInfo(this.fragment.getActivity()).getNickName());
                comment.setHeadImg(UserPrefs.getUserInfo(this.fragment.getActivity()).getPhoto().getPhotoSrc());
                // A top-level comment has an empty reply target, which becomes no beinUserId.
                comment.setBeinUserId(TypeUtils.castToLong(CommentFragment.getReplyToUserId(this.fragment)));
                comment.setBeNickName(CommentFragment.getReplyToName(this.fragment));
                // The parent id must parse as a long, which is "0" for a top-level comment;
                // anything else throws and reaches the catch.
                comment.setFatherDisscussId(Long.parseLong(CommentFragment.getParentId(this.fragment)));
                comment.setUserId(UserPrefs.getUserInfo(this.fragment.getActivity()).getUserId());
                // A User holding the target's nickname is attached only for replies.
                if (!"".equals(CommentFragment.getReplyToName(this.fragment))) {
                    User user = new User();
                    user.setNickName(CommentFragment.getReplyToName(this.fragment));
                    comment.setUser(user);
                }
                // The comment is inserted at index 0 and the list scrolls there, so the new
                // comment appears first.
                CommentFragment.getComments(this.fragment).add(0, comment);
                CommentFragment.getAdapter(this.fragment).notifyDataSetChanged();
                CommentFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
                CommentFragment.getNoDataView(this.fragment).setVisibility(View.GONE);
                CommentFragment.getListView(this.fragment).smoothScrollToPosition(0);
                Intent intent = new Intent();
                // The action string joins "comment" and the event id, so only receivers for this
                // event pick it up. The count extra is the list size.
                intent.setAction("comment" + CommentFragment.getEventId(this.fragment));
                intent.putExtra("coummentNum", CommentFragment.getComments(this.fragment).size());
                this.fragment.getActivity().sendBroadcast(intent);
            } else {
                Toast.makeText(this.fragment.getActivity(), responseBody1.getMsg(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showLongToast(this.fragment.getActivity(), "评论失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
