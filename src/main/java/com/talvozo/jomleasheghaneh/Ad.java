/*
 * Static wrappers that pass each ad call to the shared Pandora.get() instance; InitializePandora
 * must run before InitializeAds, or loadAds finds no context and ads never count as loaded.
 */
package com.talvozo.jomleasheghaneh;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pandora.Pandora;

/**
 * The app's calls into the Pandora ad SDK.
 */
public class Ad {

	public static void InitializePandora(Context context)
	{
		Pandora.get().init(context);
	}

	public static void InitializeAds(Context context)
	{
		Pandora.get().loadAds(context);
	}

	public static void ShowBanner(Activity activity, View banner)
	{
		// The cast throws ClassCastException unless the given view is a ViewGroup.
		Pandora.get().showBanner(activity, (ViewGroup) banner);
	}

	public static void ShowInterstitial(Activity activity)
	{
		Pandora.get().showInterstitial(activity);
	}

	public static void ShowEndSplash()
	{
		Pandora.get().showEndSplash();
	}
}
