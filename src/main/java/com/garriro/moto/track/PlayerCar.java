/*
 * Drives the player's racer: update runs the gold magnet, advances along the segment chain from
 * controller input, counts down the brake, gold and double-coin timers and optionally refreshes
 * the model. moveAlongRoute turns input into lean, lateral offset and a rate-limited acceleration,
 * walks segment boundaries and, in Gold mode, recycles the segment behind through updateFriction.
 * followCamera and followCameraShaking share the smoothed heading kept by computeDirection; the
 * shaking camera also plays the step shake armed by startStepping and the brake dip armed by
 * applyKnockback. The gold features run only after setGameMode has set GAME_RACE.
 */
package com.garriro.moto.track;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.GameSettings;
import com.garriro.moto.config.GameState;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.game.effects.GoldMagnet;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.List;

public class PlayerCar extends TrackMover {
	
  	private static Logger2 logger = Logger2.getLogger(PlayerCar.class);  
  
	/**
	 * Smoothed camera heading carried between frames; null until the first camera call.
	 */
	private SimpleVector prevDirection = null;

	private SimpleVector currentDirection = null;
	
    
    /**
     * Flipped with bitwise NOT at the end of each shake step, so it alternates between 1 and -2.
     */
    private int shakeDirection = 1;
    
    /**
     * Milliseconds left in the current shake step; stepLength is the full step, duration divided
     * by the step count.
     */
    private int stepRemaining;
    private int stepLength;
    private int totalSteps;
    private boolean shakeActive = false;
    private int stepCount;
    private float stepAmplitude;
    
    private float camLateral;
	private float camDepth;
	private float camShakeBase;
	private float camShakeOffset;
	/**
	 * Milliseconds left on the gold magnet; expiry hides pickupEffect and clears goldActive.
	 */
	private int effectTimer;
	private GoldMagnet pickupEffect;
	private boolean goldActive = false;
	private boolean brakeActive = false;
	/**
	 * Milliseconds left of brakeActive, added to by addBrakeTime and counted down in update.
	 */
	private int brakeTimer = 0;
	private boolean scaleByMass;
	private float cameraBase;
	private int doubleCoinTimer;
    
    private GameState gameMode = null;
    
    private int carIndex;
    
    private int routeOffset;
    
	/**
	 * Gold mode starts at segment GameConfig.maxLevel with offset 0; other modes start at offset 5
	 * on the first entry of buildStartPositions.
	 */
	public PlayerCar(CollisionListener2 listener, Object3D model, int currentCarIndex, int raceIndex) {
		super(model);		

		carIndex = currentCarIndex;
		
		routeOffset = raceIndex;

		int[] startCheckPoints = buildStartPositions(segments);

		if(GameData.getGameMode()==GameMode.Gold){
			setPosition(com.garriro.moto.data.GameConfig.maxLevel, 0,0);
		}
		else{
			setPosition(startCheckPoints[0], 5,0);
		}
	
		setHoverHeight(com.garriro.moto.data.GameConfig.friction);

		setCollisionListener(listener);	
	}
	
  

  /**
   * Reached only when the segment index changes. The current index is queued in GameData and an
   * older one is polled, and that segment is moved ahead: its objects shift by its end vector
   * scaled by goldRoadLength*20 and become visible again, and its centre z grows by
   * goldRoadLength*20.
   */
  private void updateFriction() {
	  
	  if(GameSettings.cheatsDisabled)return;
	  
		if(GameData.getGameMode()==GameMode.Gold && gameMode == GameState.GAME_RACE){

			GameData.enqueueIndex(segmentIndex);
			
	  		int oldSegmentIndex = GameData.pollPendingIndex();
	  
	  		PathSegment oldSegment= segments[oldSegmentIndex];
		
	  		SimpleVector heightChange = oldSegment.getEnd();		
	  		
		  	heightChange.scalarMul((float) (GameData.goldRoadLength * 20.0));

  			ObsRingNode node = sectors[oldSegmentIndex];	  
  		
  			List<TrackObstacle> sectorObjects =  (List<TrackObstacle>) node.getItems();
  		
  			// Obstacles that attractGold pulled toward the car are put back at the position it
  			// stored in their hit shape, which is then cleared so the next pull stores it again.
  			for (TrackObstacle obj : sectorObjects) {	
  				if(obj.getHitShape()!=null){   				
  					obj.getModel().clearTranslation();
  					obj.getModel().translate(obj.getHitShape());
  					obj.setHitShape(null);
  				}
  			}
  		
  		
  			for (Object3D object : ((List<Object3D>) oldSegment.getObjects())) {
		      if (object != null) {
		       
  		          object.translate(heightChange);
			      
  		          object.setVisibility(true);
		       }
  			}
  	  
  			SimpleVector centre = oldSegment.getCenter();
  			centre.z += GameData.goldRoadLength * 20.0;				
  			oldSegment.setCenter(centre);
	
		}
  	}
  
