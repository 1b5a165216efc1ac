package com.talvozo.jomleasheghaneh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.io.IOException;

/**
 * Screen that lists every sentence read from the bundled database.
 */
public class MainList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		ListView listView = findViewById(R.id.lstMain);
		Database database = new Database(this);
		try {
			database.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		database.open();
		listView.setAdapter(new AdapterData(database.getDataListView()));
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
