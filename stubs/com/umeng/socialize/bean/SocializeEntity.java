// Stand-in for the Umeng social SDK: one share as posted through UMSocialService.postShare
// (platform, title, text, image URL, link), handed to the SnsPostListener and kept by the service.
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final SHARE_MEDIA media;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final String targetUrl;

    public SocializeEntity(SHARE_MEDIA media, String title, String content, String imageUrl, String targetUrl) {
        this.media = media;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    public SHARE_MEDIA getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
