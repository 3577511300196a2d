/*
 * Shows every image in the assets "wallpaper" folder as a grid and sets the tapped one as the
 * device wallpaper. onCreate decodes all the images up front through listAssetFiles, which calls
 * getBitmapFromAsset for each file name. A tap stores the chosen bitmap in wall_select and tells
 * the adapter which cell to highlight. changeWallpaper later reads wall_select, so it does nothing
 * until the user has tapped an image.
 */
package com.almeren.keyboard.emoji;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class ChangeWallpaper extends Activity {

	private static String FOLDER_NAME = "wallpaper/";
	GridView gvWallpaper;	
	/**
	 * Bitmap last tapped in the grid; stays null until the first tap.
	 */
	Bitmap wall_select;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_wallpaper);
		gvWallpaper = (GridView) findViewById(R.id.gvWallpaper);
		// All bitmaps are decoded here, before the grid is shown, so memory use grows with the
		// number and size of the wallpaper assets.
		final Bitmap[] bitmap_list = listAssetFiles("wallpaper");
		// When the folder is empty or cannot be listed, the grid gets no adapter and no click
		// listener.
		if (bitmap_list!=null) {
			final WallpaperAdapter adapter = new WallpaperAdapter(this,bitmap_list);
			gvWallpaper.setAdapter(adapter);
			gvWallpaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The grid position indexes straight into the same array the adapter was built
					// from, so both stay in step.
					wall_select = bitmap_list[position];
					adapter.setSelect(position);
					adapter.notifyDataSetChanged();
				}
			});
		}
		 	
	}
	
	private Bitmap getBitmapFromAsset(String strName)
	{				
		InputStream istr = null;
		AssetManager assetManager = getAssets(); 
		try {
		      // AssetManager.list returns bare file names, so the folder prefix has to be added
		      // back here to open the file.
		      istr =  assetManager.open(FOLDER_NAME+strName); 		      
		} catch (IOException e) 
		{
			e.printStackTrace();
		}		
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	private Bitmap[] listAssetFiles(String path) {	
		Bitmap[] image_list = null;
		try {
			String [] path_list = getAssets().list(path);				 
			// An empty folder leaves image_list null rather than a zero-length array, which
			// onCreate treats as "nothing to show".
			if(path_list.length>0){
				image_list = new Bitmap[path_list.length];
				for(int i = 0 ; i<path_list.length;i++){
					image_list[i] = getBitmapFromAsset(path_list[i]);
				}
			}
		} catch (IOException e) {
			image_list = null;
		}
	    return image_list;
	}
	
	public void changeWallpaper(View v) {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);
		// Without a prior tap there is no bitmap, so the call is skipped and no toast appears.
		if(wall_select != null){
			try {
				myWallpaperManager.setBitmap(wall_select);
				Toast.makeText(this, "change wallpaper success",Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void clickBack(View v){
		finish();
	}

}
