package com.talvozo.jomleasheghaneh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen that lists every sentence read from the bundled database.
 */
public class MainList extends Activity {

	private ListView listView;
	public static Database database;
	public static ArrayList<ItemSample> arrayDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		listView = (ListView) findViewById(R.id.lstMain);
		database = new Database(this);
		try {
			database.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database.open();
		arrayDatas = database.getDataListView();
		listView.setAdapter(new AdapterData(arrayDatas));
		database.close();
	}

	/** Stores a row's fav value; called from both adapters, whichever screen is open. */
	public static void updateFav(int id, String value)
	{
		Database db = new Database(Apps.GlobalContext);
		db.open();
		db.updateDatabase(id, value);
		db.close();
	}
}
