/*
 * Starts the app from its launcher intent under Robolectric and drives the list, the step pager
 * and the zoomable step images with clicks, key events and built touch events. launch stores the
 * activity in main, and list and open read it, so launch must run first. Touches go to the pager's
 * dispatchTouchEvent, so the pager and its Bravaza_Touch pages settle between them which one takes
 * each gesture.
 */
package com.bravaza.draw.boboiboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each feature of the app, run from the launcher activity that the manifest names, as a phone starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class Bravaza_AppTest {

	/**
	 * Set by launch and read by list and open; JUnit makes a new instance for each test, so it
	 * never carries over between tests.
	 */
	private Activity main;

	private Activity launch() throws Exception {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bravaza.draw.boboiboy");
		// Loads the class that the manifest marks as launcher instead of naming Bravaza_Main, so
		// the test follows the manifest.
		Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
		main = Robolectric.buildActivity(launcher, start).setup().get();
		return main;
	}

	private ListView list() {
		return (ListView) main.findViewById(android.R.id.list);
	}

	/** Taps a row of the list and starts the screen that the tap asks for. */
	private Bravaza_Detail open(int row) throws Exception {
		launch();
		// Robolectric records the Intent from onListItemClick instead of starting it; the Intent
		// is read back, checked to target Bravaza_Detail, and used to build that screen so its
		// Folder extra arrives.
		shadowOf(list()).performItemClick(row);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Bravaza_Detail.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Bravaza_Detail.class, next).setup().get();
	}

	private static String label(Activity detail) {
		return ((TextView) detail.findViewById(R.id.textView_stepsize)).getText().toString();
	}

	@Test
	public void listShowsEachDrawingWithIconAndLevel() throws Exception {
		launch();
		ListView list = list();
		// The model is expected to hold 21 items; each row's title must match the model's Name at
		// that index, and both images must carry a drawable.
		assertEquals(21, list.getAdapter().getCount());
		for (int i = 0; i < 21; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(Bravaza_Model.Items.get(i).Name, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.item_image)).getDrawable());
			assertNotNull(((ImageView) row.findViewById(R.id.imgArrow)).getDrawable());
		}
		View fourth = list.getAdapter().getView(3, null, list);
		assertEquals("Fang", ((TextView) fourth.findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void tapOpensThatDrawingsSteps() throws Exception {
		Bravaza_Detail detail = open(3);
		// Row 3 is the fourth item, whose folder is Draw4 and holds three steps; the label counts
		// from 1, so page 0 reads Step:1/3.
		assertEquals("Draw4", detail.getIntent().getStringExtra("Folder"));
		Bravaza_View pager = (Bravaza_View) detail.findViewById(R.id.view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Step:1/3", label(detail));
	}

	@Test
	public void nextAndBackMoveThePagerWithinItsSteps() throws Exception {
		Bravaza_Detail detail = open(0);
		Bravaza_View pager = (Bravaza_View) detail.findViewById(R.id.view_pager);
		View next = detail.findViewById(R.id.next_image), back = detail.findViewById(R.id.prev_image);
		back.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Step:1/3", label(detail));
		next.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Step:2/3", label(detail));
		// From page 1, two nexts stop at page 2, the last of three steps.
		next.performClick();
		next.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Step:3/3", label(detail));
		back.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Step:2/3", label(detail));
	}

	@Test
	public void backKeyFinishesTheSteps() throws Exception {
		Bravaza_Detail detail = open(0);
		// Both halves of the key press are sent, because Activity acts on the back key when it is
		// released after a tracked press.
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
	}

	/** The page that the pager shows. */
	private static Bravaza_Touch shownStep(Bravaza_View pager) {
		// Pages sit side by side, so the shown page is the child whose left edge equals the
		// pager's horizontal scroll.
		for (int i = 0; ; i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (Bravaza_Touch) pager.getChildAt(i);
	}

	private static float[] matrix(Bravaza_Touch step) {
		float[] values = new float[9];
		step.getImageMatrix().getValues(values);
		return values;
	}

	/** One gesture on the pager at mid height: one or two fingers move in five steps from their x to their x. */
	private static void gesture(Bravaza_View pager, float[] from, float[] to) {
		long down = SystemClock.uptimeMillis();
		// Pointer index 1 is packed into the action bits, which marks the second finger as the one
		// going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		pager.dispatchTouchEvent(event(down, 0, MotionEvent.ACTION_DOWN, pager, from, from[0]));
		if (from.length == 2)
			pager.dispatchTouchEvent(event(down, 0, MotionEvent.ACTION_POINTER_DOWN | second, pager, from, from));
		// Five moves 20 ms apart; a drag from 200 to 140 puts the finger at 188, 176, 164, 152,
		// then 140.
		for (int step = 1; step <= 5; step++)
			pager.dispatchTouchEvent(event(down, step, MotionEvent.ACTION_MOVE, pager, from, to));
		if (to.length == 2)
			pager.dispatchTouchEvent(event(down, 5, MotionEvent.ACTION_POINTER_UP | second, pager, from, to));
		pager.dispatchTouchEvent(event(down, 5, MotionEvent.ACTION_UP, pager, from, to[0]));
	}

	private static MotionEvent event(long down, int step, int action, Bravaza_View pager, float[] from, float... to) {
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[to.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[to.length];
		for (int i = 0; i < to.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = from[i] + (to[i] - from[i]) * step / 5;
			at[i].y = pager.getHeight() / 2f;
		}
		return MotionEvent.obtain(down, down + 20 * step, action, to.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void pinch(Bravaza_View pager, float fromSpan, float toSpan) {
		float mid = pager.getWidth() / 2f;
		// The two fingers sit symmetrically about the centre, so going from 150 to 300 doubles
		// their span and zooms in, and going from 300 to 150 halves it.
		gesture(pager, new float[] { mid - fromSpan / 2, mid + fromSpan / 2 }, new float[] { mid - toSpan / 2, mid + toSpan / 2 });
	}

	@Test
	public void pinchZoomsTheStepInAndBackToItsFittedSize() throws Exception {
		Bravaza_View pager = (Bravaza_View) open(0).findViewById(R.id.view_pager);
		Bravaza_Touch step = shownStep(pager);
		float fitted = matrix(step)[Matrix.MSCALE_X];
		pinch(pager, 150, 300);
		assertTrue(matrix(step)[Matrix.MSCALE_X] > fitted);
		// Two fingers make Bravaza_Touch stop the pager from intercepting, so the page stays at 0.
		assertEquals(0, pager.getCurrentItem());
		// Two shrinking pinches ask for more than the first pinch zoomed in; the 1f floor in
		// Bravaza_Touch stops the scale at the fitted value.
		pinch(pager, 300, 150);
		pinch(pager, 300, 150);
		assertEquals(fitted, matrix(step)[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void dragPansAZoomedStepWithinItsEdges() throws Exception {
		Bravaza_Detail detail = open(0);
		Bravaza_View pager = (Bravaza_View) detail.findViewById(R.id.view_pager);
		Bravaza_Touch step = shownStep(pager);
		pinch(pager, 150, 300);
		float x = matrix(step)[Matrix.MTRANS_X];
		// A zoomed image can still pan, so the pager leaves this 60-pixel leftward drag to the
		// image, and the translation falls by 60.
		gesture(pager, new float[] { 200 }, new float[] { 140 });
		assertEquals(x - 60, matrix(step)[Matrix.MTRANS_X], 1f);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Step:1/3", label(detail));
		// A 300-pixel drag to the right would pull the image's left edge past the view's left
		// edge; keepInside clamps it back to a translation of 0.
		gesture(pager, new float[] { 10 }, new float[] { 310 });
		assertEquals(0, matrix(step)[Matrix.MTRANS_X], 1f);
	}

	@Test
	public void dragAtFittedSizeTurnsThePage() throws Exception {
		Bravaza_Detail detail = open(0);
		Bravaza_View pager = (Bravaza_View) detail.findViewById(R.id.view_pager);
		// At fitted size canScrollHorizontally is false and onScroll pans nothing, so the same
		// 60-pixel drag turns the pager to step 2.
		gesture(pager, new float[] { 200 }, new float[] { 140 });
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Step:2/3", label(detail));
	}
}
