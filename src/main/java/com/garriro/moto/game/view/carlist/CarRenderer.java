/*
 * An OpenGL renderer built on jPCT draws the selected car turning in place. Each frame reads the
 * car index from GameData. It reloads the model when that index changes, when the texture count
 * drops to zero, when GameData.carChanged is set, or when needsReset was raised. It then turns the
 * model, picks a camera by the car's wheel mode, renders, and blits a blinking lock image when
 * forceRedraw is set. onSurfaceChanged must run before the first frame, because it creates the
 * FrameBuffer that onDrawFrame draws into. Any failure during a frame is caught and turns into a
 * full reload on the next frame.
 */
package com.garriro.moto.game.view.carlist;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.MotoModel;
import com.garriro.moto.config.ScreenLayout;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.WindowBounds;
import com.garriro.moto.track.ModelLoader;
import com.hzlh.blmthd.R;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that draws the selected car in 3D.
 */
public class CarRenderer implements GLSurfaceView.Renderer {
	private static Logger2 log = Logger2.getLogger(CarRenderer.class);

	private int viewWidth;
	private int viewHeight;
	private FrameBuffer frameBuffer = null;
	private World world = null;
	/**
	 * Set by a surface change or a caught error, and cleared only after a frame has dropped every
	 * model and the lock texture so they reload.
	 */
	private boolean needsReset = false;

	private Object3D prevModel;
	private Object3D curModel;

	/**
	 * Starting at -1 means that any non-negative index read on the first frame counts as a car
	 * change.
	 */
	private int prevCar = -1;
	private int curCar = -1;

	private final int noCar = -1;

	private final int step = 1;
	/**
	 * Duration of sliding animation (milliseconds).
	 */
	private final int slideDuration = 252;
	/**
	 * Remaining sliding animation time.
	 */
	private int slideRemaining = 0;
	/**
	 * Direction of sliding.
	 */
	private int slideDirection = -1;
	/**
	 * Flag to indicate whether to draw the car lock image or not.
	 */
	private Boolean forceRedraw = false;
	/**
	 * Car lock image.
	 */
	private Texture lockTexture;
	/**
	 * Car lock image coordinates.
	 */
	private WindowBounds lockPos;

	/**
	 * Starts at zero, so the first frame's delta is huge and is clamped to 100 ms. elapsedTime
	 * sums the clamped deltas and drives the lock blink.
	 */
	private long lastFrameTime = 0;
	private long elapsedTime = 0;

	/**
	 * Eases the slide offsets in and out, so models start and stop gently.
	 */
	private Interpolator interpolator = new AccelerateDecelerateInterpolator();

	private Context context;
	private ScreenScaler screenInfo;

	/**
	 * Creates a new renderer.
	 * 
	 * @param context
	 *            the context
	 */
	public CarRenderer(Context context) {
		super();
		this.context = context;
		screenInfo = ScreenScaler.getInstance(context);
	}

	/**
	 * Returns the wheel mode of the car at index. It returns 0 when the index is out of range or
	 * when the array or entry is null, and 0 matches no camera case in onDrawFrame.
	 */
	private int getCarValue(int index) {
		int result = 0;
		if (index >= 0 && GameData.cars != null && index < GameData.cars.length) {
			MotoModel car = GameData.cars[index];
			if (car != null)
				result = car.getWheelMode();
		}
		return result;
	}

	// Initialize a new scene.
	private void initWorld() {
		// Full white ambient light lights the model evenly. The camera setup matches
		// setCameraDefault.
		world = new World();
		world.setAmbientLight(0xFF, 0xFF, 0xFF);
		Camera cam = world.getCamera();
		cam.setPosition(0.0f, -3.5f, -11.5f);
		cam.lookAt(new SimpleVector(-0.5f, -0.5f, 0.0f));
		cam.setFOV(cam.convertDEGAngleIntoFOV(30.0f));
	}

	// Remove the model and all its children and parts.
	private void removeModel(Object3D base) {
		// Remove all children and parts.
		Enumeration<Object3D> objects = world.getObjects();
		// Only direct children, meaning objects that list base among their parents, are collected.
		// They are removed in a second pass, so the world is not changed while its enumeration is
		// being walked.
		LinkedList<Object3D> toRemove = new LinkedList<Object3D>();
		while (objects.hasMoreElements()) {
			Object3D obj = objects.nextElement();
			Object3D[] parents = obj.getParents();
			if (parents != null) {
				for (int i = 0; i < parents.length; i++) {
					if (parents[i] == base) {
						toRemove.add(obj);
						break;
					}
				}
			}
		}
		for (int i = 0; i < toRemove.size(); i++) {
			world.removeObject(toRemove.get(i));
		}
		// Remove the base model itself.
		world.removeObject(base);
	}

