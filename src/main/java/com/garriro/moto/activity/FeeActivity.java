/*
 * Acts only as a short-lived host for PayInf.init: it sets a transparent empty view and calls
 * finish within onCreate, so the screen does not stay open.
 */
package com.garriro.moto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gmogame.inf.PayInf;

/***扣费界面*******/
@SuppressLint("ResourceAsColor")
public class FeeActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		PayInf.init(this);
		View view = new View(this);
		view.setBackgroundColor(android.R.color.transparent);
		setContentView(view);
		finish();
	}
}
