/*
 * Robolectric tests for a VirtualKeyboard drawn into a FrameLayout, and open() leaves it already
 * shown before each test. They check that keys are built once, that toggling a key resizes it and
 * logs its events through the m stub under tag "m", and that repeated hide and show calls stay
 * consistent.
 */
package com.telvolor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VirtualKeyboardTest {
	FrameLayout container;
	VirtualKeyboard keyboard;

	@Before
	public void open() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		container = new FrameLayout(activity);
		activity.setContentView(container);
		keyboard = new VirtualKeyboard(activity, container);
		keyboard.show();
	}

	@Test
	public void showBuildsKeysOnce() {
		// The second show must not add keys, so both counts stay at 26.
		keyboard.show();
		assertEquals(26, keyboard.keys.size());
		assertEquals(26, container.getChildCount());
		VirtualKeyboard.KeyView q = keyboard.keys.get(0), a = keyboard.keys.get(10);
		assertEquals(KeyEvent.KEYCODE_Q, q.keyCode);
		// A zero sum of the origins puts Q at the top-left corner.
		assertEquals(0, q.originX + q.originY, 0);
		// Key 10 starts exactly one key-height lower, in the second row.
		assertEquals(q.getLayoutParams().height, a.originY, 0);
	}

	@Test
	public void pressAndReleaseSendEvents() {
		VirtualKeyboard.KeyView key = keyboard.keys.get(0);
		ViewGroup.LayoutParams lp = key.getLayoutParams();
		int size = lp.width;
		key.setHighlighted(true);
		key.toggle();
		assertEquals(size + 4, lp.width);
		assertEquals(size + 4, lp.height);
		key.toggle();
		assertEquals(size, lp.width);
		int q = KeyEvent.KEYCODE_Q;
		// Entries follow the stub's "source keyCode event" format and must arrive in this order.
		assertEquals(List.of("4 " + q + " 16", "4 " + q + " 18", "4 " + q + " 17"),
				ShadowLog.getLogsForTag("m").stream().map(l -> l.msg).toList());
		// A third toggle grows the key again.
		key.toggle();
		assertEquals(size + 4, lp.width);
	}

	@Test
	public void hideRemovesKeys() {
		keyboard.hide();
		// A second hide must not fail or change anything.
		keyboard.hide();
		assertFalse(keyboard.visible);
		assertEquals(0, keyboard.keys.size() + container.getChildCount());
		keyboard.show();
		assertEquals(26, container.getChildCount());
	}
}
