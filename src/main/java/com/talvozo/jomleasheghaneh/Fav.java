/*
 * Lists the rows whose fav column is '1'. onCreate sets up the layout, window flags, the
 * Ad.ShowBanner banner and the title font, and makes sure the database file exists.
 * updateListViewData then opens it, loads the favorite rows into an AdapterDataFav and closes it.
 * The list is loaded only in onCreate, so onResume does not reload it.
 */
package com.talvozo.jomleasheghaneh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pandora.Pandora;

import java.io.IOException;
import java.util.ArrayList;

public class Fav extends Activity {

	private ListView listView;
	private TextView title;
	private ArrayAdapter adapter;
	public static Database database;
	public static ArrayList<ItemSample> arrayDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fav);
		arrayDatas = new ArrayList<ItemSample>();
		listView = findViewById(R.id.lstFav);
		setStatusBarTranslucent(true);
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		// The translucent flag added just above is cleared again here; the layout flags below
		// still let the content draw behind the status bar.
		winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		window.setAttributes(winParams);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		Ad.ShowBanner(this,findViewById(R.id.Banner));
		title = findViewById(R.id.title);
		title.setTypeface(Apps.myFont);
		// Creating Instance of DatabaseHelper
		database = new Database(this);
		// In order to create database
		try {
			database.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updateListViewData();
	}

	private void updateListViewData() {
		database.open();
		arrayDatas = database.getDataListViewFav();
		adapter = new AdapterDataFav(arrayDatas);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The adapter keeps the list returned by the query, so the rows stay visible after the
		// database is closed.
		database.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	protected void setStatusBarTranslucent(boolean makeTranslucent) {
		if (makeTranslucent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**Back*/
	public void back(View v)
	{
		onBackPressed();
	}
	/**
	 * Has the public void method(View) signature that layout android:onClick handlers need.
	 */
	public void ads(View v)
	{
		// Calls Ad.ShowEndSplash when Pandora reports its splash code ready, otherwise
		// Ad.ShowInterstitial with this activity.
		if(Pandora.get().is_Splash_Code_Ready()) {
			Ad.ShowEndSplash();
		}else {
			Ad.ShowInterstitial(this);
		}
	}
}
