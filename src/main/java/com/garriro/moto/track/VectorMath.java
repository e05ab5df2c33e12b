/*
 * Static helpers for scalar and vector interpolation, weighted averaging and signed angles between
 * jPCT vectors.
 */
package com.garriro.moto.track;

import com.threed.jpct.SimpleVector;

/**
 * Some static vector math helpers.
 */
public class VectorMath {

	//插值，0.5为平均，0为start，1为end
	public static float lerp(float start, float end, float alpha) {
		// Example: lerp(2, 10, 0.25) = 2 + 0.25 × 8 = 4; an alpha outside 0 to 1 extrapolates.
		return start + alpha * (end - start);
	}

	//返回参照向量与路径向量间的夹角，路径向量到第二路径向量的夹角更大时取负值
	public static float signedAngle(SimpleVector reference, SimpleVector pathVector, SimpleVector pathVector2) {
		float ret = reference.calcAngle(pathVector);
		float angle2 = reference.calcAngle(pathVector2);
		// The angle turns negative when pathVector2 is farther in angle from pathVector than from
		// reference.
		if (pathVector.calcAngle(pathVector2) > angle2) ret = 0.0f - ret;
		return ret;
	}

	//权重中点
	public static SimpleVector weightedMidpoint(SimpleVector start, float startWeight, SimpleVector end, float endWeight) {
		SimpleVector startWeighted = new SimpleVector(start);
		SimpleVector endWeighted = new SimpleVector(end);
		startWeighted.scalarMul(startWeight);
		endWeighted.scalarMul(endWeight);
		SimpleVector ret = startWeighted.calcAdd(endWeighted);
		// Example: (0,0,0) with weight 1 and (4,0,0) with weight 3 give (12,0,0) / 4 = (3,0,0).
		ret.scalarMul(1.0f/(startWeight + endWeight));
		return ret;
	}

	//插值当前向量
	public static SimpleVector interpolate(SimpleVector start, SimpleVector end, float alpha) {
		return new SimpleVector(VectorMath.lerp(start.x, end.x, alpha), VectorMath.lerp(start.y, end.y, alpha), VectorMath.lerp(start.z, end.z, alpha));
	}
	
	//以给定向量为法线，返回参照向量与路径向量的有向夹角
	public static float signedAngleAlongNormal(SimpleVector reference, SimpleVector pathVector, SimpleVector normal) {
		float angle = reference.calcAngle(pathVector);
		SimpleVector cross = reference.calcCross(pathVector);
		float dot = cross.calcDot(normal);
		// Parallel or opposite vectors give a zero cross product, so the result is 0 even when the
		// vectors point in opposite directions.
		return angle * Math.signum(dot);
	}
}
