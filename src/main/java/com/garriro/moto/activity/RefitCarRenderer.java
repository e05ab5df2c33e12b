/*
 * Draws a slowly spinning preview of the selected car into a GL surface, keeping the jPCT world,
 * frame buffer and master renderer on the RefitActivity. onSurfaceCreated seeds the frame timer.
 * onSurfaceChanged replaces the frame buffer and builds the world only while no master renderer is
 * recorded. onDrawFrame rebuilds the world and lock sprite whenever the car index changes, the
 * world is missing or the texture manager is empty. It then turns the car, picks a camera from the
 * wheel mode, renders, and may blink a lock image over the scene.
 */
package com.garriro.moto.activity;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.garriro.moto.model.WindowBounds;
import com.garriro.moto.data.GameConstants;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data2.AnimatedPanel;
import com.hzlh.blmthd.R;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView renderer that draws the car model preview on the refit screen.
 * Handles initial car model loading, texture setup, and per-frame rendering of
 * the player's selected car.
 */
class RefitCarRenderer implements GLSurfaceView.Renderer {

    /**
     * Boxed flag set to false in the constructor; onDrawFrame unboxes it, so it must never be set
     * to null.
     */
    Boolean showLock;
    Object3D car;
    /**
     * Screen rectangle for the lock sprite, filled in by initLock only when the lock texture is
     * available.
     */
    WindowBounds bounds;
    TextureManager textureManager;
    Texture lockTexture;
    int frameCount;
    long lastFrameTime;
    /**
     * Car index the world was last built for; the starting -1 matches no 0-based index, so the
     * first frame always rebuilds.
     */
    private int lastCarIndex;
    private int surfaceWidth;
    private int surfaceHeight;
    private long blinkIntervalMs;
    /**
     * -1 means the blink cycle has not started; this class never sets it back to -1 after the
     * first lock draw.
     */
    private long blinkStartTime;
    final RefitActivity activity;

    RefitCarRenderer(RefitActivity activity) {
        this.activity = activity;
        this.textureManager = null;
        this.lockTexture = null;
        this.showLock = false;
        this.frameCount = 0;
        this.lastFrameTime = 0;
        this.lastCarIndex = -1;
        this.blinkIntervalMs = 586;
        this.blinkStartTime = -1;
    }

    /**
     * Loads the 3D car model and its texture, adds it to the world and
     * attaches the car's parts.
     *
     * @param carIndex 0-based index into the car catalogue
     * @return the loaded main body Object3D
     */
    private Object3D loadCarModel(int carIndex) {
        // Only the first object returned by the loader is used as the car body.
        Object3D carBody = ModelLoader.loadObjects(activity,
                GameData.cars[carIndex].getBodyRes(), 1.0F)[0];
        Texture carTexture = null;
        // A failed lookup is handled like a missing texture: either way the resource is loaded
        // under the skin name before it is assigned.
        try {
            carTexture = textureManager.getTexture(GameData.cars[carIndex].getSkinName());
        } catch (Exception e) {
            RefitActivity.LOG.log("LHX_", "Texture is not loading! Repeat load texture!");
            carTexture = null;
        }
        if (carTexture == null) {
            ModelLoader.loadTexture(activity,
                    GameData.cars[carIndex].getTextureRes(),
                    GameData.cars[carIndex].getSkinName(), true, true);
            carBody.setTexture(GameData.cars[carIndex].getSkinName());
        } else {
            carBody.setTexture(GameData.cars[carIndex].getSkinName());
        }
        carBody.build();
        carBody.setCenter(SimpleVector.ORIGIN);
        carBody.setRotationPivot(SimpleVector.ORIGIN);
        activity.world.addObject(carBody);
        // The body is built, centred and pivoted on the origin, and added to the world before
        // strip runs; the parts come from GameData.getCurCar(), which matches carIndex because the
        // only caller passes getCurCarIndex().
        carBody.strip();
        // 0.5235988 rad = 30 degrees
        ModelLoader.attachSingleParts(activity.world, activity, carBody,
                GameData.getCurCar(), null, 0.5235988F);
        return carBody;
    }

