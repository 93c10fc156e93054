package unnamed;

import com.taltato.app.activity.AddLinkManActivity;

/**
 * Certificate type chosen in the option dialog: the position is the type code (0身份证，1护照，2港澳台居民身份证).
 */
public class CertificateTypeClickListener implements OptionListDialog.OnOptionSelectedListener {
	final AddLinkManActivity activity;

	public CertificateTypeClickListener(AddLinkManActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {
		String[] names = { "身份证", "护照", "港澳台居民身份证" };
		AddLinkManActivity.setCertificateType(activity, String.valueOf(position));
		AddLinkManActivity.getPapersTypeText(activity).setText(names[position]);
	}
}
