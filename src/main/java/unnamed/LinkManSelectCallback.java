/*
 * Reacts to actions in the contact chooser dialog of the enrolment screen, keyed by an action
 * code. Code 1 opens the contact editor empty, code 2 opens it with the tapped contact, and code 3
 * copies that contact into the name and phone fields and closes the dialog. Any other code does
 * nothing.
 */
package unnamed;

import android.content.Intent;

import com.taltato.app.activity.ApplyContactActivity;
import com.taltato.app.activity.ConsociationApplayDateilActivity;
import com.taltato.app.entity.LinkMan;

public class LinkManSelectCallback implements ChoosePeopleDialog.OnPeopleActionListener {
		final ConsociationApplayDateilActivity activity;

		public LinkManSelectCallback(ConsociationApplayDateilActivity activity) {
			this.activity = activity;
		}

		@Override
		public void click(final int position, LinkMan linkMan) {
			if(1 == position){	//添加联系人
				Intent intent = new Intent(activity, ApplyContactActivity.class);
				// Add and view both use request code 3, so the result code alone cannot tell them
				// apart.
				activity.startActivityForResult(intent, 3);
			}else if(2 == position){	//查看
				Intent intent = new Intent(ConsociationApplayDateilActivity.getContext(activity), ApplyContactActivity.class);
				intent.putExtra("contact", linkMan);
				activity.startActivityForResult(intent, 3 );
			}else if(3 == position){	//选择
				ConsociationApplayDateilActivity.getLinkmanEdit(activity).setText(linkMan.getRealName());
				ConsociationApplayDateilActivity.getLinkmanPhoneEdit(activity).setText(linkMan.getTelphone());
				activity.linkManDialog.dismiss();
			}
		}
	}
