/*
 * Styles a TextView as a tag label when run. It sets the tag's name at 11 size and centred, adds
 * the supplied bitmap as a left icon when the tag has icons, and tints a shared tag background
 * with the tag's colour or a fixed fallback. The adapter is used only to reach a Context for
 * resources. Because it changes a view, run must execute on the thread that owns that view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltato.app.R;
import com.taltato.app.adapter.ContactsListAdapter;
import com.taltato.app.entity.Tags;

public class TagLabelUpdater implements Runnable {

    final ContactsListAdapter adapter;
    final TextView view;
    final Tags tags;
    final Bitmap bitmap;

    public TagLabelUpdater(final ContactsListAdapter contactsListAdapter, final TextView textView, final Tags tags2, final Bitmap bitmap1) {
        adapter = contactsListAdapter;
        view = textView;
        tags = tags2;
        bitmap = bitmap1;
    }

    @Override
    public void run() {
        view.setText(tags.getTagsName());
        view.setTextSize(11F);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.VISIBLE);
        // The bitmap is used only when the tag reports icons. Otherwise any old icon is cleared,
        // so a reused view loses it.
        if (tags.getTagsIcons() != null) {
            Drawable iconDrawable = new BitmapDrawable(ContactsListAdapter.getAdapterContext(adapter).getResources(), bitmap);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
            // minimum dimensions.
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            view.setCompoundDrawables(iconDrawable, null, null, null);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }
        Drawable drawable = ContactsListAdapter.getAdapterContext(adapter).getResources().getDrawable(R.drawable.user_tag_bg_1);
        if (tags.getTagsColor() != null) {
            // The tag's colour string is turned into an int by CryptoUtil.hexStr2int and applied
            // with SRC_ATOP, which tints the background's drawn pixels and keeps its shape.
            int color = CryptoUtil.hexStr2int(tags.getTagsColor());
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            // A tag without a colour gets this fixed tint instead.
            drawable.setColorFilter(0xfff15a23, PorterDuff.Mode.SRC_ATOP);
        }
        view.setBackgroundDrawable(drawable);
    }

}