	/**
	 * Blends the previous heading toward the current one by timeStep*0.004*gravityScale (0.064 for
	 * a 16 ms step at scale 1) and normalizes; with isFixed the last result is kept.
	 */
	private SimpleVector computeDirection(int timeStep, boolean isFixed) {	

	    if (prevDirection == null) {
	        prevDirection = heading;
	      }		
		
	       if (!isFixed) {
	    	   
	    	currentDirection = VectorMath.interpolate(prevDirection, heading, timeStep * 0.004f * DifficultyConfig.gravityScale);
	 
			currentDirection = currentDirection.normalize();

			prevDirection = currentDirection;
	        }
	       
	       // A fixed first call has no smoothed value yet, so it falls back to the raw heading.
	       if(currentDirection == null ) currentDirection = heading;
	       	       
	      return  currentDirection;
	}
	  
  
  /**
   * Returns eight slots: five on the second-to-last start index and three on the last, so
   * findStartIndices must return at least two.
   */
  public static int[] buildStartPositions(PathSegment[] segments) {
	  
	  int corners[] = RoadBuilder.findStartIndices(segments);
	  
	  return new int[]{  corners[corners.length-2],  corners[corners.length-2],  corners[corners.length-2],  corners[corners.length-2],  corners[corners.length-2], 
			  			corners[corners.length-1], corners[corners.length-1], corners[corners.length-1]	  
	  };	    
  }
  
	/**
	 * Signed power curve |steer|^|jumpHeight|; clamp01 applies the inverse root, so with
	 * jumpHeight 2 0.5 maps to 0.25 and back to 0.5.
	 */
	private float computeAcceleration(float steer) {		
		float newSteer = (float) (Math.pow(Math.abs(steer),
				Math.abs(DifficultyConfig.jumpHeight)) * Math.signum(steer));

		return newSteer;
	}


	 private float clamp01(float steer) {		
		   
		   float newSteer = (float) ( ( Math.pow( Math.abs(steer), 1/Math.abs(DifficultyConfig.jumpHeight))  * Math.signum(steer) ));

		   return newSteer;		
	}
	
