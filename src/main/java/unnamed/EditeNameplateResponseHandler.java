/*
 * Loads the tag categories for the edit-nameplate screen. A flag of "1" stores the parsed category
 * list on the activity and asks it to build the tab pages. Any other flag shows the server message
 * through the application context. Parse errors are printed, and request failures are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EditeNameplateActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.TagsList;

import org.apache.http.Header;

public class EditeNameplateResponseHandler extends AsyncHttpResponseHandler
{

	final EditeNameplateActivity activity;

	public EditeNameplateResponseHandler(EditeNameplateActivity activity)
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
				// The new category list replaces the activity's previous one before the tab pages
				// are built.
				EditeNameplateActivity.setTagsLists(this.activity, JSON.parseArray(body.getContent(), TagsList.class));
				
				// 动态生成viewPage
				EditeNameplateActivity.buildTabsOf(this.activity);
			}
			else
			{
				DialogUtils.showToast(this.activity.getApplicationContext(), body.getMsg());
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
	}

}
