/*
 * HTTP handler for one page of the classify list screen's activities. On success it records the
 * server time. On flag "1" it then stores the page count, replaces or extends the activity's
 * shared list, pushes the list to the adapter, and toggles the empty view and load-more. onFinish
 * stops the list indicators and the page loading animation.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.R;
import com.taltato.app.activity.ClassifyListActivity;
import com.taltato.app.entity.ActivityList;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

public class ClassifyListPageResponseHandler extends AsyncHttpResponseHandler {

	final ClassifyListActivity activity;
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try {
			    ResponseBody response = JSON.parseObject(responseBody, ResponseBody.class);
				//记录系统时间
				DateTimeHelper.setSystemTime(activity.getApplication(),response.getSystemTime());
				//判断head的flag标识是否成功
				if("1".equals(response.getFlag())){
					//保存返回的页数
					ClassifyListActivity.setPageCount(activity,response.getPageCount());
					// Page 1 clears old entries first, so a refresh does not duplicate them; later
					// pages only append.
					if(ClassifyListActivity.getPage(activity) == 1){
						ClassifyListActivity.getActivities(activity).clear();
						ClassifyListActivity.getActivities(activity).addAll(JSON.parseArray(response.getContent(), ActivityList.class));
					}else{
						ClassifyListActivity.getActivities(activity).addAll(JSON.parseArray(response.getContent(), ActivityList.class));
					}
					// The whole accumulated list is handed to the adapter each time.
					ClassifyListActivity.getAdapter(activity).setActivities(ClassifyListActivity.getActivities(activity));
					//如果查找记录数大于0,显示
					if(ClassifyListActivity.getActivities(activity).size() > 0){
						ClassifyListActivity.getNoDataView(activity).setVisibility(View.GONE);
					}else{
						ClassifyListActivity.getNoDataView(activity).setVisibility(View.VISIBLE);
					}
					// A page count of 0, as for an empty result, also disables load-more; page 2
					// of 3 keeps it on.
					if(ClassifyListActivity.getPage(activity)>= ClassifyListActivity.getPageCount(activity)||ClassifyListActivity.getPageCount(activity) ==0){
						ClassifyListActivity.getListView(activity).setPullLoadEnable(false);
					}else {
						ClassifyListActivity.getListView(activity).setPullLoadEnable(true);
					}
				}else{
					// A server-side failure shows its message as a long toast on the application
					// context.
					Toast.makeText(activity.getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				//解析json失败
			}
		}

		/**
		 * Network failures show nothing; onFinish still stops the indicators.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			
		}

		public ClassifyListPageResponseHandler(ClassifyListActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			ClassifyListActivity.getListView(activity).stopLoadMore();
			ClassifyListActivity.getListView(activity).stopRefresh();
			AnimationHelper.stopAnimation(activity.findViewById(R.id.in_pagetload));
		}
	}
