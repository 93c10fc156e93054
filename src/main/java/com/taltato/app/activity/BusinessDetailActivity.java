/*
 * Shows a business user's profile. onCreate reads "userId" from the extras, and onStart posts
 * "client/queryUserInfo" each time the activity starts until dataLoaded becomes true. The static
 * setUser, setDataLoaded and refreshViews are how outside code, such as the
 * BusinessDetailUserHandler given this activity, stores the user, marks the data as loaded and
 * fills the four text views. A RESULT_OK result for request 1001 loads the profile again.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.BusinessDetailBackListener;
import unnamed.BusinessDetailCloseListener;
import unnamed.BusinessDetailUserHandler;

public class BusinessDetailActivity extends BaseActivity {
    private ImageView backButton;
    private TextView nameText,//名字
            cellText,//电话
            addressText, //地址
            introText;//简介
    /**
     * A value of 0 means no id was given, and then the request body is "{}". Bundle.getLong also
     * returns 0 when the key is missing.
     */
    private long userId = 0;

    private boolean initialized = false;   //是否初始化
    private boolean dataLoaded = false;    //数据是否加载
    private BusinessDetailActivity self;

    private User user = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        self = this;

        loadExtras();

        findViews();

        setBackListener();

        initBackButton();

    }

    private void initBackButton() {
        findViewById(R.id.iv_personal_detail_back).setOnClickListener(new
                BusinessDetailBackListener(this));
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getLong("userId"); //获取userid
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs every time the activity becomes visible, so this flag is what stops a
        // repeat request once setDataLoaded(true) has been called.
        if (!dataLoaded) {
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        RequestParams params = new RequestParams();
        if (userId != 0) {
            // The id is written unquoted as a number, so 42 gives {"userId":42}.
            params.add("json", "{\"userId\":" + userId + "}");
        } else {
            params.add("json", "{}");
        }

        ApiClient.post(getApplicationContext(), "client/queryUserInfo", params,
                new BusinessDetailUserHandler(this));
    }

    /** 找控件ID */
    private void findViews() {
        nameText = (TextView) findViewById(R.id.tv_b_name);
        cellText = (TextView) findViewById(R.id.tv_b_cell);
        addressText = (TextView) findViewById(R.id.tv_b_add);
        introText = (TextView) findViewById(R.id.tv_b_intro);

    }

    /**
     * user must already be set, and getSeller() must return non-null, before this runs through
     * refreshViews.
     */
    private void bindUser() {
        nameText.setText(user.getNickName());
        cellText.setText(user.getSeller().getTelephone());
        addressText.setText(user.getAddress());
        introText.setText(user.getSeller().getIntro());
    }

    /** 返回事件 */
    private void setBackListener() {
        // backButton 未初始化时跳过
        if (backButton != null) {
            backButton.setOnClickListener(new BusinessDetailCloseListener(this));
        }
    }

    public static void refreshViews(BusinessDetailActivity context) {
        context.bindUser();
    }

    public static boolean setDataLoaded(BusinessDetailActivity context, boolean flag) {
        context.dataLoaded = flag;
        return flag;
    }


    public static User setUser(BusinessDetailActivity context, User user) {
        context.user = user;
        return user;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This reload runs whether or not dataLoaded is already set.
                case 1001:
                    requestUserInfo();
                    break;
            }
        }
    }
}
