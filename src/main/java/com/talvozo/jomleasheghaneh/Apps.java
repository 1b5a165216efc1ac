/*
 * Runs when the application starts and fills static fields that the adapters, database and screens
 * read: the application context, a layout inflater and three typefaces loaded from asset font
 * files. It then calls the two Ad initializers.
 */
package com.talvozo.jomleasheghaneh;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

public class Apps extends Application{

	public static Context GlobalContext = null;
	public static LayoutInflater inflater;
	public static Typeface myFont;
	public static Typeface txt;
	public static Typeface number;

	public void onCreate() 
	{
		super.onCreate();
		GlobalContext=this;
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myFont = Typeface.createFromAsset(this.getAssets(),"IRANYekanExtraBlackRd.ttf");
		txt = Typeface.createFromAsset(this.getAssets(),"IRANYekanMediumRd.ttf");
		number = Typeface.createFromAsset(this.getAssets(),"IRANYekanMobileExtraBold.ttf");
		Ad.InitializePandora(this);
		Ad.InitializeAds(this);
	}
	
	public void onTerminate()
	{
		super.onTerminate();

	}
}
