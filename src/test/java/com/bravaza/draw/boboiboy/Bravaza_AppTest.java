package com.bravaza.draw.boboiboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
 * Each job run from the launcher activity that the manifest names, as a phone starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class Bravaza_AppTest {

	private Activity main;

	private Activity launch() throws Exception {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bravaza.draw.boboiboy");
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
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
	}
}
