/*
 * Moves a missile along the track ring at missileSpeed times the shared speed scale, starting from
 * the firing mover's segment position and model transform. When the target, stored as leader, is
 * within 300 units at launch, the constructor works out a lateral step that is added once per 30
 * ms of flight, so the missile's lateral offset reaches the target's in about half the closing
 * time; after 500 ms it takes the target's offset outright. stepAndRefresh drives one frame, and
 * the firing mover is kept in target and in the model's user object.
 */
package com.garriro.moto.track;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

/**
 * 导弹可以追踪对手车辆
 */
public class Rocket extends TrackMover {
	
	/**
	 * 速度
	 */
	public static float missileSpeed;
	
	/**
	 * 两次调整横向偏移的时间间隔（毫秒）
	 */
	private int updateInterval = 30;
	
	/**
	 * 目标车
	 */
	private TrackMover target;
	
	/**
	 * 每次调整的横向偏移量，在发射时计算好
	 */
	private float steeringStep = 0;
	
	/**
	 * @param trackMover 目标车
	 */
	public Rocket(Object3D model, TrackMover myself, TrackMover trackMover, CollisionListener listener) {
		super(model, ObstacleType.OBS_TYPE_ROCKET);

		leader = trackMover;
		this.checkTrackCollisions(myself);
		if(leader != null) {
			float distToRival = trackMover.distanceTo(myself);

			if(distToRival > 300) leader = null;
			else {
				// Example: 100 units apart, a missileSpeed of 60 and a target speed of 40 close at
				// 20 per second, so halfTime is 2.5 s; a lateral gap of 2 gives 0.03 × 2 / 2.5 =
				// 0.024 per 30 ms step.
				float halfTime = distToRival / (missileSpeed - trackMover.getSpeed()) / 2f;
				float sampleTime = (float)(updateInterval)/1000f;
				steeringStep = sampleTime * (trackMover.getLateralOffset() - myself.getLateralOffset()) / halfTime;
			}
		}

		setPosition(myself.getSegmentIndex(),myself.getOffsetInSegment(), myself.getLateralOffset());
		setHoverHeight(-0.5F);

		model.setRotationPivot(myself.getModel().getRotationPivot());
		model.setCenter(myself.getModel().getCenter());
		model.clearTranslation();
		model.translate(myself.getModel().getTranslation());
		Matrix newRot = new Matrix(myself.getModel().getRotationMatrix());
		model.clearRotation();
		model.setRotationMatrix(newRot);
		model.setUserObject(myself);

		updateFrameVectors();
		updateModel();
	}

	/**
	 * 返回目标车
	 * @return TrackMover
	 */
	public TrackMover interpolateHeight()
	{
		return target;
	}

	/**
	 * 沿轨迹移动
	 */
	public void moveAlongPath(int elapsedMs, float f){
		int segCnt = segments.length;              
		// Distance is counted from the start of the current segment, so whole center-to-center
		// segment lengths can be subtracted, wrapping from the last segment to the first.
		float distToMove = (float)elapsedMs * 0.001f * missileSpeed * currentSpeedScale + offsetInSegment;		
		float speedRemand = missileSpeed;
		raceStep += elapsedMs;
		PathSegment seg = segments[segmentIndex];					 			
		int currTrack = segmentIndex;                       
		int nextTrack = -1;
		
		if(leader != null){
			float laserOffset = lateralOffset;
			int currStep = raceStep / updateInterval;
			if(currStep != gridIndex){
				gridIndex = currStep;
				laserOffset += steeringStep;
			}
			// Stepping past the target's offset, or flying longer than 500 ms, snaps the offset to
			// the target's.
			lateralOffset =((steeringStep > 0 && laserOffset > leader.getLateralOffset()) ||
						(steeringStep < 0 && laserOffset < leader.getLateralOffset()) ||
				        (raceStep > 500))? leader.getLateralOffset() : laserOffset;
		}
		while(true) {			
			nextTrack = (currTrack+1)%segCnt;							
			PathSegment nextSeg = segments[nextTrack];		
			float length = seg.getCenter().distance(nextSeg.getCenter());
			if(!(distToMove < length)) {				
				seg = nextSeg;
				distToMove -= length;																	
				currTrack = nextTrack;				
				continue;
			} 
			segmentIndex = currTrack;
			speed = speedRemand;
			offsetInSegment = distToMove;
			updateBoost(elapsedMs);
			
			updateTimers((long) elapsedMs);
			
			if(moverEntry != null){
				int sid = segments[segmentIndex].getSegmentId();
				float right = offsetInSegment + segments[segmentIndex].getTurnDirection()*segments[segmentIndex].getWidth();
				moverEntry.setSegmentPosition(sid, right, lateralOffset);
			}										
			break;
		}	
	}
	
	/**
	 * 更新运动
	 */
	public void stepAndRefresh(int elapsedMs, boolean force){				
		moveAlongPath(elapsedMs, 0);
		if(force) {
			updateFrameVectors();
			updateModel();
		}
	}
	
	public void checkTrackCollisions(TrackMover trackMover) {
		target = trackMover;
	}
	
	public float currentSlope() {
		return leader.distanceTo(this);
	}
}
