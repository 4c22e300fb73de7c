/*
 * Handles one rightward swipe per gesture. onInterceptTouchEvent records the down point and
 * whether it fell on the range view. It takes the gesture once the finger moves right past the
 * touch slop and further sideways than up or down. onTouchEvent then shifts every child by the
 * distance. On release it either slides them all out and calls the listener once, or animates them
 * back. setCanRightSlide turns the whole behaviour off.
 */
package home.solo.launcher.libs.app.solobatterylocker.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Follows a horizontal drag to the right with its content. Let go past a third of the width, the
 * content slides out and the listener is told; short of that it slides back. A drag that starts
 * on the visible range view (the ad card) is left to that view.
 */
public class SlidingLayout extends FrameLayout {

    public interface OnSlideFinishListener {
        void onSlideFinished();
    }

    private final int touchSlop;
    /**
     * When false, neither touch method takes or handles touches, so the children get them all.
     */
    private boolean canRightSlide = true;
    private View rangeView;
    private OnSlideFinishListener listener;
    private float downX;
    private float downY;
    /**
     * Set on each down and kept for the whole gesture, so a drag that starts on the range view
     * never slides the content, even if it leaves that view.
     */
    private boolean inRange;
    private boolean dragging;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanRightSlide(boolean canRightSlide) {
        this.canRightSlide = canRightSlide;
    }

    /** @param view the view whose drags are not taken, or null for none */
    public void setRangeView(View view) {
        rangeView = view;
    }

    public void setOnSlideFinishListener(OnSlideFinishListener listener) {
        this.listener = listener;
    }

    private boolean isInRangeView(MotionEvent ev) {
        // A hidden or gone range view blocks nothing.
        if (rangeView == null || rangeView.getVisibility() != VISIBLE)
            return false;
        int[] location = new int[2];
        rangeView.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Both sides are compared in screen coordinates, and the right and bottom edges are
        // excluded: for a 200 px wide view at x 50, x 250 is outside.
        return x >= location[0] && x < location[0] + rangeView.getWidth()
                        && y >= location[1] && y < location[1] + rangeView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                inRange = isInRangeView(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // dx must beat both the slop and the vertical distance, so 30 px right and 40 px
                // down is not taken.
                if (canRightSlide && !inRange && dx > touchSlop
                                && dx > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here, including on the down event, leaves the gesture to others when
        // sliding is off or the touch began on the range view.
        if (!canRightSlide || inRange)
            return false;
        // Clamped at 0, so moving left of the start point leaves the content in place rather than
        // shifting it left.
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps move and up events coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dx > touchSlop)
                    dragging = true;
                if (dragging)
                    slideContent(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // On a 900 px wide layout the release must be past 300 px; a cancel always
                    // slides back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f)
                        slideOut();
                    else
                        slideBack();
                }
                return true;
        }
        return true;
    }

    private void slideContent(float dx) {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setTranslationX(dx);
    }

    private void slideBack() {
        // The listener is cleared because each view reuses one animator, and a listener left over
        // from slideOut would otherwise fire again.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).animate().translationX(0).setListener(null).start();
    }

    private void slideOut() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the first child carries the end listener, so onSlideFinished runs once however
            // many children there are, and never with no children; the others get null, which
            // clears old listeners.
            getChildAt(i).animate().translationX(getWidth()).setListener(i > 0 ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onSlideFinished();
                }
            }).start();
        }
    }
}
