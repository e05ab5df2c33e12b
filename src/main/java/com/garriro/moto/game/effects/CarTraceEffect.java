/*
 * Drift tire marks for the player car. A textured quad is built once as a template, and while
 * emission is on two clones of it are added to the jpct world at intervals. updateTracker, called
 * each frame, starts a trace when the SteerTracker fed by onSteerUpdate has triggered and the
 * cooldown has run out. It then spawns marks and stops emission once the lean weakens or speed
 * drops; the marks stay until the next trace starts.
 */
package com.garriro.moto.game.effects;

import com.garriro.moto.data.GameData;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.PlayerCar;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辙工具来显示漂移轮胎痕迹
 * 
 */
public class CarTraceEffect {
    // 左右
    public static int SIDE_LEFT = 0;
    public static int SIDE_RIGHT = 1;
    // 每次痕迹加的时间长度
    private static int TRACE_SPACING = 50;
    // 我们生产痕迹的时间
    private static int COOLDOWN_FRAMES = 5000;

    /**
     * Counts down by frameDelta from TRACE_SPACING, and a pair of marks spawns when it is at or
     * below 0; with deltas of 20 it goes 50, 30, 10, -10, so marks appear on every fifth call.
     */
    private int frameCounter = 0;
    private float traceWidth = 1.2F;
    private float traceLength = 8F;
    private boolean emitting;
    private MainActivity activity;
    private World world;
    private Object3D traceObject;
    /**
     * Reduced by frameDelta on each spawnTraces call, emitting or not; startTrace refuses while it
     * is above 0, so with deltas of 20 a new start needs 250 calls.
     */
    private int cooldown;
    private PlayerCar car;
    private SteerTracker tracker;
    // The marks of the last trace, taken from the world when the next trace starts.
    private List<Object3D> traces = new ArrayList<Object3D>();

    public CarTraceEffect(MainActivity main, World world, PlayerCar playerCar) {
        activity = main;
        this.world = world;
        // 加载痕迹纹理
        ModelLoader.loadTexture(activity, R.drawable.car_trace_left, "car_trace_left", true, true);
        traceObject = ObjectGenerator.createQuad(traceWidth, traceLength);
        traceObject.setTexture("car_trace_left");
        traceObject.build();
        traceObject.strip();
        traceObject.setCenter(SimpleVector.ORIGIN);
        traceObject.setRotationPivot(SimpleVector.ORIGIN);
        traceObject.setTransparency(15790320);
        cooldown = 0;
        car = playerCar;
        tracker = new SteerTracker(this, car);
    }

    // 按方向更新转向检测
    public void onSteerUpdate(int keycode, int frameDelta, float steerState) {

        // SIDE_LEFT feeds the slide check and SIDE_RIGHT the steer check; other keycodes are
        // ignored.
        if (keycode == SIDE_LEFT) {
            tracker.trackSlide(frameDelta, steerState);
        } else if (keycode == SIDE_RIGHT) {
            tracker.trackSteer(frameDelta, steerState);
        }
    }

    // 放置车辙
    public boolean startTrace() {
        boolean flag = true;
        // When the cooldown has run out, the previous marks are removed and emission turns on with
        // frameCounter at 0, so the next spawnTraces call places marks at once. Otherwise nothing
        // changes and false is returned.
        if (cooldown <= 0) {
            for (Object3D trace : traces) {
                world.removeObject(trace);
            }
            traces.clear();
            emitting = true;
            frameCounter = 0;
            cooldown = COOLDOWN_FRAMES;
        } else {
            flag = false;
        }
        return flag;
    }

