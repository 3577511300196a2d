/*
 * Supplies a grid with one image tile per bitmap in the array, each full width, 200 pixels tall
 * and center-cropped. At most one tile, chosen through setSelect, gets a yellow background.
 * setSelect only stores the position, so the caller must refresh the grid before the highlight
 * shows, because the color is applied only when getView builds or rebinds a tile.
 */
package com.almeren.keyboard.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class WallpaperAdapter extends BaseAdapter {

	private Context context;
	private Bitmap[] bitmap_list;
	/**
	 * -1 matches no position, so no tile is framed until setSelect runs.
	 */
	private int select = -1;

	public WallpaperAdapter(Context context, Bitmap[] bitmap_list) {
		this.context = context;
		this.bitmap_list = bitmap_list;
	}

	public void setSelect(int position) {
		select = position;
	}

	@Override
	public int getCount() {
		return bitmap_list.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmap_list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever builds ImageViews; a new one is made, with
		// its layout set once, only when the list passes no view to reuse.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setCropToPadding(true);
			// The 8-pixel padding, with cropToPadding, leaves a border where the background color
			// shows, and that border is what makes the selection frame visible.
			image.setPadding(8, 8, 8, 8);
		}
		image.setImageBitmap(bitmap_list[position]);
		// the chosen wallpaper shows in a yellow frame
		image.setBackgroundColor(position == select ? Color.YELLOW : Color.TRANSPARENT);
		return image;
	}
}