	/**
	 * Returns null for an invalid index or a null entry. Otherwise it takes the first loaded
	 * object, loads the texture under the skin name, and assigns that texture by the same name
	 * before building.
	 */
	private Object3D loadModel(int index) {
		Object3D model = null;
		if (index >= 0 && GameData.cars != null && index < GameData.cars.length) {
			MotoModel car = GameData.cars[index];
			if (car != null) {
				Object3D[] objects = ModelLoader.loadObjects(
						context, car.getBodyRes(), 1.0f);
				model = objects[0];

				ModelLoader.loadTexture(context, car.getTextureRes(),
						car.getSkinName(), true, true);

				model.setTexture(car.getSkinName());
				model.build();
				model.setCenter(SimpleVector.ORIGIN);
				model.setRotationPivot(SimpleVector.ORIGIN);
				world.addObject(model);
				model.strip();
				// Tilt the model around the X axis.
				model.rotateX(GameConfig.modelTiltX);
				// Turn the model half a circle around the Y axis.
				model.rotateY((float) (Math.PI));
				// Load the associated model parts, if any.
				ModelLoader.attachSingleParts(world, context, model, car, null,
						(float) (Math.PI / 6));

				// The child is keyed by GameData's current car index, not by the index argument.
				ModelLoader.attachChild(world, context, model,
						GameData.getCurCarIndex(), 0);
			}
		}

		return model;
	}

	private void setCameraDefault() {
		Camera cam = world.getCamera();
		cam.setPosition(0.0f, -3.5f, -11.5f);
		cam.lookAt(new SimpleVector(-0.5f, -0.5f, 0.0f));
		cam.setFOV(cam.convertDEGAngleIntoFOV(30.0f));
	}

	/**
	 * Position and look target are both scaled by 0.66 toward the origin. The view direction stays
	 * the same while the distance shrinks; for example, z goes from -11.5 to -7.59.
	 */
	private void setCameraZoomed() {
		Camera cam = world.getCamera();
		float k = 0.66f;
		cam.setPosition(0.0f, -3.5f * k, -11.5f * k);
		cam.lookAt(new SimpleVector(-0.5f * k, -0.5f * k, 0.0f));
		cam.setFOV(cam.convertDEGAngleIntoFOV(30.0f));
	}

	/**
	 * Apply sliding transform to the models.
	 */
	private void updateSlide() {
		// With no slide running, the current model returns to its origin and its transparency is
		// turned off.
		if (slideRemaining <= 0) {
			if (curModel != null) {
				curModel.clearTranslation();
				curModel.setTransparency(-1);
			}
		} else {
			// es is the fraction of the slide left. At the start es is 1, so the previous model
			// sits at 0 and the current one at -5 times the direction. Halfway, with 126 of 252 ms
			// left, es is 0.5, the interpolation gives 0.5, and the models sit at 2.5 and -2.5
			// times the direction. At the end they reach 5 and 0.
			float es = 1.0f * slideRemaining / slideDuration;
			float ds = 5.0f;
			float delta = interpolator.getInterpolation(1.0f - es);
			float x = delta * ds * slideDirection;

			if (prevModel != null) {
				prevModel.clearTranslation();
				prevModel.translate(x, 0.0f, 0.0f);
			}
			x = interpolator.getInterpolation(es) * -ds * slideDirection;

			if (curModel != null) {
				curModel.clearTranslation();
				curModel.translate(x, 0.0f, 0.0f);
			}
		}
	}

	/**
	 * Never drawn during a slide. It blinks in 586 ms periods: an elapsedTime of 100 gives period
	 * 0, so the lock is drawn, while 600 gives period 1, so it is hidden.
	 */
	private void drawLock() {
		if (slideRemaining > 0) {
			return;
		}

		if (forceRedraw && ((int) elapsedTime / 586 & 1) != 1) {
			if (lockTexture == null) {
				lockTexture = ModelLoader.loadTexture(context,
						R.drawable.img_car_lock, "car_lock", true, true);
				if (lockTexture != null) {
					lockTexture.setClamping(true);
					// The scaled swatchRect is shifted by half the space left around it. For
					// example, a view 1280 wide with a lock 200 wide adds 540 to x.
					lockPos = screenInfo.scaleRect(ScreenLayout.swatchRect);
					lockPos.x += (viewWidth - lockPos.getWidth()) / 2;
					lockPos.y += (viewHeight - lockPos.getHeight()) / 2;
				}
			}
			if (lockTexture != null) {
				log.error("DrawLock", lockPos.toString());
				// Copies a 128 by 128 source region from the texture's corner, stretched to
				// lockPos. The texture is loaded once and set back to null on every reset.
				frameBuffer.blit(lockTexture, 0, 0, lockPos.x, lockPos.y, 128,
						128, lockPos.width, lockPos.height, 256, false);
			}
		}
	}

