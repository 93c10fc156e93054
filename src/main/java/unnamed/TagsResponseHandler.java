/*
 * Loads the available tags. On flag "1" it empties the list passed to the constructor, refills it
 * in place with the parsed Tags, then passes it to showTags.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.MyNeighborActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.Tags;

import java.util.List;

import org.apache.http.Header;

public class TagsResponseHandler extends AsyncHttpResponseHandler {
	final MyNeighborActivity activity;
	/**
	 * The caller's list is changed in place rather than replaced, so any other holder of that list
	 * sees the new tags.
	 */
	final List tags;

	public TagsResponseHandler(MyNeighborActivity activity, List tags) {
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			ResponseBody responseBody2 = JSON.parseObject(responseBody,
					ResponseBody.class);
			// A flag other than "1" leaves the previous tags as they were. Exceptions only print a
			// stack trace.
			if ("1".equals(responseBody2.getFlag())) {
				tags.clear();
				tags.addAll(JSON.parseArray(responseBody2.getContent(),
						Tags.class));
				MyNeighborActivity.showTags(activity, tags);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
						  byte[] responseBody, Throwable error) {

	}

}
