/*
 * Ships a prebuilt SQLite file in the assets and reads the jomle table from it. createDataBase
 * copies the asset into the app's database folder when no openable copy is there. open then opens
 * that file read-write into Mydb, which getDataListView, getDataListViewFav and updateDatabase
 * use, and close releases it. Both list methods clear and refill the same arrayListViewDatas and
 * return it, so a later call changes a list an earlier caller still holds.
 */
package com.talvozo.jomleasheghaneh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

	static Context Mycontext;
	public static String DB_NAME = "data.db";
	public static String TBL_NAME = "jomle";
	/**
	 * Computed when the class loads, so Apps.onCreate must already have set GlobalContext. The
	 * result is the folder holding DB_NAME, with a trailing slash.
	 */
	public static String path_DB = Apps.GlobalContext.getDatabasePath(DB_NAME).getParent() + "/";
	public SQLiteDatabase Mydb;
	public ArrayList<ItemSample> arrayListViewDatas = new ArrayList<ItemSample>();

	public Database(Context context) {

		// Version 1 with empty onCreate and onUpgrade: the schema comes only from the copied
		// asset.
		super(context, DB_NAME, null, 1);
		this.Mycontext = context;
		File folder = new File(path_DB);
		folder.mkdirs();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (dbExist) {
		} else {
			// Lets the helper create the database file and its folder first; the asset is then
			// written over that file.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException here becomes an Error, so a caller's catch of IOException does
				// not see it.
				throw new Error("Error copying database");
			}
		}
	}


	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = path_DB + DB_NAME;
			// Any failure to open, including a missing file, leaves checkDB null, and the method
			// then returns false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}


	private void copyDataBase() throws IOException {
		InputStream myInput = Mycontext.getAssets().open(DB_NAME);
		String outFileName = path_DB + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies the asset in 1024-byte chunks until read returns 0 or -1.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}


	public void open() {
		String myPath = path_DB + DB_NAME;
		Mydb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (Mydb != null) {
			Mydb.close();
		}
		super.close();
	}

	public ArrayList<ItemSample> getDataListView() {
		String selectQuery = "SELECT * FROM " + TBL_NAME;
		arrayListViewDatas.clear();
		Cursor cu = Mydb.rawQuery(selectQuery, null);
		if (cu != null) {
			if (cu.moveToFirst()) {
				while (!cu.isAfterLast()) {
					ItemSample item = new ItemSample();
					item.id = cu.getInt(cu.getColumnIndex("id"));
					item.subject = cu.getString(cu.getColumnIndex("subject"));
					item.text = cu.getString(cu.getColumnIndex("text"));
					item.number = cu.getString(cu.getColumnIndex("number"));
					item.fav = cu.getString(cu.getColumnIndex("fav"));
					arrayListViewDatas.add(item);
					cu.moveToNext();
				}
			}
			cu.close();
		}
		return arrayListViewDatas;
	}

	public void updateDatabase(int id, String value) {
		ContentValues cv = new ContentValues();
		cv.put("fav", value);
		// The id is put straight into the where clause, so id 7 gives "id=7" and only that row's
		// fav column changes.
		Mydb.update(TBL_NAME, cv, "id=" + id, null);
	}

	public ArrayList<ItemSample> getDataListViewFav() {
		String selectQuery = "SELECT * FROM " + TBL_NAME + " WHERE fav=\'1\'";
		arrayListViewDatas.clear();
		// Replaces any handle opened by open() with the helper's own database, which close() then
		// shuts.
		Mydb = getReadableDatabase();
		Cursor cu = Mydb.rawQuery(selectQuery, null);
		if (cu != null) {
			if (cu.moveToFirst()) {
				while (!cu.isAfterLast()) {
					ItemSample item = new ItemSample();
					item.id = cu.getInt(cu.getColumnIndex("id"));
					item.subject = cu.getString(cu.getColumnIndex("subject"));
					item.text = cu.getString(cu.getColumnIndex("text"));
					item.number = cu.getString(cu.getColumnIndex("number"));
					item.fav = cu.getString(cu.getColumnIndex("fav"));
					arrayListViewDatas.add(item);
					cu.moveToNext();
				}
			}
			cu.close();
		}
		return arrayListViewDatas;
	}
}
