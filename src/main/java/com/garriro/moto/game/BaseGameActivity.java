/*
 * Base activity for the 3D race. onCreate builds a full-screen GLSurfaceView driven by a
 * GameRenderer made from this activity, and while the activity is resumed the accelerometer feeds
 * sensorX, sensorY and sensorZ through GameSensorListener. Subclasses fill the world in stages:
 * loadRoad turns the physics state's track data into road meshes and obstacles, initPlayerCar
 * loads the bike and sets its speed and camera, and enterGame fetches the sound manager. Each
 * frame, updateGameStartAnimation steps the physics in slices of up to 12 ms and updateCamera
 * moves the chase camera, while onCollision routes hits by obstacle type to handler hooks that
 * subclasses override.
 */
package com.garriro.moto.game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.AppActions;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.GameState;
import com.garriro.moto.config.HeaderLayoutBounds;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data.GoldConfig;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.SequenceEvent;
import com.garriro.moto.model.SpecialAttr;
import com.garriro.moto.network.ServerClient;
import com.garriro.moto.track.CollisionListener2;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObjectGenerator;
import com.garriro.moto.track.ObstacleType;
import com.garriro.moto.track.PathSegment;
import com.garriro.moto.track.PhysicsState;
import com.garriro.moto.track.PlayerCar;
import com.garriro.moto.track.RoadBuilder;
import com.garriro.moto.track.TrackMover;
import com.garriro.moto.track.TrackObstacle;
import com.garriro.moto.track.TrackPoint;
import com.hzlh.blmthd.R;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 3D游戏基类，初始化环境相关数据
 */
public class BaseGameActivity extends Activity {

	/**
	 * Static and package-visible, so GameSensorListener logs through it too.
	 */
	static Logger2 log = Logger2.forClass(BaseGameActivity.class);

	/**
	 * 帧缓冲
	 */
	protected FrameBuffer frameBuffer;
	/**
	 * 3D世界
	 */
	public World world;
	/**
	 * GL视图
	 */
	protected GLSurfaceView glView;
	/**
	 * 视图宽度
	 */
	protected int frameWidth;
	/**
	 * 视图高度
	 */
	protected int frameHeight;
	/**
	 * 传感器X值
	 */
	protected float sensorX;
	/**
	 * 传感器Y值
	 */
	protected float sensorY;
	/**
	 * 传感器Z值
	 */
	protected float sensorZ;

	/**
	 * 渲染状态
	 */
	protected int renderState;

	/**
	 * 暂停状态
	 */
	protected boolean paused;
	
	WeakReference weakSelf;
	
	/**
	 * 传感器管理器
	 */
	private SensorManager sensorManager;
	/**
	 * 加速器
	 */
	private Sensor accelerometer;
	/**
	 * 传感器监听
	 */
	private SensorEventListener sensorListener = new GameSensorListener(this); 

	// The race state both race activities share: loading screen, road, player bike and sound.
	EffectManager effectManager;

	/**
	 * Receives touch events once gameState leaves GAME_ENTER, and is handed to the obstacle
	 * generator.
	 */
	AnimatedPanel animatedPanel;

	/**
	 * Filled by generateRoad and shortened in Gold mode; the same array is published as
	 * GameData.roadTextures, which TrackObstacle reads for segment ids.
	 */
	PathSegment[] roadSegments = null;

	/**
	 * Outside GAME_RACE, GAME_OVER and GAME_OVER_DELAY the physics steps are skipped, and
	 * onCollision acts only in GAME_RACE.
	 */
	GameState gameState = GameState.GAME_ENTER;

	Object3D carObject = null;

	PlayerCar playerCar = null;

	/**
	 * Supplies the road type, track data and obstacle configs; it is not assigned here, so it must
	 * be set before loadRoad or enterGame runs.
	 */
	PhysicsState physicsState;

	ProgressBar loadingProgressBar;

	ImageView loadingImage, titleImage;

	/**
	 * Null until enterGame; onEvent and rocket hits play sounds through it.
	 */
	SoundManager soundManager;

