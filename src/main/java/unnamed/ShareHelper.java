package unnamed;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/** Hands a share (title, text, image and link) to the Umeng share service. */
public class ShareHelper {

	public static void share(Activity activity, UMSocialService service, String title, String content,
			String imageUrl, String link, SnsPostListener listener) {
		service.setShareContent(title, content, imageUrl, link);
		service.postShare(activity, SHARE_MEDIA.WEIXIN, listener);
	}
}
