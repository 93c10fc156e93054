/*
 * Renders comments as rows with an avatar, nickname, time and body text. Each row also shows
 * either a reply label naming the user replied to, or a preview of the first nested discussion.
 * getView reuses the CommentHolder kept in the view tag, resets the optional parts on every call,
 * and builds body text through CryptoUtil.convertNormalStringToSpannableString, putting the result
 * of CryptoUtil.getSpace for the label text in front. Click listeners for the avatar and names are
 * made fresh on each bind from the adapter and the comment.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Comment;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Package-private so CommentAuthorClickListener can start activities from it.
	 */
	Activity activity;
	private LayoutInflater inflater;
	private List<Comment> comments;

	public CommentListAdapter(Activity activity, List<Comment> comments) {
		super();
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Comment.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentHolder holder = null;
		final Comment comment = comments.get(position);
		StringBuffer nickNameContent = new StringBuffer();
		// A row is inflated when there is no view or its tag is null. The holder is then stored
		// with setTag so later binds reuse it.
		if (view == null || view.getTag() == null) {
			holder = new CommentHolder();
			view = inflater.inflate(R.layout.item_comment, null);
			holder.headView = (ImageView) view.findViewById(R.id.iv_user_head);
			holder.nickNameView = (TextView) view.findViewById(R.id.tv_nick_name);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.contentView = (TextView) view.findViewById(R.id.tv_comment_content);
			holder.returnView = (TextView) view.findViewById(R.id.tv_return);
			holder.beNickNameView = (TextView) view.findViewById(R.id.tv_nick_name_2);
			holder.merchantLayout = (RelativeLayout) view.findViewById(R.id.ll_merchant);
			holder.merchantReplyView = (TextView) view.findViewById(R.id.tv_merchant_reply);
			holder.merchantNickNameView = (TextView) view.findViewById(R.id.tv_merchant_nickName);
			holder.divider = view.findViewById(R.id.view);
			view.setTag(holder);
		} else {
			holder = (CommentHolder) view.getTag();
		}
		holder.nickNameView.setText(comment.getNickName());
		// Hidden first on every bind so a reused row never keeps the section from an earlier
		// comment; only the no-reply branch can show it again.
		holder.merchantLayout.setVisibility(View.GONE);
		//判断是否含有回复
		if(comment.getBeNickName()!=null&&!"".equals(comment.getBeNickName())){
			// For a replied-to nickname "abc", the label is "回复 abc ", split across returnView and
			// beNickNameView. The content is prefixed with getSpace's result for the whole label.
			String returnContent = "回复 "+comment.getBeNickName()+" ";
			String returnSpace = CryptoUtil.getSpace(activity,returnContent);
			holder.returnView.setVisibility(View.VISIBLE);
			holder.beNickNameView.setVisibility(View.VISIBLE);
			holder.returnView.setText("回复 ");
			holder.beNickNameView.setText(comment.getBeNickName());
			holder.contentView.setText(CryptoUtil.convertNormalStringToSpannableString(activity,returnSpace+comment.getDiscussContent(),true));
			// In the reply case, only the replied-to nickname gets this listener.
			holder.beNickNameView.setOnClickListener(new CommentAuthorClickListener(this,comment));
		}else{
			holder.returnView.setVisibility(View.GONE);
			holder.beNickNameView.setVisibility(View.GONE);
			holder.contentView.setText(CryptoUtil.convertNormalStringToSpannableString(activity,comment.getDiscussContent(),true));
			// A null or empty nested list leaves the section hidden; otherwise only element 0 is
			// shown, with its nickname followed by ": ".
			if(comment.getEventDiscussList()!=null&&comment.getEventDiscussList().size()>0){
				holder.merchantLayout.setVisibility(View.VISIBLE);
				String nickNameString = comment.getEventDiscussList().get(0).getNickName()+": ";
				String nickNameSpace = CryptoUtil.getSpace(activity,nickNameString);
				holder.merchantNickNameView.setText(nickNameString);
				holder.merchantReplyView.setText(CryptoUtil.convertNormalStringToSpannableString(activity,nickNameSpace+comment.getEventDiscussList().get(0).getDiscussContent(),true));
				holder.merchantNickNameView.setOnClickListener(new CommentFirstUserClickListener(this,comment));
			}
		}
		holder.timeView.setText(DateTimeHelper
				.getShowTime(comment.getDiscussTime()));
		// Three avatar cases: null loads the default head fitted, cropped and rounded, an empty
		// string loads the default head with no transform, and anything else is loaded as an image
		// address.
		if(comment.getHeadImg()==null){
			Picasso.with(activity).load(R.drawable.moren_head)
					.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.headView);
		}else if("".equals(comment.getHeadImg())){
			Picasso.with(activity).load(R.drawable.moren_head).into(holder.headView);
		}else {
			if (comment.getHeadImg().contains("http://") || comment.getHeadImg().contains("https://"))
				Picasso.with(activity).load(comment.getHeadImg())
						.placeholder(R.drawable.moren_head).error(R.drawable.moren_head)
						.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.headView);
			else
				Picasso.with(activity).load(ApiClient.baseUrl+comment.getHeadImg())
						.placeholder(R.drawable.moren_head).error(R.drawable.moren_head)
						.fit().centerCrop().transform(new RoundedTransformation(6, 0)).into(holder.headView);
		}
		// Listeners are replaced on every bind, so a reused row's avatar and nickname act on the
		// comment it now shows.
		holder.headView.setOnClickListener(new CommentUserProfileListener(this,comment));
		holder.nickNameView.setOnClickListener(new CommentAuthorProfileListener(this,comment));
		return view;
	}

	class CommentHolder {
		ImageView headView;
		TextView nickNameView;
		TextView contentView;
		TextView timeView;
		TextView returnView;
		TextView beNickNameView;
		TextView merchantReplyView;
		TextView merchantNickNameView;
		RelativeLayout merchantLayout;
		View divider;

	}
}
