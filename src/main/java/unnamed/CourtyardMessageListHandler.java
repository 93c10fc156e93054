/*
 * Loads one page of discussion items into the list held by the courtyard message activity. The
 * activity owns the page index, list, adapter, empty view and refresh views; this handler reads
 * the index to choose between replacing and appending. It then hands the list to the adapter or
 * shows the empty view. onFinish ends both pull-refresh animations and hides the history view on
 * every outcome.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CourtyardMessageActivity;
import com.taltato.app.entity.DaliyDiscuss;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class CourtyardMessageListHandler extends AsyncHttpResponseHandler
{
	final CourtyardMessageActivity activity;
	
	public CourtyardMessageListHandler(CourtyardMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		try
		{
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag()))
			{
				// The server's page count is stored on the activity before the list is changed.
				CourtyardMessageActivity.setRefreshCount(this.activity, body.getPageCount());
				
				// Page 1 replaces the list and later pages append to it. For example, pages 1 and
				// 2 with 10 items each give 10 and then 20 items, and reloading page 1 goes back
				// to 10.
				if (CourtyardMessageActivity.getPageIndex(this.activity) == 1)
				{
					CourtyardMessageActivity.getDiscussList(this.activity).clear();
					CourtyardMessageActivity.getDiscussList(this.activity).addAll(
						JSON.parseArray(body.getContent(), DaliyDiscuss.class));
				}
				else
				{
					CourtyardMessageActivity.getDiscussList(this.activity).addAll(
						JSON.parseArray(body.getContent(), DaliyDiscuss.class));
				}
				// When the list is empty, the adapter is not given the list and the empty view is
				// made visible instead.
				if (CourtyardMessageActivity.getDiscussList(this.activity).size() > 0)
				{
					CourtyardMessageActivity.getAdapter(this.activity).setData(CourtyardMessageActivity.getDiscussList(this.activity));
				}
				else
				{
					CourtyardMessageActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
	}

	@Override
	public void onFinish()
	{
		// Both header and footer completion are called because this handler does not track which
		// gesture started the load.
		CourtyardMessageActivity.getRefreshView(this.activity).onHeaderRefreshComplete();
		CourtyardMessageActivity.getRefreshView(this.activity).onFooterRefreshComplete();
		CourtyardMessageActivity.getHistoryView(this.activity).setVisibility(View.GONE);
	}
}