	/**
	 * Not assigned here; bindLoadingViews uses it, so it must be set before initLoadingView.
	 */
	ScreenScaler screenScaler;

	View loadingView = null;

	/**
	 * Hooks: the loading percentage, and the other riders' step in the physics loop.
	 */
	public void updateLoadingProgress(int progress) {
	}

	/**
	 * Called once per physics slice, right after the player's update, with the same slice length
	 * and last-slice flag.
	 */
	void advanceRiders(int interval, boolean last) {
	}
	
	protected void onWorldCreated(World world) {

	}

	/**
	 * While true, updateCamera and updateGameStartAnimation do nothing.
	 */
	protected boolean running = false;
	public boolean getRunning() {
		return running;
	}

	/**
	 * 渲染surfaceChanged默认实现
	 * 
	 * @param gl
	 *            OpenGL10
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 */
	protected void onSurfaceChanged(GL10 gl, int w, int h) {

	}

	/**
	 * 界面大小改变默认实现
	 * 
	 * @param gl
	 *            OpenGL10
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 */
	protected void onSurfaceSized(GL10 gl, int w, int h) {

	}
	
	/**
	 * 帧缓冲区就绪默认实现
	 * 
	 * @param gl
	 *            OpenGL10
	 * @param frameBuffer
	 *            FrameBuffer
	 */
	protected void onFrameBufferReady(GL10 gl, FrameBuffer frameBuffer) {
		
	}
	
