// Stand-in for the android-wheel picker (not part of Android): a vertical wheel that shows the
// adapter's items around the current one, centred, with the current item between two lines.
// It scrolls with touch and fling, snaps to an item, and tells its scrolling listeners
// onScrollingStarted when a drag begins and onScrollingFinished once it rests on an item.
package android.wheel.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelScrollListener;

/**
 * Unlike android-wheel's WheelView, this stub always shows five rows, has no cyclic mode and keeps
 * only scrolling listeners, so nothing is told when the current item changes or an item is tapped;
 * android-wheel also has setVisibleItems, setCyclic and changing listeners that get the old and
 * new item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_DP = 40;
    private static final int SNAP_MS = 200;

    private WheelViewAdapter adapter;
    private int currentItem;
    /** Pixels the items are moved down from their resting place (current item centred). */
    private int scrollingOffset;
    private int itemHeight;
    private boolean scrolling;
    private boolean snapping;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final FrameLayout itemParent;
    private final Scroller scroller;
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float dragDistance;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final Paint linePaint = new Paint();

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                settle();
                return;
            }
            int y = scroller.getCurrY();
            int dy = y - lastScrollerY;
            int moved = doScroll(dy);
            lastScrollerY = y;
            if (!snapping && dy != 0 && moved == 0) {
                scroller.forceFinished(true);
            }
            postOnAnimation(this);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemParent = new FrameLayout(context);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An index out of range is clamped to the first or last item here, while android-wheel's
        // setCurrentItem returns without change for such an index on a wheel that is not cyclic.
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        removeCallbacks(animation);
        snapping = false;
        scrollingOffset = 0;
        currentItem = index;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Redraws the items; clearCaches re-asks the adapter for every item view (data changed). */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemViews.clear();
            itemHeight = 0;
            int count = itemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            requestLayout();
        }
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int contentWidth() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        return Math.max(0, width - getPaddingLeft() - getPaddingRight());
    }

    /** The measured and laid out view of item index, or null. */
    private View itemView(int index) {
        if (index < 0 || index >= itemsCount()) {
            return null;
        }
        View cached = itemViews.get(index);
        View view = adapter.getItem(index, cached, itemParent);
        if (view == null) {
            return null;
        }
        itemViews.put(index, view);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(contentWidth(), MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int itemHeight() {
        if (itemHeight == 0) {
            View first = itemView(0);
            itemHeight = first != null && first.getMeasuredHeight() > 0 ? first.getMeasuredHeight() : dp(DEFAULT_ITEM_DP);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(100);
        }
        setMeasuredDimension(width, getDefaultSize(0, heightMeasureSpec));
        itemHeight = 0;
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int h = itemHeight();
        int centreTop = (getHeight() - h) / 2;
        if (count > 0) {
            int span = getHeight() / (2 * h) + 2;
            for (int i = currentItem - span; i <= currentItem + span; i++) {
                View view = itemView(i);
                if (view == null) {
                    continue;
                }
                int top = centreTop + (i - currentItem) * h + scrollingOffset + (h - view.getMeasuredHeight()) / 2;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centreTop, getWidth(), centreTop, linePaint);
        canvas.drawLine(0, centreTop + h, getWidth(), centreTop + h, linePaint);
    }

    /** Moves the items by dy pixels, changing the current item as one passes the centre; returns the pixels moved. */
    private int doScroll(int dy) {
        int count = itemsCount();
        if (count == 0 || dy == 0) {
            return 0;
        }
        int h = itemHeight();
        int before = currentItem * h - scrollingOffset;
        scrollingOffset += dy;
        while (scrollingOffset > h / 2 && currentItem > 0) {
            currentItem--;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && currentItem < count - 1) {
            currentItem++;
            scrollingOffset += h;
        }
        if (currentItem == 0 && scrollingOffset > 0) {
            scrollingOffset = 0;
        }
        if (currentItem == count - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
        invalidate();
        return before - (currentItem * h - scrollingOffset);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Snaps to the current item, then reports the end of the scroll. */
    private void settle() {
        if (scrollingOffset != 0) {
            snapping = true;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_MS);
            postOnAnimation(animation);
            return;
        }
        snapping = false;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            removeCallbacks(animation);
            snapping = false;
            lastTouchY = event.getY();
            dragDistance = 0;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - lastTouchY;
            dragDistance += Math.abs(dy);
            if (scrolling || dragDistance > touchSlop) {
                startScrolling();
                lastTouchY = event.getY();
                doScroll((int) dy);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            if (scrolling && Math.abs(velocity) > minFlingVelocity) {
                snapping = false;
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animation);
            } else if (scrolling) {
                settle();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                tapAt(event.getY());
            }
            return true;
        default:
            return true;
        }
    }

    /** A tap above or below the centre scrolls to the tapped item. */
    private void tapAt(float y) {
        int h = itemHeight();
        int centreTop = (getHeight() - h) / 2;
        int steps = (int) Math.floor((y - centreTop) / h);
        int target = Math.max(0, Math.min(currentItem + steps, itemsCount() - 1));
        if (target == currentItem) {
            return;
        }
        startScrolling();
        snapping = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, (currentItem - target) * h, SNAP_MS * 2);
        postOnAnimation(animation);
    }
}
