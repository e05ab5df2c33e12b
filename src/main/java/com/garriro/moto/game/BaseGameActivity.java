package com.garriro.moto.game;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.garriro.moto.CrashHandler;
import com.garriro.moto.GameApplication;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.network.ServerClient;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.World;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 3D游戏基类，初始化环境相关数据
 */
public class BaseGameActivity extends Activity {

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
	
	/**
	 * Empty lifecycle hooks for subclasses to override.
	 */
	protected void onWorldCreated(World world) {

	}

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
		// The crash handler is installed process-wide, replacing any previous default handler.
		super.onCreate(savedInstanceState);

		// 设置当前的UncaughtException线程
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
		
		// 屏幕一直亮
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		// requestWindowFeature must be called before setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 全屏无栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Hardware volume keys control music volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Sets the jPCT log level to 1.
		Logger.setLogLevel(1);

		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		// 不使用VBO
		Config.useVBO = false;

		glView = new GLSurfaceView(getApplication());		
		// Requests an RGBA8888 surface with a 16-bit depth buffer and no stencil buffer.
		glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glView.setRenderer(new GameRenderer(this));
		
		setContentView(glView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		// The sensor listener is registered only while the activity is resumed, to stop sensor
		// callbacks in the background.
		sensorManager.unregisterListener(sensorListener);
		// Play data may be uploaded on every pause.
		ServerClient.maybeUploadPlayData((GameApplication)getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