	 /**
	  * Looks at the car's sector and the one after it for visible gold within 30 units and pulls
	  * each toward a point 4 units ahead of the car, along the heading or along +z in Gold mode.
	  */
	 private void attractGold(int timeStep) {
		 
		 if(GameSettings.cheatsDisabled)return;
		 
		 if(gameMode != GameState.GAME_RACE || !goldActive) return;
	
		 	 		
 		ObsRingNode hitNodes[] = new ObsRingNode[]{
 		   		  sectors[segments[segmentIndex].getSegmentId()],
 		   		  sectors[segments[segmentIndex].getSegmentId()].getNext()};
		   
		   for (int index = 0; index < hitNodes.length; index++) {
		        if (hitNodes[index].getItems().size() > 0) {
		          for (TrackObstacle obstacle : (List<TrackObstacle>) hitNodes[index].getItems()) {
		        	    
		        	  if(obstacle.getModel().getVisibility() && obstacle.getType() ==  ObstacleType.OBS_TYPE_GOLD){

		        		  
				          float diff = obstacle.distanceFrom(this);				          
				          
				          if(diff>0 && diff < 30.0f){				         
				        	  
				        	  SimpleVector ep1 = obstacle.getModel().getTranslation();
				        	  
				        	  SimpleVector ep2 =  new SimpleVector(this.getModel().getTranslation());	
				        	  
				        	  if(GameData.getGameMode()==GameMode.Gold)
				        		   ep2 = ep2.calcAdd(new SimpleVector(0,0,4));
				        	  else{
				        		  SimpleVector ep3 =  new SimpleVector(this.getHeading());	
				        		  
				        		  ep3.scalarMul(4);
				        		  
				        		  ep2 = ep2.calcAdd(ep3);	  				        		  
				        	  }
				        	  
				        	  SimpleVector h_dist = 	ep2.calcSub(ep1).normalize();
			        		  

					          if(obstacle.getHitShape() == null)
					        	  obstacle.setHitShape(ep1);
						       			        	  				          

					          // Pull distance this tick, capped by the remaining gap: speed 20
					          // over 20 ms gives 2 units.
					          float space = (timeStep*getSpeed()*5)/1000;					          
					          
					          h_dist.scalarMul(  space > ep1.distance(ep2) ? ep1.distance(ep2) : space);				          

					          obstacle.getModel().translate(h_dist);


					          // A pickup counts once the coin is within half the car's length in x
					          // and half its width in z of the target point.
					          if(Math.abs( obstacle.getModel().getTranslation().x - ep2.x) < getLength()/2.0 && 
				        			  Math.abs( obstacle.getModel().getTranslation().z - ep2.z) < getWidth()/2 ){
				        		  
				        		  // send events
				        		  getCollisionListener().onCollision(this, obstacle.getOwner(), obstacle);
				        	  }
				          		          
		        	  }
		        	  }
		          }
		        }
		   }
		   
	}
	
	 public float interpolateHeight(){
		 return getSpeed();
	 }

	/**
	 * Maps the input into the power curve, adds hSteer there and maps back, returning only the
	 * change: with jumpHeight 2, input 0.5 and hSteer 0.1 give sqrt(0.35) - 0.5, about 0.092.
	 */
	protected float limitSteer(float steerInput, float hSteer) {

		
		float value = this.clamp01(this.computeAcceleration(steerInput)+ hSteer);
		
		
		
		return value-steerInput;
	}


	/**
	 * Returns the absolute gap in lateral offset to the AI car.
	 */
	public float speedDifference(AiCar bike){

        return  Math.abs(getLateralOffset() - bike.getLateralOffset());
     
	 
	}
	
	public void setCameraOffsets(float base, float player, float cShake1,
			float cShake2) {
		camLateral = base;
	    camDepth = player;
	    camShakeBase = cShake1;
	    camShakeOffset = cShake2;
		
	}

	public void setSpeedAndRun(float speedFactor, float slowdown, int duration) {
		 
		setLateralSpeed(getSpeed() * speedFactor);
		setSlowdown( slowdown, duration);		
	}
	 
	/**
	 * Repeated calls extend the brake time rather than resetting it.
	 */
	public void addBrakeTime(int timeStep) {
        this.brakeTimer += timeStep;
    	brakeActive = true;		
	}
  
