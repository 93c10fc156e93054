// Stand-in for the Umeng social SDK's share service. Nothing leaves the app: the content set
// with setShareContent is posted by postShare into an in-memory record (getPostedShares), and the
// listener, if any, gets onStart then onComplete(platform, 200, entity) on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    public static final int STATUS_OK = 200;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final List<SocializeEntity> posted = new ArrayList<SocializeEntity>();
    private String title;
    private String content;
    private String imageUrl;
    private String targetUrl;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Sets what the next postShare sends; any value may be null. */
    public void setShareContent(String title, String content, String imageUrl, String targetUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    /** Posts the current share content to the platform; listener may be null. */
    public void postShare(Context context, SHARE_MEDIA platform, final SnsPostListener listener) {
        final SocializeEntity entity = new SocializeEntity(platform, title, content, imageUrl, targetUrl);
        synchronized (posted) {
            posted.add(entity);
        }
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(entity.getMedia(), STATUS_OK, entity);
            }
        });
    }

    /** Every share posted through this service so far, oldest first. */
    public List<SocializeEntity> getPostedShares() {
        synchronized (posted) {
            return new ArrayList<SocializeEntity>(posted);
        }
    }
}
