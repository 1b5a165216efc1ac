package com.pandora;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Pandora ad SDK, which no registry serves. It serves no ads: a banner is a
 * plain placeholder, an interstitial or end splash is a toast, and no splash code is ever ready
 * unless a test sets one.
 */
public class Pandora {

	private static final Pandora instance = new Pandora();
	private Context context;
	private boolean adsLoaded;
	private boolean splashCodeReady;

	public static Pandora get() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void loadAds(Context context) {
		adsLoaded = this.context != null;
	}

	public boolean isAdsLoaded() {
		return adsLoaded;
	}

	public boolean is_Splash_Code_Ready() {
		return splashCodeReady;
	}

	public void setSplashCodeReady(boolean ready) {
		splashCodeReady = ready;
	}

	public void showBanner(Activity activity, ViewGroup slot) {
		TextView banner = new TextView(activity);
		banner.setText("Ad banner");
		banner.setBackgroundColor(Color.rgb(255, 193, 7));
		banner.setTextColor(Color.BLACK);
		banner.setPadding(16, 16, 16, 16);
		slot.removeAllViews();
		slot.addView(banner);
	}

	public void showInterstitial(Activity activity) {
		Toast.makeText(activity, "Interstitial ad", Toast.LENGTH_SHORT).show();
	}

	public void showEndSplash() {
		Toast.makeText(context, "End splash ad", Toast.LENGTH_SHORT).show();
	}
}
