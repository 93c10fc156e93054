// Stand-in for the io.klpu emoji keyboard view: a scrolling grid of the 65 emoji 1f600..1f640
// (the app's drawables "emoji_u<code>") followed by a backspace cell. A tap reports
// onEmojiSelected(code) or onBackspace() to the listener set with setEventListener.
package io.klpu.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class EmojiView extends GridView {

    public interface OnEmojiActionListener {
        void onBackspace();

        void onEmojiSelected(String code);
    }

    private static final int FIRST = 0x1f600;
    private static final int COUNT = 0x1f640 - FIRST + 1;
    private static final int COLUMNS = 7;
    private static final int CELL_DP = 40;
    private static final int VISIBLE_ROWS = 5;

    private OnEmojiActionListener listener;

    public EmojiView(Context context) {
        super(context);
        init();
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setEventListener(OnEmojiActionListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init() {
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setAdapter(new EmojiAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position < COUNT) {
                    listener.onEmojiSelected(code(position));
                } else {
                    listener.onBackspace();
                }
            }
        });
    }

    static String code(int position) {
        return Integer.toHexString(FIRST + position);
    }

    /** A wrap_content height shows VISIBLE_ROWS rows; the rest scrolls. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(CELL_DP) * VISIBLE_ROWS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return COUNT + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < COUNT ? code(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            if (convertView == null) {
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(CELL_DP)));
                cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                cell.setPadding(dp(6), dp(6), dp(6), dp(6));
            }
            if (position < COUNT) {
                int id = getResources().getIdentifier("emoji_u" + code(position), "drawable",
                        getContext().getPackageName());
                if (id != 0) {
                    cell.setImageResource(id);
                } else {
                    cell.setImageDrawable(null);
                }
                cell.setContentDescription(code(position));
            } else {
                cell.setImageResource(android.R.drawable.ic_input_delete);
                cell.setContentDescription("backspace");
            }
            return cell;
        }
    }
}
