/*
 * Creates the AI opponents for a race. Each rider's profile picks a model, and the first carCount
 * models are added to the world as AiCar objects on the start grid. Each car then gets its drive
 * mode, speed limits, ranking score, collision listener and attached parts. getCar only works
 * after spawnCars has filled the array.
 */
package com.garriro.moto.car;

import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.ProfileTable;
import com.garriro.moto.data.GameData;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.track.AiCar;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.PathSegment;
import com.garriro.moto.track.PlayerCar;
import com.garriro.moto.track.RiderTuning;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class CarSpawner {

	private int carCount = 0;
	private MainActivity activity;
	private World world;

	private AiCar[] cars;

	public CarSpawner(MainActivity activity, World world, int carCount) {
		this.activity = activity;
		this.world = world;
		this.carCount = carCount;
	}

	public int getCarCount() {
		return carCount;
	}

	public AiCar getCar(int idx) {
		return cars[idx];
	}

	public AiCar[] spawnCars(RiderTuning[] riders, PathSegment[] segments) {
		cars = new AiCar[carCount];

		// Rows and side offsets for up to seven cars, paired on each row; car 2, for example, gets
		// row value 15 and x offset -4.2.
		int[] lines = { 10, 10, 15, 15, 0, 0, 5 };
		float[] xOffsets = { -4.2f, 4.2f, -4.2f, 4.2f, -4.2f, 4.2f, -4.2f };

		// Car i takes start entry i+1, so entry 0 is not given to any AI car.
		int[] start_line = PlayerCar.buildStartPositions(segments);

		Object3D[] clone_objs = new Object3D[riders.length];
		int[] profile_ids = new int[riders.length]; // profile id of each rider

		// A model is built for every rider, but only the first carCount models are added to the
		// world below.
		for (int i = 0; i < riders.length; i++) {
			profile_ids[i] = ProfileTable.clampWindow(riders[i].posY, 0);
			clone_objs[i] = ModelLoader.createObjectFromConfig(world, activity, profile_ids[i], "car_Ai" + i);
		}
		for (int i = 0; i < carCount; i++) {
			Object3D obj = clone_objs[i];
			world.addObject(obj);
			cars[i] = new AiCar(obj, riders[i], start_line[i + 1], lines[i], xOffsets[i]);
			cars[i].setDriveMode(GameConfig.aiPathMode, GameData.getMapCircle());
			// 250 km/h converted to m/s, scaled by the rider's rate
			cars[i].setSpeedParams(riders[i].steerRate * 250 / 3.6f, 7.5f / riders[i].steerRate, riders[i].steerRate * 15);
			// The ranking score looks up the car by riders[i].posY directly, while the model and
			// parts use the profile id derived from it.
			cars[i].setRankingScore(GameData.getCarByIndex(riders[i].posY).getBonusRate());
			cars[i].updateFrameVectors();
			cars[i].updateModel();
			cars[i].setCollisionListener(activity);

			ModelLoader.attachParts(world, activity, obj, GameData.getCarByIndex(profile_ids[i]), cars[i]);

			// Wheel mode 2 adds a child object chosen at random from the whole car list.
			if (GameData.getCarByIndex(profile_ids[i]).getWheelMode() == 2)
				ModelLoader.attachChild(world, activity, obj, profile_ids[i], StringUtils.randomInt(0, GameData.getCars().length - 1));

		}
		return cars;
	}
}
