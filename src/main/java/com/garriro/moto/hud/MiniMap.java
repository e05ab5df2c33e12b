/*
 * Projects world positions onto a square minimap 128 units wide and moves one HUD marker to each
 * position. The constructor measures the track's bounding box from segment centers and picks one
 * scale for both axes, so the longer side fills the view. toMinimapPoint applies that scale, and
 * draw places each marker at the result.
 */
package com.garriro.moto.hud;

import android.content.Context;
import android.graphics.Rect;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.UiRects;
import com.garriro.moto.data2.ImageSprite;
import com.garriro.moto.game.hud.RaceHud;
import com.garriro.moto.track.PathSegment;
import com.threed.jpct.SimpleVector;

public class MiniMap {
	Context context;
	
	ScreenScaler scaler;
	public MiniMap(Context context, PathSegment[] trackPoints, int offset_x, int offset_z) {

		this.context = context;
		scaler = ScreenScaler.getInstance( context );
		this.trackPoints = trackPoints;

		SimpleVector p = trackPoints[0].getCenter();
		minX = p.x;
		maxX = p.x;
		minZ = p.z;
		maxZ = p.z;

		// Scans the centers of segments 0 through length-2 to widen the box started from segment
		// 0.
		for( int i = 1; i < trackPoints.length - 1; i++ ) {
			p = trackPoints[i].getCenter();
			if( p.x < minX )
				minX = p.x;
			if( p.x > maxX )
				maxX = p.x;
			if( p.z < minZ )
				minZ = p.z;
			if( p.z > maxZ )
				maxZ = p.z;
		}
		
		float viewWidth = mapSize - margin * 2;
		float viewHeight = mapSize - margin * 2;

		float view_x, view_z;

		float rangeX = maxX - minX;
		float rangeZ = maxZ - minZ;
		// The longer axis fills the 104-unit view and the shorter one is scaled to match, so
		// scaleX equals scaleY; for example, rangeX 200 and rangeZ 100 give view_z 52 and both
		// scales 0.52.
		if( rangeX > rangeZ ){
			swapAxes = true;
			view_z = rangeZ * viewHeight / rangeX;
			view_x = viewWidth;
		} else {
			swapAxes = false;
			view_x = rangeX * viewWidth / rangeZ;
			view_z = viewHeight;
		}
		// offset_z is added to whichever axis is shorter in toMinimapPoint.
		offset = offset_z;
		scaleX = view_x / rangeX;
		scaleY = view_z / rangeZ;
	}

	private SimpleVector toMinimapPoint( SimpleVector p ) {
		// Starts at the margin; a point at minX lands at x 12, which becomes 116 after mirroring.
		SimpleVector res = new SimpleVector( margin, 0, margin );
		if( swapAxes ) {
			res.x += ( p.x - minX ) * scaleX;
			res.z += offset + ( p.z - minZ ) * scaleY;
		} else {
			res.x += offset + ( p.x - minX ) * scaleX;
			res.z += ( p.z - minZ ) * scaleY;
		}
		// mirror horizontally
		res.x = mapSize - res.x;
		return res;
	}

	public void update() {
		if( !GameConfig.miniMapEnabled )
			return;
	}

	public void draw( RaceHud hud, SimpleVector[] positions ) {

		ImageSprite[] dots = hud.getPositionMarkers();
		for( int i = 0; i < positions.length; i++ ) {
			SimpleVector np = toMinimapPoint( positions[ i ] );
			np.x += UiRects.previewRect.left;
			np.z += UiRects.previewRect.top;
			// Each marker is a 16-unit square centered on the point, shifted by the preview rect's
			// corner and then scaled to screen pixels; dots must hold at least positions.length
			// markers.
			Rect dot_rect = new Rect( ((int)np.x - 8 ), ((int)np.z - 8 ), ( ((int)np.x + 8 ) ), ( ((int)np.z + 8 ) ) );
			dots[i].setDisplayBounds( scaler.scaleRect( dot_rect ) );
		}
	}

	private PathSegment[] trackPoints;
	final int mapSize = 128;
	float minX = 0;
	float maxX = 0;
	float minZ = 0;
	float maxZ = 0;
	float scaleX;
	float scaleY;
	float offset = 0;
	boolean swapAxes = true;
	final float margin = 12;
}