    /**
     * degree is input times seconds, and deltaDegree is 0.3 of that and drives both impactVelocity
     * and the steering term.
     */
    public void moveAlongRoute(int timeStep, float controllerAceleration ) {
		
        float kilometersPerSecond = timeStep*0.001f;
        float degree = controllerAceleration * kilometersPerSecond;
        float deltaDegree = controllerAceleration*kilometersPerSecond*0.3f;
        
		float timeStepInSecond = timeStep*0.001f;

		// compute drive speed
	
		float deltaDistance = computeDistanceStep(timeStepInSecond);
		// compute new speed
		float newSpeed = computeTargetSpeed(timeStepInSecond);
		
		// update leanAngle and hPos
		float newLeanAngle = clampAngle(leanAngle);
		clampAngle(rollOffset);
		float newHPos;
		float newOffsetInSegment;
		
	    raceStep+=timeStep;
		
	    impulse += timeStepInSecond;
        
		
		 // Input above 0.1 builds impactVelocity by impactX*deltaDegree; it is zeroed when
		 // opposite in sign to the lean, capped at the new lean and at pi/6, and impactSpin is
		 // rearmed to 0.5 s.
		 if(Math.abs(controllerAceleration) > 0.1f){		
			  impactVelocity += impactX * deltaDegree;
			  
			  if( Math.signum(impactVelocity )*Math.signum(leanAngle) < 0){
				  impactVelocity = 0;
			  }
			  else if(Math.abs(impactVelocity) > Math.abs(newLeanAngle)){
				  impactVelocity = newLeanAngle;
			  }
			  
			  	 if(impactVelocity > 0.5235988f){					
	  				impactVelocity = 0.5235988f ;	
				   }
	  			else if(impactVelocity < -0.5235988f) {					
	  				impactVelocity = -0.5235988f ;
	  			}
			  
			  impactSpin = 0.5f;					  
		  }
		  else if(impactSpin > stepSize){
			  // The decay removes the fraction min(dt, impactSpin)/impactSpin: impactVelocity 0.3,
			  // impactSpin 0.5 and dt 0.02 remove 0.012, and the lean straightens by the same
			  // amount.
			  float velocityDiff = impactVelocity * (Math.min(timeStepInSecond, impactSpin) /impactSpin);
			  
			  if (Math.signum(velocityDiff )*Math.signum(leanAngle) < 0){	        
		             		   impactVelocity = 0;
		             		  impactSpin = 0;
		          }   
			  else{
				  impactVelocity -= velocityDiff;

				  newLeanAngle =  clampAngle(leanAngle -velocityDiff);
          	
				  impactSpin -= timeStepInSecond;
			  }
	    	

		  }
		 
		 float newOffsetInSegmentChange = (float) (deltaDistance * Math.cos(newLeanAngle));
		 
		 if (newOffsetInSegmentChange < 0) newOffsetInSegmentChange = 0;			

		 newOffsetInSegment = offsetInSegment + newOffsetInSegmentChange;

		
		
		 float offsetChange;		
		 offsetChange = (float) (deltaDistance * Math.sin(newLeanAngle)) ;
		 // limitSteer returns a change, so newHPos holds a lateral delta until lateralOffset is
		 // added after the spin handling.
		 newHPos = limitSteer(lateralOffset,offsetChange);
				
		//control acceleration in postion
		if(scaleByMass)
			newHPos = newHPos/ DifficultyConfig.rewardScale;

		// Unlike the AI car this accumulates, adding each tick's travel.
		wheelSpin += (float) Math.sqrt(newOffsetInSegmentChange * newOffsetInSegmentChange + newHPos * newHPos) ;
		
		
		   float hRSpeed = 0;
		   
		if (spun) {
	            float acceleratinoctrl = spinTime*1.0f/660;
	            
	            newHPos -= Math.signum(lastSpeed) * acceleratinoctrl * timeStepInSecond * 60
	            					* Math.abs(lastAngle) / 3.1415927f;
	            
	            // The spin lean correction is lastAngle*0.2 below 30 degrees and zero beyond 60,
	            // and falls linearly between: at 45 degrees it is 0.5*0.157, about 0.079.
	            float factor = Math.abs(lastAngle) < 0.5235988f ? lastAngle*0.2f : 
	            							Math.abs(lastAngle) > 1.0471976f ? 0 : 
	            				(1.0471976f-Math.abs(lastAngle))/0.5235988f*(lastAngle*0.2f);
	            
	            hRSpeed = factor*timeStep/660 * acceleratinoctrl * 10;	    
	        }

	        
	        newHPos += lateralOffset;
	        
	        
	        float hSteer = DifficultyConfig.speedFactor * deltaDegree; 
	       	        
	        newLeanAngle =  clampAngle(adjustSpeedDelta(leanAngle, hSteer) + leanAngle - hRSpeed);
	        
	        // Full lean change per second, not halved as in AiCar.
	        if (timeStepInSecond > 0)
	        	turnRate = (newLeanAngle-leanAngle) /timeStepInSecond;
	        
	        
	        float rollChange = clampAngle(rollOffset + degree) - rollOffset;
		
		
		// Unlike AiCar, reaching the limit keeps the lean.
		final float clampedHPos = limitSlip( newLeanAngle,  newHPos);
		
		if (clampedHPos != newHPos){
			newHPos = clampedHPos;
		}
		
		// move through the points
		PathSegment segment0 = segments[segmentIndex];

		int segmentCount = segments.length;
		int pathSegment = segmentIndex;
				
		PathSegment segment1;

		// Each crossed boundary scales the segment's turn by frictionFactor before subtracting it
		// from the lean, and reduces impactVelocity by the same-signed share when that share is
		// smaller.
		while (true) {
			// get to the next point
			int nextSegment = (pathSegment + 1) % segmentCount;
			segment1 = segments[nextSegment];
			
			// get the distance to the next point
			float remainingDistance = segment0.getCenter().distance(segment1.getCenter());

			// if we won't pass the point then drive towards it
			if (newOffsetInSegment < remainingDistance) {
				// specify the new driving values
				
				if (pathSegment < segmentIndex		&& segmentIndex > segments.length/2) {
					lap++;
				}
																
				
				if (speedBoost >= 0) {
				
					newSpeed = speedBoost;
					speedBoost = -1.0f;
				}					

				// Speed change per second; a zero time step makes it infinite or NaN, which resets
				// it to 0.
				targetSpeed = (newSpeed - speed)   /  timeStepInSecond;										
			
				if(Float.isInfinite(targetSpeed  ) || Float.isNaN(targetSpeed)	){
					targetSpeed = 0;
				}	
				
				float valueChange = targetSpeed - acceleration;
									
				float thresholdValue = 10 * timeStepInSecond;
				 				 					
				
				// acceleration moves toward targetSpeed by at most 10 per second, so by 0.2 in a
				// 20 ms tick.
				valueChange = valueChange > thresholdValue? thresholdValue : (valueChange < -thresholdValue? -thresholdValue: valueChange);

				acceleration += valueChange;					
				
				// Compared before segmentIndex is overwritten; moving the assignment above would
				// stop updateFriction from ever running.
				if(segmentIndex != pathSegment){
					updateFriction();									
				}

				segmentIndex = pathSegment;
				offsetInSegment = newOffsetInSegment;
				leanAngle = newLeanAngle;
				lateralOffset = newHPos;
				speed = newSpeed;
				
				
				updateBoost(timeStep);
				
				updateTimers(timeStep);
					
				if (moverEntry!=null){ moverEntry.setSegmentPosition(segments[segmentIndex].getSegmentId(), 
						offsetInSegment + segments[segmentIndex].getTurnDirection() *
								segments[segmentIndex].getWidth() , 
						lateralOffset);
				}
				
				
				        if(wobbling){
				        	wobbleTime-=timeStep;
				        	   if (wobbleTime<=0){
				        		   wobbling=false;
				        		   wobbleTime=0;    		           		   
				        	   } 
				        }	
				        
				        if(braking){
				        	brakeTime-=timeStep;
				        	
				        	if (brakeTime<=0){
				        	   braking=false;
				        	   brakeTime=0; 
				        	   
				    	        // Undoes the half-speed scales set by applyKnockback once the
				    	        // brake runs out.
				    	        if(boostSpeedScale<1)
				    	        	boostSpeedScale = 1.0f;
				    	        
				    	        if(currentSpeedScale<1)
				    	        	currentSpeedScale=1.0f;  
				 	        
				        	   }
				        	
				        }	
				        
				        if(spun){
				        	spinTime-=timeStep;
				        	
				        	if (spinTime<=0){
				        		spun=false;
				        		spinTime=0;   
				        	   }
				        	
				        }
				return;
			}

			// compute the driving value for this part of the movement
			float newheading = VectorMath.signedAngleAlongNormal(segment0.getEnd(), segment1.getEnd(),
					segment0.getTangentIn() ) * frictionFactor;
			
			newheading = clampAngle(newLeanAngle  - newheading);

            float velocityDiff = (float) ((newLeanAngle - newheading ) * impactX);
				
			if(Math.signum(velocityDiff)*Math.signum(impactVelocity) > 0 	   			   
				&& Math.abs(impactVelocity) > Math.abs(velocityDiff) 				
					){
				
	            impactVelocity -= velocityDiff;
			}

			// update the remaining distance

			newOffsetInSegment -= remainingDistance;

			// move to the next leg of the journey
			segment0 = segment1;
			pathSegment = nextSegment;
			
			newLeanAngle = newheading;
		}
		
	}
	
