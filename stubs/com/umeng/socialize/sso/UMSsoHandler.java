// Stand-in for the Umeng social SDK: a platform's single-sign-on handler; activity results
// passed to it are ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
