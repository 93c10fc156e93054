package unnamed;

import android.support.v4.view.ViewPager;
import android.text.Html;

import com.taltato.app.R;
import com.taltato.app.activity.AlbumDetailActivity;
import com.taltato.app.entity.Photo;

/**
 * Makes the selected photo the current one and shows its like state, counts, place and text.
 */
public class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {

	final AlbumDetailActivity activity;

	public AlbumPageChangeListener(AlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Photo photo = AlbumDetailActivity.setPhoto(activity, AlbumDetailActivity.getPhotos(activity).get(position));
		if (photo.getIsSupport() == 1) {
			AlbumDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.like_white_press);
		} else {
			AlbumDetailActivity.getLikeIcon(activity).setImageResource(R.drawable.like_white_btn);
		}
		activity.replyView.setText("" + photo.getDiscussNum());
		activity.likeView.setText("" + photo.getSupprtNum());
		activity.numeratorView.setText(photo.getPhotoNum() + "");
		activity.denominatorView.setText(photo.getTotalNum() + "");
		activity.descView.setText(CryptoUtil.convertNormalStringToSpannableString(activity, Html.fromHtml(photo.getContent()).toString(), true));
	}
}