	/**
	 * Ignored while a shake is running; duration 600 with 3 steps gives 200 ms steps, and maxSteps
	 * must be nonzero since duration is divided by it.
	 */
	public void startStepping(int maxSteps, float maxOffSet, int duration){
		
		if(shakeActive)return;
		
		totalSteps = duration;
		stepCount = maxSteps;
		stepAmplitude = maxOffSet; 
		stepRemaining = totalSteps/stepCount;
		stepLength = stepRemaining;
		shakeActive = true;		
	}
	

	/**
	 * A highlighted car still runs all updates at a zero step; attractGold runs before the move,
	 * on the previous tick's position.
	 */
	public void update(int timeStep,
			float controllerPosition, boolean updateGraphics) {
		
		
		
		if(timeStep>0 || isHighlighted()){
			
			attractGold(timeStep);
			
			moveAlongRoute(timeStep,controllerPosition);
			
			updateAirborne(timeStep);
			
			brakeTimer -= timeStep;
			
			effectTimer -= timeStep;
			
			doubleCoinTimer -= timeStep;
			
			// Timers clamp at zero so later additions start from an empty timer.
			if(brakeTimer <= 0){
				brakeActive = false;
				brakeTimer = 0;
			}
			
			if(effectTimer <= 0){				
				if(pickupEffect!= null)
				pickupEffect.hide();				
				goldActive = false;
				effectTimer = 0;
			}
			
			if(updateGraphics){
				updateFrameVectors();
				updateModel();
			}	
		}
   
	}


