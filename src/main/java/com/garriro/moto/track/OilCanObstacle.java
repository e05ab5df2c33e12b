/*
 * Moves an oil can that starts on the road at its obstacle record's position. Once launched, it
 * follows a mover, rising and falling along a sine arc while drifting sideways. launch stores the
 * mover, the number of steps and a speed. applyHit does nothing until launch has run; after that
 * it counts down the remaining steps, moves the can along, and hides it when the steps run out.
 */
package com.garriro.moto.track;

import com.garriro.moto.data.GameData;
import com.garriro.moto.game.MainActivity;
import com.threed.jpct.Object3D;

public class OilCanObstacle extends TrackMover
{
    //--------------------------------------------------------------------------------------
    //                          member
    //--------------------------------------------------------------------------------------
    private float startY;
    
    //--------------------------------------------------------------------------------------
    //                          private member
    //--------------------------------------------------------------------------------------
    //for oilbarrel animation.
    private boolean active;
    private int elapsed;
    private float direction;    //Left or Right
    
    private  MainActivity activity = null;
    private TrackMover parent; //reference to TrackMover,when a obscan throw out ,then set it's center to hero or AI
    private int maxHits;
    private int hitCount;
    private float facing;
    
    private static boolean sideToggle = false;
    
    // places the oilcan on the road and sets its facing from the obstacle's side
    public OilCanObstacle(MainActivity activity, Object3D model, TrackObstacle obsObj)
    {
        super(model, ObstacleType.OBS_TYPE_OILCAN);
        this.activity = activity;
        this.active = false;
        this.direction = 1;
        this.startY = 0;
        this.maxHits = Integer.MAX_VALUE;
        this.hitCount = 0;
        
        // A right offset of 0 counts as the left side and gives facing -1.
        if (obsObj.getRight() > 0) {
            this.facing = 1;
        } else {
            this.facing = -1;
        }
        
        //build the shared segment index lookup on first use
        if(indexMap==null||indexMap.length<=0){
            indexMap = RoadBuilder.findStartIndices(GameData.roadTextures);
        }
        
        if(segments==null){
            segments = GameData.roadTextures;
        }
        
        // The segment id is mapped to a start index through the shared lookup. The lookup is built
        // once from the road textures and reused while it is non-empty.
        setPosition(indexMap[obsObj.getSegmentId()], obsObj.getStartOffset(), obsObj.getRight());

        setHoverHeight(startY);
        setSpeedParams(138.88889f, 0.01f, 7.0f);
        updateFrameVectors();
        updateModel();
        
        setCollisionListener(activity);
    }

    public void advance(int segmentDelta, float lateralDelta)
    {
        elapsed += segmentDelta;
        
        // Progress is the fraction of steps used. For example, maxHits 10 and elapsed 5 give 0.5:
        // a lift of sin(0.375 pi) times 8, about 7.39, a bank of 8 pi, and a sideways shift of 12
        // in the throw direction.
        float progress = elapsed * 1f / maxHits;

        float lift = (float) Math.sin(0.75f * progress * 3.141592653589793) * 8.0f;    //lift
        setHoverHeight(lift);
        bankOffset = 16.0f * progress * 3.1415927f;
        // The position is rebuilt from the parent on every step, 1.5 ahead within the segment, so
        // launch must have set parent first.
        this.segmentIndex = parent.segmentIndex;
        this.offsetInSegment = parent.offsetInSegment + 1.5f;
        this.lateralOffset = parent.lateralOffset + 24.0f * progress * direction;
    }

    public void launch(int hitCount, float initialSpeed, TrackMover hero) {
        if(!active){
            // alternate the throw side on each launch
            if (sideToggle) {
                direction = 1;
            } else {
                direction = -1;
            }
            sideToggle = !sideToggle;
            
            this.parent = hero;
            this.elapsed = 0;
            setSpeedParams(initialSpeed * 0.98f, 0.01f, 7.0f);
            this.maxHits = hitCount;
            // lapLimit holds the steps still to go, and applyHit counts it down.
            this.lapLimit = hitCount;
            active = true;
        }
    }

    public void applyHit(int deltaHits, boolean updateDraw) {
        if (deltaHits <= 0 || !active) {
            return;
        }
        // For example, launched with 3, applyHit(2) leaves 1. A second applyHit(2) gives -1, which
        // hides the can, though that last step still moves it.
        lapLimit -= deltaHits;
        if (lapLimit <= 0) {
            active = false;
            super.getModel().setVisibility(false);
        }
        advance(deltaHits, 0f);
        if (updateDraw) {
            updateFrameVectors();
            updateModel();
        }
    }
}
