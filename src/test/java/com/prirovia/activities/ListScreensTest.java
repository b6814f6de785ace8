/*
 * Robolectric tests that build each sample list screen, let its main looper run, and check the
 * rows its adapter supplies and what a tap, a pull-down or scrolling does. Each test idles the
 * main looper after setup so that posted layout and adapter work has run before any child view is
 * read. The pull-to-refresh test turns on real view animations and advances them by drawing frames
 * by hand in drawFrames, and it turns the global flag back off in a finally block so that later
 * tests run without it.
 */
package com.prirovia.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirovia.AppTest;
import com.prirovia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The sample list screens: RecyclerActivity, RecyclerViewActivity and ScrollViewActivity. */
public class ListScreensTest extends AppTest {

    /**
     * The rows of all three screens are read through this, so each screen's rows must hold a
     * TextView with the countryName id; any other view type under that id fails the cast.
     */
    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.countryName)).getText().toString();
    }

    @Test
    public void recyclerActivityShowsItsRowsUnderItsTitle() {
        RecyclerActivity screen = Robolectric.buildActivity(RecyclerActivity.class).setup().get();
        // Runs the layout work posted during setup; until it runs the list may have no children,
        // and getChildAt would return null.
        ShadowLooper.idleMainLooper();

        ListView list = screen.findViewById(R.id.list);
        // The adapter reports all 100 rows, but only the rows that fit on screen exist as child
        // views.
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("Row 0", rowText(list.getChildAt(0)));
        assertEquals("Hy there", ((android.support.design.widget.CollapsingToolbarLayout)
                screen.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
    }

    @Test
    public void recyclerViewActivityShowsItsRowsAndATappedRowsPosition() {
        RecyclerViewActivity screen = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(100, list.getAdapter().getItemCount());
        // Child index 2 is adapter position 2 only because the list has not been scrolled since
        // setup.
        View third = list.getChildAt(2);
        assertEquals("Row 2", rowText(third));

        // getX and getY are relative to the list, which receives the events, so the tap lands 10
        // px inside the row's left edge at its vertical middle.
        float x = third.getX() + 10, y = third.getY() + third.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart count as a tap, not a drag or a long
        // press, and the screen answers with a toast of the tapped position.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingRecyclerViewActivitysListDownReloadsItAndStopsTheSpinner() throws Exception {
        // The spinner reports the refresh when its view animation ends while being drawn.
        ShadowView.setUseRealViewAnimations(true);
        try {
            RecyclerViewActivity screen = Robolectric.buildActivity(RecyclerViewActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            RecyclerView list = screen.findViewById(R.id.list);
            // A one-element array lets the anonymous observer count the adapter's change
            // notifications, because a captured local must be effectively final.
            int[] reloads = {0};
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    reloads[0]++;
                }
            });

            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_container);
            // The drag starts 20 px from the top and moves down in 20 px steps to 800 px, which is
            // 39 moves each stamped y ms after the down. The assertions below rely on this
            // distance being enough for the release to start a refresh.
            float x = swipe.getWidth() / 2f;
            long now = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
            for (int y = 40; y <= 800; y += 20) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, x, 800, 0));
            // The refresh is only reported when the spinner's animation ends during a draw, so the
            // frames must be drawn before anything is checked.
            drawFrames(swipe);

            // Exactly one change notification is expected: the reload notifies the adapter once,
            // and a second count would mean the refresh ran twice.
            assertEquals(1, reloads[0]);
            assertFalse(swipe.isRefreshing());
        } finally {
            // Real view animations are a global shadow setting, so they must be turned off even if
            // an assertion fails.
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** Draws a second of frames of the group's children, as the screen would. */
    private static void drawFrames(ViewGroup group) throws Exception {
        // drawChild is protected in ViewGroup, so it is reached by reflection; drawing a child
        // with a drawing time is what moves its view animation forward.
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        // The canvas is backed by a bitmap the size of the group, so the group must already be
        // laid out; createBitmap rejects a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(group.getWidth(), group.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten frames of 100 ms give one second of looper time, and the clock is moved forward
        // before each draw so that every frame sees time pass.
        for (int frame = 0; frame < 10; frame++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (int i = 0; i < group.getChildCount(); i++) {
                drawChild.invoke(group, canvas, group.getChildAt(i), SystemClock.uptimeMillis());
            }
        }
        // Runs whatever the end of the animation posted, such as the refresh callback, before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scrollViewActivityShowsItsRowsAndTellsWhenMoreAreReached() {
        ScrollViewActivity screen = Robolectric.buildActivity(ScrollViewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = screen.findViewById(R.id.lv_messages);
        assertEquals(100, list.getAdapter().getCount());
        assertEquals("Row 0", rowText(list.getChildAt(0)));
        // No toast may have appeared before any scrolling.
        assertNull(ShadowToast.getLatestToast());

        // Scrolled row by row until the bottom of the screen reaches a multiple of ten rows.
        while ((list.getFirstVisiblePosition() + list.getChildCount()) % ScrollViewActivity.VISIBLE_LIST_ITEMS != 0) {
            // Scrolling by half a row moves the index just past the last visible row by at most
            // one per step, so the loop cannot jump over a multiple. Idling after each step lets
            // the screen's scroll handling run before the next check.
            list.scrollListBy(list.getChildAt(0).getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        // The screen's toast for reaching more rows is only checked once the bottom lines up with
        // a multiple of VISIBLE_LIST_ITEMS.
        assertEquals("Reached", ShadowToast.getTextOfLatestToast());
    }
}
