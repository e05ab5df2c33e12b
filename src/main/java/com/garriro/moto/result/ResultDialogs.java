/*
 * Shows an end-of-game dialog filled with fixed sample results. Each call to show builds a
 * RoundResult and fills it from the next of five presets, tracked by the static cycleIndex. It
 * then picks the dialog class from the result's mode and wires button clicks to toasts.
 */
package com.garriro.moto.result;

import android.app.Activity;

import com.garriro.moto.data.GameMode;
import com.garriro.moto.dialog.EndGameDialog;
import com.garriro.moto.dialog.EndGameDialog2;
import com.garriro.moto.dialog.EndGameDialog3;
import com.garriro.moto.dialog.EndGameDialog4;
import com.garriro.moto.model.RoundResult;

public class ResultDialogs {
	private static int cycleIndex = 0;

	public static void show(Activity activity) {
		RoundResult roundResult = new RoundResult();

		applyNextPreset(roundResult);

		// Only the Normal dialog gets no click listener.
		if (roundResult.getMode() == GameMode.Normal) {
			EndGameDialog4 dialog = new EndGameDialog4(activity);
			dialog.setEndData(roundResult);

			dialog.show();
		} else if (roundResult.getMode() == GameMode.Tournament) {
			EndGameDialog dialog = new EndGameDialog(activity);
			dialog.setClickListener(new ButtonToastListener(activity));
			dialog.setGameResult(roundResult);
			dialog.show();
		} else if (roundResult.getMode() == GameMode.Gold) {
			EndGameDialog3 dialog = new EndGameDialog3(activity);
			dialog.setClickListener(new ButtonToastListener(activity));
			dialog.setSession(roundResult);
			dialog.setFlakesVisible(true);
			dialog.show();
		} else {
			// The fallback dialog is built with a fixed 800 by 480 size.
			EndGameDialog2 view = new EndGameDialog2(activity, 800, 480);
			// The fallback dialog receives the result through onGameEvent and gets
			// onVisibilityChanged(false) before show.
			view.setClickListener(new ButtonToastListener(activity));
			view.onGameEvent(roundResult);
			view.onVisibilityChanged(false);


			view.show();
		}

	}

	/**
	 * Normal preset: order 4, with fixed times, scores and coin values.
	 */
	private static void applyNormalPreset(RoundResult result) {
		result.setMode(GameMode.Normal);
		result.setOrder(4);
		result.setCurTime(12345);
		result.setBestTime(12323);
		result.setCurScore(12350);
		result.setBestScore(12351);

		result.setGoldCoin(10212); // 手中拥有金币总数
		result.setCurAward(500000); // 本局金币数
		result.setNextAward(1230); // 本局金币暴击数

	}

	/**
	 * Same as the Normal preset except that the next award is 0.
	 */
	private static void applyNormalFreePreset(RoundResult result) {
		result.setMode(GameMode.Normal);
		result.setOrder(4);
		result.setCurTime(12345);
		result.setBestTime(12323);
		result.setCurScore(12350);
		result.setBestScore(12351);

		result.setGoldCoin(10212); // 手中拥有金币总数
		result.setCurAward(500000); // 本局金币数
		result.setNextAward(0); // 本局金币暴击数

	}

	/**
	 * The Gold and Tournament presets use order 0 where Normal uses 4; the other values match.
	 */
	private static void applyGoldPreset(RoundResult result) {
		result.setMode(GameMode.Gold);
		result.setOrder(0);
		result.setCurTime(12345);
		result.setBestTime(12323);
		result.setCurScore(12350);
		result.setBestScore(12351);

		result.setGoldCoin(10212); // 手中拥有金币总数
		result.setCurAward(500000); // 本局金币数
		result.setNextAward(1230); // 本局金币暴击数

	}

	private static void applyTournamentPreset(RoundResult result) {
		result.setMode(GameMode.Tournament);
		result.setOrder(0);
		result.setCurTime(12345);
		result.setBestTime(12323);
		result.setCurScore(12350);
		result.setBestScore(12351);

		result.setGoldCoin(10212); // 手中拥有金币总数
		result.setCurAward(500000); // 本局金币数
		result.setNextAward(1230); // 本局金币暴击数

	}

	private static void applyNextPreset(RoundResult result) {
		// cycleIndex++ % 5 + 1 gives 1 to 5 in turn. Calls 0 to 4 get Gold, Normal, Normal with no
		// next award, Gold and Tournament, and call 5 starts over with Gold.
		switch ( cycleIndex++ % 5 + 1 ) {

		case 1:
			applyGoldPreset(result);
			break;

		case 2:
			applyNormalPreset(result);
			break;

		case 3:
			applyNormalFreePreset(result);
			break;
		case 4:
			applyGoldPreset(result);
			break;
		case 5:
			applyTournamentPreset(result);
			break;
		}


	}

}
