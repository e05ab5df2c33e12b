/*
 * Describes an obstacle placed by segment id, offset along the segment and lateral position
 * (right), with width and height that applyScale can enlarge. distanceFrom measures how far ahead
 * of the player car the obstacle lies, and collidesWith tests a mover position against it; both
 * read GameData.roadTextures and count 20 units per segment id step. Static helpers give the
 * Gold-mode speed multiplier and score.
 */
package com.garriro.moto.track;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.hud.ItemResources;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class TrackObstacle {
	private static Logger2 log = Logger2.forClass(TrackObstacle.class);
	
	private float scale;
	private OilCanObstacle extra;
	/**
	 * 路段id
	 */
	private int segmentId;
	/**
	 * 段内偏移
	 */
	private float startOffset;
	/**
	 * 右边距？
	 */
	private float right;
	/**
	 * 障碍宽度
	 */
	private float obstacleWidth;
	/**
	 * 障碍高度
	 */
	private float obstacleHeight;
	/**
	 * 可碰撞区域
	 */
	private SimpleVector hitShape;
	/**
	 * 障碍对象
	 */
	private TrackMover owner;
	/**
	 * 道具模型
	 */
	private Object3D model;	
	/**
	 * 道具类型
	 */
	private ObstacleType type;
	

	
	/**
	 * Position-only form; owner, model and type stay null, so getType returns null and the texture
	 * getters return -1.
	 */
	public TrackObstacle(int segmentId, float startOffset,float right, float obstacleWidth, float obstacleHeight) {
		super();
		this.segmentId = segmentId;
		this.startOffset = startOffset;
		this.right = right;
		this.obstacleWidth = obstacleWidth;
		this.obstacleHeight = obstacleHeight;
	}
	public TrackObstacle(TrackMover owner, Object3D model, ObstacleType type, int segmentId, float startOffset,float right, float obstacleWidth, float obstacleHeight) {
		super();
		this.owner = owner;
		this.model = model;
		this.type = type;
		this.segmentId = segmentId;
		this.startOffset = startOffset;
		this.right = right;
		this.obstacleWidth = obstacleWidth;
		this.obstacleHeight = obstacleHeight;
	}
	private static float[] spdCnsts = {1f,3f};
	// Gold mode uses its own constants
	public static float getSpeedMultiplier(int pSourcePosition){
		float spdConst = spdCnsts[0];
		if(GameData.getGameMode() == GameMode.Gold){
			spdConst = pSourcePosition<4? spdCnsts[1] : spdCnsts[0];
		}
		return spdConst;
	}

	private static int[] scores = {2050,74500};
	// Gold mode uses its own constants
	public static int scoreFor(float pSpdConst){
		int score = 100;
		if(GameData.getGameMode() == GameMode.Gold){
			if(pSpdConst == spdCnsts[0]) score = scores[0];
			else if(pSpdConst == spdCnsts[1]) score = scores[1];
		}
		return score;
	}

	//私有车对应在赛道障碍在同一段上，则离玩家距离为赛道障碍偏移减车偏移
	//赛道障碍在玩家前方，则距离为赛道障碍段号减玩家段号乘每段长度加赛道障碍偏移减玩家偏移
	//赛道障碍在首段而玩家在末段时，距离为每段长度加赛道障碍偏移减玩家偏移，其余返回-1表示没有可能碰撞了
	public float distanceFrom(PlayerCar pCar){
		// Example: with the player at segment id 3, offset 5, an obstacle at id 5, offset 2 gives
		// (5 - 3) × 20 - 5 + 2 = 37; an obstacle at id 3, offset 2 gives -3.
		int segPost = GameData.roadTextures[pCar.getSegmentIndex()].getSegmentId();
		float distance = -1f;
		if(segPost == segmentId) {
			distance = startOffset - pCar.getOffsetInSegment();
		}
		else if(segmentId > segPost)
			distance = (float) ((segmentId - segPost) * 20.0 - pCar.getOffsetInSegment() + startOffset) ;
		else if(segmentId == 0&&segPost == GameData.roadTextures[GameData.roadTextures.length-1].getSegmentId())
			distance = (float) (20.0 - pCar.getOffsetInSegment() + startOffset) ;
		return distance;
	}
	public OilCanObstacle getExtra() {
		return extra;
	}
	public void setModel(Object3D pModel) {
		this.model = pModel;
	}
	public void setHitShape(SimpleVector pHitShape) {
		this.hitShape = pHitShape;
	}
	public void setOwner(TrackMover pOwner) {
		this.owner  = pOwner;
	}
	/**
	 * Width and height are multiplied on every call, so two calls compound the scale, while scale
	 * keeps only the last value.
	 */
	public void applyScale(float pScale) {
		this.scale = pScale;
		obstacleWidth *= scale;
		obstacleHeight *= scale;
	}
	public void setExtra(OilCanObstacle pExtra) {
		this.extra = pExtra;
	}
	public void setSegmentPosition(int pSegId, float pOffset, float pRight) {
		segmentId = pSegId;
		startOffset = pOffset;
		right = pRight;
	}
	public void setType(ObstacleType pType) {
		this.type = pType;
	}

	public boolean collidesWith(PathSegment pSegment, float pOffset, float pRight, float pMarginWidth, float pMarginHeight) {
		int segPost = pSegment.getSegmentId();
		int lastSegId = GameData.roadTextures[GameData.roadTextures.length-1].getSegmentId();
		float lastSegWidth = GameData.roadTextures[GameData.roadTextures.length-1].getWidth();
		// The margins widen the stored sizes, which act as half extents: a hit needs both gaps to
		// fall within them.
		float halfObsWidth = obstacleWidth+pMarginWidth;
		float halfObsHeight = obstacleHeight+pMarginHeight;
		boolean result = false;
		if(hitShape != null){
			// 有碰撞形状时不做距离检测
		}
		else{
			// On multi-lane segments the checked offset is shifted by turn direction times width,
			// the same shift Rocket applies when it reports its position.
			if(pSegment.getLanes() > 1) { pOffset += pSegment.getTurnDirection() * pSegment.getWidth();						}
			float distanceZ = 0;
			float distanceX = Math.abs(right - pRight);
			//障碍不在同一段上，距离为段号差乘每段长度加上偏移差，跨越首末段时用末段宽度计算
			if(segmentId > segPost){
				// Example: an obstacle at id 6, offset 4 and a mover at id 4, offset 15 give (6 -
				// 4) × 20 - 15 + 4 = 29 along the road. Crossing between the last id and 0 uses
				// the last segment's width in place of 20.
				distanceZ = (segmentId == lastSegId && segPost == 0)?
						lastSegWidth+pOffset-startOffset : (float) ((segmentId - segPost) * 20.0 - pOffset + startOffset) ;
			}
			else if(segmentId < segPost){
				distanceZ = (segmentId == 0 && segPost == lastSegId)?
						startOffset+lastSegWidth-pOffset: (float) ((segPost - segmentId) * 20.0 - startOffset + pOffset) ;						
			}
			else {//同一段上，距离为偏移差的绝对值
				distanceZ = Math.abs(startOffset - pOffset);
			}

			if(distanceZ>(halfObsHeight)||distanceX>halfObsWidth) 	result = false;												
			else result = distanceZ >= -0.00001f && distanceZ <= halfObsHeight && distanceX <= halfObsWidth;
		}
		
		return result;
	}
	public float getScale() {
		return scale;
	}
	public SimpleVector getHitShape() {
		return hitShape;
	}
	public TrackMover getOwner() {
		return owner;
	}
	public ObstacleType getType() {
		return type;
	}
	public int getSegmentId() {
		return segmentId;
	}
	public Object3D getModel() {
		return (model==null)?null:model;
	}
	public int getTextureX() {
		// Looks up the row of ItemResources ids by the type's ordinal; without a type it returns
		// -1.
		return (type!=null)?ItemResources.getResourceIds()[type.ordinal()][0]:-1;
	}
	public int getTextureY() {
		return (type!=null)?ItemResources.getResourceIds()[type.ordinal()][1]:-1;
		}
	public float getRight() {
		return right;
	}
	public float getStartOffset() {
		return startOffset;
	}
	@Override
	public String toString() {
		StringBuffer strb = new StringBuffer();
		strb.append("m_type="+type.toString())
		.append(",m_segmentId="+segmentId)
		.append(",m_right="+right)
		.append(",m_right="+right)
		.append(",m_obs_rw="+obstacleWidth)
		.append(",m_obs_rh="+obstacleHeight)
		.append(",getTexureId()="+getTextureY());
		return strb.toString();
	}
}
