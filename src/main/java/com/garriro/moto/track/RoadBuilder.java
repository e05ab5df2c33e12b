/*
 * Turns a list of track points into path segments, edge points and jPCT meshes for a road or
 * tunnel. generateRoad treats the points as a closed loop. initFirstPoint seeds segment 0 on node
 * 0, then addCornerPoints appends samples toward each corner and around its arc.
 * generateStraightSegments samples an open straight line instead. calcRoadPoints then gives each
 * segment a frame and edge points from the terrain profile. buildMeshes packs consecutive segments
 * into Object3D rows, starting a new row wherever turn direction is 0. The nodes, segments and
 * segmentCount fields are scratch state for the generate methods, so one generation must finish
 * before another starts.
 */
package com.garriro.moto.track;

import android.graphics.PointF;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.GameConfig;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class RoadBuilder {
    private final static Logger2 log = Logger2.getLogger(RoadBuilder.class);
    public static int totalSegments = 0;
    /**
     * Scratch buffer, set only inside generateRoad or generateStraightSegments and set back to
     * null before they return.
     */
    private TrackPoint[] nodes = null;
    private PathSegment[] segments = null;
    /**
     * Count of filled slots in segments, which is also the index of the next free slot; it keeps
     * its last value after the buffers are cleared.
     */
    private int segmentCount = 0;
    /**
     * Selects the edge profile, texture stops and lane count, and chooses between the closed loop
     * and the straight gold track.
     */
    private TerrainType roadType;

    public RoadBuilder(TerrainType roadType) {
        this.roadType = roadType;
    }

    /**
     * Gives the fraction (parts - ticker) / parts, capped at 1, used as the v texture coordinate;
     * for example ticker 1 of 4 parts gives 0.75, ticker 0 gives 1 and ticker 4 gives 0.
     */
    private static float ratio(int ticker, int parts) {
        float result = (parts - ticker) / (float) parts;
        if (result > 1)
            result = 1;
        return result;
    }

    /**
     * Divides the angle between the two vectors with y zeroed by their full 3D angle; it returns 0
     * when the full angle is below 0.001, so near-parallel vectors never divide by almost zero.
     */
    private float calcTurnRatio(SimpleVector a, SimpleVector b) {
        SimpleVector t1 = new SimpleVector(a);
        t1.y = 0;

        SimpleVector t2 = new SimpleVector(b);
        t2.y = 0;

        float flat = t1.calcAngle(t2);
        float full = a.calcAngle(b);

        float turnRatio = full >= 0.001f ? flat / full : 0;

        return turnRatio;
    }

    /**
     * Any negative index becomes the last index and any index past the end becomes 0, with no true
     * modulo; for length 10, -3 gives 9 and 12 gives 0.
     */
    private int wrapIndex(PathSegment[] segments, int index) {
        int nodeCount = segments.length;
        if (index < 0)
            index = nodeCount - 1;
        else if (index > (nodeCount - 1))
            index = 0;
        return index;
    }

    /**
     * Adds 16 triangles for one tunnel segment: 4 strips between edge points 1 to 5 on each wall,
     * two triangles per strip. Points come from calcTunnelPoints, u coordinates from the stops and
     * v from the segment's turn direction.
     */
    private static Object3D buildTunnelSegment(Object3D res, PathSegment curSeg, PathSegment nextSeg) {
        // texture stops along the tunnel profile
        float[] stops = new float[]{
                0, 0, 0.19335938f, 0.4375f, 0.5644531f, 0.8105469f
        };

        // With 4 lanes and turn direction 2, ql is 0.5 and qr is 0.25, so each segment of a
        // four-segment group takes a quarter of the texture's v range.
        float ql = ratio(curSeg.getTurnDirection(), curSeg.getLanes());
        float qr = ratio(curSeg.getTurnDirection() + 1, curSeg.getLanes());
        float qq = new float[]{ql, qr}[0];

        if (res == null) {
            log.e("DDG", "generateTunnelSegment res == null");
            res = null;
        } else {
            // Strip i joins edge points i and i+1, so the center point 0 and stops[0] are never
            // read.
            for (int i = 1; i < 5; ++i) {
                float h = stops[i];
                float hh = stops[i + 1];
                float h0 = stops[i];

                // left
                res.addTriangle(curSeg.leftEdge[i], h, qq, nextSeg.leftEdge[i + 1], hh, qr, nextSeg.leftEdge[i], h0, qr);
                // Together with the triangle above it, this closes the quad between this segment's
                // points i and i+1 and the next segment's; the right wall lists its vertices in
                // the mirrored order.
                res.addTriangle(curSeg.leftEdge[i], h, qq, curSeg.leftEdge[i + 1], hh, qq, nextSeg.leftEdge[i + 1], hh, qr);

                // right
                res.addTriangle(curSeg.rightEdge[i], h, qq, nextSeg.rightEdge[i], h0, qr, nextSeg.rightEdge[i + 1], hh, qr);
                res.addTriangle(curSeg.rightEdge[i], h, qq, nextSeg.rightEdge[i + 1], hh, qr, curSeg.rightEdge[i + 1], hh, qq);
            }
        }

        return res;
    }

    /**
     * Crossing the direction with (0,-1,0) gives a horizontal vector at right angles to it, and
     * rotating that about the direction rolls it by -angle. For direction (0,0,1) and angle 0 the
     * result is (1,0,0). Callers pass a segment's length value, which the generators here set to
     * 0.
     */
    public static SimpleVector rotatedNormal(SimpleVector direction, double angle) {
        SimpleVector axis = new SimpleVector(0f, -1f, 0f);

        SimpleVector tangent = direction.calcCross(axis);

        tangent.rotateAxis(direction, (float) -angle);

        return tangent.normalize();
    }

    /**
     * Appends samples from the last segment's center up to the corner at curNode, then around a
     * circular arc of radius curNode's scale into the leg toward nextNode. From the 5-unit samples
     * on, each new sample stamps the previous segment with 4 lanes and a cycling 0..3 turn
     * direction, so samples fall into groups of four starting at direction 0.
     */
    private void addCornerPoints(TrackPoint curNode, TrackPoint nextNode, boolean finish) {
        SimpleVector start = segments[segmentCount - 1].getCenter();
        SimpleVector middle = curNode.getPosition();
        SimpleVector end = nextNode.getPosition();

        // Tangent & Normal at curNode
        SimpleVector ST = middle.calcSub(start).normalize();
        SimpleVector N = end.calcSub(middle).normalize();

        float alpha = ST.calcAngle(N);

        calcTurnRatio(ST, N);

        float R = (float) curNode.getScale();

        // Arc length is the turn angle times the radius; for alpha 0.5 rad and scale 40 that is
        // 20.
        double arcAngle = alpha * curNode.getScale();

        // L is the distance from the corner to where the arc touches each leg; for alpha 0.5 and
        // radius 40, L = 40 * tan(0.25), about 10.21.
        double L = Math.abs(curNode.getScale() * Math.tan(alpha * 0.5F));
        // Despite its name, this holds the distance still to cover from start to the corner, and
        // the loops below reduce it.
        double anglePrev = start.distance(middle);

        // The incoming leg must be at least as long as L, or the arc would start before the
        // previous sample.
        if ((anglePrev < L) || Double.isNaN(L))
            throw new RuntimeException("todo check or NaN");

        double _stepArc = 5.0;
        double _stepSeg = 20.0;

        SimpleVector straight;
        SimpleVector offset;

        SimpleVector tempS = new SimpleVector(ST);
        tempS.scalarMul((float) _stepSeg);
        SimpleVector tempV = new SimpleVector(start);

        // Places samples 20 units apart while at least 20 remain before the arc's start point. For
        // a distance of 75 and L of 10.21, samples land at 20, 40 and 60, leaving 15.
        for (; anglePrev - L >= _stepSeg; anglePrev -= _stepSeg) {
            tempV = tempV.calcAdd(tempS);
            PathSegment node = new PathSegment();
            node.setCenter(tempV);
            node.setLength(0);

            segments[segmentCount++] = node;
            PathSegment lastSeg = segments[segmentCount];
        }

        // The closing pass, on node 0, adds only the 20-unit samples, because segments[0] already
        // sits on node 0.
        if (!finish) {
            int tunnelTicker = 0;
            SimpleVector tempLine = new SimpleVector(ST);
            tempLine.scalarMul((float) _stepArc);
            // Fills the rest of the leg with 5-unit samples; in the example above, 15 - 10.21 =
            // 4.79 is left, so none are added.
            for (; anglePrev - L >= _stepArc; anglePrev -= _stepArc) {
                tempV.add(tempLine);

                PathSegment node = new PathSegment();
                PathSegment lastNode = segments[segmentCount - 1];

                node.setCenter(tempV);
                node.setLength(0);

                lastNode.setLanes(4);
                lastNode.setTurnDirection(tunnelTicker);
                node.setOffset(R);

                segments[segmentCount++] = node;
                tunnelTicker = (tunnelTicker + 1) % 4;
            }

            // lastPoint is the arc's start on the incoming leg (middle - L*ST), and nextPoint is
            // its end on the outgoing leg (middle + L*N).
            straight = new SimpleVector(ST);
            straight.scalarMul((float) (0 - L));
            SimpleVector lastPoint = middle.calcAdd(straight);

            offset = new SimpleVector(N);
            offset.scalarMul((float) L);
            SimpleVector nextPoint = middle.calcAdd(offset);

            // Normal of the plane of the turn, about which N is rotated to trace the arc.
            SimpleVector axis = ST.calcCross(N);
            SimpleVector P = new SimpleVector(N);
            // The first step is shortened by the distance left before the arc, so the 5-unit
            // spacing carries across the join. Each pass cuts the remaining arc and places a point
            // one chord back from nextPoint: chord 2R sin(da/2) along N rotated by da/2. With R 40
            // and 15 left, da is 0.375 and the chord is about 14.91.
            for (double arr = _stepArc - (anglePrev - L); arcAngle > arr; arr = _stepArc) {
                arcAngle -= arr;
                double da = arcAngle / curNode.getScale();
                double l = 2 * curNode.getScale() * Math.sin(0.5 * da);

                P.set(N);
                P.rotateAxis(axis, (float) (da * 0.5));

                SimpleVector l0 = new SimpleVector(P);
                l0.normalize();
                l0.scalarMul((float) l);

                lastPoint.set(nextPoint);
                lastPoint.sub(l0);

                PathSegment node = new PathSegment();
                PathSegment lastNode = segments[segmentCount - 1];
                node.setCenter(lastPoint);
                node.setLength(0);

                lastNode.setLanes(4);
                lastNode.setTurnDirection(tunnelTicker);
                node.setOffset(R);

                segments[segmentCount++] = node;
                tunnelTicker = (tunnelTicker + 1) % 4;
            }

            // Less than one step of arc is left, so the next point goes (5 - remaining) along the
            // outgoing leg from nextPoint; with 2 left it lands 3 past nextPoint.
            SimpleVector tempL = new SimpleVector(N);
            tempL.scalarMul((float) (_stepArc - arcAngle));
            lastPoint = nextPoint.calcAdd(tempL);

            PathSegment node = new PathSegment();
            PathSegment lastNode = segments[segmentCount - 1];
            node.setCenter(lastPoint);
            node.setLength(0);

            lastNode.setLanes(4);
            lastNode.setTurnDirection(tunnelTicker);
            node.setOffset(R);

            segments[segmentCount++] = node;
            tunnelTicker = (tunnelTicker + 1) % 4;
            tempLine = new SimpleVector(N);
            tempLine.scalarMul((float) _stepArc);
            // Keeps adding 5-unit points along N until the ticker wraps to 0, so the corner's
            // samples end on a full group of four.
            for (; tunnelTicker > 0; tunnelTicker = (tunnelTicker + 1) % 4) {
                lastPoint.add(tempLine);
                node = new PathSegment();
                lastNode = segments[segmentCount - 1];
                node.setCenter(lastPoint);
                node.setLength(0);
                lastNode.setLanes(4);
                lastNode.setTurnDirection(tunnelTicker);
                node.setOffset(R);
                segments[segmentCount++] = node;
            }
        }
    }

    private void calcRoadPoint(PathSegment cur, PathSegment next) {
        calcRoadPointCommon(cur, next);
    }

    /**
     * Adds two triangles per profile interval on each side between cur and next. For three-lane
     * types, the last interval of each side goes to the line objects rather than to resRoad. It
     * returns null if the terrain type has no stops; the caller discards the array.
     */
    private Object3D[] buildRoadSegment(Object3D resRoad, Object3D resLine0, Object3D resLine1, PathSegment cur, PathSegment next) {
        float ql = ratio(cur.getTurnDirection(), cur.getLanes());
        float qr = ratio(cur.getTurnDirection() + 1, cur.getLanes());

        // Stops need one entry per edge point, plus one more for three-lane types, because the
        // shifted last strip reads stops[count + 1].
        float[] stops = TerrainType.getStops(roadType);
        if (stops != null) {
            int count = cur.leftEdge.length - 1;
            Object3D inUse = resRoad;
            boolean proc2Line = false;
            Object3D line2Use = resRoad;
            for (int i = 0; i < count; ++i) {
                SimpleVector l0 = cur.rightEdge[i];
                SimpleVector l1 = cur.rightEdge[i + 1];
                SimpleVector r0 = next.rightEdge[i];
                SimpleVector r1 = next.rightEdge[i + 1];

                proc2Line = false;
                // the last strip of a three-part road shifts its texture stops by one
                int stopId = i;
                // With a five-point profile, count is 4; on strip 3 of a three-lane road the strip
                // spans points 1 to 4 and uses stops[4] and stops[5].
                if (i == (count - 1) && getLaneCount() == 3) {
                    proc2Line = true;
                    stopId = i + 1;
                    l0 = cur.rightEdge[1];
                    r0 = next.rightEdge[1];

                    inUse = resLine1;
                    line2Use = resLine0;
                }
                float h = stops[stopId];
                float hh = stops[stopId + 1];
                float h0 = stops[stopId];

                // Counter clockwise
                line2Use.addTriangle(l0, h, ql, r1, hh, qr, l1, hh, ql);
                // The right side goes into resRoad, or into resLine0 on a shifted strip, while the
                // matching left triangles below go into resRoad or resLine1.
                line2Use.addTriangle(l0, h, ql, r0, h0, qr, r1, hh, qr);
                // left edge
                l0 = cur.leftEdge[i];
                l1 = cur.leftEdge[i + 1];
                r0 = next.leftEdge[i];
                r1 = next.leftEdge[i + 1];

                if (proc2Line) {
                    l0 = cur.leftEdge[1];
                    r0 = next.leftEdge[1];
                }

                inUse.addTriangle(l0, h, ql, l1, hh, ql, r1, hh, qr);
                inUse.addTriangle(l0, h, ql, r1, hh, qr, r0, h0, qr);

            }

            // The array length is 1 or 3, matching the per-row slots in buildMeshes.
            Object3D[] res = new Object3D[getLaneCount()];
            res[0] = resRoad;
            if (res.length > 1) {
                res[1] = resLine0;
                res[2] = resLine1;
            }
            return res;
        } else {
            return null;
        }
    }

    /**
     * progress[0] and progress[1] are cut to ints and used as group numbers from findStartIndices.
     * Tunnel edges are computed over that span, which overwrites any road edges on those segments,
     * and then one Object3D is built per group. Logs and returns null when the span is empty or
     * reaches the last segment.
     */
    public static Object3D[] generateTunnelSegments(final PathSegment[] segments,
                                                    float[] progress) {
        Object3D[] res = null;
        int[] indeces = findStartIndices(segments);

        int startId = indeces[(int) progress[0]];
        int endId = indeces[(int) progress[1]];
        // For progress {1.7, 3.2} this covers groups 1 and 2, so two objects are made.
        int resCount = ((int) progress[1]) - ((int) progress[0]);
        if (startId >= endId) {
            log.e("DDG", "generateTunnelSegments tunnel startId >= endId!");
        } else {
            // endId must stay below the last index, because the loop below reads segments[i + 1]
            // for i up to endId.
            int maxId = segments.length - 1;
            if (startId >= maxId) {
                log.e("DDG", "generateTunnelSegments tunnel startId >= maxId!");
            } else if (endId >= maxId) {
                log.e("DDG", "generateTunnelSegments tunnel endId >= maxId!");
            } else {
                for (int i = startId; i <= endId; i++) {
                    calcTunnelPoints(segments[i], segments[i + 1]);
                }
                res = new Object3D[resCount];

                Object3D curRow = null;
                PathSegment curSeg;
                PathSegment nextSeg;
                int itemIt = 0;
                for (; startId < endId; startId++) {
                    curSeg = segments[startId];
                    nextSeg = segments[startId + 1];
                    // startId is always a group start, so curRow exists before the first
                    // buildTunnelSegment; each earlier row is compressed once it is full.
                    if (curSeg.getTurnDirection() == 0) {
                        if (curRow != null)
                            curRow.getMesh().compress();

                        // Room for 16 triangles per segment of the group, matching what
                        // buildTunnelSegment adds.
                        curRow = new Object3D(curSeg.getLanes() * 16);
                        res[itemIt++] = curRow;
                    }
                    buildTunnelSegment(curRow, curSeg, nextSeg);
                }
                if (curRow != null)
                    curRow.getMesh().compress();
            }
        }

        return res;
    }

    /**
     * Seeds segment 0 on node 0 and resets the count to 1, so the first addCornerPoints has a
     * previous center to start from.
     */
    private void initFirstPoint() {
        PathSegment node = new PathSegment();
        node.setCenter(nodes[0].getPosition());
        segments[0] = node;
        node.setLength(0);
        segmentCount = 1;
    }

    /**
     * Builds the segment's frame: Tout points at the next center, Tint is the sideways normal from
     * rotatedNormal, and BT = Tint x Tout; for Tout (0,0,1) and zero roll, Tint is (1,0,0) and BT
     * is (0,-1,0). Each profile point (x, y) puts a left edge point at O + x*Tint + y*BT and a
     * right one at O - x*Tint + y*BT.
     */
    private void calcRoadPointCommon(PathSegment cur, PathSegment next) {
        SimpleVector O = cur.getCenter();
        SimpleVector nextO = next.getCenter();
        SimpleVector Tout = nextO.calcSub(O).normalize();
        SimpleVector Tint;
        cur.setEnd(Tout);

        Tint = rotatedNormal(Tout, cur.getLength()).normalize();
        cur.setTangentIn(Tint);
        SimpleVector BT = Tint.calcCross(Tout).normalize();
        cur.setTangentOut(BT);

        cur.setWidth(O.distance(next.getCenter()));
        PointF[] profile = TerrainType.getProfile(roadType);
        if (profile != null) {
            // left and right edges follow the terrain profile
            cur.leftEdge = new SimpleVector[profile.length];
            SimpleVector l;
            SimpleVector h;
            for (int i = 0; i < profile.length; i++) {
                l = new SimpleVector(Tint);
                h = new SimpleVector(BT);
                l.scalarMul(profile[i].x);
                h.scalarMul(profile[i].y);
                cur.leftEdge[i] = O.calcAdd(h).calcAdd(l);
            }
            SimpleVector nTint = new SimpleVector(-Tint.x, -Tint.y, -Tint.z);
            cur.rightEdge = new SimpleVector[profile.length];
            for (int i = 0; i < profile.length; i++) {
                l = new SimpleVector(nTint);
                h = new SimpleVector(BT);
                l.scalarMul(profile[i].x);
                h.scalarMul(profile[i].y);
                cur.rightEdge[i] = O.calcAdd(h).calcAdd(l);
            }
        } else {
            // Without a profile, the segment's edge arrays are left as they were.
            log.d("waring: calcRoadPointCommon  array null ,type = ", roadType.toString());
        }

    }

    /**
     * Returns 1 for the road, road P and gold types, and 3 for every other type. This sets the
     * number of objects per mesh row and whether the last strip is split off.
     */
    private int getLaneCount() {
        if (TerrainType.Type_Road == roadType
                || TerrainType.Type_Road_P == roadType
                || TerrainType.Type_Gold == roadType) {
            return 1;
        }
        return 3;
    }

    /**
     * Uses the same frame as calcRoadPointCommon, with fixed edges. With d = Tint and b = BT, the
     * left points are O, O+10d, O+12d+1.8b, O+10d+10b, O+5d+11b and O+11b. The right side uses -d,
     * so both walls meet at O+11b.
     */
    private static void calcTunnelPoints(PathSegment cur, PathSegment next) {
        SimpleVector O = cur.getCenter();
        SimpleVector Oi1 = next.getCenter();

        // so Tout is tangent out from this point
        SimpleVector Tout = Oi1.calcSub(O).normalize();
        SimpleVector Tint;
        cur.setEnd(Tout);

        Tint = rotatedNormal(Tout, cur.getLength()).normalize();
        cur.setTangentIn(Tint);
        SimpleVector BT = Tint.calcCross(Tout).normalize();
        cur.setTangentOut(BT);

        cur.setWidth(O.distance(next.getCenter()));
        // six points for each tunnel edge
        cur.leftEdge = new SimpleVector[6];
        cur.leftEdge[0] = O;
        SimpleVector height = new SimpleVector(Tint);
        height.scalarMul(10.0f);
        cur.leftEdge[1] = O.calcAdd(height);
        SimpleVector direction = new SimpleVector(BT);
        direction.scalarMul(1.8f);
        height.scalarMul(0.2f);
        cur.leftEdge[2] = (cur.leftEdge[1]).calcAdd(direction).calcAdd(height);
        direction.scalarMul(5.555556f);
        height.scalarMul(5.0f);
        cur.leftEdge[3] = (O.calcAdd(direction)).calcAdd(height);
        direction.scalarMul(1.1f);
        height.scalarMul(0.5f);
        cur.leftEdge[4] = (O.calcAdd(direction)).calcAdd(height);
        cur.leftEdge[5] = O.calcAdd(direction);

        SimpleVector nTint = new SimpleVector(-Tint.x, -Tint.y, -Tint.z);
        cur.rightEdge = new SimpleVector[6];
        cur.rightEdge[0] = O;
        height = new SimpleVector(nTint);
        height.scalarMul(10.0f);
        cur.rightEdge[1] = O.calcAdd(height);

        direction = new SimpleVector(BT);
        direction.scalarMul(1.8f);
        height.scalarMul(0.2f);
        cur.rightEdge[2] = (cur.rightEdge[1]).calcAdd(direction).calcAdd(height);
        direction.scalarMul(5.555556f);
        height.scalarMul(5.0f);
        cur.rightEdge[3] = (O.calcAdd(direction)).calcAdd(height);
        direction.scalarMul(1.1f);
        height.scalarMul(0.5f);
        cur.rightEdge[4] = (O.calcAdd(direction)).calcAdd(height);
        cur.rightEdge[5] = O.calcAdd(direction);
    }

    /**
     * Two passes: the first counts segments with turn direction 0 and the second records their
     * indices in ascending order. Directions [0,1,2,3,0,1] give [0,4], and null gives an empty
     * array.
     */
    public static int[] findStartIndices(PathSegment[] segments) {
        int[] startPointIds;
        if (segments == null) {
            startPointIds = new int[0];
        } else {
            int itemCount = segments.length;

            int steps = 0;
            for (int i = 0; i < itemCount; ++i) {
                if (segments[i].getTurnDirection() == 0)
                    steps++;
            }

            startPointIds = new int[steps];
            steps = 0;
            for (int i = 0; i < itemCount; ++i) {
                if (segments[i].getTurnDirection() == 0)
                    startPointIds[steps++] = i;
            }
        }

        return startPointIds;
    }

    /**
     * Tests index (i + 1) % length, but over the full loop every index is visited once, so the
     * result equals the number of segments with turn direction 0.
     */
    public static int countStartPoints(final PathSegment[] segments) {
        int res = 0;

        for (int i = 0; i < segments.length; i++) {
            if (segments[(i + 1) % segments.length].getTurnDirection() == 0)
                res++;
        }

        return res;
    }

    /**
     * Steps z by 20 from node 0 while z is below node 1's z, keeping node 0's x and y; going from
     * z 0 to 100 adds samples at 0, 20, 40, 60 and 80.
     */
    private void fillStraightPoints() {
        SimpleVector startV = nodes[0].getPosition();
        SimpleVector endV = nodes[1].getPosition();

        SimpleVector curV = new SimpleVector(startV);

        System.out.println("rpsCount=" + segmentCount);
        while (curV.z < endV.z) {
            segments[segmentCount] = new PathSegment();
            segments[segmentCount].setCenter(curV);
            segments[segmentCount].setLength(0);

            curV.z += 20.0;
            segmentCount++;
        }
    }

    /**
     * Only in height mode 1. It averages the length values of 16 neighbours (i to i+7 and i down
     * to i-7, so i counts twice), divides by the largest absolute length and scales by -7.5 into
     * the half width. All lengths of 2 give -7.5; all zero give 0.
     */
    public void smooth(PathSegment[] segments) {
        if (GameConfig.heightMode == 1) {
            float halfStep = 8;
            float averageValue;
            float sum;
            float maxHeight = 0;

            for (int i = 0; i < segments.length; i++) {
                if (Math.abs(segments[i].getLength()) > maxHeight)
                    maxHeight = (float) Math.abs(segments[i].getLength());
            }

            for (int i = 0; i < segments.length; i++) {
                sum = 0;
                for (int nextSeg = 0; nextSeg < halfStep; nextSeg++) {
                    sum += segments[wrapIndex(segments, i + nextSeg)].getLength();
                }
                for (int prevSeg = 0; prevSeg < halfStep; prevSeg++) {
                    sum += segments[wrapIndex(segments, i - prevSeg)].getLength();
                }

                averageValue = maxHeight > 0 ? (sum / 16) / maxHeight : 0;
                averageValue *= -7.5f;

                segments[i].setHalfWidth(averageValue);
            }
        }
    }

    /**
     * Sums the distances between consecutive nodes plus the closing edge back to node 0; a square
     * with side 10 gives 40. Null or fewer than two nodes give 0.
     */
    public double calcPerimeter(TrackPoint[] nodes) {
        if (nodes == null)
            return 0;

        int trackLen = nodes.length;

        if (trackLen <= 1)
            return 0;

        double distance = 0;
        SimpleVector tp;

        for (int i = 1; i < trackLen; i++) {
            tp = nodes[i - 1].getPosition();
            distance += tp.distance(nodes[i].getPosition());
        }

        tp = nodes[trackLen - 1].getPosition();
        distance += tp.distance(nodes[0].getPosition());
        return distance;
    }

    /**
     * Uses the count left by the last generate call.
     */
    public int getGoldSegmentCount() {
        return segmentCount - 3;
    }

    /**
     * Segments of the track through the nodes with their edge points: a straight open road for
     * the gold track, a closed loop otherwise.
     */
    public PathSegment[] buildSegments(TrackPoint[] nodes) {
        // The edge points are filled into the same array after generation, so the result can go
        // straight to buildMeshes.
        PathSegment[] res = roadType == TerrainType.Type_Gold ? generateStraightSegments(nodes) : generateRoad(nodes);
        calcRoadPoints(res);
        return res;
    }

    /**
     * Each segment takes its frame from the next one. Only non-gold types also join the last
     * segment to the first, closing the loop; the gold track's last segment gets no edges.
     */
    public void calcRoadPoints(PathSegment[] segments) {
        int segmentCount = segments.length;
        PathSegment curPoint;
        PathSegment nextPoint;
        for (int i = 0; i < segmentCount - 1; ++i) {
            curPoint = segments[i];
            nextPoint = segments[i + 1];
            calcRoadPoint(curPoint, nextPoint);

        }
        if (roadType != TerrainType.Type_Gold) {
            calcRoadPoint(segments[segmentCount - 1], segments[0]);
        }
    }


    /**
     * Sizes the buffer at eight times (perimeter / 20 + 1 + node count) to leave room for the
     * 5-unit corner samples; a perimeter of 400 with 4 nodes gives 200 slots. It visits corners 1
     * to n-2, then n-1 toward node 0, then a closing pass on node 0. The last filled slot is
     * dropped.
     */
    public PathSegment[] generateRoad(TrackPoint[] nodes) {
        double routeLength = calcPerimeter(nodes);
        if (routeLength < 0.01)
            return null;

        int trackStep = 20;
        int maxSegCount = ((int) (routeLength / trackStep)) + 1 + nodes.length;
        log.info("SYL", "maxSegCount=" + String.valueOf(maxSegCount));
        this.nodes = nodes;
        this.segments = new PathSegment[maxSegCount * 2 * 4];
        initFirstPoint();

        int nodeCount = nodes.length;
        for (int i = 1; i < nodeCount - 1; ++i) {
            TrackPoint curNode = nodes[i];
            TrackPoint nextNode = nodes[i + 1];
            addCornerPoints(curNode, nextNode, false);
        }
        addCornerPoints(nodes[nodeCount - 1], nodes[0], false);
        log.info("SYL", "1: rpsCount=" + String.valueOf(this.segmentCount));
        addCornerPoints(nodes[0], nodes[1], true);

        log.info("SYL", "2: rpsCount=" + String.valueOf(this.segmentCount));
        PathSegment[] finalRP = new PathSegment[this.segmentCount - 1];
        System.arraycopy(this.segments, 0, finalRP, 0, this.segmentCount - 1);

        this.segments = null;
        this.nodes = null;

        // Segments from one group start up to the next get the group's number, and those after the
        // last start get the last number; starts [0,4,8] over 11 segments give ids 0-3:0, 4-7:1
        // and 8-10:2.
        int[] turnStartIds = RoadBuilder.findStartIndices(finalRP);
        for (int i = 0; i < turnStartIds.length - 1; i++) {
            int start = turnStartIds[i];
            int end = turnStartIds[i + 1];
            for (int j = start; j < end; j++) {
                finalRP[j].setSegmentId(i);
            }
        }
        for (int i = turnStartIds[turnStartIds.length - 1]; i < finalRP.length; i++) {
            finalRP[i].setSegmentId(turnStartIds.length - 1);
        }

        smooth(finalRP);
        return finalRP;
    }


    /**
     * Makes one row of objects per group start, with one object or three per row depending on
     * getLaneCount. It feeds every segment and its successor into the current row, wrapping from
     * the last segment to the first.
     */
    public Object3D[][] buildMeshes(PathSegment[] segments) {
        Object3D husk = null;
        Object3D pointer = null, leftU = null;
        int trackCount = (int) segments.length;
        PathSegment curSeg;
        PathSegment cenSeg;
        int roadVertexCount;
        int totalSegmentCount = 0;
        for (int i = 0; i < segments.length; i++) {
            curSeg = segments[i];
            if (curSeg.getTurnDirection() == 0) {
                totalSegmentCount++;
            }
        }

        Object3D[][] res = new Object3D[totalSegmentCount][getLaneCount()];

        int addedCounter = 0;
        for (int i = 0; i < trackCount; i++) {
            // For the gold track it stops before index trackCount - 2, so the last segment, which
            // has no edges, is never read.
            if ((i == trackCount - 2) && roadType == TerrainType.Type_Gold)
                break;
            curSeg = segments[i];
            cenSeg = segments[(i + 1) % trackCount];
            if (curSeg.getTurnDirection() == 0) {
                if (husk != null) {
                    husk.getMesh().compress();
                }
                if (TerrainType.Type_Road == roadType || TerrainType.Type_Gold == roadType) {
                    // The constructor argument is a triangle budget: 4 triangles per profile
                    // interval for each segment. Three-lane types leave out one interval, since it
                    // goes into the line objects at 2 triangles per segment each.
                    roadVertexCount = (curSeg.rightEdge.length - 1) * 4;
                } else if (TerrainType.Type_Road_P == roadType) {
                    roadVertexCount = 4;
                } else {
                    roadVertexCount = (curSeg.rightEdge.length - 2) * 4;
                }
                husk = new Object3D(roadVertexCount * curSeg.getLanes());

                res[addedCounter][0] = husk;

                if (getLaneCount() == 3) {
                    if (pointer != null) {
                        pointer.getMesh().compress();
                    }
                    pointer = new Object3D(curSeg.getLanes() * 2);
                    res[addedCounter][1] = pointer;
                    if (leftU != null) {
                        leftU.getMesh().compress();
                    }
                    leftU = new Object3D(curSeg.getLanes() * 2);
                    res[addedCounter][2] = leftU;
                }

                addedCounter++;
            }
            buildRoadSegment(husk, pointer, leftU, curSeg, cenSeg);

            // Gold segments also keep a reference to the row mesh they belong to.
            if (roadType == TerrainType.Type_Gold) {
                segments[i].addObject(husk);
            }
        }

        // The last rows have no later group start to compress them, so they are compressed here.
        if (husk != null) {
            husk.getMesh().compress();
        }
        if (pointer != null) {
            pointer.getMesh().compress();
        }
        if (leftU != null) {
            leftU.getMesh().compress();
        }
        return res;
    }

    /**
     * Takes the route length from node 2's z, with one slot per 20 units plus one; z = 100 gives 6
     * slots. It drops the last filled sample and gives each remaining segment its own index as its
     * id.
     */
    public PathSegment[] generateStraightSegments(TrackPoint[] nodes) {
        double routeLength = nodes[2].getPosition().z;
        if (routeLength < 0.1)
            return null;

        int maxSegCount = ((int) (routeLength / 20)) + 1;
        this.nodes = nodes;
        this.segments = new PathSegment[maxSegCount];
        this.fillStraightPoints();
        PathSegment[] finalRP = new PathSegment[this.segmentCount - 1];
        System.arraycopy(this.segments, 0, finalRP, 0, this.segmentCount - 1);

        this.segments = null;
        this.nodes = null;

        for (int i = 0; i < finalRP.length; i++) {
            finalRP[i].setSegmentId(i);
        }

        return finalRP;
    }
}
