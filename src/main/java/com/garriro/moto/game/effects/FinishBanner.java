/*
 * Finish banner: the finish model is loaded, textured and added to the world hidden, turned to
 * face along the first road segment and placed at that segment's center; setShown toggles it
 * later.
 */
package com.garriro.moto.game.effects;

import android.content.Context;

import com.garriro.moto.data.GameData;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.VectorMath;
import com.hzlh.blmthd.R;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/***
 * 终点横幅.
 * 
 */
public class FinishBanner {

    public FinishBanner(Context context, World world) {

        banner = ModelLoader.getObject(context, R.raw.finish);
        ModelLoader.loadTexture(context, R.drawable.finish, "finish_word", true, true);
        banner.setTexture("finish_word");
        ModelLoader.prepareObject(banner, true, true);
        banner.setCulling(false);
        banner.setVisibility(false);
        banner.rotateY(computeBannerAngle());
        banner.translate(GameData.roadTextures[0].getCenter());
        world.addObject(banner);
    }
    // 计算横幅角度
    private float computeBannerAngle() {
        // The end vector's y is zeroed so only its horizontal direction sets the angle, which
        // VectorMath.signedAngle measures from +Z with +X as the third argument.
        SimpleVector vec = new SimpleVector(0.0F, 0.0F, 1.0F);
        SimpleVector vec2 = new SimpleVector(1.0F, 0.0F, 0.0F);
        SimpleVector vec3 = GameData.roadTextures[0].getEnd();
        vec3.y = 0.0F;
        return VectorMath.signedAngle(vec, vec3, vec2);
    }

    // 显示隐藏
    public void setShown(boolean flag) {
        if (banner != null) {
            banner.setVisibility(flag);
        }
    }

    private Object3D banner;
}
