/*
 * Runs a traffic car that moves along the segment chain at a speed derived from the first car's
 * stats and slides sideways toward a target lane. placeOnRoute drops it a number of indexMap
 * entries ahead of the player and rearms setTargetSpeed, which accepts one lateral target per
 * placement and tilts the car toward it. drive, called from advanceTime each tick, moves the car
 * forward and steps its lateral offset toward that target.
 */
package com.garriro.moto.track;

import com.garriro.moto.data.GameData;
import com.threed.jpct.Object3D;

public class SocialCar extends TrackMover {
	
	public SocialCar(CollisionListener2 listener, Object3D model, 
			float speedScale) {
		super(model, ObstacleType.OBS_TYPE_SOCIALCAR);
		
		// Top speed is scaled and divided by 3.6, the km/h to metres-per-second factor;
		// acceleration is a tenth of the car's.
		setSpeedParams((GameData.getCarByIndex(0).getTopSpeed()* speedScale )/3.6f,
				(GameData.getCarByIndex(0).getAcceleration() *0.1f),
				(GameData.getCarByIndex(0).getHandling()));
		
		setHoverHeight(com.garriro.moto.data.GameConfig.friction);
		

		setRankingScore(0);
		

		updateFrameVectors();
		updateModel();
		
		setCollisionListener(listener);			
	}
	
	
	private static int baseSpeed = 100;

	private boolean targetSet = false;
		
	/**
	 * Shared by all traffic cars and counts every accepted target.
	 */
	private static int spawnCount = 0;
	
	private int updateInterval = 50;
	
	private float blendRate = 0.1f;
	
	/**
	 * Accepts only the first target after each placement; the lean of pi/12 points toward it.
	 */
	public void setTargetSpeed(float lateralOffset){		
		
		if(targetSet ){
			return;
		}	
		
		prevLateral = lateralOffset;		
		
		spawnCount++;
		
		leanAngle =  (float) 	(Math.signum(prevLateral - this.lateralOffset)  * Math.PI/12);
					
		targetSet = true;

	}
	
	public void setUpdateParams(int targetUpdate, float blend){
		
		updateInterval = targetUpdate;
		
		blendRate = blend;
	}
	
	public void advanceTime(int timeStep, boolean updateGraphics) {

		drive(timeStep, 0.0f);

		   
			if(updateGraphics){
				updateFrameVectors();
		
				updateModel();
			}	
	}
	
	
	/**
	 * The offset is capped at indexMap.length-5 and wraps once, and negative results clamp to 0:
	 * with 100 entries, player id 90 and distance 20 the car lands on entry 10.
	 */
	public void placeOnRoute(PlayerCar ps, int baseDistance, float lateralOffset){
			
		int indexInSegment = ps.getSegmentIndex();
		float hPos = ps.getOffsetInSegment();
	
		int playerIndex = segments[indexInSegment].getSegmentId();
			
		if(baseDistance > indexMap.length-5 ){
			playerIndex += indexMap.length-5;
		}
		else{			
			playerIndex += baseDistance;
		}
			
		
		if(	playerIndex >= indexMap.length	){
			playerIndex = playerIndex-indexMap.length;
		}
		
		playerIndex =playerIndex<0?0:playerIndex;
	
		setPosition(indexMap[playerIndex],  hPos,  lateralOffset);			
		

		targetSet = false;
		
		blinkTimeLeft = 0;
		blinking = false;
		model.setVisibility(true);	
		
		
		accelerationScale = 1.0f;	
		slowdownTimeLeft = 0;
		
		updateFrameVectors();
		updateModel();	
	}
	
	public boolean interpolateHeight(){
		return targetSet;
	}
	
	
	

	public void drive (int timeStep, float useless) {

		// calc speed based on current state

		float kilometersPerSecond = timeStep*0.001f;
		int segmentCount = segments.length;
		
	
		raceStep += timeStep;
		
		// Traffic never counts laps.
		lap = 0;
		
		
			
		this.speed = computeTargetSpeed(kilometersPerSecond);
		
		// currentSpeedScale scales only the distance moved, not the stored speed.
		float distance =  kilometersPerSecond*speed* currentSpeedScale;
		
		
		
		float newOffsetInSegment = offsetInSegment + distance;
		
		float newSpeed = speed;
		
		// adjust car lateral target position
		float newHPos = lateralOffset;
		
		// Every updateInterval ms the offset steps blendRate toward the target; 0.1 per 50 ms
		// gives 2 units per second.
		if( ((int) (raceStep/updateInterval)) !=  gridIndex ){
			gridIndex = raceStep/updateInterval;
			
			newHPos += blendRate* Math.signum(prevLateral - newHPos);
		}

		// Within 0.2 of the target the car straightens.
		if(Math.abs(newHPos - prevLateral) < 0.2f) leanAngle = 0.0f;
	
		
		// move through the points
		PathSegment segment0 = segments[segmentIndex];
		int pathSegment = segmentIndex;

		PathSegment segment1;

		// Unlike the other movers the lateral offset does not change the forward step and no lean
		// is applied at boundaries.
		while (true) {

			int nextSegment = (pathSegment + 1) % segmentCount;
			segment1 = segments[nextSegment];
	

			// get the distance to the next point
			float d = segment0
					.getCenter()
					.distance(segment1.getCenter());

			
						
			// if we won't pass the point then drive towards it			
			if (newOffsetInSegment < d) {
				// specify the new driving values
				
				if(speedBoost < 0 )
					speed = newSpeed;
				else{
					speed = speedBoost;
					speedBoost = -1.0f;
				}
									
				segmentIndex = pathSegment;
				offsetInSegment = newOffsetInSegment;
				lateralOffset = newHPos;

				updateBoost(timeStep);
				updateTimers(timeStep);
				
				if (moverEntry!=null){ moverEntry.setSegmentPosition(segments[segmentIndex].getSegmentId(), 
						offsetInSegment + segments[segmentIndex].getTurnDirection() *
								segments[segmentIndex].getWidth() , 
						lateralOffset);
				}
				return;
			}


					
			
			newOffsetInSegment -= d;
			segment0 = segment1;
			pathSegment = nextSegment;
			
		}
	}
}