	public void setForceRedraw(boolean redraw) {
		this.forceRedraw = redraw;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		try {
			// Clamping the delta to between 12 and 100 ms keeps a stall or the first frame from
			// jumping the rotation or the slide.
			long currentFrameTime = SystemClock.uptimeMillis();
			long deltaFrameTime = currentFrameTime - lastFrameTime;
			deltaFrameTime = Math.min((int) deltaFrameTime, 100);
			deltaFrameTime = Math.max((int) deltaFrameTime, 12);
			lastFrameTime = currentFrameTime;
			elapsedTime += deltaFrameTime;

			if (world == null) {
				initWorld();
			}

			int car = GameData.getCurCarIndex();
			// The outgoing model is removed at once. If a slide is running, the branch below
			// reloads it from prevCar.
			if (curCar != car) {
				// Switch to the newly selected car.
				if (prevModel != null) {
					removeModel(prevModel);
				}
				prevCar = curCar;
				prevModel = curModel;
				curCar = car;
				curModel = null;

				if (prevModel != null) {
					removeModel(prevModel);
					prevModel = null;
				}
			}
			// Do we need to reload the models?
			boolean reset = TextureManager.getInstance().getTextureCount() == 0; // detect
																					// context
																					// loss
			reset = reset || GameData.carChanged;
			// On a reset the assignment stores true and the branch runs. Otherwise the stored
			// needsReset decides, so a request raised by a surface change or an error waits for
			// the next frame.
			if (reset ? needsReset = true : needsReset) {
				lockTexture = null;
				if (curModel != null) {
					removeModel(curModel);
					curModel = null;
				}
				if (prevModel != null) {
					removeModel(prevModel);
					prevModel = null;
				}
				GameData.carChanged = false;
				needsReset = false;
			}
			// Load current model;
			if (curModel == null) {
				// Runs after a reset or a car change, since both leave curModel null.
				curModel = loadModel(curCar);
			}
			// Load previous model for the sliding effect.
			if (slideRemaining > 0 && prevModel == null) {
				// Loads the outgoing car for the slide.
				prevModel = loadModel(prevCar);
			}

			updateSlide();

			if (slideRemaining <= 0) {
				// Turns the model by delta/50 degrees per frame, which is 20 degrees per second at
				// any frame rate inside the clamp.
				curModel.rotateY((float) (Math.PI * deltaFrameTime / 50.0 / 180.0));
			}

			// Wheel mode 1 uses the default camera and mode 2 the zoomed one. Any other value
			// leaves the camera where it was.
			switch (getCarValue(curCar)) {
			case 1:
				setCameraDefault();
				break;
			case 2:
				setCameraZoomed();
				break;
			}
			// The lock is blitted after the world is drawn, so it appears over the car, and before
			// display shows the frame.
			frameBuffer.clear();

			world.renderScene(frameBuffer);
			world.draw(frameBuffer);

			drawLock();

			frameBuffer.display();

			// The countdown runs after the frame is shown. When it ends, the current model is
			// reset and the outgoing one is dropped.
			if (slideRemaining > 0) {
				slideRemaining -= deltaFrameTime;
				if (slideRemaining <= 0) {
					if (curModel != null) {
						curModel.clearTranslation();
					}
					slideRemaining = 0;
					if (prevModel != null) {
						removeModel(prevModel);
						prevModel = null;
					}
				}
			}
		} catch (Exception e) {
			// Exceptions and errors are both only printed, and a full reload follows on the next
			// frame.
			e.printStackTrace();
			needsReset = true;
		} catch (Throwable t) {
			t.printStackTrace();
			needsReset = true;
		}

	}

	/**
	 * The stored size is used to place the lock. needsReset makes the next frame reload the models
	 * for the new buffer.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
		if (frameBuffer == null) {
			frameBuffer = new FrameBuffer(gl, width, height);
		} else {
			frameBuffer.resize(width, height);
		}
		needsReset = true;
	}

	/**
	 * Disposing the old buffer here makes onSurfaceChanged build a new one for the new surface.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (frameBuffer != null) {
			frameBuffer.dispose();
			frameBuffer = null;
		}
	}
}
