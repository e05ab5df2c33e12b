// Stand-in for the gmogame billing SDK's purchase dialog (billing SDK stand-in that answers unpaid):
// only its billing config, which is empty here (no billing points), so UnipayManager reports
// CFGRESVER_ERR and loads no tables.
package com.gmogame.pay;

public class PurchaseDialog {
	public static String config = "";
}
