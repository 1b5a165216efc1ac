package com.talvozo.jomleasheghaneh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen; the adapters use it for the clipboard, toasts and starting the share chooser.
 */
public class Home extends Activity {

	public static Context contextMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		contextMenu = this;
	}

	public void list(View v)
	{
		startActivity(new Intent(this, MainList.class));
	}

	public void fav(View v)
	{
		startActivity(new Intent(this, Fav.class));
	}
}