    // 刷新轮迹
    public boolean updateTracker(PlayerCar playerCar, int frameDelta) {
        boolean isEnabled;
        boolean isRunning;
        // A trigger is used up whether or not startTrace succeeds: the lean is saved for
        // isSpeedRestored and updateNearFinish(false) clears the flag. Mass scaling turns on only
        // for a real start.
        if (tracker.isTriggered()) {
            isEnabled = startTrace();
            if (isEnabled) {
                car.setUseMassScale(true);
            }
            tracker.saveSpeed();
            tracker.updateNearFinish(false);
        } else {
            isEnabled = false;
        }

        isRunning = true;
        int offset[] = null;
        // Emission and mass scaling stop when the lean has shrunk or flipped, or when speed is
        // under 90% of max, for example 89 against a max of 100.
        if (frameDelta > 0) {
            offset = spawnTraces((TrackMover) playerCar, frameDelta);
            if (!tracker.isSpeedRestored() || playerCar.getSpeed() < playerCar.getMaxSpeed() * 0.9) {
                stopTrace();
                car.setUseMassScale(false);
            }
        }
        // True only on a call that started a trace and spawned marks; with frameDelta above 0 both
        // happen in the same call, because startTrace zeroes frameCounter.
        return !isEnabled || offset == null ? false : isRunning;
    }

    // 轮迹效果更新
    public int[] spawnTraces(TrackMover trackMover, int frameDelta) {
        cooldown -= frameDelta;
        int offset[] = null;
        if (emitting) {
            if (frameCounter <= 0) {
                frameCounter = TRACE_SPACING;
                // Two marks per spawn, both nudged 0.01 along the side axis; mark 1 is also
                // shifted along the segment's incoming tangent by sin(lean), while mark 0 is not.
                offset = new int[2];
                Object3D model = trackMover.getModel();
                SimpleVector vec = model.getTranslation();

                for (int i = 0; i < offset.length; i++) {
                    Object3D newTrace = traceObject.cloneObject();
                    newTrace.setRotationPivot(model.getRotationPivot());
                    newTrace.setCenter(model.getCenter());
                    newTrace.clearTranslation();
                    SimpleVector displacement = new SimpleVector(trackMover.getSideAxis());
                    displacement.scalarMul(0.01F);
                    SimpleVector particleDisplacement = GameData.roadTextures[trackMover
                            .getSegmentIndex()].getEnd();
                    SimpleVector particleSideDisplacement = GameData.roadTextures[trackMover
                            .getSegmentIndex()].getTangentIn();
                    particleSideDisplacement.scalarMul(
                            (float) Math.sin(trackMover.getLeanRadians()) * i);

                    // Both are pushed back along the segment's end vector: by 8 each when gameView
                    // is 0, otherwise by 4 for i = 0 and by 2 for i = 1, from -2 * |i - 2|.
                    if (GameData.gameView == 0) {
                        particleDisplacement.scalarMul(-8F);
                        newTrace.translate(vec.calcAdd(displacement).calcAdd(particleSideDisplacement)
                                .calcAdd(particleDisplacement));
                    } else {
                        particleDisplacement.scalarMul(-2F * Math.abs(i - 2));
                        newTrace.translate(vec.calcAdd(displacement).calcAdd(particleSideDisplacement)
                                .calcAdd(particleDisplacement));
                    }
                    // Each mark copies the car's rotation, then turns -π/2 about the track tangent
                    // and by minus the lean around Y.
                    Matrix matrix = new Matrix(model.getRotationMatrix());
                    newTrace.clearRotation();
                    newTrace.setRotationMatrix(matrix);
                    newTrace.rotateAxis(trackMover.getTangent(), -1.5707964F);
                    newTrace.rotateY(-trackMover.getLeanRadians());
                    newTrace.setLighting(1);
                    // The returned object ids go back to the caller; the marks stay in the world
                    // until the next trace starts.
                    offset[i] = world.addObject(newTrace);
                    traces.add(newTrace);
                }

            } else {
                frameCounter -= frameDelta;
            }
        }
        return offset;
    }

    // 停止痕迹 动画
    public void stopTrace() {
        // Only stops new marks; placed marks stay until the next startTrace.
        emitting = false;
    }

    public boolean isEmitting() {
        return emitting;
    }

    // 重置转向检测
    public void resetTrace() {
        tracker.resetTracker();
    }
}
