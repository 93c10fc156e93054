// Stand-in for the Umeng social SDK: the service configuration; no platform needs a
// single-sign-on handler here, so getSsoHandler always returns null.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
