/*
 * Inflates every layout of the app in an activity context, failing on the first one that cannot be
 * built. It then shows a MessageDialog on the shared alert layout and checks which of that
 * layout's buttons are visible.
 */
package com.garriro.moto.res;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.garriro.moto.activity.HelpActivity;
import com.garriro.moto.dialog.MessageDialog;
import com.hzlh.blmthd.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LayoutsTest {
	@Test
	public void everyLayoutInflates() throws Exception {
		// An activity context lets the layouts inflate with an activity theme and with the
		// landscape 800 by 480 qualifiers set on the class.
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Each public static int field of R.layout is one layout id, so getInt(null) reads it
		// without an instance. The field name is the assertion message, which names the layout
		// that failed.
		for (Field layout : R.layout.class.getFields()) {
			assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), null));
		}
		// dialog_alert serves two dialogs: MessageDialog shows its own worded buttons, not ConfirmBuyDialog's row.
		MessageDialog dialog = new MessageDialog(activity);
		dialog.show();
		for (int id : new int[] { R.id.btn_alert_dialog_confirm, R.id.btn_alert_dialog_cancel }) {
			TextView button = dialog.findViewById(id);
			assertTrue(button.isShown() && button.getText().length() > 0);
		}
		assertFalse(dialog.findViewById(R.id.l_alert_dialog_button_right).isShown());
	}
}