	/** Coins picked up in the next time ms count double. */
	public void startDoubleCoin(int time) {
		doubleCoinTimer = time;
	}

	public boolean isDoubleCoin() {
		return doubleCoinTimer > 0;
	}

	/** Places the rider on the track at its start position. */
	public void initPhysics() {
		updateFrameVectors();
	}

	/** Poses the model at the rider's position. */
	public void initModel() {
		updateModel();
	}

	/** First person keeps the rider's own model hidden. */
	public void setFirstPerson(boolean firstPerson) {
		setHidden(firstPerson);
	}

	public void setGameMode(GameState state) {
		gameMode = state;
	}


	public void setGoldEffect(GoldMagnet curEffect, int amount) {
		
		pickupEffect =  curEffect;
		
		// Adds to the remaining time, so repeated pickups stack.
		effectTimer += amount;
		
		goldActive = true;
		
		if(pickupEffect!= null)
			pickupEffect.show();	
				
	}
	
	/**
	 * Eye sits 1.884 along sideAxis (the forward term is scaled to 0), aiming at one unit along
	 * the smoothed heading plus 1.8 along sideAxis; the up vector rolls by 0.1*impactVelocity.
	 */
	public void followCamera(Camera can, int timeStep, boolean isFixed) {

	    computeDirection(timeStep, isFixed);
	    
	    SimpleVector featuringOffSet = new SimpleVector(currentDirection);
		SimpleVector sideOffSet = new SimpleVector(sideAxis);
		
		featuringOffSet.scalarMul( 1f );
	    
		sideOffSet.scalarMul( 1.8f  );
		
		SimpleVector target = position.calcAdd(featuringOffSet);		
		
		target.add(sideOffSet);

		sideOffSet.set(sideAxis);

		sideOffSet.scalarMul( 1.8842105f	);
		
		featuringOffSet.set(currentDirection);
		
		featuringOffSet.scalarMul( 0 );	
		
		
		SimpleVector startCamEye = position.calcAdd(sideOffSet);
		startCamEye.add(featuringOffSet);
	
		can.setPosition(startCamEye);
		can.lookAt(target);
	

		SimpleVector up = can.getUpVector();
		
	 	up.rotateAxis(can.getDirection(),0.1f* impactVelocity );

		can.setOrientation(can.getDirection(), up);

	}

	public void setUseMassScale(boolean value) {
		scaleByMass = value;		
	}
	
