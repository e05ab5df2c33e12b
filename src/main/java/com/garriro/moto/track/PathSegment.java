/*
 * Holds one track segment's geometry and layout: center, end and incoming and outgoing tangent
 * vectors, width, half width, lanes, turn direction, id, length and the 3D objects placed on it.
 * Vector setters copy into the segment's own instances and vector getters return new copies, so
 * callers never share these vectors with it.
 */
package com.garriro.moto.track;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.List;

/**
 * 路段类
 */
public class PathSegment
{	
	private float width;
	private int lanes;
	private int turnDirection;
	/**
	 * Id that obstacles and movers compare across segments; TrackObstacle counts 20 units per id
	 * step.
	 */
	private int segmentId;
	private float offset;
	private float halfWidth;
	
	/**
	 * 左边缘
	 */
	public SimpleVector[] leftEdge = null;	
	/**
	 * 右边缘
	 */
	public SimpleVector[] rightEdge = null;

	/**
	 * 中心线中点
	 */
	private SimpleVector center = new SimpleVector();
	/**
	 * 中心线终点
	 */
	private SimpleVector end = new SimpleVector();
	/**
	 * 前面的中线向量
	 */
	private SimpleVector tangentIn = new SimpleVector();
	/**
	 * 后面的中线向量
	 */
	private SimpleVector tangentOut = new SimpleVector();
	/**
	 * 中心线长度
	 */
	private double length = 0.0f;
	/**
	 * 本段在赛道上的顺次索引
	 */
	private int index = 0;

	/**
	 * Objects placed on this segment, in the order addObject receives them.
	 */
	private List objects = new ArrayList();
	
	/**
	 * New segments turn neither way and have one lane; the other numbers stay zero until they are
	 * set.
	 */
	public PathSegment()
	{
		turnDirection = 0;
		lanes = 1;
	}
	
	public List getObjects() {
		return objects;
	}

	public void setLength(double pLength)
	{
		length = pLength;
	}

	public void setOffset(float pOffset) {
		this.offset = pOffset;
	}

	public void setSegmentId(int pSegmentId) {
		this.segmentId = pSegmentId;		
	}

	public void addObject(Object3D pObj) {
		objects.add(pObj);		
	}
	public void setCenter(SimpleVector pVector) {
		this.center.set(pVector);		
	}

	public int getSegmentId() {
		return this.segmentId;
	}

	public void setWidth(float pWidth) {
		this.width = pWidth;
	}

	public void setLanes(int pLanes) {
		this.lanes = pLanes;
	}

	public void setEnd(SimpleVector pVector) {
		end.set(pVector);		
	}

	public SimpleVector getCenter() {
		return new SimpleVector(center);
	}

	public void setHalfWidth(float pHalfWidth) {
		this.halfWidth = pHalfWidth;
	}

	/**
	 * The value is used as a number, multiplied by width when TrackObstacle and Rocket shift
	 * offsets on multi-lane segments.
	 */
	public void setTurnDirection(int pDir) {
		this.turnDirection = pDir;
	}

	public void setTangentIn(SimpleVector pVector) {
		tangentIn.set(pVector);		
	}

	public SimpleVector getEnd() {
		return new SimpleVector(end);
	}

	public void setTangentOut(SimpleVector pVector) {
		tangentOut.set(pVector);		
	}
	
	public SimpleVector getTangentIn() {
		return new SimpleVector(tangentIn);
	}
	
	public SimpleVector getTangentOut() {
		return new SimpleVector(tangentOut);
	}

	public double getLength() {
		return length;
	}

	public float getWidth() {
		return width;
	}

	public int getLanes() {
		return lanes;
	}

	public int getTurnDirection() {
		return turnDirection;
	}
	public float getHalfWidth() {
		return halfWidth;
	}
}
