/*
 * Moves a computer-driven racer along a looped chain of PathSegment centres each tick and hides it
 * once it passes its lap limit. advanceTime feeds advance with the negated lean from
 * getLeanRadians, then updates the airborne state and, on request, the frame vectors and model.
 * advance picks a lateral target by driveMode, steps forward by the cosine of the lean, walks
 * across segment boundaries and then commits position, speed and lean. checkTrackCollisions stores
 * the mover ahead that advance uses to swerve, and advance clears it again while accelerationScale
 * is at most 1.
 */
package com.garriro.moto.track;

import com.threed.jpct.Object3D;

public class AiCar extends TrackMover {
	
	int startOffset;
	float startPos;

	/**
	 * Mode 3 always eases toward the segment half-width, mode 2 weaves between switching lateral
	 * targets, and mode 1 eases like 3 while lap is at most 1 and then weaves like 2.
	 */
	private int driveMode;
	private TrackMover carAhead;
	/**
	 * Lap count after which the finish check at the top of advance can hide the car.
	 */
	private int stageLimit;

	/**
	 * The second and third position arguments are the offset along the segment and the lateral
	 * offset.
	 */
	public AiCar(Object3D model, RiderTuning difficulty2, int segment, int start_i, float start_j) {
		super(model, ObstacleType.OBS_TYPE_AICAR);
		
		startOffset = difficulty2.posX;
				
	    startPos = difficulty2.steerRate;

		setPosition( segment,start_i,start_j);
		setHoverHeight(com.garriro.moto.data.GameConfig.friction);

	}

