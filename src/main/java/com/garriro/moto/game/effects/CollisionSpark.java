/*
 * Collision spark: one textured quad is added to the world at construction. On each updatePosition
 * it is either hidden or placed near the front of the given car model, depending on the flag set
 * through setActive. updateOffset turns the lateral gap between two movers into the spark's
 * sideways offset.
 */
package com.garriro.moto.game.effects;

import android.content.Context;

import com.garriro.moto.data.GameData;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * 碰撞.
 */
public class CollisionSpark {

    private Object3D sparkObject;
    private boolean visible;
    private float sparkOffset;

    public CollisionSpark(Context context, World world) {
        sparkObject = ObjectGenerator.createQuad(2.2F, 2.2F);
        ModelLoader.loadTexture(context, R.drawable.car_collsion_spark, "car_collsion_spark", true,
                true);
        sparkObject.setTexture("car_collsion_spark");
        // Culling is off so the quad shows from either side.
        sparkObject.setCulling(false);
        sparkObject.setTransparency(15);// 火星的透明度
        world.addObject(sparkObject);
    }

    // 更新碰撞位置
    public void updatePosition(TrackMover trackMover) {
        if (!isActive()) {
            if (sparkObject != null) {
                sparkObject.setVisibility(false);
            }
        } else {
            Object3D model = trackMover.getModel();
            if (sparkObject != null) {
                sparkObject.setVisibility(true);
            }
            sparkObject.setRotationPivot(model.getRotationPivot());
            sparkObject.setCenter(model.getCenter());
            sparkObject.clearTranslation();
            // Default placement is 1 unit along the heading, a random 1.2 to 1.5 along the side
            // axis on each call, and sparkOffset along the right vector. When gameView is 0 the
            // heading push is 1.5 and the side-axis push a fixed 0.3, so the spark does not
            // jitter.
            SimpleVector displacement = new SimpleVector(trackMover.getHeading());
            displacement.scalarMul(1.0F);
            SimpleVector particleDisplacement = new SimpleVector(trackMover.getSideAxis());
            particleDisplacement.scalarMul((float) (Math.random() * 0.3F) + 1.2F);
            SimpleVector particleSideDisplacement = new SimpleVector(trackMover.getRight());
            particleSideDisplacement.scalarMul(sparkOffset);

            if (GameData.gameView == 0) {
                displacement = new SimpleVector(trackMover.getHeading());
                displacement.scalarMul(1.5F);
                particleDisplacement = new SimpleVector(trackMover.getSideAxis());
                particleDisplacement.scalarMul(0.3F); //控制碰撞火花的上下
                sparkObject
                        .translate(model.getTranslation().calcAdd(displacement).calcAdd(particleSideDisplacement).calcAdd(particleDisplacement));
            } else {
                sparkObject.translate(model.getTranslation().calcAdd(displacement).calcAdd(particleSideDisplacement)
                        .calcAdd(particleDisplacement));
            }
            // Takes a copy of the car's rotation, then a quarter turn about Y.
            Matrix matrix = new Matrix(model.getRotationMatrix());
            sparkObject.clearRotation();
            sparkObject.setRotationMatrix(matrix);
            sparkObject.rotateY(1.5707964F);
        }
    }

    public void updateOffset(TrackMover trackMover1, TrackMover trackMover2) {
        if (isActive()) {
            // Half the lateral gap, positive when the first mover has the larger offset: offsets 3
            // and 1 give +1, while 1 and 3 give -1. While inactive the old offset is kept.
            if (trackMover1.getLateralOffset() - trackMover2.getLateralOffset() > 0.0F) {
                sparkOffset = Math.abs((trackMover1.getLateralOffset() - trackMover2
                        .getLateralOffset()) / 2.0F);
            } else {
                sparkOffset = -Math.abs((trackMover1.getLateralOffset() - trackMover2
                        .getLateralOffset()) / 2.0F);
            }
        }
    }

    public void setActive(boolean isActive) {
        // Only sets the flag; the change shows on the next updatePosition, whereas hideSpark hides
        // the quad at once.
        visible = isActive;
    }

    public boolean isActive() {
        return visible;
    }

    public void hideSpark() {
        visible = false;
        sparkObject.setVisibility(false);
    }
}
