/*
 * Downloads an image from a URL on a background thread and shows it in the given ImageView once it
 * is decoded.
 */
package com.melremex.covertsecuritysystems.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melremex.covertsecuritysystems.utilities.AppLog;

import java.io.InputStream;
import java.net.URL;

class ItemImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final AcItemDetail detail;
	ImageView image;
	
	public ItemImageLoadTask(AcItemDetail detail, ImageView imageView) {
		this.detail = detail;
		this.image = imageView;
	}

	@Override
    protected Bitmap doInBackground(String... imagePath) {
		// Only the first path is used. A bad URL, a network failure or an undecodable stream
		// leaves bitmap null.
		String stringPath = imagePath[0];
		
		Bitmap bitmap = null;
		try {
			  URL aURL = new URL(stringPath);
			  try (InputStream stream = aURL.openStream()) {
				  bitmap = BitmapFactory.decodeStream(stream);
			  }
		} catch (Exception e) {
			AppLog.error("Error" + e.getMessage());
			e.printStackTrace();
		}  	
		return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
    	// The view is made visible even when bm is null, which leaves it showing no image.
    	image.setImageBitmap(bm);
    	image.setVisibility(View.VISIBLE);
    }
}
