/*
 * Loads the user's contact list for the enrolment detail screen. The body is decoded with
 * CryptoUtil, keyed by the stored user name, and parsed. On flag "1" the list is stored on the
 * activity, and its first entry fills the contact name and phone fields.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.LinkMan;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class LinkManListResponseHandler extends AsyncHttpResponseHandler {
		final ConsociationApplayDateilActivity activity;

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
				ResponseBody response = JSON.parseObject(CryptoUtil.decode(activity, UserPrefs.getUserInfo(activity).getUserName(), new String(responseBody)), ResponseBody.class);
				// A null flag throws here, and the exception is swallowed by the catch below; any
				// flag other than "1" does nothing.
				if(response.getFlag().equals("1")){
					ConsociationApplayDateilActivity.setLinkMen(activity,JSON.parseArray(response.getContent(), LinkMan.class));
					//设置第一条数据为默认联系人,显示到页面
					ConsociationApplayDateilActivity.getLinkmanEdit(activity).setText(ConsociationApplayDateilActivity.getLinkMen(activity).get(0).getRealName());
					ConsociationApplayDateilActivity.getLinkmanPhoneEdit(activity).setText(ConsociationApplayDateilActivity.getLinkMen(activity).get(0).getTelphone());
				}
			} catch (Exception e) {
				//解析json失败
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Only transport failures show a toast; parse and flag problems stay silent.
			DialogUtils.showToast(activity, "获取联系人失败");
		}
		
		public LinkManListResponseHandler(ConsociationApplayDateilActivity activity) {
			super();
			this.activity = activity;
		}
	}
