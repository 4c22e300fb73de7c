/*
 * Tracks one horizontal gesture in raw screen coordinates. onInterceptTouchEvent records the down
 * point and takes over once the finger moves past the touch slop. onTouchEvent then moves and
 * fades the card, and on release either calls the listener or animates back. After a callback the
 * card is left where the gesture ended; reset puts it back.
 */
package home.solo.launcher.libs.app.solobatterylocker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The ad card, which follows a horizontal drag and fades with it. Let go past a third of its
 * width, a drag to the right opens the ad and a drag to the left dismisses it; short of that it
 * slides back. Taps still reach the card's own views.
 */
public class DragAdViewLayout extends FrameLayout {

    public interface OnDragListener {
        void onAdOpened();

        void onAdDismissed();
    }

    /**
     * Moves shorter than this stay with the children, so taps and small jitters still reach them.
     */
    private final int touchSlop;
    private OnDragListener listener;
    /**
     * Raw coordinates are used so that the card's own translation while dragging does not shift
     * the measured distance.
     */
    private float downX;
    private boolean dragging;

    public DragAdViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    /** Puts the card back in place, fully opaque. */
    public void reset() {
        animate().cancel();
        setTranslationX(0);
        setAlpha(1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either direction counts here, and the vertical distance is not checked.
                if (Math.abs(ev.getRawX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Computed for every event from the down point that onInterceptTouchEvent set.
        float dx = ev.getRawX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop)
                    dragging = true;
                if (dragging) {
                    setTranslationX(dx);
                    // Fades linearly with distance but never below 0.2: on a 300 px card, a 150 px
                    // drag gives 0.5 and a 300 px drag reaches the floor.
                    setAlpha(Math.max(0.2f, 1f - Math.abs(dx) / getWidth()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                                && Math.abs(dx) > getWidth() / 3f) {
                    if (dx > 0)
                        listener.onAdOpened();
                    else
                        listener.onAdDismissed();
                } else {
                    // A short or cancelled drag animates back; a gesture that never became a drag
                    // animates from where the card already is.
                    animate().translationX(0).alpha(1f).start();
                }
                break;
        }
        // Always returning true keeps the rest of the gesture coming here once it has been taken.
        return true;
    }
}
