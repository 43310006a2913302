/*
 * Builds MainActivity under Robolectric and prints its content view as text by walking the view
 * tree depth first, one line per TextView. MainActivityTest reuses screen to compare that text.
 */
package com.pelrivan.busyboxcheckerpro;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: opens MainActivity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		System.out.print(screen(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content)));
	}

	/** Each text, its colour where red or green, and a button's state. */
	static String screen(View view) {
		String screen = "";
		if (view instanceof TextView) {
			int color = ((TextView) view).getCurrentTextColor();
			// A Button is also a TextView, so it gets a line too, with its enabled state after any
			// colour tag; colours other than pure red or green add nothing.
			screen = ((TextView) view).getText() + (color == Color.RED ? " (red)" : color == Color.GREEN ? " (green)" : "")
					+ (view instanceof Button ? (view.isEnabled() ? " [enabled]" : " [disabled]") : "") + "\n";
		}
		// A leaf view just returns its own line, and children follow their parent in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			screen += screen(((ViewGroup) view).getChildAt(i));
		}
		return screen;
	}
}
