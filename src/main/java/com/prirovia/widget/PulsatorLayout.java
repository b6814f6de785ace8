package com.prirovia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.prirovia.R;

/**
 * Pulse drawn around the headphone on the home screen: a circle that grows from the centre and
 * fades out, repeated from start until stop.
 */
public class PulsatorLayout extends View {
    private static final long PULSE_DURATION = 1500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Alpha of the pulse colour, which each pulse fades from.
     */
    private final int mBaseAlpha;
    private ValueAnimator mAnimator;
    /**
     * How far the current pulse has grown, from 0 to 1.
     */
    private float mFraction;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(context.getResources().getColor(R.color.scr_pulse, context.getTheme()));
        mBaseAlpha = mPaint.getAlpha();
    }

    /**
     * Starts pulsing. A pulse already running is restarted.
     */
    public void start() {
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(PULSE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Stops pulsing and clears the circle.
     */
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A repeating animator would otherwise keep running after the screen is gone.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f * mFraction;
        mPaint.setAlpha((int) (mBaseAlpha * (1f - mFraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
