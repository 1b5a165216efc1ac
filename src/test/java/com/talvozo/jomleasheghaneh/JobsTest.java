/*
 * Robolectric tests that drive the app from its launcher screen. Before each test the database
 * folder is reset and Home is built. Each test then taps a Home button through open, which checks
 * the started intent and builds that screen from it. The list helper lays out rows so tests can
 * tap their icons, and storedFav reads the database file directly to see what a tap saved. The
 * Pandora singleton's splash flag outlives a test, so the test that sets it clears it again.
 */
package com.talvozo.jomleasheghaneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pandora.Pandora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the app, started from Home the way the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private static boolean pathChecked;
	private Home home;

	@Before
	public void startApp() {
		// Trailing slash because path_DB is joined straight to DB_NAME, as storedFav does.
		String folder = RuntimeEnvironment.getApplication().getDatabasePath(Database.DB_NAME).getParent() + "/";
		// Database.path_DB is built once per class loader, as once per process on a device: the
		// first test sees it as the app builds it. Robolectric gives each test a fresh data
		// folder, so the later ones point it there.
		if (!pathChecked) {
			pathChecked = true;
			assertEquals(folder, Database.path_DB);
		}
		Database.path_DB = folder;
		// setup() runs onCreate, which sets Home.contextMenu; the adapters use it for the
		// clipboard, toasts and the share chooser.
		home = Robolectric.buildActivity(Home.class).setup().get();
	}

	private Activity open(int button, Class<? extends Activity> screen) {
		// The click makes Home start the intent, and getNextStartedActivity removes it from the
		// queue, so later calls see only newer intents.
		home.findViewById(button).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building the screen from Home's own intent gives it the extras the host would pass.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private ListView list(Activity screen) {
		// Fav lays out lstFav, and every other screen lstMain; populateItems creates the row
		// views, without which getChildAt returns null.
		ListView list = screen.findViewById(screen instanceof Fav ? R.id.lstFav : R.id.lstMain);
		shadowOf(list).populateItems();
		return list;
	}

	private String storedFav(int id) {
		// Read-only, and separate from the adapters, so it shows only what an update wrote to the
		// file.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Database.path_DB + Database.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cu = db.rawQuery("SELECT fav FROM jomle WHERE id=?", new String[]{String.valueOf(id)});
		// The moveToFirst result is not checked: an id with no row makes getString throw.
		cu.moveToFirst();
		String fav = cu.getString(0);
		cu.close();
		db.close();
		return fav;
	}

	private int favIcon(ImageView icon) {
		// The resource id the drawable was created from, so icons compare with R.drawable ids and
		// not with drawable objects.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void appStartsThroughAppsThenHome() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Apps);
		assertNotNull(Apps.myFont);
		assertNotNull(Apps.txt);
		assertNotNull(Apps.number);
		assertSame(home, Home.contextMenu);
		assertTrue(Pandora.get().isAdsLoaded());
	}

	@Test
	public void mainListCopiesTheDatabaseAndShowsEveryRow() {
		ListView list = list(open(R.id.btnList, MainList.class));
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(Database.DB_NAME).exists());
		// The bundled database has five rows, and row 0 shows number "1".
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());
		assertEquals("تو تنها دلیل لبخند منی", ((TextView) list.getChildAt(0).findViewById(R.id.txtText)).getText().toString());
	}

	@Test
	public void favIconFlipsAndIsStoredFromMainList() {
		ListView list = list(open(R.id.btnList, MainList.class));
		View row = list.getChildAt(0);
		ImageView icon = row.findViewById(R.id.imgFav);
		assertEquals(R.drawable.favoff, favIcon(icon));
		icon.performClick();
		assertEquals(R.drawable.favon, favIcon(icon));
		// Turning the icon on writes "1" for id 1; turning it off later writes "0".
		assertEquals("1", storedFav(1));
		// Scrolled off and back, the row is bound again from its item.
		list.getAdapter().getView(0, row, list);
		// The same row is passed as convertView, so the icon must come from the item's fav value
		// and not from the old view state.
		assertEquals(R.drawable.favon, favIcon(icon));
		icon.performClick();
		assertEquals(R.drawable.favoff, favIcon(icon));
		assertEquals("0", storedFav(1));
	}

	@Test
	public void favScreenShowsOnlyFavouritesAndDropsAnUnmarkedRow() {
		ListView list = list(open(R.id.btnFav, Fav.class));
		// Two of the five rows are marked; the first has number "2". Unmarking it leaves one row
		// and stores "0" for id 2.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.txtNumber)).getText().toString());
		list.getChildAt(0).findViewById(R.id.imgFav).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("0", storedFav(2));
	}

	@Test
	public void copyPutsSubjectAndTextOnTheClipboardFromBothScreens() {
		ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
		list(open(R.id.btnList, MainList.class)).getChildAt(0).findViewById(R.id.imgCopy).performClick();
		// Copied text is subject, ": ", then text.
		assertEquals("عشق: تو تنها دلیل لبخند منی", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(home.getString(R.string.txt_copy_text), ShadowToast.getTextOfLatestToast());
		list(open(R.id.btnFav, Fav.class)).getChildAt(0).findViewById(R.id.imgCopy).performClick();
		assertEquals("دلتنگی: هر روز بی تو یک سال است", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void shareStartsAChooserWithTextNameAndStoreLinkFromBothScreens() {
		for (Activity screen : new Activity[]{open(R.id.btnList, MainList.class), open(R.id.btnFav, Fav.class)}) {
			list(screen).getChildAt(0).findViewById(R.id.imgShare).performClick();
			// The chooser is taken from Home because the adapters start it through
			// Home.contextMenu, not through the open screen.
			Intent chooser = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(home.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("text/plain", send.getType());
			String text = send.getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(text, text.startsWith(screen instanceof Fav ? "هر روز بی تو یک سال است" : "تو تنها دلیل لبخند منی"));
			assertTrue(text, text.contains(home.getString(R.string.app_name)));
			// The text ends with the store link for the app's package name.
			assertTrue(text, text.endsWith("details?id=com.talvozo.jomleasheghaneh"));
		}
	}

	@Test
	public void backClosesTheFavScreen() {
		Activity fav = open(R.id.btnFav, Fav.class);
		fav.findViewById(R.id.btnBack).performClick();
		// Back finishes the screen, so isFinishing turns true.
		assertTrue(fav.isFinishing());
	}

	@Test
	public void favScreenShowsTheBannerAndItsAdsButtonPicksSplashOrInterstitial() {
		Activity fav = open(R.id.btnFav, Fav.class);
		assertEquals(1, ((ViewGroup) fav.findViewById(R.id.Banner)).getChildCount());
		fav.findViewById(R.id.btnAds).performClick();
		// The splash flag is false, so the button shows the interstitial.
		assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
		Pandora.get().setSplashCodeReady(true);
		try {
			fav.findViewById(R.id.btnAds).performClick();
			assertEquals("End splash ad", ShadowToast.getTextOfLatestToast());
		} finally {
			// The flag lives on the Pandora singleton, so resetting it in finally keeps the later
			// tests on the interstitial path.
			Pandora.get().setSplashCodeReady(false);
		}
	}
}
