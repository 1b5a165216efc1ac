/*
 * Binds ItemSample entries into R.layout.row for the favorites list, reusing each row view through
 * a ViewHolder kept in its tag. The share and copy handlers work as in the main list adapter. A
 * tap on the favorite icon flips the icon and its tag, passes the new flag to MainList.updateFav
 * and then removes the entry from this adapter, so the row disappears at once. The number text
 * uses Apps.myFont instead of Apps.number.
 */
package com.talvozo.jomleasheghaneh;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AdapterDataFav extends ArrayAdapter<ItemSample> {

	public static ClipData clip;
	public static ClipboardManager clipboard;
	ArrayList<ItemSample> arrayDatas;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdapterDataFav(ArrayList<ItemSample> arrayDatas) {
		super(Apps.GlobalContext, R.layout.row, arrayDatas);
		this.arrayDatas = arrayDatas;
		clipboard = (ClipboardManager) Home.contextMenu.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ItemSample jomleitem = getItem(position);

		ViewHolder holder;
		// With no view to recycle, a row is inflated and its holder stored in the tag; otherwise
		// the stored holder is reused.
		if (view == null) {
			view = Apps.inflater.inflate(R.layout.row, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.fill(this, jomleitem, position);
		return view;
	}

	private static class ViewHolder {
		public TextView txtnumber;
		public TextView txtText;
		public ImageView imgFav;
		public ImageView imgCopy;
		public ImageView imgShare;

		public ViewHolder(View view) {
			txtnumber = view.findViewById(R.id.txtNumber);
			txtnumber.setTypeface(Apps.myFont);
			txtText = view.findViewById(R.id.txtText);
			txtText.setTypeface(Apps.txt);
			imgFav = view.findViewById(R.id.imgFav);
			imgCopy = view.findViewById(R.id.imgCopy);
			imgShare = view.findViewById(R.id.imgShare);

		}

		public void fill(final ArrayAdapter<ItemSample> arrayAdapterJomleItem, final ItemSample jomleitem, final int position) {
			txtnumber.setText(jomleitem.number);
			txtText.setText(jomleitem.text);

			// Fav fills this adapter from the fav='1' query, so the filled icon and tag "1" are
			// the usual starting state.
			if (jomleitem.fav.equals("1")) {
				imgFav.setImageResource(R.drawable.favon);
				imgFav.setTag("1");
			} else {
				imgFav.setImageResource(R.drawable.favoff);
				imgFav.setTag("0");
			}
			imgFav.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (imgFav.getTag().equals("1")) {
						imgFav.setImageResource(R.drawable.favoff);
						imgFav.setTag("0");
						MainList.updateFav(jomleitem.id, "0");
					} else {
						imgFav.setImageResource(R.drawable.favon);
						imgFav.setTag("1");
						MainList.updateFav(jomleitem.id, "1");
					}
					// Removal happens whichever way the flag went. Because the adapter was built
					// on the list passed in, the item also leaves that list, and
					// notifyDataSetChanged redraws the remaining rows.
					arrayAdapterJomleItem.remove(jomleitem);
					arrayAdapterJomleItem.notifyDataSetChanged();
				}
			});

			imgShare.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String shareBody = jomleitem.text;
					final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					sharingIntent.setType("text/plain");
					// The shared text is the entry's text followed by a fixed line, the app name
					// from resources and a store link built from the package name.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\nدریافت برنامه " + Apps.GlobalContext.getResources().getString(R.string.app_name) + "\nاز \nhttps://play.google.com/store/apps/details?id=" + Apps.GlobalContext.getPackageName());
					Home.contextMenu.startActivity(Intent.createChooser(sharingIntent, Home.contextMenu.getResources().getString(R.string.share_using)));
				}
			});

			imgCopy.setOnClickListener(new View.OnClickListener() {

				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				public void onClick(View v) {
						// The clipboard was fetched in the constructor, so an adapter must exist
						// before any copy tap can work.
						clip = ClipData.newPlainText(" ", jomleitem.subject + ": " + jomleitem.text);

						clipboard.setPrimaryClip(clip);

						Toast.makeText(Home.contextMenu, Home.contextMenu.getResources().getString(R.string.txt_copy_text), Toast.LENGTH_SHORT).show();
				}
			});

		}
	}
}
