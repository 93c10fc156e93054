/*
 * Handles each page of comments returned by the server and keeps the comment list on
 * ActiveLookBackComment in step with it. The first page builds a fresh list and adapter, and later
 * pages append to that same list. The page counter and page count it reads and writes live on the
 * activity, so the request for the next page depends on this handler having advanced the counter.
 * The load-more spinner is stopped whatever the outcome.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ActiveLookBackComment;
import com.taltato.app.entity.Comment;
import com.taltato.app.entity.ResponseBody;

import java.util.Iterator;

import org.apache.http.Header;

/**
 * 加载评论的http请求处理响应
 *
 */
public class CommentLoadHandler extends AsyncHttpResponseHandler {
	
	final ActiveLookBackComment comment;
	
	public CommentLoadHandler(ActiveLookBackComment activeLookBackComment) {
		this.comment = activeLookBackComment;
	}
	
	@Override
	public void onFinish() {
		// Runs after success or failure, so the footer spinner never stays stuck even though
		// onFailure is empty.
		ActiveLookBackComment.getListView(comment).stopLoadMore();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			ResponseBody responseBody = JSON.parseObject(bytes,ResponseBody.class);
			if("1".equals(responseBody.getFlag())){
				ActiveLookBackComment.setPageCount(comment, responseBody.getPageCount());
				// Page 1 replaces the list and creates a new adapter. Later pages depend on that
				// adapter existing, because they append to getComments and only call
				// notifyDataSetChanged.
				if (ActiveLookBackComment.getPage(comment) == 1) {
					ActiveLookBackComment.setComments(comment, JSON.parseArray(responseBody.getContent(), Comment.class));
					ActiveLookBackComment.setAdapter(comment, new CommentListAdapter(comment, ActiveLookBackComment.getComments(comment)));
					ActiveLookBackComment.getListView(comment).setAdapter(ActiveLookBackComment.getAdapter(comment));
					ActiveLookBackComment.incrementPage(comment);
				} else {
					Iterator<Comment> iterator = JSON.parseArray(responseBody.getContent(), Comment.class).iterator();
					while (iterator.hasNext()) {
						Comment item = iterator.next();
						ActiveLookBackComment.getComments(comment).add(item);
					}
					ActiveLookBackComment.getAdapter(comment).notifyDataSetChanged();
					ActiveLookBackComment.incrementPage(comment);
				}
			}else{
				Toast.makeText(comment, comment.getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A body that fastjson cannot parse, such as a plain-text error page, is shown raw to
			// the user.
			Toast.makeText(comment, new String(bytes).trim(), Toast.LENGTH_LONG).show();
		}
		
		// The page counter is advanced after every loaded page, so page - 1 is the number of pages
		// loaded. With a page count of 3, the third load leaves the counter at 4, and 4 - 1 >= 3
		// turns load-more off. This check also runs after an error flag or an exception.
		if ((ActiveLookBackComment.getPage(comment) - 1) >= ActiveLookBackComment.getPageCount(comment)) {
			ActiveLookBackComment.getListView(comment).setPullLoadEnable(false);
		}
		
	}

}
