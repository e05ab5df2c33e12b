// Stand-in for the carrier billing SDK (cn.cmgame.billing.api.GameInterface), not the real SDK:
// it takes no payment, and every doBilling call answers unpaid through the pay callback.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	/** The callback code for paid; the game's PayCallback treats 3 as cancelled and anything else as failed. */
	public static final int PAID = 1;
	/** The callback code every billing gets here: not paid (a failure to the game). */
	public static final int UNPAID = 2;

	private static int billingResult = UNPAID;

	public interface IPayCallback {
		void onResult(int code, String message, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: the code the next billings answer with (e.g. PAID), until set again. */
	public static void setBillingResultForTest(int code) {
		billingResult = code;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String orderId, IPayCallback callback) {
		// Answers at once on the caller's thread; the real SDK answers after its payment dialog.
		callback.onResult(billingResult, billingResult == PAID ? "paid" : "not paid: billing stand-in", null);
	}

	/** No exit dialog here: the player's exit is handed straight to the game's confirm. */
	public static void exit(Activity activity, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static boolean isMusicEnabled() {
		return true;
	}
}
