/*
 * Form for adding a contact person or, when the intent carries a "contact" extra, editing that
 * one. In the edit case onCreate prefills both fields and sets editMode. Tapping save checks the
 * name and mobile number, builds a JSON string by hand, passes it through CryptoUtil.encrypt with
 * the logged-in user's name and posts it to the add or update endpoint. The reply goes to
 * ApplyContactResponseHandler, and isEditMode exposes the mode outside the class.
 */
package com.taltato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.LinkMan;

import unnamed.ApiClient;
import unnamed.ApplyContactResponseHandler;
import unnamed.CryptoUtil;
import unnamed.DialogUtils;
import unnamed.UserPrefs;

public class ApplyContactActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView saveView;
    /**
     * Stays a blank LinkMan in add mode. In edit mode it is the passed contact, whose linkManId
     * identifies the record to update.
     */
    private LinkMan linkMan = new LinkMan();
    private boolean editMode = false;

    public static boolean isEditMode(ApplyContactActivity activity) {
        return activity.editMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_applycontact);

        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        saveView = (TextView) findViewById(R.id.tv_save);

        initListeners();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("contact")) {
            linkMan = (LinkMan) bundle.getSerializable("contact");
            nameEdit.setText(linkMan.getRealName());
            phoneEdit.setText(linkMan.getTelphone());
            editMode = true;
        }
    }

    private void initListeners() {
        saveView.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_save:
                String realName = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                // Names of fewer than 2 characters are rejected first, and the phone is checked
                // only when the name passes.
                if (realName.length() < 2) {
                    DialogUtils.showToast(getApplicationContext(), "请输入正确的姓名");
                } else if (!CryptoUtil.isMobile(phone)) {
                    DialogUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
                } else {
                    // 转义姓名中的反斜杠和引号，避免破坏JSON
                    String safeName = realName.replace("\\", "\\\\").replace("\"", "\\\"");
                    String url = "";
                    String jsonOrign = "";
                    if (editMode) {
                        url = "client/updateLinkMan";
                        // Edit mode adds linkManId. The phone goes in unquoted as a bare number,
                        // and playerflag and email are fixed.
                        jsonOrign = "{linkManId:" + linkMan.getLinkManId() + ",realName:\"" + safeName + "\",playerflag:false,telphone:" + phone + ",email:\"\"}";
                    } else {
                        url = "client/addLinkMan";
                        jsonOrign = "{\"realName\":\"" + safeName + "\",playerflag:false,telphone:" + phone + ",email:\"\"}";
                    }
                    RequestParams params = new RequestParams();
                    String json = CryptoUtil.encrypt(this, UserPrefs.getUserInfo(this).getUserName(), jsonOrign);
                    params.add("json", json);
                    ApiClient.post(getApplicationContext(), url, params, new ApplyContactResponseHandler(
                            ApplyContactActivity.this));
                }
                break;
            default:
                break;
        }
    }

}
