package unnamed;

import com.taltato.app.entity.Comment;
import android.view.View;
import android.widget.AdapterView;

import com.taltato.app.activity.ActiveLookBackComment;

public class LookBackCommentItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActiveLookBackComment comment;
	
	public LookBackCommentItemClickListener(ActiveLookBackComment activeLookBackComment) {
		this.comment = activeLookBackComment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 1 || position > ActiveLookBackComment.getComments(comment).size()) {
			return;
		}
		// Row positions are one ahead of list indexes; position 1 reads comment 0.
		ActiveLookBackComment.setReplyUserId(comment, ((Comment) ActiveLookBackComment.getComments(comment).get(position-1)).getUserId()+"");
        // This stores the nickname, not an id; CommentSendHandler later puts it into a User's nick
        // name.
        ActiveLookBackComment.setActReviewUserId(comment, ((Comment) ActiveLookBackComment.getComments(comment).get(position-1)).getNickName()+"");
        ActiveLookBackComment.setFatherId(comment, ((Comment) ActiveLookBackComment.getComments(comment).get(position-1)).getDiscussId()+"");
        // Appending "" gives a non-null string, so equals never hits a null receiver.
        if (!ActiveLookBackComment.getReplyUserId(comment).equals(ActiveLookBackComment.getCurrentUserId(comment))) {
        	ActiveLookBackComment.getCommentInput(comment).setHint("回复 " + ((Comment) ActiveLookBackComment.getComments(comment).get(position-1)).getNickName());
        }else{
        	ActiveLookBackComment.getCommentInput(comment).setHint("发表评论");
        }
	}

}
