/*
 * Stand-in for com.daimajia.swipe.SwipeLayout of the swipe layout library: a FrameLayout row whose
 * last child is the surface and whose first child is the bottom (actions) view, laid out at the
 * end of the row. A horizontal swipe to the left opens it: the bottom view is shown and the surface
 * slides left by its width. A swipe to the right, or close(), hides it again.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // a row starts closed
        close();
    }

    /**
     * Shows the bottom view and slides the surface left by its width.
     */
    public void open() {
        mOpen = true;
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setVisibility(VISIBLE);
            getSurfaceView().setTranslationX(-bottom.getWidth());
        }
    }

    /**
     * Slides the surface back and hides the bottom view.
     */
    public void close() {
        mOpen = false;
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setVisibility(INVISIBLE);
            getSurfaceView().setTranslationX(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the bottom view's width is only known once laid out
        if (mOpen) {
            open();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleSwipe(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleSwipe(event);
        return true;
    }

    /**
     * Records where a touch starts; once it has moved past the touch slop, more across than
     * down, opens the row for a move to the left and closes it for one to the right.
     *
     * @return true when the touch was taken as a swipe
     */
    private boolean handleSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dx < 0) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * @return the first child, when there is a surface over it
     */
    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }
}
