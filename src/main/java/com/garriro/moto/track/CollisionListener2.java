/*
 * Callback receiving a mover, the obstacle mover hit and its obstacle record.
 */
package com.garriro.moto.track;

import java.io.Serializable;

public interface CollisionListener2 extends Serializable {

    void onCollision(final TrackMover mover,TrackMover obs,TrackObstacle obsObj);

}
