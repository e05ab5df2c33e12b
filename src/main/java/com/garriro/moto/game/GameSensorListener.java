/*
 * Copies each accelerometer reading's three axes into the activity's sensorX, sensorY and sensorZ
 * fields, and logs X and Y when GameConfig.debugEnabled is set; accuracy changes are ignored.
 */
package com.garriro.moto.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.garriro.moto.config.GameConfig;

/**
 * 传感器监听，可以通过GameConfig.debugEnabled关闭Sensor的Debug
 */
class GameSensorListener implements SensorEventListener {
	
	final BaseGameActivity activity;
	GameSensorListener(BaseGameActivity pActivity){
		activity = pActivity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activity.sensorX = event.values[0];
		activity.sensorY = event.values[1];
		activity.sensorZ = event.values[2];
		if(GameConfig.debugEnabled) {
			BaseGameActivity.log.debug("Sensor", "SensorX=" + activity.sensorX + ",SensorY="	+ activity.sensorY);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {		
	}

}
