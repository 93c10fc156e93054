/*
 * Shows which third-party account is bound, Weibo or QQ, as picked by the intent's type extra, and
 * unbinds it on request. Unbinding clears that account's credential fields on the stored user,
 * posts the whole user as JSON to the update endpoint, and writes the changed user back to local
 * storage. boundType, set in onResume, is the state that links what is displayed to what the
 * unbind click clears.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.User;

import unnamed.ApiClient;
import unnamed.UnbindResponseHandler;
import unnamed.UserPrefs;

public class HaveThirpartyHound extends BaseActivity implements View.OnClickListener{

    private TextView unboundButton,boundNameText,boundTypeText,titleText;
    private ImageView iconView;
    // 0：未绑定，1：新浪微博，2：QQ
    private int boundType = 0;

    /**
     * Static access for code outside the class, which cannot reach the private field.
     */
    public static TextView getUnboundButton(HaveThirpartyHound hound) {
        return hound.unboundButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havethirpartybound);
        findViewById(R.id.ib_back).setOnClickListener(this);
        titleText = ((TextView) findViewById(R.id.tv_main_title));
        iconView = ((ImageView) findViewById(R.id.image1));
        boundTypeText = ((TextView) findViewById(R.id.tv_boundtype));
        boundNameText = ((TextView) findViewById(R.id.tv_bound_name));
        unboundButton = ((TextView) findViewById(R.id.btn_unbound));
        unboundButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact string "1" selects Weibo; any other value, including a missing extra,
        // falls through to QQ.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            titleText.setText("新浪微博解绑");
            iconView.setBackgroundResource(R.drawable.xina_circle_icon);
            boundTypeText.setText("当前绑定新浪微博:");
            boundNameText.setText(UserPrefs.getWeiboUserInfo(this).getScreen_name());
            boundType = 1;
        } else {
            titleText.setText("QQ解绑");
            iconView.setBackgroundResource(R.drawable.qq_circle_icon);
            boundTypeText.setText("当前绑定QQ昵称:");
            boundNameText.setText(UserPrefs.getQQUserInfo(this).getNickname());
            boundType = 2;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_unbound:
                RequestParams params = new RequestParams();
                User user = UserPrefs.getUserInfo(this);
                // boundType is 0 only before onResume has run; in that case no request is sent,
                // but the unchanged user is still written back.
                if (boundType == 1) {
                    user.setAppKey("");
                    user.setAppSecret("");
                    params.add("json", JSON.toJSONString(user));
                    submit(params);
                } else if (boundType == 2) {
                    user.setOpenid("");
                    user.setAccessToken("");
                    params.add("json", JSON.toJSONString(user));
                    submit(params);
                }
                // The local copy is saved in the same click that issued the request, with no check
                // of the server's reply.
                UserPrefs.writeUserInfo(this, user);
                break;
        }
    }

    /** 提交解绑 */
    public void submit(RequestParams params) {
        ApiClient.post(this, "client/updateUser", params, new UnbindResponseHandler(this));
    }
}
