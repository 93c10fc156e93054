/*
 * Shows a merchant's profile for the "userId" extra. onCreate binds the views and wires the back
 * icon to its listener, then posts a queryUserInfo request with a load handler. The static setUser
 * and refreshViews let outside code store the fetched User and redraw. refreshViews must follow
 * setUser, since fillViews reads user and its seller with no null checks.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.DateTimeHelper;
import unnamed.MerchantBaseInfoBackListener;
import unnamed.MerchantBaseInfoLoadHandler;
import unnamed.TagViewFactory;

public class MerchantBaseInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView nameView, telView, addressView, introView,
			registerDateView;

	private LinearLayout tagsLayout;

	private String userId;

	private User user;

	public static User setUser(MerchantBaseInfoActivity activity, User user) {
		return activity.user = user;
	}

	public static void refreshViews(MerchantBaseInfoActivity activity) {
		activity.fillViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userId = getIntent().getStringExtra("userId");

		setContentView(R.layout.activity_merchantbase_info);

		nameView = (TextView) findViewById(R.id.tv_personal_detail_name);
		telView = (TextView) findViewById(R.id.tv_personal_detail_tel);
		addressView = (TextView) findViewById(R.id.tv_personal_detail_address);
		introView = (TextView) findViewById(R.id.tv_b_intro);
		registerDateView = (TextView) findViewById(R.id.tv_personal_register_date);
		tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);

		findViewById(R.id.iv_personal_detail_back).setOnClickListener(
				new MerchantBaseInfoBackListener(this));
		requestUserInfo();
	}

	private void requestUserInfo() {
		RequestParams requestParams = new RequestParams();
		// userId is inserted unquoted, so it must be numeric text: "42" gives {"userId":42}, and a
		// missing extra gives {"userId":null}.
		requestParams.add("json", "{\"userId\":" + userId + "}");
		ApiClient.post(getApplicationContext(),
				"client/queryUserInfo", requestParams,
				new MerchantBaseInfoLoadHandler(this));
	}

	private void fillViews() {
		nameView.setText(user.getSeller().getSellerName());
		telView.setText(user.getSeller().getTelephone());
		introView.setText(user.getSeller().getIntro());
		addressView.setText(user.getSeller().getAddress());
		// Formats the registration date with no leading zeros on month or day.
		registerDateView.setText(DateTimeHelper.getDateFormat(
				user.getInputDate(), "yyyy-M-d"));

		// Clearing first keeps repeated refreshes from stacking duplicate tags.
		tagsLayout.removeAllViews();
		// A null tag list counts as empty. Only indices 0 to 3 are drawn, so at most four tags
		// show, and each of the first three is followed by a 12-pixel spacer: two tags give tag,
		// spacer, tag, spacer.
		for (int i = 0; i < (user.getTagsList() == null ? 0 : user.getTagsList().size()); i++) {
			if (i <= 3) {
				tagsLayout.addView(TagViewFactory.createNoIconView(this, user.getTagsList().get(i)));
				if (i < 3) {
					TextView t = new TextView(this);
					t.setWidth(12);
					tagsLayout.addView(t);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_personal_detail_back:
			finish();
			break;
		default:
			break;
		}

	}

}
