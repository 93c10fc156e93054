/*
 * Handles the enrolment roster response. The body is decoded with CryptoUtil, keyed by the stored
 * user name, and parsed as a ResponseBody. On flag "1" its content becomes the activity's roster
 * list and is handed to the roster dialog; otherwise the server message is shown.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class EnrollRosterResponseHandler extends AsyncHttpResponseHandler {
		final ConsociationApplayDateilActivity activity;

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
			    // The bytes become a String using the platform default charset. If getUserInfo
			    // returns null, the resulting exception ends in the catch below.
			    ResponseBody response = JSON.parseObject(CryptoUtil.decode(activity, UserPrefs.getUserInfo(activity).getUserName(), new String(responseBody)), ResponseBody.class);
				
				//判断head的flag标识是否成功
				if("1".equals(response.getFlag())){
					ConsociationApplayDateilActivity.setEnrollRosters(activity,JSON.parseArray(response.getContent(), EnrollRoster.class));
					// The dialog gets the list read back from the activity, which is the one just
					// stored.
					activity.rosterDialog.setData(ConsociationApplayDateilActivity.getEnrollRosters(activity));

				}else{
					DialogUtils.showToast(activity.getApplicationContext(), response.getMsg());
				}
			} catch (Exception e) {
				//解析json失败
				DialogUtils.showToast(activity.getApplicationContext(), "数据解析失败");
			}
		}

		/**
		 * Transport failures are ignored; the roster and the dialog keep their earlier data.
		 */
		@Override 
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

		}

		public EnrollRosterResponseHandler(ConsociationApplayDateilActivity activity) {
			super();
			this.activity = activity;
		}
	}
