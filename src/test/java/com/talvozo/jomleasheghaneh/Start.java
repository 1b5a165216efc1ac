/*
 * Each name in the tap property is turned into a view id on the current screen and clicked, with
 * the main looper idled after each step. An intent that names a component becomes the new current
 * screen. A chooser intent is printed instead, and the screen stays. At the end the current
 * screen's view tree, latest toast and clipboard text are printed, then its decor view is drawn to
 * a PNG.
 */
package com.talvozo.jomleasheghaneh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The README's start: Robolectric does the Android host's part. It starts the app as the host
 * does (Apps from the manifest, then the launcher Home), taps the views whose ids -Dtap names
 * (comma separated, each on the screen that the last tap opened), then prints what the screen
 * shows and saves it as target/screen.png. Not a test: run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(Home.class).setup().get();
		// Runs work posted during setup before the first tap.
		shadowOf(Looper.getMainLooper()).idle();
		// With no property the default "" splits into one empty name, which the check below skips,
		// so nothing is tapped.
		for (String name : System.getProperty("tap", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			System.out.println("tap " + name);
			// An unknown name gives id 0, findViewById returns null, and performClick throws,
			// which ends the run.
			screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName())).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				// The class is loaded by the intent's class name and built with that intent, as
				// the host would start it.
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
			} else if (next != null) {
				// An intent with no component is read as a chooser, so its wrapped EXTRA_INTENT
				// gives the type and text.
				Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.println("started " + next.getAction() + " \"" + next.getStringExtra(Intent.EXTRA_TITLE) + "\": " + send.getType() + " \"" + send.getStringExtra(Intent.EXTRA_TEXT) + "\"");
			}
			// A finished screen stays current, so later taps and the final print still use it.
			if (screen.isFinishing()) {
				System.out.println(screen.getClass().getSimpleName() + " closed");
			}
		}
		System.out.println("screen " + screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView(), "  ");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		System.out.println("clipboard: " + (clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null));
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. NATIVE graphics mode gives draw real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen.png");
	}

	private static void print(View view, String indent) {
		// Views with no id print an empty name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		// Only text views with text and image views with an id are printed, and an image's tag is
		// added when it has one.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + id + " \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ImageView && !id.isEmpty()) {
			System.out.println(indent + id + (view.getTag() != null ? " " + view.getTag() : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children of a view whose id starts with "lst" get two more spaces, so list rows
				// stand out from the screen's views.
				print(((ViewGroup) view).getChildAt(i), id.startsWith("lst") ? indent + "  " : indent);
			}
		}
	}
}
