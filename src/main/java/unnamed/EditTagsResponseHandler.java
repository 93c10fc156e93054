/*
 * Loads the tag categories for the edit-tags screen. The raw body is logged first. A flag of "1"
 * stores the parsed category list on the activity and asks it to build the tab pages; any other
 * flag shows the server message through the application context. Parse errors are printed, and
 * request failures are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.EditTagsActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.TagsList;

import org.apache.http.Header;

public class EditTagsResponseHandler extends AsyncHttpResponseHandler
{
	final EditTagsActivity activity;
	
	public EditTagsResponseHandler(EditTagsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		// The log line decodes the body with the platform default charset.
		LogUtils.i("bytes---->>>>"+new String(responseBody));		
		try
		{
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);

			if ("1".equals(body.getFlag()))
			{
				// The new category list replaces the activity's previous one before the tab pages
				// are built.
				EditTagsActivity.setTagsLists(this.activity, JSON.parseArray(body.getContent(), TagsList.class));
							
				// 动态生成viewPage
				EditTagsActivity.buildTabsOf(this.activity);

			}else{
				DialogUtils.showToast(this.activity.getApplicationContext(), body.getMsg());							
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

}
