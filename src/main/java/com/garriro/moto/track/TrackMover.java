/*
 * Moves a 3D model along a looped track of path segments. It holds the model's place as a segment
 * index, an offset along that segment and a lateral offset, and turns these into world vectors,
 * model rotations and speeds. Static fields hold state shared by all movers: the track set by
 * setTrack, the collision sectors, the brake factor, the speed scales and a list of collision
 * entries that attachModel fills, so setTrack has to run before any model is attached.
 * updateFrameVectors derives position and axes from the track position, and updateModel then reads
 * them to place and rotate the model and its wheels. checkAllCollisions walks the shared list,
 * tests each active mover against nearby track items and other movers, and reports hits to that
 * mover's listener.
 */
package com.garriro.moto.track;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackMover {

	private static Logger2 log = Logger2.getLogger(TrackMover.class);

	/**
	 * Speed scales shared by all movers. computeDistanceStep multiplies every step by
	 * currentSpeedScale, which is switched to boostSpeedScale or normalSpeedScale only when a user
	 * car's boost starts or ends.
	 */
	public static float normalSpeedScale = 1.0f;
	public static float boostSpeedScale = 1.0f;
	public static float currentSpeedScale = 1.0f;

	/**
	 * Track shared by all movers. Lookups of the following segment wrap with modulo, so the last
	 * segment blends into the first.
	 */
	protected static PathSegment[] segments;
	/**
	 * Collision sectors, indexed by a segment's getSegmentId(). Track-item checks are skipped
	 * while this is null or holds fewer than two sectors.
	 */
	protected static ObsRingNode[] sectors;
	/**
	 * frictionFactor becomes one minus this value when a model is attached.
	 */
	private static float brakeFactor;
	/**
	 * Built once from the track on the first attachModel call and kept until resetAll clears it.
	 */
	protected static int[] indexMap;
	protected static int nextId = 0;
	/**
	 * Holds one TrackObstacle per attached mover, except OilCanObstacle instances. Entries stay
	 * until removeDeadMovers finds their owner flagged removed, or until resetAll clears the list.
	 */
	private static List movers = new ArrayList<>();

	/**
	 * Minimum gaps for the shouldUpdate*Event methods, in the same time unit as the time those
	 * methods receive. A gap exactly equal to the interval does not fire.
	 */
	public static int skidEventInterval;
	public static int flashEventInterval;
	public static int hornEventInterval;
	public static int crashEventInterval;
	public static int speedEventInterval;
	/**
	 * Only the checks against track items read this flag; mover-against-mover checks in
	 * checkAllCollisions still run.
	 */
	public static boolean collisionsDisabled;

	private CollisionListener2 collisionListener;
	public Interpolator easing;
	public Object3D frontLeftWheel;
	public Object3D frontRightWheel;
	public Object3D rearLeftWheel;
	public Object3D rearRightWheel;
	public Matrix savedRotation;
	public SimpleVector tilt;
	public float wheelRadiusFront;
	public float wheelRadiusRear;
	public float wheelSpin;
	public float steerAngle;
	/**
	 * A value of 1 makes a user car's heading follow the lean angle scaled by userSlipFactor in
	 * updateFrameVectors. A value of 2 turns on the smoothed steering in updateModel.
	 */
	public int steerMode;
	protected boolean blinking;
	protected long blinkTimeLeft;
	protected boolean braking;
	protected float speed;
	protected float speedBoost;
	protected float acceleration;

	protected float bankOffset;
	private boolean blinkVisible;
	protected int brakeTime;
	protected float bumpOffset;
	protected float bumpSpeed;
	protected boolean crashed;
	protected SimpleVector position;
	protected SimpleVector heading;
	protected SimpleVector right;

	private int flashCount;
	protected float frictionFactor;
	private float hoverHeight;
	protected float impactSpin;
	protected float impactVelocity;
	protected float impactX;
	protected float jumpOffset;
	protected boolean wobbling;
	protected int wobbleTime;
	protected int spawnDelay;
	protected float lastAngle;
	protected float lastSpeed;
	protected boolean finished;

	private float userSlipFactor;

	protected ObstacleType kind;
	protected int gridIndex;

	private float accelFactor;
	private boolean highlighted;
	private boolean passive;

	protected int raceStep;
	protected TrackObstacle moverEntry;
	protected float prevLateral;
	private boolean removed;
	private float rankingScore;
	private int lastCrashEventTime;
	private int lastFlashEventTime;
	private int lastHornEventTime;
	private int lastSpeedEventTime;
	private int lastSkidEventTime;

	/**
	 * length and width come from the mesh bounding box; halfDiagonal and halfAngle feed the
	 * corner-height test in limitSlip.
	 */
	private float length;
	private float width;
	private float halfDiagonal;
	private SimpleVector tangent;
	private float halfAngle;
	private float[] bounds;
	private SimpleVector upVector;
	private long boostTimeLeft;
	private float smoothedSteer;// 倾角平滑
	private float wheelAngle;// 实际转过角度
	protected SimpleVector pitchAxis;
	private float roll;
	private SimpleVector rollAxis;
	private boolean hidden;
	protected boolean spun;
	protected int spinTime;
	protected SimpleVector sideAxis;
	protected Object3D model;
	protected TrackMover leader;
	protected int lap;
	protected int lapLimit;
	protected int segmentIndex;
	protected float offsetInSegment;
	protected float lateralOffset;
	protected float leanAngle;
	protected float turnRate;
	protected float impulse;
	protected long slowdownTimeLeft;
	protected float maxSpeed;
	protected float maxGrip;
	protected float accelerationScale;
	protected float rollOffset;
	protected float pitch;
	protected float airHeight;
	protected float verticalVelocity;
	protected float groundHeight;
	protected float targetSpeed;
	protected float targetLateral;
	protected float stepSize;
	protected float tiltAngle;
	/**
	 * Above 1 while a boost is active, it raises the speed cap in computeTargetSpeed. updateBoost
	 * sets it back to 1 when boostTimeLeft runs out.
	 */
	private float speedMultiplier;

	/**
	 * Shared defaults for both public constructors. kind starts as the user car type, so the
	 * one-argument constructor makes a user car.
	 */
	private TrackMover(){
		speed = 0.0f;
		acceleration = 0.0f;
		steerAngle = 0.0f;
		turnRate = 0.0f;
		impulse = 0.0f;
		speedBoost = -1.0f;
		speedMultiplier = 1.0f; 
		accelerationScale = 1.0f;
		hoverHeight = 0.0f; 
		kind = ObstacleType.OBS_TYPE_USERCAR;
		crashed = false; 
		spawnDelay = 0;
		hidden = false; 
		flashCount = 0;
		position = new SimpleVector(); 
		heading = new SimpleVector(); 
		right = new SimpleVector();
		upVector = new SimpleVector(); 
		sideAxis = new SimpleVector(); 
		tangent = new SimpleVector();
		rollAxis = new SimpleVector(); 
		rollOffset = 0.0f; 
		pitchAxis = new SimpleVector();
		pitch = 0.0f; 
		airHeight = 0.0f; 
		verticalVelocity = 0.0f;
		groundHeight = 0.0f; 
		jumpOffset = 0.0f; 
		savedRotation = new Matrix();
		tilt = new SimpleVector(); 
		bounds = null; 
		finished = false;
		frictionFactor = 0.8f;
		 userSlipFactor = 1.0f;
		 impactX = 0.0f;
		 impactVelocity = 0.0f;
		 impactSpin = 0.0f;
		 stepSize = 0.0125f;
		 lapLimit = Integer.MAX_VALUE;
		 highlighted = false;
		 blinking = false;
		 blinkVisible = true;
		 passive = false;
		 easing = new DecelerateInterpolator();
		 smoothedSteer = 0.0f;
		 wheelAngle = 0.0f;
		 braking = false;
		 brakeTime = 0;
		 wobbling = false;
		 wobbleTime = 0;
		 tiltAngle = 0.0f;
		 bumpOffset = 0.0f;
		 bumpSpeed = 0.0f;
		 spun = false;
		 spinTime = 0;
		 lastSpeed = 0.0f;
		 lastAngle = 0.0f;
	}

	/**
	 * kind is set before attachModel, so the collision entry registered there carries the given
	 * type.
	 */
	public TrackMover(Object3D model, ObstacleType type) {
		this();
		this.kind = type;
		attachModel(model);
	}

	public TrackMover(Object3D model) {
		this();
		attachModel(model);
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setRankingScore(float rankingScore) {
		this.rankingScore = rankingScore;
	}

	public void setPassive(boolean passive) {
		this.passive = passive;
	}

	/**
	 * Collects the indexes of entries whose owner is flagged removed, then removes them from the
	 * highest index down so earlier removals do not shift the ones still to go. The int argument
	 * selects removal by index. Every entry must have a non-null owner here.
	 */
	public static void removeDeadMovers() {
		int[] iArr = new int[movers.size()];
		for (int i = 0; i < iArr.length; i++) {
			iArr[i] = -1;
		}
		for (int i2 = 0; i2 < movers.size(); i2++) {
			if (((TrackObstacle) movers.get(i2)).getOwner().removed) {
				iArr[i2] = i2;
			}
		}
		for (int i3 = iArr.length - 1; i3 >= 0; i3--) {
			if (iArr[i3] >= 0) {
				movers.remove(iArr[i3]);
			}
		}
	}

	/**
	 * With a brake factor of 0.2, the friction factor is 0.8.
	 */
	private void updateFriction() {
		this.frictionFactor = 1.0f - brakeFactor;
	}

	/**
	 * Blends the y of this segment's center with the next one's, weighted by how far along the
	 * segment the mover is; it needs a positive segment width. Example: width 20 and offset 5 give
	 * complement 15, so the result is (next.y * 5 + previous.y * 15) / 20, three quarters of the
	 * current segment's height.
	 */
	private float interpolateHeight() {
		int size = segments.length;
		PathSegment previous = segments[this.segmentIndex];
		PathSegment next = segments[(this.segmentIndex + 1) % size];
		float offsetComplement = previous.getWidth() - this.offsetInSegment;
		float offset = this.offsetInSegment;
		float weighted = previous.getCenter().y * offsetComplement;
		return (next.getCenter().y * offset + weighted) / (offsetComplement + offset);
	}

	/**
	 * Tests one mover against the visible items stored in its own sector and, near either end of
	 * that sector, one neighbour. The mover's reach along the track is half its length, widened by
	 * the lean.
	 */
	private static void checkTrackCollisions(TrackMover mover) {
		if (!collisionsDisabled && sectors != null && sectors.length > 1) {
			int segmentIndex = mover.getSegmentIndex();
			float offset = mover.getOffsetInSegment();
			float lateral = mover.getLateralOffset();
			float halfWidth = mover.getWidth() / 2.0f;
			float trackOffset;
			// On segments with more than one lane, the offset is shifted by turn direction times
			// segment width, the same shift attachModel uses when it registers a mover.
			if (segments[segmentIndex].getLanes() > 1) {
				trackOffset = segments[segmentIndex].getTurnDirection()
						* segments[segmentIndex].getWidth() + offset;
			} else {
				trackOffset = offset;
			}
			ObsRingNode sector = sectors[segments[segmentIndex].getSegmentId()];
			// the neighbouring sector on the side the mover is closest to
			ObsRingNode[] nearby = {sector.getPrev(), sector, sector.getNext()};
			// Below 3 the previous and current sectors are checked, above 17 the current and next,
			// and otherwise only the current one. For example, a track offset of 2 checks the
			// previous sector too.
			if (trackOffset < 3.0f) {
				nearby[2] = null;
			} else if (trackOffset > 17.0) {
				nearby[0] = null;
			} else {
				nearby[0] = null;
				nearby[2] = null;
			}
			for (int i = 0; i < 3; i++) {
				if (nearby[i] != null && nearby[i].getItems().size() > 0) {
					for (TrackObstacle entry : (List<TrackObstacle>) nearby[i].getItems()) {
						if (entry.getModel().getVisibility()) {
							// With zero lean, leanExtent is 0 and the reach is half the length; at
							// a lean of a quarter turn the reach becomes half the width.
							float leanExtent = (float) (Math.sin(Math.abs(mover.getLeanAngle()))
									* (mover.getWidth() / 2.0f - mover.getLength() / 2.0f));
							float reach = mover.getLength() / 2.0f + leanExtent;
							if (entry.collidesWith(segments[segmentIndex], offset, lateral, reach, halfWidth)
									&& mover.getCollisionListener() != null) {
								mover.getCollisionListener().onCollision(mover, entry.getOwner(), entry);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Replaces the track for every mover. It has to be called before attachModel, which reads
	 * segment 0 and builds the start indices from the track.
	 */
	public static void setTrack(PathSegment[] pathSegmentArr,
			ObsRingNode[] objArr, float f) {
		segments = pathSegmentArr;
		sectors = objArr;
		brakeFactor = f;
	}

	/**
	 * Rise in center y from this segment to the next, divided by this segment's width.
	 * updateAirborne multiplies it by speed to get the vertical velocity while grounded.
	 */
	private float computeSlope() {
		int size = segments.length;
		PathSegment previous = segments[this.segmentIndex];
		return (segments[(this.segmentIndex + 1) % size].getCenter().y - previous.getCenter().y)
				/ previous.getWidth();
	}

	/**
	 * Arguments are min, max and value, in that order. clamp(0, 1, 1.5) gives 1, and a NaN value
	 * passes through unchanged because both comparisons fail.
	 */
	private float clamp(float min, float max, float value) {
		if (!(value < min)) {
			if (value > max) {
				min = max;
			} else {
				min = value;
			}
		}
		return min;
	}

	/**
	 * Only a user car with a multiplier above 1 switches the shared speed scale; for other kinds,
	 * only the multiplier and time are stored.
	 */
	private void setSpeedBoost(float speedMultiplier, long boostTime) {
		this.speedMultiplier = speedMultiplier;
		this.boostTimeLeft = boostTime;
		if (this.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR && speedMultiplier > 1.0f) {
			currentSpeedScale = boostSpeedScale;
		}
	}

	/**
	 * length comes from entries 0 and 1 of the bounding box and width from entries 2 and 3.
	 * Example: length 4 and width 2 give halfDiagonal 0.5 * sqrt(20), about 2.236, and halfAngle
	 * atan(2), about 1.107.
	 */
	private void computeBounds(Object3D model) {
		this.bounds = model.getMesh().getBoundingBox();
		float f = this.bounds[1] - this.bounds[0];
		float f2 = this.bounds[3] - this.bounds[2];
		this.halfDiagonal = 0.5f * (float) Math.sqrt(f * f + f2 * f2);
		this.halfAngle = (float) Math.atan(f / f2);
		this.length = f;
		this.width = f2;
	}

	/**
	 * Ends blinking and restores the model's visibility from the hidden flag.
	 */
	private void updateVisibility() {
		this.blinking = false;
		if (this.hidden) {
			this.model.setVisibility(false);
		} else {
			this.model.setVisibility(true);
		}
	}

	/**
	 * Clears the shared track, index map, id counter and list, and sets the speed scales to 1.
	 * setTrack is needed again before new models are attached. The brake factor, event intervals
	 * and collisionsDisabled keep their values.
	 */
	public static void resetAll() {
		movers.clear();
		normalSpeedScale = 1.0f;
		boostSpeedScale = 1.0f;
		currentSpeedScale = 1.0f;
		segments = null;
		sectors = null;
		nextId = 0;
		indexMap = null;
	}

	/**
	 * Limits an angle to plus or minus 1.4835298, the same bound the ease curves use. Example: 2.0
	 * becomes 1.4835298 and -2.0 becomes -1.4835298.
	 */
	protected static float clampAngle(float f) {
		float f2 = 1.4835298f;
		float f3 = -1.4835298f;
		if (!(f > 1.4835298f)) {
			f2 = f;
		}
		return !(f2 < -1.4835298f) ? f2 : f3;
	}

	/**
	 * Returns zero while braking. Otherwise it returns a value linear in speed that is zero at
	 * maxSpeed and 1.5 * accelFactor * accelerationScale at speed 20.833334, so with maxSpeed
	 * above that speed it is positive below maxSpeed and negative above it. Example: accelFactor
	 * 10, scale 1, maxSpeed 50 and speed 30 give 15 * -20 / -29.166666, about 10.29. maxSpeed must
	 * not equal 20.833334.
	 */
	private float computeAcceleration(float speed) {
		float result;
		if (braking) {
			result = 0.0f;
		} else {
			float peak = accelFactor * 2.0f * accelerationScale;
			float limit = maxSpeed;
			result = (peak - accelFactor * 0.5f * accelerationScale) * (speed - limit)
					/ (20.833334f - limit);
		}
		return result;
	}

	private float clampUnit(float f) {
		return clamp(0.0f, 1.0f, f);
	}

	// Maps a lean angle through the difficulty's response curve
	private float applyEaseCurve(float f) {
		switch (DifficultyConfig.level) {
			case 1: {
				float bias = DifficultyConfig.dragCoef;
				float signum = Math.signum(f);
				float t = clampUnit((1.0f - bias) * (Math.abs(f) / 1.4835298f));
				f = (1.0f - (1.0f - t) * (1.0f - t)) * signum * 1.4835298f;
				break;
			}
			case 2: {
				float bias = DifficultyConfig.dragCoef;
				float signum = Math.signum(f);
				float t = clampUnit(Math.abs(f) / 1.4835298f) * (1.0f - bias) + bias;
				f = (t * t - bias * bias) * signum * 1.4835298f;
				break;
			}
			default:
				break;
		}
		return f;
	}

	/**
	 * Each owner that has a model and a listener and is not finished is first tested against track
	 * items. Outside Gold mode it is then tested against every other unfinished mover's entry,
	 * using the same reach as the track check. The listener hears of a mover hit only when
	 * compareSegmentDistance returns 1; hits where the owner is further ahead or behind are passed
	 * over. Work grows with the square of the number of movers.
	 */
	public static void checkAllCollisions() {
		for (TrackObstacle mover : (List<TrackObstacle>) movers) {
			TrackMover owner = mover.getOwner();
			if (owner != null && owner.getModel() != null
					&& owner.getCollisionListener() != null && !owner.finished) {
				checkTrackCollisions(owner);
				if (GameData.getGameMode() != GameMode.Gold) {
					for (TrackObstacle moverEntry : (List<TrackObstacle>) movers) {
						if (moverEntry.getOwner() != owner && moverEntry.getModel() != null) {
							TrackMover other = moverEntry.getOwner();
							if (other != null && !other.finished) {
								float reach = (float) (Math.sin(Math.abs(owner.getLeanAngle()))
										* (owner.getWidth() / 2.0f - owner.getLength() / 2.0f))
										+ owner.getLength() / 2.0f;
								if (moverEntry.collidesWith(
										segments[owner.getSegmentIndex()],
										owner.getOffsetInSegment(),
										owner.getLateralOffset(),
										reach,
										owner.getWidth() / 2.0f)) {
									if (owner.getCollisionListener() != null) {
										if (owner.compareSegmentDistance(other) == 1) {
											owner.getCollisionListener()
													.onCollision(owner, other,
															moverEntry);
										}
										continue;
									}
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	// Inverse of applyEaseCurve
	private float applyInverseEase(float f) {
		switch (DifficultyConfig.level) {
			case 1: {
				float bias = DifficultyConfig.dragCoef;
				float signum = Math.signum(f);
				f = (1.0f - (float) Math.sqrt(1.0f - clampUnit(Math.abs(f) / 1.4835298f)))
						/ (1.0f - bias) * signum * 1.4835298f;
				break;
			}
			case 2: {
				float bias = DifficultyConfig.dragCoef;
				f = Math.signum(f)
						* clampUnit((float) Math.sqrt(clampUnit(Math.abs(f) / 1.4835298f + bias * bias)) - bias)
						/ (1.0f - bias) * 1.4835298f;
				break;
			}
			default:
				break;
		}
		return f;
	}

	/**
	 * A non-positive maxSpeed is logged and 100 is returned, but the field keeps its value, so
	 * computeTargetSpeed and computeAcceleration still read the stored value.
	 */
	public float getMaxSpeed() {
		float max = this.maxSpeed;
		if (max <= 0.0f) {
			log.e("Mover", "getMaxSpeed max speed is error! mMaxSpeed = "
					+ this.maxSpeed);
			max = 100.0f;
		}
		return max;
	}

	public float getRankingScore() {
		return this.rankingScore;
	}

	public SimpleVector getTangent() {
		return this.tangent;
	}

	public boolean isPassive() {
		return this.passive;
	}

	/**
	 * updateModel maps the remaining wobbleTime, from 1000 down to 0, onto the tilt curve.
	 */
	public void startWobble() {
		this.wobbling = true;
		this.wobbleTime = 1000;
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

	public float getJumpOffset() {
		return this.jumpOffset;
	}

	public boolean isFinished() {
		return this.finished;
	}

	/**
	 * f is the maximum speed and f3 the maximum grip. accelFactor = 277.77777 / f2, so a larger f2
	 * gives weaker acceleration; for example, f2 = 10 gives about 27.78. f2 must not be zero.
	 */
	public void setSpeedParams(float f, float f2, float f3) {
		accelFactor = 277.77777f / f2;
		this.maxSpeed = f;
		this.maxGrip = f3;
	}

	/**
	 * Applies the speed multiplier and an acceleration scale of 30 for the same time.
	 */
	public void start(float speedBoos, int time) {
		setSpeedBoost(speedBoos, time);
		setSlowdown(30.0f, (long) time);
	}

	/**
	 * updateTimers restores a scale of 1 when the time runs out. A time of zero or less leaves the
	 * new scale in place until another call changes it.
	 */
	protected void setSlowdown(float accelerationScale, long time) {
		this.accelerationScale = accelerationScale;
		this.slowdownTimeLeft = time;
	}

	/**
	 * groundHeight is recomputed for the new segment. The world vectors change only after the next
	 * updateFrameVectors call.
	 */
	public void setPosition(int segmentIndex, float offsetInSegment,
			float lateralOffset) {
		this.segmentIndex = segmentIndex;
		this.offsetInSegment = offsetInSegment;
		this.lateralOffset = lateralOffset;
		this.prevLateral = this.lateralOffset;
		this.groundHeight = interpolateHeight();
	}

	/**
	 * The countdown runs before the reset, so the multiplier goes back to 1 on the call after the
	 * time reaches zero or below. With 30 left and dt 50, the first call leaves -20, and the
	 * second resets the multiplier and, for a user car, the shared speed scale.
	 */
	protected void updateBoost(long dt) {// dt 毫秒
		if (boostTimeLeft <= 0) {
			speedMultiplier = 1.0f;
			if (this.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
				currentSpeedScale = normalSpeedScale;
			}
		} else {
			boostTimeLeft -= dt;
		}
	}

	public void setCollisionListener(CollisionListener2 collisionListener) {
		this.collisionListener = collisionListener;
	}

	/**
	 * Needs setTrack first, since it reads segment 0 and builds the index map from the track.
	 * Friction and bounds are computed before the model is stored, the track position and event
	 * timestamps are zeroed, and the shared nextId is reset for all movers. Each call registers a
	 * new collision entry at the mover's sector id and shifted track offset, so attaching twice
	 * leaves two entries. randomSpawnDelay adds to the existing delay, so every attach lengthens
	 * it by 2000 to 7000.
	 */
	public void attachModel(Object3D model) {
		updateFriction();
		computeBounds(model);
		this.model = model;
		this.speed = 0f;
		this.segmentIndex = 0;
		this.offsetInSegment = 0f;
		this.lateralOffset = 0f;
		this.leanAngle = 0f;
		this.lap = 0;
		nextId = 0;
		this.lastSpeedEventTime = 0;
		this.lastCrashEventTime = 0;
		this.lastHornEventTime = 0;
		this.lastFlashEventTime = 0;
		this.removed = false;
		if (indexMap == null || indexMap.length <= 0) {
			indexMap = RoadBuilder.findStartIndices(segments);
		}
		this.raceStep = 0;
		this.gridIndex = 0;
		this.spawnDelay = randomSpawnDelay();
		if (!(this instanceof OilCanObstacle)) {
			moverEntry = new TrackObstacle(this, model, this.kind,
					segments[this.segmentIndex].getSegmentId(),
					this.offsetInSegment + segments[this.segmentIndex].getTurnDirection()
							* segments[this.segmentIndex].getWidth(),
					this.lateralOffset, this.length / 2.0f, this.width / 2.0f);
			movers.add(moverEntry);
		}
		this.finished = false;
	}

	/**
	 * Sets the lateral speed to 70 percent of the given speed and drops the acceleration scale to
	 * 0 for 1000.
	 */
	public void applySlowdown(float speed) {
		setLateralSpeed(0.7f * speed);
		setSlowdown(0.0f, 1000L);
	}

	/**
	 * Only levels 1 and 2 change v0. When speeddelta and v0 have opposite signs, it recurses once
	 * with speeddelta 0, which returns applyInverseEase(v0 * 0.5). Otherwise it eases speeddelta,
	 * adds half of v0, maps the sum back and subtracts speeddelta. Example, level 1 with bias 0
	 * and bound B: speeddelta 0.5B eases to 0.75B, adding v0 0.5B halved gives B, which maps back
	 * to B, so the result is 0.5B.
	 */
	protected float adjustSpeedDelta(float speeddelta, float v0) {
		switch (DifficultyConfig.level) {
			case 1:
			case 2:
				if (speeddelta * v0 < 0.0f) {
					v0 = adjustSpeedDelta(0.0f, v0);
					break;
				}
				v0 = applyInverseEase(
						(float) (applyEaseCurve(speeddelta) + v0 * 0.5)) - speeddelta;
				break;
			default:
				break;
		}
		return v0;
	}

	public void setLateralSpeed(float speedBoos) {
		this.speedBoost = speedBoos;
	}

	// Follows the ground height, letting the mover fall under gravity when the ground drops away
	public void updateAirborne(int dt) {
		if (dt > 0) {
			float seconds = dt * 0.001f;
			float height = groundHeight - airHeight;
			float lastVelocity = verticalVelocity;
			groundHeight = interpolateHeight();
			float newHeight = height + verticalVelocity * seconds
					+ 0.5f * DifficultyConfig.gravityScale * seconds * seconds;
			if (newHeight < groundHeight) {
				airHeight = groundHeight - newHeight;
				float velocity = verticalVelocity;
				verticalVelocity = seconds * DifficultyConfig.gravityScale + velocity;
			} else {
				airHeight = 0.0f;
				verticalVelocity = speed * computeSlope();
			}
			float surfaceHeight = groundHeight - airHeight;
			jumpOffset = airHeight;
		}
	}

	/**
	 * When the slowdown time runs out, the acceleration scale goes back to 1. When the blink time
	 * reaches zero or below while blinking, updateVisibility ends the blink. Otherwise the model
	 * shows on even 100-unit phases of the remaining time and hides on odd ones, so 250 left shows
	 * it and 150 left hides it. A hidden model stays invisible throughout.
	 */
	protected void updateTimers(long dt) {
		if (slowdownTimeLeft > 0L) {
			slowdownTimeLeft -= dt;
			if (slowdownTimeLeft <= 0L) {
				accelerationScale = 1.0f;
			}
		}
		if (blinkTimeLeft > 0L) {
			blinkTimeLeft -= dt;
			if (blinkTimeLeft <= 0L && blinking) {
				updateVisibility();
			}
			if (blinking && blinkVisible) {
				// toggles visibility every 100 ms
				int phase = (int) blinkTimeLeft / 100;
				if (hidden) {
					model.setVisibility(false);
				} else if (phase % 2 == 0) {
					model.setVisibility(true);
				} else {
					model.setVisibility(false);
				}
			}
		}
	}

	/**
	 * true cancels a running speed-up and a raised acceleration scale; false cancels a speed
	 * multiplier below 1 and a lowered acceleration scale. Cancelling zeroes the remaining time
	 * and, for a user car, restores the normal speed scale at once. updateBoost then puts the
	 * multiplier back to 1 on its next call.
	 */
	public void setBoosting(boolean boosting) {
		if (boosting && speedMultiplier > 1.0f) {
			this.boostTimeLeft = 0L;
			if (getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
				currentSpeedScale = normalSpeedScale;
			}
		} else if (!boosting && speedMultiplier < 1.0f) {
			this.boostTimeLeft = 0L;
			if (getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
				currentSpeedScale = normalSpeedScale;
			}
		}
		if (boosting && accelerationScale > 1.0f) {
			this.slowdownTimeLeft = 0L;
		} else if (!boosting && accelerationScale < 1.0f) {
			this.slowdownTimeLeft = 0L;
		}
	}

	/**
	 * Compares lap, then segment index, then offset. Equal positions give false, and segment order
	 * is taken as is, without wrapping.
	 */
	public boolean isAheadOf(TrackMover mover) {
		boolean isAhead = true;
		if (this.lap <= mover.lap) {
			if (this.lap < mover.lap) {
				isAhead = false;
			} else if (this.segmentIndex <= mover.segmentIndex) {
				if (this.segmentIndex < mover.segmentIndex) {
					isAhead = false;
				} else if (!(this.offsetInSegment > mover.offsetInSegment)) {
					isAhead = false;
				}
			}
		}
		return isAhead;
	}

	/**
	 * For a user car, the lean is first scaled by userSlipFactor. heightA is the height of the box
	 * corner tilted by the lean. When heightA plus |latAcc| passes 10, latAcc is cut to keep the
	 * sum just below 10, a 660 spin starts, and the listener is called with a null partner and
	 * entry. Example: halfDiagonal 2, halfAngle 0.5 and lean 0 give heightA about 0.959, so latAcc
	 * 9.5 becomes about 8.941.
	 */
	protected float limitSlip(float lean, float latAcc) {
		if (getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
			lean *= userSlipFactor;
		}
		float heightA = halfDiagonal * (float) Math.sin(Math.abs(lean) + halfAngle);
		if (Math.abs(latAcc) + heightA > 10.0f) {
			float limited = (10.0f - heightA - 0.1f) * Math.signum(latAcc);
			impactSpin = 0.0f;
			impactVelocity = 0.0f;
			spun = true;
			spinTime = 660;
			lastSpeed = latAcc;
			lastAngle = lean;
			if (collisionListener != null) {
				collisionListener.onCollision(this, null, null);
			}
			latAcc = limited;
		}
		return latAcc;
	}

	/**
	 * Returns 0 when behind or level, 1 when ahead by less than a twentieth of the track, and 2
	 * when further ahead, measuring the shorter way round the loop. With 100 segments: this at 48
	 * and the other at 45 gives 1; this at 50 and the other at 45 gives 2; this at 2 and the other
	 * at 98 is ahead across the wrap by 4 and gives 1.
	 */
	public int compareSegmentDistance(TrackMover mover) {
		int rtn = 0;
		if (mover != null) {
			if (this.segmentIndex == mover.segmentIndex) {
				if (this.offsetInSegment > mover.offsetInSegment) {
					rtn = 1;
				}
			} else if (this.segmentIndex > mover.segmentIndex) {
				if (this.segmentIndex - mover.segmentIndex < mover.segmentIndex + segments.length - this.segmentIndex) {
					rtn = this.segmentIndex - mover.segmentIndex < segments.length / 20 ? 1 : 2;
				}
			} else if (mover.segmentIndex - this.segmentIndex >= this.segmentIndex + segments.length - mover.segmentIndex) {
				rtn = mover.segmentIndex - this.segmentIndex > segments.length * 19 / 20 ? 1 : 2;
			}
		}
		return rtn;
	}

	public void setHoverHeight(float f) {
		this.hoverHeight = f;
	}

	/**
	 * blinkVisible is only reset when no blink is running; each call restarts the countdown.
	 */
	public void startBlink(int time) {
		if (!this.blinking) {
			this.blinkVisible = true;
		}
		this.blinking = true;
		this.blinkTimeLeft = time;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	// Next speed after the step dt, capped at the (boosted) maximum speed
	protected float computeTargetSpeed(float dt) {
		float floor = -150.0f;
		float next;
		if (this.speedMultiplier > 1.0f) {
			float acceler = computeAcceleration(this.speed / this.speedMultiplier);
			float currentSpeed = this.speed;
			next = acceler * this.speedMultiplier * dt + currentSpeed;
			if (next > this.maxSpeed * this.speedMultiplier) {
				next = this.maxSpeed * this.speedMultiplier;
			}
		} else if (this.speed > this.maxSpeed) {
			float decel = computeAcceleration(this.speed) * 50.0f;
			next = (!(decel > -150.0f) ? decel : floor) * dt + this.speed;
			if (next < this.maxSpeed) {
				next = this.maxSpeed;
			}
		} else {
			next = computeAcceleration(this.speed) * dt + this.speed;
			if (next > this.maxSpeed) {
				next = this.maxSpeed;
			}
		}
		return next;
	}

	/**
	 * Distance along the track from the other mover to this one, counting 20 per segment id plus
	 * turn direction times 5 plus the offset. When this index is lower, the other mover's
	 * remaining ids to the end of the track are added. Example: last id 99, this id 1 at offset 3,
	 * other id 98 at offset 15, turn directions 0: 20 + 3 + (99 - 98 + 1) * 20 - 15 = 48.
	 */
	public float distanceTo(TrackMover mover) {
		float distance;
		if (this.segmentIndex == mover.segmentIndex) {
			distance = segments[this.segmentIndex].getTurnDirection() * 5.0f + this.offsetInSegment
					- (segments[mover.segmentIndex].getTurnDirection() * 5.0f + mover.offsetInSegment);
		} else if (this.segmentIndex > mover.segmentIndex) {
			distance = (segments[this.segmentIndex].getSegmentId() - segments[mover.segmentIndex].getSegmentId()) * 20.0f
					+ segments[this.segmentIndex].getTurnDirection() * 5.0f + this.offsetInSegment
					- segments[mover.segmentIndex].getTurnDirection() * 5.0f - mover.offsetInSegment;
		} else {
			distance = segments[this.segmentIndex].getSegmentId() * 20.0f
					+ segments[this.segmentIndex].getTurnDirection() * 5.0f + this.offsetInSegment
					+ ((segments[segments.length - 1].getSegmentId() - segments[mover.segmentIndex].getSegmentId() + 1) * 20.0f
							- segments[mover.segmentIndex].getTurnDirection() * 5.0f - mover.offsetInSegment);
		}
		return distance;
	}

	/**
	 * Returns true and stamps the time only when more than speedEventInterval has passed since the
	 * last true result. The other shouldUpdate methods work the same way, each with its own
	 * interval and timestamp.
	 */
	public boolean shouldUpdateSpeedEvent(int time) {
		if (time - this.lastSpeedEventTime > speedEventInterval) {
			this.lastSpeedEventTime = time;
			return true;
		}
		return false;
	}

	// 距离：(v0+v1)/ 2 * t
	protected float computeDistanceStep(float time) {
		return (this.speed + computeTargetSpeed(time)) * time * 0.5f
				* currentSpeedScale;
	}

	public TrackMover getLeader() {
		return this.leader;
	}

	/**
	 * A true flag keeps 90 percent of the speed as lateral speed and false keeps 30 percent;
	 * either way, the acceleration scale drops to 0 for 1000.
	 */
	public void applyCrashImpact(boolean p0) {
		if (p0) {
			setLateralSpeed(getSpeed() * 0.9f);
		} else {
			setLateralSpeed(getSpeed() * 0.3f);
		}
		setSlowdown(0.0f, 1000L);
	}

	public boolean shouldUpdateCrashEvent(int time) {
		if (time - this.lastCrashEventTime > crashEventInterval) {
			this.lastCrashEventTime = time;
			return true;
		}
		return false;
	}

	public CollisionListener2 getCollisionListener() {
		return this.collisionListener;
	}

	public boolean shouldUpdateHornEvent(int time) {
		if (time - this.lastHornEventTime > hornEventInterval) {
			this.lastHornEventTime = time;
			return true;
		}
		return false;
	}

	public ObstacleType getObstacleType() {
		return this.kind;
	}

	public boolean shouldUpdateFlashEvent(int time) {
		if (time - this.lastFlashEventTime > flashEventInterval) {
			this.lastFlashEventTime = time;
			return true;
		}
		return false;
	}

	public boolean isBlinking() {
		return this.blinking;
	}

	public boolean shouldUpdateSkidEvent(int time) {
		if (time - this.lastSkidEventTime > skidEventInterval) {
			this.lastSkidEventTime = time;
			return true;
		}
		return false;
	}

	/**
	 * Adds from 2000 up to just under 7000 to the current delay.
	 */
	protected int randomSpawnDelay() {
		return spawnDelay + (int) (2000.0d + (Math.random() * 5000.0d));
	}

	public void setFlashCount(int flashCount) {
		this.flashCount = flashCount;
	}

	/**
	 * A boost is a 1.2 multiplier with an acceleration scale of 30 for the same time.
	 */
	public void applyBoost(int boostTime) {
		setSpeedBoost(1.2f, boostTime);
		setSlowdown(30.0f, (long) boostTime);
	}

	public double getLeanAngle() {
		return this.leanAngle;
	}

	/**
	 * Zeroes the lateral speed and holds the acceleration scale at 0 for the given time.
	 */
	public void stop(int time) {
		setLateralSpeed(0.0f);
		setSlowdown(0.0f, (long) time);
	}

	public float getLeanRadians() {
		return this.leanAngle;
	}

	/**
	 * Position is the segment center, plus the normalized segment end scaled by the offset, plus
	 * the blended inward tangent scaled by the lateral offset. Heading and side axis blend this
	 * segment and the next, weighted by the remaining and covered offset, so the nearer segment
	 * counts more. The tangent is the heading tilted by the lean about the side axis. A user car
	 * in steer mode 1 gets its own slip-scaled heading, while other movers take the tangent as
	 * heading and the up vector as right. Roll blends the segments' lengths, and pitch is the
	 * signed angle of the segment end from its horizontal projection.
	 */
	public void updateFrameVectors() {
		int size = segments.length;
		PathSegment previous = segments[this.segmentIndex];
		PathSegment next = segments[(this.segmentIndex + 1) % size];
		float offsetComplement = previous.getWidth() - this.offsetInSegment;
		float offset = this.offsetInSegment;
		SimpleVector cen2 = previous.getCenter();
		SimpleVector extPath = previous.getEnd().normalize();
		extPath.scalarMul(this.offsetInSegment);
		cen2.add(extPath);
		extPath.set(VectorMath.weightedMidpoint(
						previous.getTangentIn(), offsetComplement,
						next.getTangentIn(), offset).normalize());
		extPath.scalarMul(this.lateralOffset);
		cen2.add(extPath);
		this.position.set(cen2);
		SimpleVector heading = VectorMath
				.weightedMidpoint(previous.getEnd(), offsetComplement,
						next.getEnd(), offset).normalize();
		SimpleVector side = VectorMath.weightedMidpoint(
				previous.getTangentOut(), offsetComplement,
				next.getTangentOut(), offset).normalize();
		this.sideAxis.set(side);
		this.tangent.set(heading);
		this.tangent.rotateAxis(this.sideAxis, this.leanAngle);
		this.upVector.set(this.tangent.calcCross(this.sideAxis).normalize());
		if (getObstacleType() == ObstacleType.OBS_TYPE_USERCAR && this.steerMode == 1) {
			this.heading.set(heading);
			this.heading.rotateAxis(this.sideAxis, this.leanAngle
					* this.userSlipFactor);
			this.right.set(this.heading.calcCross(this.sideAxis).normalize());
		} else {
			this.heading.set(this.tangent);
			this.right.set(this.upVector);
		}
		this.rollAxis.set(heading);
		this.roll = (float) ((previous.getLength() * offsetComplement) + (next
				.getLength() * offset))
				/ (offsetComplement + offset);
		this.pitchAxis = previous.getTangentIn();
		SimpleVector end = previous.getEnd();
		SimpleVector flatEnd = new SimpleVector(end);
		flatEnd.y = 0.0f;
		this.pitch = VectorMath.signedAngleAlongNormal(end, flatEnd,
				this.pitchAxis);
	}

	/**
	 * Rebuilds the model transform on each call from the vectors set by updateFrameVectors: a base
	 * X turn, yaw from the flattened heading against +Z, roll, wobble or brake tilt, pitch, then
	 * steering and translation. impulse is zeroed at the end, so wheel spin and steering smoothing
	 * need a fresh impulse each frame.
	 */
	public void updateModel() {
		this.model.clearTranslation();
		this.model.clearRotation();
		this.model.rotateX(-1.5707964f);
		SimpleVector heading;
		if (getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
			heading = new SimpleVector(this.heading);
		} else {
			heading = new SimpleVector(this.heading);
		}
		SimpleVector forward = new SimpleVector(0.0f, 0.0f, 1.0f);
		SimpleVector pointVector = new SimpleVector(heading);
		pointVector.y = 0.0f;
		float angle = forward.calcAngle(pointVector);
		// calcAngle gives no sign, so the y of the cross product picks the turn direction.
		if (forward.calcCross(pointVector).y > 0.0f) {
			this.model.rotateY(angle);
		} else {
			this.model.rotateY(-angle);
		}
		this.model.rotateAxis(this.rollAxis, (-this.roll) + this.rollOffset);
		SimpleVector bumpVector = SimpleVector.ORIGIN;
		// The first half of the wobble is one sine period of up to 7 degrees. The second half
		// oscillates three times as fast, with an amplitude that shrinks by sqrt(1 - t) from 3
		// degrees. Example: wobbleTime 750 gives t 0.25 and the full 7 degrees.
		if (wobbling) {
			float bumpT = 1.0f - wobbleTime * 1.0f / 1000.0f;
			if (bumpT < 0.5f) {
				tiltAngle = (float) Math.sin(bumpT * 3.141592653589793 * 2.0) * 3.1415927f * 7.0f / 180.0f;
			} else {
				float wave = (float) Math.sin(bumpT * 3.141592653589793 * 6.0);
				tiltAngle = (float) Math.sqrt(Math.abs(1.0f - bumpT)) * wave * 3.1415927f * 3.0f / 180.0f;
			}
		}
		// Braking replaces any wobble tilt. Between 500 and 750 of brakeTime it gives a damped
		// 6-degree shake; otherwise there is no tilt.
		if (braking) {
			float bumpT = brakeTime * 1.0f / 1000.0f;
			if (bumpT >= 0.5f && bumpT <= 0.75f) {
				float wave = (float) Math.sin(bumpT * 3.141592653589793 * 12.0);
				tiltAngle = (float) Math.sqrt(Math.abs(1.0f - bumpT)) * wave * 3.1415927f * 6.0f / 180.0f;
			} else {
				tiltAngle = 0.0f;
			}
		}
		this.model.rotateAxis(this.pitchAxis, this.pitch);
		SimpleVector generalUpAxis = new SimpleVector(this.sideAxis);
		SimpleVector rotationAxis = heading.calcCross(this.sideAxis);
		this.model.rotateAxis(rotationAxis, tiltAngle);
		// The lift grows with width times the sine of the tilt. User cars also get a random jitter
		// of up to 0.025 times speed over 110. Highlighted models skip both and are offset only by
		// hover and jump height along the side axis.
		float bumpLift = 0.35f * (float) Math.abs(width * Math.sin(tiltAngle));
		float sizeFactor = getObstacleType() == ObstacleType.OBS_TYPE_USERCAR
				? (float) (Math.random() - 0.5) * 0.05f * speed / 110.0f : 0.0f;
		if (isHighlighted()) {
			generalUpAxis.scalarMul(this.hoverHeight + this.jumpOffset);
		} else {
			generalUpAxis.scalarMul(sizeFactor + (this.hoverHeight + this.jumpOffset) + bumpLift);
		}

		// The rotation is saved before the steering roll is added, so savedRotation holds it
		// without steering.
		this.savedRotation.setTo(this.model.getRotationMatrix());
		if (this.steerMode == 2) {
			// smoothedSteer moves toward half the turn rate by a factor of 4 times impulse and is
			// stored before clamping. The clamped value then passes through the easing
			// interpolator, sets steerAngle with the opposite sign, and sets a tilt vector scaled
			// by 0.3.
			float halfTurn = this.turnRate * 0.5f;
			float smoothSteer = VectorMath.lerp(this.smoothedSteer,
					halfTurn, 4.0f * this.impulse);
			this.smoothedSteer = smoothSteer;
			// Limit steering within [-45 ~ 45]
			if (smoothSteer > 0.7853982f) {
				smoothSteer = 0.7853982f;
			}
			if (smoothSteer < -0.7853982f) {
				smoothSteer = -0.7853982f;
			}
			float signs = Math.signum(smoothSteer);
			float dirSteer = this.easing
					.getInterpolation(Math.abs(smoothSteer) / 0.7853982f) * signs * 0.7853982f;
			this.steerAngle = -dirSteer;
			this.model.rotateAxis(heading, this.steerAngle);
			this.tilt.set(rotationAxis);
			this.tilt.normalize();
			this.tilt.scalarMul(dirSteer * 0.3f);
		}
		model.translate(position.calcAdd(generalUpAxis).calcAdd(bumpVector));
		// The frame's wheelSpin is capped at impulse times the front wheel circumference, added to
		// wheelAngle and cleared. Each wheel turns by that distance divided by its radius; front
		// wheels also steer by half the lean, and right wheels are first flipped by pi about Z.
		if (this.frontLeftWheel != null || this.frontRightWheel != null
				|| this.rearLeftWheel != null || this.rearRightWheel != null) {
			float maxSpin = this.impulse * 3.1415927f * this.wheelRadiusFront * 2.0f;
			if (this.wheelSpin > maxSpin) {
				this.wheelSpin = maxSpin;
			}
			this.wheelAngle += this.wheelSpin;
			this.wheelSpin = 0f;
			float bumpAngleF = this.wheelAngle / this.wheelRadiusFront;
			float bumpAngleR = this.wheelAngle / this.wheelRadiusRear;
			float steerAngle = this.leanAngle * 0.5f;
			if (this.frontLeftWheel != null) {
				this.frontLeftWheel.clearRotation();
				this.frontLeftWheel.rotateX(bumpAngleF);
				this.frontLeftWheel.rotateZ(steerAngle);
			}
			if (this.frontRightWheel != null) {
				this.frontRightWheel.clearRotation();
				this.frontRightWheel.rotateZ(3.1415927f);
				this.frontRightWheel.rotateX(bumpAngleF);
				this.frontRightWheel.rotateZ(steerAngle);
			}
			if (this.rearLeftWheel != null) {
				this.rearLeftWheel.clearRotation();
				this.rearLeftWheel.rotateX(bumpAngleR);
			}
			if (this.rearRightWheel != null) {
				this.rearRightWheel.clearRotation();
				this.rearRightWheel.rotateZ(3.1415927f);
				this.rearRightWheel.rotateX(bumpAngleR);
			}
		}
		this.impulse = 0f;
	}

	public float getSpeed() {
		return this.speed;
	}

	public int getLap() {
		return this.lap;
	}

	public int getSegmentIndex() {
		return this.segmentIndex;
	}

	public SimpleVector getPosition() {
		return this.position;
	}

	public SimpleVector getSideAxis() {
		return this.sideAxis;
	}

	public SimpleVector getHeading() {
		return this.heading;
	}

	public SimpleVector getRight() {
		return this.right;
	}

	public float getOffsetInSegment() {
		return this.offsetInSegment;
	}

	public float getLateralOffset() {
		return this.lateralOffset;
	}

	public float getLength() {
		return this.length;
	}

	public float getWidth() {
		return this.width;
	}

	public Object3D getModel() {
		return this.model;
	}

}
