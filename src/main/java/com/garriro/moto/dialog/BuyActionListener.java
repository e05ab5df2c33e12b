/*
 * Callback that HintDialog's buy button calls when it is tapped.
 */
package com.garriro.moto.dialog;

/**
 * 购买按钮Listener
 * 
 * 
 */
public interface BuyActionListener {
	public void onBuyClicked();
}
