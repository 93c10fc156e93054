/*
 * Prepares the comment box for a reply when a comment row is tapped. It records the tapped
 * comment's author id and nickname as the reply target and picks the parent id that the reply will
 * hang under. Tapping one's own comment instead resets the box to a plain top-level comment.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.taltato.app.entity.Comment;
import com.taltato.app.fragment.CommentFragment;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentFragment fragment;

    public CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is taken by a list header, so valid rows run 1..size and map to index
        // position - 1.
        if (position < 1 || position > CommentFragment.getComments(this.fragment).size()) {
            return;
        }
        Long fatherId;
        Comment comment = (Comment) CommentFragment.getComments(this.fragment).get(position - 1);
        String currentUserId = "" + UserPrefs.getUserInfo(this.fragment.getActivity()).getUserId();
        CommentFragment.setReplyToUserId(this.fragment,"" + comment.getUserId());
        CommentFragment.setReplyToName(this.fragment,"" + comment.getNickName());
        // A comment whose father id is 0 is top level, so replies point at it. A reply to a reply
        // points at that reply's father instead, which keeps threads two levels deep.
        if (comment.getFatherDisscussId() != null && comment.getFatherDisscussId().longValue() == 0) {
            CommentFragment.setParentId(this.fragment,"" + comment.getDiscussId());
        } else {
            fatherId = comment.getFatherDisscussId();
            CommentFragment.setParentId(this.fragment,"" + fatherId);
        }
        // For one's own comment, the parent becomes "0" and the reply target becomes empty, and
        // CommentSendResponseHandler treats that as a plain comment.
        if (CommentFragment.getReplyToUserId(this.fragment).equals(currentUserId)) {
            CommentFragment.setParentId(this.fragment,"0");
            CommentFragment.setReplyToUserId(this.fragment,"");
            CommentFragment.setReplyToName(this.fragment,"");
            CommentFragment.getCommentInput(this.fragment).setHint("发表评论");
            return;
        }
        // Clears old text, sets a reply hint with the author's nickname, then focuses the box and
        // raises the soft keyboard.
        CommentFragment.getCommentInput(this.fragment).setText("");
        CommentFragment.getCommentInput(this.fragment).setHint("回复 " + comment.getNickName());
        CommentFragment.getCommentInput(this.fragment).setFocusable(true);
        CommentFragment.getCommentInput(this.fragment).setFocusableInTouchMode(true);
        CommentFragment.getCommentInput(this.fragment).requestFocus();
        ((InputMethodManager) CommentFragment.getCommentInput(this.fragment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(CommentFragment.getCommentInput(this.fragment), 0);
    }
}
