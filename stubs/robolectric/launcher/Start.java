/*
 * Stand-in for the Android launcher: Robolectric is the Android host here. Starts hd through
 * create, start and resume, and prints the native calls that the start gave and the views in
 * its window.
 */
package launcher;

import android.view.View;
import android.view.ViewGroup;

import com.zaldavo.game.hd.hd;

import libhd.ShadowHd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		hd activity = Robolectric.buildActivity(hd.class).setup().get();
		System.out.println("Native calls: " + ShadowHd.calls);
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName() + (view.getVisibility() == View.GONE ? " (hidden)" : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
