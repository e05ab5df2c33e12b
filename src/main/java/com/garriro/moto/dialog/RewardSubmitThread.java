/*
 * Runs off the calling thread to credit the current reward's count to the local coins, then
 * reports the reward's amount plus one to the server (amount 2 reports 3). A failed report is only
 * printed, and the local credit stays.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.data.GameData;
import com.garriro.moto.network.ServerClient;

class RewardSubmitThread extends Thread{
	
		final RewardCollectListener owner;

		RewardSubmitThread(RewardCollectListener owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// 更新本地记录
			GameData.addCoinsAndSave(owner.dialog.awardManager.getCurrentReward().getCount(), true);
			
			// 更新远程记录
			try {
				ServerClient.reportSignDay((GameApplication) owner.dialog.context.getApplicationContext(), owner.dialog.awardManager.getCurrentReward().getAmount() + 1);
			} catch (CrashHandler e) {
				e.printStackTrace();
			}
		}
	}
