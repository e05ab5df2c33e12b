/*
 * Static helpers that act on a Context. They open the dialer or an SMS composer addressed to
 * service numbers from GameData, and start ShopActivity with a start index and a pay point. They
 * also load the game-name logo from assets once and keep it in a static field for later calls.
 */
package com.garriro.moto.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.garriro.moto.activity.ShopActivity;
import com.garriro.moto.data.GameData;
import com.hzlh.blmthd.R;

import java.io.IOException;
import java.io.InputStream;

public class AppActions {
	private static Logger2 log = Logger2.forClass(AppActions.class);

	/**
	 * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
	 */
	public static void dialService(Context context) {
		Uri uri = Uri.parse("tel:" + GameData.getServiceNumber());
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		context.startActivity(it);
	}

	public static void startShop(Context context, int startIndex, int payPoint) {
		Intent intent = new Intent(context, ShopActivity.class);
		intent.putExtra("startIndex", startIndex);
		intent.putExtra("payPoint", payPoint);
		context.startActivity(intent);
	}

	/**
	 * The smsto: URI with ACTION_SENDTO targets a messaging app for that number, and the sms_body
	 * extra fills the message with the customer-service string resource.
	 */
	public static void sendSms(Context context) {
		Uri uri = Uri.parse("smsto:" + GameData.getPlayerInfo().getServicePhone());
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		Resources res = context.getResources();
		intent.putExtra("sms_body", res.getString(R.string.customer_service_tips));
		context.startActivity(intent);
	}

	/**
	 * The cache is static, so it outlives any Context passed in. If opening or decoding fails, it
	 * stays null and the next call tries the asset again.
	 */
	private static Bitmap logoBitmap = null;
	
	// the logo is decoded once from assets and cached
	public static Bitmap loadLogo(Context activity){
		Bitmap logo = null;
		if (logoBitmap != null) {
			return logoBitmap;
		}
		final AssetManager assetManager = activity.getResources().getAssets();
		InputStream inputStream;
		try {
			// BitmapFactory.decodeStream returns null for data it cannot decode, in which case
			// this method returns null as well.
			inputStream = assetManager.open("gamenamelogo.png");
			logoBitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException exception) {
			exception.printStackTrace();
		}
		logo = logoBitmap;
		return logo;
		
	}
}
