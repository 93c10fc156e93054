/*
 * Shows tags of type "1" from a JSON array as a selectable grid. Tags already held by the user are
 * pre-marked by name. Loading parses the JSON, filters by type, and marks each tag whose name
 * equals one in selectedTags. Taps flip a tag's flag through LoveTagClickListener, and
 * getSelectedLove collects the marked tags while stamping each one's user type as "2".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.Tags;

import java.util.ArrayList;
import java.util.List;

public class LoveTagsAdapter extends BaseAdapter {
    private List<LoveTag> items;
    private Context context;
    /**
     * Tags the user already has; only their names are compared when loading.
     */
    private List<Tags> selectedTags;

    /**
     * Modifies the items it returns: every selected tag's user type is set to "2" on the shared
     * object, not on a copy.
     */
    public List<Tags> getSelectedLove() {
        List<Tags> lt = new ArrayList<Tags>();
        for (LoveTag l : this.items) {
            if (l.selected) {
                l.setUserTagsType("2");
                lt.add(l);
            }
        }
        return lt;
    }

    public List<LoveTag> getHuoDongs() {
        return this.items;
    }

    /**
     * Replaces the whole list without applying the type filter or name matching; the list must not
     * be null, because getCount calls size on it.
     */
    public void setHuoDongs(List<LoveTag> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public LoveTagsAdapter(Context context, String myTags,
                           List<Tags> selectedTags) {
        this.context = context;
        this.selectedTags = selectedTags;
        // The selectedTags field must already be set before this call, because loadFromJson reads
        // it.
        loadFromJson(myTags);
    }

    private void loadFromJson(String json) {
        List<LoveTag> list = JSON.parseArray(json, LoveTag.class);
        // getTagsLoveByType never returns null, so items is always a list here, even when the JSON
        // parses to null.
        this.items = getTagsLoveByType(list, new String[]{"1"});
        for (LoveTag l : this.items) {
            l.selected = false;
            for (Tags t : selectedTags) {
                // Matching is by exact, case-sensitive name, and the first match ends the search
                // for that tag.
                if (t.getTagsName().equals(l.getTagsName())) {
                    l.selected = true;
                    break;
                }
            }
        }
    }

    /**
     * Keeps items whose type equals any of the given strings, in input order. A null list gives an
     * empty result. Repeated type strings add an item once per repeat, so {"1","1"} lists each
     * type-1 tag twice.
     */
    public static List<LoveTag> getTagsLoveByType(List<LoveTag> items,
                                                  String[] tagsType) {
        List<LoveTag> result = new ArrayList<LoveTag>();
        if (items != null) {
            for (LoveTag l : items)
                for (String str : tagsType)
                    if (str.equals(l.getTagsType())) {
                        result.add(l);
                    }
        }
        return result;
    }

    class LoveViewHolder {
        ImageView selectedIcon;
        TextView nameText;
        ImageView iconImage;

        private LoveViewHolder() {
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds the UI selection flag to a parsed tag.
     */
    static class LoveTag extends Tags {

        boolean selected = false;

        private LoveTag() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LoveViewHolder holder;
        // A recycled view whose tag is not a LoveViewHolder is inflated again instead of being
        // cast.
        if ((convertView == null) || (convertView.getTag() == null)
                || (!(convertView.getTag() instanceof LoveViewHolder))) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_love, null);
            holder = new LoveViewHolder();
            convertView.setTag(holder);
            holder.selectedIcon = ((ImageView) convertView
                    .findViewById(R.id.love_selected));
            holder.iconImage = ((ImageView) convertView
                    .findViewById(R.id.love_icon));
            holder.nameText = ((TextView) convertView
                    .findViewById(R.id.love_name));
        } else {
            holder = (LoveViewHolder) convertView.getTag();
        }
        LoveTag love = this.items.get(position);
        // The color field is turned into an icon URL by TagUtils; when it is null or empty, no
        // load is started.
        if ((love.getTagsColor() != null) && (!"".equals(love.getTagsColor()))) {
            Picasso.with(this.context).load(TagUtils.getUrl(love.getTagsColor()))
                    .into(holder.iconImage);
        }
        if (love.selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // A new listener per bind binds the tap to this position's tag.
        holder.iconImage.setOnClickListener(new LoveTagClickListener(this, love));
        holder.nameText.setText(love.getTagsName());

        return convertView;
    }
}