	/**
	 * A hit starts a 1 s brake at half speed; moveAlongRoute sets the scales back to 1 when
	 * it runs out.
	 */
	public void applyKnockback(float damage){
		
        braking=true; 
        brakeTime=1000;
        boostSpeedScale = 0.5f;   		            
        currentSpeedScale = 0.5f;   	
	}
	
	public void followCameraShaking(Camera can, int timeStep, boolean isedit) {

	 	float kindaRandomDeviation = 1.0f;
	 	
	    // Steer mode 2 shrinks every camera offset to 0.66 of its size.
	    if(steerMode == 2) kindaRandomDeviation = 0.66f;
	    
	    
	    computeDirection(timeStep, isedit);
	    
	    SimpleVector featuringOffSet = new SimpleVector(currentDirection);
		SimpleVector sideOffSet = new SimpleVector(sideAxis);
		
		
		float camBased = (cameraBase + this.camDepth);
	    
		featuringOffSet.scalarMul( this.camLateral *kindaRandomDeviation);
	    
		sideOffSet.scalarMul( camBased*kindaRandomDeviation  );
		
		SimpleVector target = position.calcAdd(featuringOffSet);		
		
		target.add(sideOffSet);	
		
		
		float deviationSide;
		float deviationFront;
		
		// A shake ends, and a new one can start, once its step time runs out with no steps left;
		// before any shake stepRemaining is 0.
		if(stepRemaining<=0){
			deviationSide =  0.0f;
			deviationFront =  0.0f;
		
			shakeActive = false;		
		}
		else{
			// Ramps from 0 to 1 across each step, reversed when the direction is negative.
			float obstacleFactor = (float) (stepLength-stepRemaining) / stepLength;
			
			if(shakeDirection<0) obstacleFactor = 1-obstacleFactor;					
			
			deviationSide =  -stepAmplitude * shakeDirection * this.camShakeOffset * obstacleFactor;
			deviationFront =  obstacleFactor * (-stepAmplitude * shakeDirection * this.camShakeBase);
			
			stepRemaining-= timeStep;
			
			if(stepRemaining < 0 && stepCount>0){
		        stepRemaining = stepLength;
		        
		        shakeDirection = ~shakeDirection;	  
		        
		        stepCount--;
			}				 
		}
		
		sideOffSet.set(sideAxis);
		sideOffSet.scalarMul( (deviationSide + this.camShakeOffset + cameraBase)* kindaRandomDeviation	);
		
		
		featuringOffSet.set(currentDirection);
		
	
		
		float baseYDeviation = 0.0f;
		
		if(this.braking){
			
			// brakeTime/1000 runs from 1 to 0; the dip sin(pi*input)*sqrt(1-input)*2.5 is 0 at
			// both ends and about 1.77 at 0.5, pushing the eye along the heading.
			float input = brakeTime*1.0f/1000;
			
			float movementAmplitude =  (float) Math.sin(input*Math.PI);
			
			float extentionFactor = (float) Math.sqrt(Math.abs(1.0-input));
			
			baseYDeviation = -Math.abs(extentionFactor*movementAmplitude*2.5f);						
		}
		
		featuringOffSet.scalarMul( (deviationFront + this.camShakeBase - baseYDeviation)* kindaRandomDeviation	);	
		
				
		SimpleVector startCamEye = position.calcAdd(sideOffSet);
		startCamEye.add(featuringOffSet);
	    
	    // Random jitter of up to 0.2 along the right vector, applied only while a shake runs and
	    // time advances.
	    float kindaRandomAngle = (float) (Math.random() * 0.4f - 0.2f);
	    
	    SimpleVector eyesight =  new SimpleVector(right);

		eyesight.scalarMul(kindaRandomAngle );
		
		if(shakeActive && timeStep>0	)
			startCamEye = startCamEye.calcAdd(eyesight);

		can.setPosition(startCamEye);
	
		can.lookAt(target);
	

		SimpleVector up = can.getUpVector();
		
	 	up.rotateAxis(can.getDirection(),0.1f* impactVelocity  );

		can.setOrientation(can.getDirection(), up);

	}
	
	public boolean currentSlope(){
		return goldActive;
	}
	public boolean updateVisibility(){
		return brakeActive;
	}

	
	
}
