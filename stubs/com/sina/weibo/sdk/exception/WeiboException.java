// Stand-in for the Sina Weibo SDK: an error of an authorisation or API request.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
