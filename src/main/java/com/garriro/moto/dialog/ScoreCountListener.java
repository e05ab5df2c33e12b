/*
 * Updates a TextView on each animation progress tick with the target value scaled by the progress
 * fraction, giving a count-up from zero for EndGameDialog2.
 */
package com.garriro.moto.dialog;

import android.util.Log;
import android.widget.TextView;

import com.garriro.moto.base.ProgressListener;

/*********
 * 从0计数到指定的分数
 * 
 */
class ScoreCountListener implements ProgressListener {
	final EndGameDialog2 owner;
	/*****
	 * 要到达的目标分数
	 */
	private final int targetValue;
	private final TextView valueText;

	ScoreCountListener(EndGameDialog2 endGame,int target, TextView Value) {
		owner = endGame;
		targetValue = target;
		valueText = Value;
	}

	@Override
	public void onProgress(float value, long millisRemains) {
		Log.i("WHB_ANIM", "#" + targetValue + "#value=" + value + "  ~~"+targetValue * value + "~~");
		// The cast truncates, so target 70 at progress 0.33 shows "23", and the text reaches the
		// full target only when progress reaches 1.
		valueText.setText(String.valueOf((int)(targetValue * value)));
	}
}