	/**
	 * When steering pushes further into a lean beyond pi/10, the input is scaled by 1 -
	 * |lean|/(0.4 pi), so at a lean of pi/5 only half the steering is applied.
	 */
	public void advance(int timeStep, float steerInput) {
		

		float timeStepInSecond = timeStep*0.001f;
		
		raceStep += timeStep;
		impulse += timeStepInSecond;
		
		// past the stage limit: hide the car and count it as finished
		if(lap>stageLimit && segmentIndex > 100-nextId*10){			
			if(getModel().getVisibility()){
				getModel().setVisibility(false);		
				finished = true;
				nextId++;			
			}
			return;
		}
	
		// reduce steering at steep lean angles
		if ((steerInput * leanAngle) > 0 && (Math.abs(leanAngle) > 0.31415927f))
			steerInput *= (float) (1-Math.abs(leanAngle)/(4*Math.PI/10));

		float deltaDistance = computeDistanceStep(timeStepInSecond);
		// compute new hSpeed
		float newSpeed = computeTargetSpeed(timeStepInSecond);
		
		// update leanAngle and hPos
		float newLeanAngle = clampAngle(leanAngle + steerInput);
	
		
		// Half the lean change per second; the guard avoids dividing by a zero time step.
		if (timeStepInSecond > 0)
			turnRate = (newLeanAngle-leanAngle) * 0.5f/timeStepInSecond;
				
		float newOffsetInSegment;
		
		float offsetStep = (float) (deltaDistance * Math.cos(newLeanAngle));
		// Clamped so a lean past a right angle cannot move the car backwards along the segments.
		if (offsetStep < 0) offsetStep = 0;
		newOffsetInSegment = offsetInSegment + offsetStep;
		
		float newLateralOffset = lateralOffset;
		// Only a fifth of the sideways component of the step becomes lateral drift.
		newLateralOffset += (float) (deltaDistance * Math.sin(newLeanAngle)) * 0.2f;

		
		if((driveMode==1 && lap<= 1) ||driveMode==3  ){
			
				// raceStep/50 changes every 50 ms, so the nudge runs at most once per 50 ms and
				// closes 1/20 of the gap: with half-width 5 and offset 1 it adds 0.2.
				if( ((int) (raceStep/50)) !=  gridIndex ){
					gridIndex = raceStep/50;
					
					newLateralOffset +=  (segments[segmentIndex].getHalfWidth()-newLateralOffset)/20;
				}							
		}
		else if(driveMode==2 ||  (driveMode==1 && lap> 1) ){			
			
			if( (raceStep/50) !=  gridIndex ){
								
				gridIndex = raceStep/50;
				
				newLateralOffset +=  (prevLateral - newLateralOffset)/20;
			}				
	
			// When raceStep passes the deadline a new random one is drawn and the target flips: a
			// nonzero target becomes 0 on an even raceStep or its negation on an odd one, and a
			// zero target becomes 4.2 or -4.2.
			if( raceStep > spawnDelay ){
				spawnDelay = randomSpawnDelay();
				
				final boolean rdm = raceStep % 2 == 0;
				
				if(prevLateral > 0.0001 || prevLateral < -0.0001){
					prevLateral = rdm ?  0 :  -prevLateral;
				}
				else{
					prevLateral = rdm ? 4.2f :  -4.2f;
				}
			}
		}			
			

		float innerOffSet = newLateralOffset - lateralOffset;

		// Length of this tick's movement, taken before the swerve and track limit can override the
		// offset.
		wheelSpin = (float) Math.sqrt(offsetStep * offsetStep + innerOffSet * innerOffSet);
		
		// With a boosted accelerationScale, a mover ahead for which compareSegmentDistance returns
		// 1 and distanceTo exceeds 6 makes the car jump to 5.2 on the opposite side of that
		// mover's offset.
		if (carAhead!=null && accelerationScale>1 && carAhead.compareSegmentDistance(this)==1 && carAhead.distanceTo(this)>6){
			newLateralOffset = -5.2f * Math.signum(carAhead.getLateralOffset());
		}
		
		// limit the track
		final float clampedHPos = limitSlip(newLeanAngle, newLateralOffset);
		
		// Hitting the track limit also straightens the car.
		if (clampedHPos != newLateralOffset){
			newLateralOffset = clampedHPos;
			newLeanAngle = 0;
		}

		// move through the points
		int segmentCount = segments.length;
		int pathSegment = segmentIndex;
		PathSegment segment0 = segments[pathSegment], segment1;

		// Subtracts segment lengths until the offset fits, re-expressing the lean relative to each
		// crossed turn; an offset of 12 across segments 10 and 8 long ends 2 into the next
		// segment.
		while (true) {
			// get to the next point
			int nextSegment = (pathSegment + 1) % segmentCount;
			segment1 = segments[nextSegment];
			
			// get the distance to the next point
			float remainingDistance = segment0.getCenter().distance(segment1.getCenter());

			// if we won't pass the point then drive towards it
			if (newOffsetInSegment < remainingDistance) {
				// specify the new driving values

				if (pathSegment < segmentIndex	&& segmentIndex > segments.length/2) {
					// pathSegment falls below segmentIndex only after the modulo wrap, and
					// requiring a start in the back half of the chain makes the wrap count as one
					// lap.
					lap++;
				}

				// A speedBoost of zero or more overrides the computed speed for one tick; -1 marks
				// no boost pending.
				if (speedBoost < 0) {
					speed = newSpeed;
				} else {
					speed = speedBoost;
					speedBoost = -1.0f;
				}

				

				segmentIndex = pathSegment;
				offsetInSegment = newOffsetInSegment;
				leanAngle = newLeanAngle;
				lateralOffset = newLateralOffset;

				updateBoost(timeStep);
				updateTimers(timeStep);
				
				if (moverEntry!=null){ moverEntry.setSegmentPosition(segments[segmentIndex].getSegmentId(), 
						offsetInSegment + segments[segmentIndex].getTurnDirection() *
								segments[segmentIndex].getWidth() , 
						lateralOffset);
				}
								
				// Passing null clears carAhead, so swerving stays possible only while the car is
				// boosted.
				if(accelerationScale<=1){
					checkTrackCollisions(null);
				}			
			    if(wobbling){
		        	wobbleTime-=timeStep;
		        	   if (wobbleTime<=0){
		        		   wobbling=false;
		        		   wobbleTime=0;    		           		   
		        	   } 
		        }	
				return;
			}

			// compute the driving value for this part of the movement
			float newheading = clampAngle(newLeanAngle - VectorMath.signedAngleAlongNormal(segment0.getEnd(), segment1.getEnd(),
					segment0.getTangentIn()));


			newOffsetInSegment -= remainingDistance;
			segment0 = segment1;
			pathSegment = nextSegment;
			newLeanAngle = newheading;
		}
		
	
	}
	
	public void setDriveMode(int mode, int limitLap){
		
		driveMode = mode;
		
		stageLimit = limitLap;		
	}
	
	/**
	 * Zero or negative steps leave the car and its model untouched.
	 */
	public void advanceTime(int timeStep, boolean updateGraphics) {
		if (timeStep > 0) {
             
			advance(timeStep, -getLeanRadians());
			updateAirborne(timeStep);

			if (updateGraphics) {
				updateFrameVectors();
				updateModel();
			}
		}
		
	}
	
	public void checkTrackCollisions(TrackMover ps){
		
		carAhead = ps;
		 
	}
	
	public void setActive(boolean value){				
		crashed = value;
	}

	
	public boolean interpolateHeight(){
		return crashed;
	}
}