    /**
     * Initialises the jPCT world with default ambient light, loads the
     * player's current car, and positions the camera default view.
     */
    private void initWorld() {
        // Each call replaces activity.world with a new World, so every rebuild starts from a world
        // holding only the current car and its parts.
        textureManager = TextureManager.getInstance();
        activity.world = new World();
        activity.world.setAmbientLight(255, 255, 255);
        // The car must be loaded before setCameraDefault, because that method tilts and renames
        // it.
        car = loadCarModel(GameData.getCurCarIndex());
        setCameraDefault();
        // Once this renderer is recorded as master, onSurfaceChanged stops initialising, and
        // rebuilds rely on the checks in onDrawFrame.
        if (activity.masterRenderer == null) {
            Logger.log("Saving master Activity!");
            activity.masterRenderer = this;
        }
    }

    /**
     * Creates the animated panel, loads the lock texture and centres the
     * lock sprite bounds in the given view size.
     */
    private void initLock(int viewWidth, int viewHeight) {
        activity.animatedPanel = new AnimatedPanel(activity.world, 100, 0, null);
        // The drawable is loaded only once per renderer; later calls reuse the texture named
        // car_lock.
        if (lockTexture == null) {
            lockTexture = ModelLoader.loadTexture(
                    activity, R.drawable.img_car_lock, "car_lock", true, true);
            lockTexture.setClamping(true);
        }
        try {
            // Re-reads the texture by name; if the lookup throws, the reference loaded earlier is
            // kept.
            lockTexture = textureManager.getTexture("car_lock");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lockTexture != null) {
            bounds = activity.soundManager.scaleRect(ScreenLayout.swatchRect);
            // Centres the scaled rectangle and keeps its scaled offset: a view 800 wide, width 200
            // and x 10 give x = 300 + 10 = 310.
            bounds.x = (viewWidth - bounds.getWidth()) / 2 + bounds.x;
            bounds.y = (viewHeight - bounds.getHeight()) / 2 + bounds.y;
        }
    }

    /**
     * Returns the wheel mode of the given car. Falls back to 0 if the
     * car index is invalid.
     *
     * @param carIndex 0-based index into the car catalogue
     * @return wheel mode constant for the car
     */
    private int getWheelModeAt(int carIndex) {
        // Guards the catalogue lookup. Mode 0 matches no case in onDrawFrame's switch, so the
        // camera stays where setCameraDefault left it.
        if (carIndex < 0 || GameData.cars == null
                || carIndex >= GameData.cars.length
                || GameData.cars[carIndex] == null) {
            return 0;
        }
        return GameData.cars[carIndex].getWheelMode();
    }

    /**
     * Moves the camera farther away than the default view.
     */
    private void setCameraFar() {
        Camera cam = activity.world.getCamera();
        // Same height, target and 30 degree FOV as the default view, but one unit further back on
        // z (-11.5 instead of -10.5).
        cam.setPosition(0.0F, -3.5F, -11.5F);
        cam.lookAt(new SimpleVector(-0.5F, -0.5F, 0.0F));
        cam.setFOV(cam.convertDEGAngleIntoFOV(30.0F));
    }

    /**
     * Moves the camera closer than the default view.
     */
    private void setCameraNear() {
        Camera cam = activity.world.getCamera();
        // Every coordinate of the far view is scaled by 0.66: y -3.5 becomes -2.31, z -11.5
        // becomes -7.59, and the target becomes (-0.33, -0.33, 0).
        cam.setPosition(0.0F, -3.5F * 0.66F, -11.5F * 0.66F);
        cam.lookAt(new SimpleVector(-0.5F * 0.66F, 0.66F * -0.5F, 0.0F));
        cam.setFOV(cam.convertDEGAngleIntoFOV(30.0F));
    }

