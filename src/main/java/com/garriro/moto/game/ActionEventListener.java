/*
 * Routes taps on sprite regions to the owning MainActivity by region id. Ids 7 to 10 release
 * resources, complete the level, upload the score and retry the game; any other id is ignored.
 */
package com.garriro.moto.game;

import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.gl.RegionPredicate;
import com.garriro.moto.gl.SpriteRegion;

class ActionEventListener implements RegionPredicate {
    final MainActivity activity;

    ActionEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(SpriteRegion region) {
        switch (region.getRegionId()) {
            case 7:
                activity.releaseResources();
                break;
            case 8:
                activity.onLevelComplete();
                break;
            case 9:
                MainActivity.logger.info("test btn send score!");
                // The upload starts only in tournament mode. In every other mode the tap is only
                // logged.
                if (GameData.getGameMode() == GameMode.Tournament) {
                    activity.startUpload();
                }
                break;
            case 10:
                activity.tryStartGame();
                break;
        }
        // Returns false for every region, whether or not its id matched a case.
        return false;
    }
}
