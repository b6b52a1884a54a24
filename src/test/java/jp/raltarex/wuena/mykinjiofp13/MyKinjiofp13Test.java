/*
 * Drives the view of MainActivity under Robolectric, feeding it touches and frames by hand and
 * reading its fields n and pai. Each test gets a fresh activity from launch(), and the counting
 * tests touch once before drawing.
 */
package jp.raltarex.wuena.mykinjiofp13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyKinjiofp13Test {
    private MainActivity activity;
    private MyKinjiofp13 view;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The view is found as the first child of the content frame, so the layout must keep it
        // there.
        view = (MyKinjiofp13) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Robolectric draws no frames by itself: this is one frame of the host's.
    private void draw() {
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    private void touch() {
        // A lone ACTION_DOWN at (100, 100) with no up event, which the view takes as one touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    @Test
    public void launchShowsTheViewUnderAnActionBar() {
        assertTrue(activity.getSupportActionBar().isShowing());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        assertTrue(view.isShown());
        // The view's top in window coordinates must sit at or below the bar's height, so the bar
        // never covers it.
        assertTrue(location[1] >= activity.getSupportActionBar().getHeight());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachDrawAddsATermOfTheSeries() {
        touch();
        double sum = 1;
        for (int k = 1; k <= 2; k++) {
            draw();
            // Odd terms subtract, even terms add.
            sum += (k % 2 == 1 ? -1 : 1) / ((2 * k + 1) * Math.pow(3, k));
            // After k frames n equals k; for k = 1 the sum is 1 - 1/9, so pai is 2√3 × 0.8889 ≈
            // 3.0792.
            assertEquals(k + 1, view.n + 1);
            assertEquals(2 * Math.sqrt(3) * sum, view.pai, 1e-12);
        }
        // Each term is under a third of the one before, so 32 terms leave an error far below 1e-9.
        for (int k = 0; k < 30; k++) draw();
        assertEquals(Math.PI, view.pai, 1e-9);
    }

    @Test
    public void touchesSwitchToAutomaticThenStopThenReset() {
        touch();
        draw();
        draw();
        assertTrue(view.isDirty());
        double shown = view.pai;
        // A second touch must stop the view asking for further frames.
        touch();
        draw();
        draw();
        assertFalse(view.isDirty());
        // Redraws while stopped or reset keep the value shown.
        assertEquals(3, view.n + 1);
        assertEquals(shown, view.pai, 0);
        touch();
        draw();
        draw();
        assertEquals(2, view.n + 1);
        assertEquals(3.0792, view.pai, 1e-4);
    }
}