    /**
     * Resets the camera to its default view position. Also tilts the car
     * once and names it {@code main_car}.
     */
    private void setCameraDefault() {
        try {
            if (activity.world == null) {
                return;
            }
            Camera cam = activity.world.getCamera();
            cam.setPosition(0.0F, -3.5F, -10.5F);
            cam.lookAt(new SimpleVector(-0.5F, -0.5F, 0.0F));
            cam.setFOV(cam.convertDEGAngleIntoFOV(30.0F));
            // The name check means the tilt about X is applied only once to a given car object.
            if (car != null && !car.getName().equals("main_car")) {
                car.translate(0.0F, 0.0F, 0.0F);
                car.rotateX(GameConstants.carTiltX);
                car.setName("main_car");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        try {
            boolean reinitNeeded = false;
            int currentCarIndex = GameData.getCurCarIndex();
            if (currentCarIndex != lastCarIndex) {
                reinitNeeded = true;
            }
            if (activity.world == null) {
                reinitNeeded = true;
            }
            if (TextureManager.getInstance().getTextureCount() == 0) {
                reinitNeeded = true;
            }
            // A rebuild centres the lock with the surface size stored by onSurfaceChanged.
            if (reinitNeeded) {
                initWorld();
                initLock(surfaceWidth, surfaceHeight);
                lastCarIndex = currentCarIndex;
            }
            // Nothing is drawn or displayed until the car, the world and the frame buffer all
            // exist.
            if (car == null || activity.world == null || activity.frameBuffer == null) {
                return;
            }
            long currentTime = SystemClock.uptimeMillis();
            int elapsedMs = (int) (currentTime - lastFrameTime);
            // The cap keeps a long gap, such as a pause, from turning the car by a large jump.
            if (elapsedMs > 50) {
                elapsedMs = 50;
            }
            // Turns the car by elapsedMs/50 degrees, expressed in radians: 50 ms gives PI/180, one
            // degree, and 25 ms gives half a degree, so the car turns at most one degree per
            // frame.
            car.rotateY((float) (Math.PI * elapsedMs / 50.0 / 180.0));
            lastFrameTime = currentTime;
            // Modes 1 and 2 reposition the camera on every frame.
            switch (getWheelModeAt(GameData.getCurCarIndex())) {
                case 1:
                    setCameraFar();
                    break;
                case 2:
                    setCameraNear();
                    break;
            }
            gl10.glClear(16640);
            activity.world.renderScene(activity.frameBuffer);
            activity.world.draw(activity.frameBuffer);
            // With a 586 ms interval, the lock is hidden while elapsed is 0 to 585 ms and drawn
            // from 586 to 1171 ms. At 1172 ms the cycle restarts, so the lock shows for half of
            // each 1172 ms period.
            if (showLock && blinkStartTime >= 0) {
                long blinkElapsed = currentTime - blinkStartTime;
                if (blinkElapsed >= blinkIntervalMs && blinkElapsed < 2 * blinkIntervalMs) {
                    // Copies a 128x128 region from the texture's top-left corner, stretched to the
                    // width and height of bounds.
                    activity.frameBuffer.blit(lockTexture, 0, 0, bounds.x, bounds.y,
                            128, 128, bounds.width, bounds.height, 256, false);
                }
                if (blinkElapsed >= 2 * blinkIntervalMs) {
                    blinkStartTime = currentTime;
                }
            } else if (showLock && blinkStartTime == -1) {
                // The first frame with showLock set draws the lock at once and starts the blink
                // cycle.
                activity.frameBuffer.blit(lockTexture, 0, 0, bounds.x, bounds.y,
                        128, 128, bounds.width, bounds.height, 256, false);
                blinkStartTime = currentTime;
            }
            activity.frameBuffer.display();
        } catch (Exception e) {
            e.printStackTrace();
            // Setting -1 makes the next frame's index check fail, so the world and lock are
            // rebuilt.
            lastCarIndex = -1;
        } catch (Throwable ex) {
            ex.printStackTrace();
            lastCarIndex = -1;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (activity.frameBuffer != null) {
            // The previous buffer is disposed before it is replaced.
            activity.frameBuffer.dispose();
        }
        // Stored so that later rebuilds in onDrawFrame centre the lock in the current surface
        // size.
        surfaceWidth = width;
        surfaceHeight = height;
        activity.frameBuffer = new FrameBuffer(gl10, width, height);
        if (activity.masterRenderer == null) {
            initWorld();
            initLock(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        RefitActivity.LOG.d("carRenderer onSurfaceCreated");
        // Seeds lastFrameTime so the first frame has a previous time to measure against.
        lastFrameTime = System.currentTimeMillis();
    }
}