	/**
	 *  渲染surfaceCreated默认实现
	 * 
	 * @param gl
	 *            OpenGL10
	 * @param config
	 *            EGLConfig
	 */
	protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
	}
	
	/**
	 * 创建活动,设置屏幕相关属性，创建GL视图，注入GL10渲染类GameRenderer，初始化管理器,Config标志值初始化，
	 * GLSurfaceView创建,渲染器设置
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置当前的UncaughtException线程
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
		
		// 屏幕一直亮
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		// Android requires window features to be requested before setContentView, which comes last
		// in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 全屏无栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Volume keys then adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Logger.setLogLevel(1);

		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// getDefaultSensor returns null on devices without an accelerometer.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		// 不使用VBO
		Config.useVBO = false;

		glView = new GLSurfaceView(getApplication());		
		// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
		glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glView.setRenderer(new GameRenderer(this));
		
		setContentView(glView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the GL thread and stops accelerometer updates until onResume registers the
		// listener again, then hands play data to ServerClient.
		glView.onPause();
		sensorManager.unregisterListener(sensorListener);
		ServerClient.maybeUploadPlayData((GameApplication)getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Converts a speed in m/s to km/h, moves it zoomFactor of the way toward 400 and returns new
	 * over old; at or above 400 km/h and at or below 10 km/h it returns 1. Example: 50 m/s is 180
	 * km/h; with zoomFactor 0.6 it becomes 220 × 0.6 + 180 = 312, giving 312 / 180 ≈ 1.73, while
	 * zoomFactor 0 always gives 1.
	 */
	private float computeSpeedFactor(float speed, float zoomFactor) {
		float kmph = 3.6f * speed;
		if (kmph >= 400 || kmph <= 10) {
			return 1f;
		}

		float newKmph = (400 - kmph) * zoomFactor + kmph;
		return newKmph / kmph;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void initLoadingView(View.OnLayoutChangeListener layoutHost) {
		loadingView = LayoutInflater.from(this).inflate(
				R.layout.loading, null);
		loadingProgressBar = (ProgressBar) loadingView
				.findViewById(R.id.loading_progressBar);
		loadingImage = (ImageView) loadingView
				.findViewById(R.id.loading_loading);
		titleImage = (ImageView) loadingView
				.findViewById(R.id.login_title);

		titleImage.setImageBitmap(AppActions
				.loadLogo(this));

		View backgroundView = loadingView
				.findViewById(R.id.index_background);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			backgroundView.addOnLayoutChangeListener(layoutHost);
		}

		bindLoadingViews();
	}

	/**
	 * Applies the HeaderLayoutBounds sizes through screenScaler; GoldHandler calls it again on
	 * message 6.
	 */
	final void bindLoadingViews() {
		screenScaler.scale(
				loadingProgressBar, HeaderLayoutBounds.progressBar);
		screenScaler.scale(loadingImage,
				HeaderLayoutBounds.loadingIcon);
		screenScaler
				.scale(titleImage, HeaderLayoutBounds.title);

	}

	/**
	 * Builds segments from the physics state's track data, adds the road meshes to the world,
	 * trims the road for Gold mode, places obstacles and finally drops the segment edges.
	 */
	private void generateRoad(PhysicsState physicsState, String roadTexture,
			String extraTexture) {
		log.verbose("Begin Generator Road");
		RoadBuilder builder = new RoadBuilder(physicsState.getRoadType());
		roadSegments = builder.buildSegments(TrackPoint.parse(physicsState
				.getTrackData()));
		// GameData holds the same array object that smooth then receives.
		GameData.roadTextures = roadSegments;
		builder.smooth(roadSegments);
		Object3D[][] road = null;
		if (GameConfig.roadEnabled) {
			// Each row has a road surface at [0] and, when it holds more than one entry, two more
			// parts at [1] and [2], named roadUpL_ and roadUpR_ and set transparent; row 0 is
			// added without names.
			road = builder.buildMeshes(roadSegments);

			road[0][0].setTexture(roadTexture);
			world.addObject(road[0][0]);
			road[0][0].setLighting(1);
			if (road[0].length > 1) {
				road[0][1].setTexture(roadTexture);
				road[0][1].setTransparency(0xf0f0f0);

				road[0][2].setTexture(roadTexture);
				road[0][2].setTransparency(0xf0f0f0);

				world.addObject(road[0][1]);
				world.addObject(road[0][2]);

				road[0][1].setLighting(1);
				road[0][2].setLighting(1);
			}

			for (int i = 1; i < road.length; i++) {
				if (GameData.getGameMode() != GameMode.Gold
						|| road[i][0] != null) {
					road[i][0].setTexture(roadTexture);
					road[i][0].setName("road_" + i);

					world.addObject(road[i][0]);
					road[i][0].setLighting(1);

					if (road[i].length > 1) {
						road[i][1].setTexture(roadTexture);
						road[i][2].setTexture(roadTexture);

						road[i][1].setName("roadUpL_" + i);
						road[i][2].setName("roadUpR_" + i);

						road[i][1].setTransparency(0xf0f0f0);
						road[i][2].setTransparency(0xf0f0f0);

						world.addObject(road[i][1]);
						world.addObject(road[i][2]);

						road[i][1].setLighting(1);
						road[i][2].setLighting(1);
					}
				}

			}
		}

		if (GameData.getGameMode() == GameMode.Gold) {
			// the gold map only keeps its first segments
			GameData.goldRoadLength = builder.getGoldSegmentCount();
			PathSegment[] originalelements = GameData.roadTextures;


			// goldRoadLength must not exceed the segment count, or arraycopy throws; both
			// roadSegments and GameData.roadTextures switch to the short array, so obstacles and
			// distance checks use it.
			PathSegment[] element = new PathSegment[GameData.goldRoadLength];
			System.arraycopy(originalelements, 0, element, 0, GameData.goldRoadLength);
			roadSegments = element;
			GameData.roadTextures = element;

			// The index queue is rebuilt from scratch with 0 to GoldConfig.goldSegmentCount - 1.
			GameData.pendingIndexes = null;
			for (int i = 0; i < GoldConfig.goldSegmentCount; i++) {
				GameData.enqueueIndex(i);
			}
		}

		if (GameConfig.obstaclesEnabled) {
			ObjectGenerator generator = new ObjectGenerator(this, this.world,
					roadSegments);
			if (GameData.roadVariant == 1) {
				generator.loadSdAwayObjects(this.physicsState.getExtraObstacles());
			}
			float[][] roadConfigs = this.physicsState
					.getObstacleConfigs();
			// In Tournament mode the layout from GameData replaces the physics state's obstacle
			// configs.
			if (GameData.getGameMode() == GameMode.Tournament) {
				roadConfigs = GameData
						.getRoadItemLayout();
			}
			GameData.roadObstacles = generator
					.generate(this, animatedPanel, roadConfigs);
		}

		// The edge arrays are cleared only after meshes and obstacles are built, so any later
		// reader sees null.
		for (int i = 0; i < roadSegments.length; i++) {
			roadSegments[i].leftEdge = null;
			roadSegments[i].rightEdge = null;
		}

		log.verbose("End Generator Road");

	}

	void loadRoad() {

		String roadTexture = GameData.getRoadTextureName();

		// The texture is loaded under roadTexture before generateRoad assigns that name to the
		// meshes.
		Texture t = ModelLoader.loadTexture(this,
				GameData.getRoadTextureId(), roadTexture, true);
		t.setClamping(true);
		generateRoad(physicsState, roadTexture, null);

	}

	void enterGame() {
		// Leaves GAME_ENTER, which also lets animatedPanel receive touches.
		gameState = GameState.GAME_START_FLUSH;
		soundManager = ((GameApplication) getApplication()).getSoundManager(
				GameViewType.GAME_3D_VIEW, false, physicsState.getRoadType());
		soundManager.applySoundState();
	}

	void updateCamera(int interval) {
		// The camera stops following in GAME_OVER_DELAY and GAME_END; view 0 uses the plain follow
		// and any other view the shaking one.
		if (gameState != GameState.GAME_OVER_DELAY
				&& gameState != GameState.GAME_END
				&& (!running)) {
			if (GameData.gameView == 0) {
				playerCar.followCamera(world.getCamera(),
						interval, running);
			} else {
				playerCar.followCameraShaking(world.getCamera(),
						interval, running);
			}
		}
	}

	/**
	 * Player and riders advance in slices of 12 ms, with the remainder going last and marked last
	 * = true. Example: interval 30 gives tick 2 and left 6, so three slices of 12, 12 and 6;
	 * interval 24 gives two slices of 12, the second marked last. In other states interval becomes
	 * 0 and nothing moves.
	 */
	void updateGameStartAnimation(int interval, float steer) {
		if (gameState != GameState.GAME_RACE
				&& gameState != GameState.GAME_OVER
				&& gameState != GameState.GAME_OVER_DELAY) {
			interval = 0;
		}

		if (interval != 0 && !running) {
			// physics runs in steps of at most 12 ms
			int tick = interval / 12;
			int left = interval % 12;
			tick = left > 0 ? tick + 1 : tick;
			if (gameState == GameState.GAME_RACE
					|| gameState == GameState.GAME_OVER
					|| gameState == GameState.GAME_OVER_DELAY) {
				for (int i = 0; i < tick; i++) {
					int iv = 12;
					boolean last = false;
					if (i == tick - 1) {
						if (left == 0) {
							iv = 12;
							last = true;
						} else {
							iv = left;
							last = true;
						}
					}
					playerCar.update(iv,
							steer, last);
					advanceRiders(iv, last);
					// Movers are pruned and collisions tested only after slices where
					// currentSlope() is false.
					if (!playerCar.currentSlope()) {
						TrackMover.removeDeadMovers();
						TrackMover.checkAllCollisions();
					}
				}
			}
		}

	}

	/**
	 * Reports loading progress 30, 40 and 60 along the way; the cast means the subclass must
	 * implement CollisionListener2, or a ClassCastException is thrown.
	 */
	void initPlayerCar(World world) {

		int carId = GameData.getCurCarIndex();
		carObject = ModelLoader.createObjectFromConfig(world, this,
				GameData.getCurCarIndex(), "car_main");
		updateLoadingProgress(30);
		playerCar = new PlayerCar((CollisionListener2) this, carObject,
				carId,
				7);

		float factor = 1.1f;
		// Cars with maxSpeedUPSpecialAttr get a 10% higher top speed. The front value is divided
		// by 3.6, the inverse of the km/h conversion in computeSpeedFactor, and acceleration is
		// scaled by 0.1.
		if (SpecialAttr.values()[GameData
				.getSelectedCar().getIndex()] == SpecialAttr.maxSpeedUPSpecialAttr) {
			playerCar.setSpeedParams(factor
					* GameData
							.getCarByIndex(carId).getFrontValue() / 3.6f,
					GameData
							.getCarByIndex(carId).getAcceleration() * 0.1f,
					GameData
							.getCarByIndex(carId).getHandling());
		} else {
			playerCar.setSpeedParams(GameData.getCarByIndex(carId)
					.getFrontValue() / 3.6f, GameData.getCarByIndex(carId)
					.getAcceleration() * 0.1f, GameData.getCarByIndex(carId).getHandling());
		}

		playerCar.initPhysics();
		playerCar.initModel();

		// chase camera: look-ahead, target lift, eye behind, eye lift
		playerCar.setCameraOffsets(5f, 1.5f, -6f, 2.5f);
		// With zoomFactor 0 the normal scale is always 1, while the boost scale stretches speed
		// toward 400 km/h; the normal scale is in force at start.
		TrackMover.normalSpeedScale = computeSpeedFactor(playerCar.getMaxSpeed(), 0.0f);
		TrackMover.boostSpeedScale = computeSpeedFactor(playerCar.getMaxSpeed(), 0.6f);
		TrackMover.currentSpeedScale = TrackMover.normalSpeedScale;

		updateLoadingProgress(40);

		if (GameConfig.hidePlayerCar) {
			playerCar.getModel().setVisibility(false);
		} else {
			// Shadows are added only in views other than 0: wheel mode 1 gets CarShadow, 2 gets
			// MotoShadow and other modes get none.
			if (GameData.gameView != 0) {
				switch (GameData.getCarByIndex(carId).getWheelMode()) {
				case 1:
					effectManager.addEffect(playerCar, WeaponType.CarShadow);
					break;
				case 2:
					effectManager
							.addEffect(playerCar, WeaponType.MotoShadow);
					break;
				default:
					break;
				}
			}
		}
		// View 0 is first person, so the player's own model is hidden.
		if (GameData.gameView == 0) {
			playerCar.getModel().setVisibility(false);
			playerCar.setFirstPerson(true);
		}

		ModelLoader.attachParts(world, this, carObject,
				GameData.getCarByIndex(carId),
				playerCar);
		// Wheel mode 2 also attaches a child model chosen by the selected index.
		if (GameData.getCarByIndex(carId).getWheelMode() == 2) {
			ModelLoader.attachChild(world, this, carObject,
					carId, GameData.getSelectedIndex());
		}

		updateLoadingProgress(60);
	}

	/**
	 * A null obstacle means the road boundary. Hits are ignored outside GAME_RACE, as are
	 * OBS_TYPE_ACCFLAG and OBS_TYPE_END.
	 */
	public void onCollision(TrackMover v1, TrackMover v2,
			TrackObstacle v1Obstacle) {
		Object3D obstacleSelf = null;
		if (v1Obstacle != null) {
			obstacleSelf = v1Obstacle.getModel();
		}

		ObstacleType obsType = v1Obstacle == null ? ObstacleType.OBS_TYPE_ROAD_BOUND : v1Obstacle.getType();
		if(gameState == GameState.GAME_RACE){
			// A rocket reports its target when it has just got past it: it has reached it.
			if (v1.getObstacleType() == ObstacleType.OBS_TYPE_ROCKET) {
				if (v2 != null && v2 == v1.getLeader()) {
					// The arguments are swapped so the handler gets the rider first and the rocket
					// second.
					handleRocketCollision(v2, v1);
				}
				return;
			}
			switch (obsType) {
			case OBS_TYPE_USERCAR:
			case OBS_TYPE_AICAR:
			case OBS_TYPE_SOCIALCAR:
				handleCollision(v1, v2);
				break;
			case OBS_TYPE_PORPS_BOX:
				handlePropBox(v1, obstacleSelf);
				break;
			case OBS_TYPE_SPEED:
				maybeGiveWeapon(v1);
				break;
			case OBS_TYPE_STONE:
				handleStoneHit(v1, obstacleSelf);
				break;
			case OBS_TYPE_GOLD:
				handleSpeedPickup(v1, obstacleSelf, v1Obstacle.getScale());
				break;
			case OBS_TYPE_TREASURE_BOX:
				handleTreasureBox(v1, obstacleSelf);
				break;
			case OBS_TYPE_ROCKET:
				handleRocketCollision(v1, v2);
				break;
			case OBS_TYPE_OILCAN:
				handleOilCan(v1, v2);
				break;
			case OBS_TYPE_ROAD_BOUND:
				handleUserCarHitOrRoad(v1);
				break;
			default:
				break;
			}
		}
	
	}

	/**
	 * Hooks for what each race does on a hit: two riders touching, a prop box, a speed pad, a
	 * coin, an oil can and the road edge.
	 */
	void handleCollision(TrackMover v1, TrackMover v2) {
	}

	void handlePropBox(TrackMover v1, Object3D box) {
	}

	void maybeGiveWeapon(TrackMover v) {
	}

	void handleSpeedPickup(TrackMover v1, Object3D obstacle, float scale) {
	}

	void handleOilCan(TrackMover v1, TrackMover oilCan) {
	}

	void handleUserCarHitOrRoad(TrackMover trackMover) {
	}

	private void handleStoneHit(TrackMover doNotHitRadarObstacle, Object3D stone) {
	}

	private void handleTreasureBox(TrackMover v1, Object3D obj) {
	}

	/**
	 * A rocket that reaches a rider is spent on it: a shield absorbs the hit, else the rider
	 * explodes and stops for a second.
	 */
	private void handleRocketCollision(TrackMover rider, TrackMover rocket) {
		// Effects tagged with the rocket model's name are removed first, whichever branch follows.
		effectManager.removeEffectsByTag(rocket.getModel().getName());
		if (effectManager.hasEffect(rider, WeaponType.Shield)) {
			effectManager.removeEffect(rider, WeaponType.Shield);
		} else {
			effectManager.addEffect(rider, WeaponType.Explosion);
			soundManager.playSound("s_baozhai");
			rider.stop(1000);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Before the race is entered touches go to the default handler; after that the panel's
		// result is returned.
		if (animatedPanel != null && gameState != GameState.GAME_ENTER) {
			Boolean bResult = animatedPanel.onTouch(me);
			return bResult.booleanValue();
		}
		return super.onTouchEvent(me);
	}

	/**
	 * Only CHANGED events of panel 10001 play sounds: sequence 1 plays s_start_light_3, 2 plays
	 * s_start_light_2, 3 plays s_start_light_1 and 4 plays s_start_go. Since sequenceId is an int,
	 * each range holds one value, and enterGame must have set soundManager first.
	 */
	public void onEvent(int animatedPanelId, SequenceEvent steyEvent, int sequenceId) {
		log.info("uiAnimateListen elemId = " + animatedPanelId + " state = "
				+ steyEvent + " param = " + sequenceId);
		// start lights sequence
		if (animatedPanelId == 10001) {
			log.info("uiAnimateListen ANIMATE_START_LIGHT  state = "
					+ steyEvent + " param = " + sequenceId);
			if (steyEvent == SequenceEvent.CHANGED) {
				if (sequenceId >= 1 && sequenceId < 2) {
					soundManager.playSound("s_start_light_3");

				} else if (sequenceId >= 2 && sequenceId < 3) {
					soundManager.playSound("s_start_light_2");

				} else if (sequenceId >= 3 && sequenceId < 4) {
					soundManager.playSound("s_start_light_1");

				} else if (sequenceId == 4) {
					soundManager.playSound("s_start_go");

				}
			}
		}
	}
}
