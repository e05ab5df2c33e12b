/*
 * Places the track's 3D content into a jPCT World: start-line strips, obstacles, scenery from
 * configuration rows, tunnels, a tournament flag and rows of roadside objects. All placement works
 * from PathSegment centers and two tangent vectors, with getTangentIn used as the sideways axis
 * and getTangentOut as the up axis. createSegmentStrip turns two segments into a textured quad.
 * generate turns raw float rows into TrackObstacle objects through parseObstacles and then
 * spawnObstacles; in Gold mode it uses randomly built rows instead. spawnObstacles loads textures,
 * builds or clones models, adds them to the world and files them into ObsRingNode buckets by
 * segment id. setFlagResources must be called before addLandmarkLines or addTournamentFlag,
 * because both read the static resource ids it sets.
 */
package com.garriro.moto.track;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import com.garriro.moto.base.FileUtil;
import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data.GameMode;
import com.garriro.moto.data.RaceProgress;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.Object3DAnimation;
import com.garriro.moto.game.BaseGameActivity;
import com.garriro.moto.game.MainActivity;
import com.garriro.moto.hud.ObjectTable;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class ObjectGenerator {

    private static Logger2 log = Logger2.getLogger(ObjectGenerator.class);

    private World world;
    private Context context;

    /**
     * The ordered path of the road; every placement method reads centers and tangents from these
     * entries.
     */
    private PathSegment[] segments;

    /**
     * Computed once in the constructor and shared by obstacle and roadside placement. Entry k
     * gives the index into segments where id k begins, and entries k and k+1 bound the stretch
     * used for id k.
     */
    private int[] segmentIndexMap;

    /**
     * These static ids are shared by every instance and stay 0 until setFlagResources assigns
     * them.
     */
    private static int tournamentModelId;
    private static int tournamentTextureId;

    private static int startLineTextureId;

    public ObjectGenerator(Context context, World world,
            PathSegment[] segments) {
        this.world = world;
        this.context = context;
        this.segments = segments;
        segmentIndexMap = RoadBuilder.findStartIndices(this.segments);
    }

    /**
     * Draws again until the result differs from except, so the result lies in [0, maxIndex) and is
     * never except. If except is in range, maxIndex must be at least 2 or the loop cannot exit.
     * randomGoldConfig calls it with maxIndex 4.
     */
    private int randomIndexExcept(int except, int maxIndex) {
        // Math.random lies in [0,1), so the cast truncates to an integer from 0 to maxIndex - 1.
        int r = (int) (Math.random() * maxIndex);
        while (r == except) {
            r = (int) (Math.random() * maxIndex);
        }
        return r;
    }

    /**
     * Builds a flat upright quad centred on the local origin, with all corners at x = 0, width
     * spread along Z and height along Y. Object3D(2) reserves room for exactly the two triangles
     * added. Corner 0 at (-h/2, -w/2) gets uv (0,1), corner 1 gets (1,1), corner 2 gets (1,0) and
     * corner 3 gets (0,0).
     */
    public static Object3D createQuad(float width, float height) {

        Object3D object = new Object3D(2);

        float[] u = new float[2];
        float[] v = new float[2];

        u[0] = 0.0f;
        u[1] = 1.0f;
        v[0] = 0.0f;
        v[1] = 1.0f;

        SimpleVector[] svs = {
                new SimpleVector(0, -height / 2, -width / 2),
                new SimpleVector(0, -height / 2, width / 2),
                new SimpleVector(0, height / 2, width / 2),
                new SimpleVector(0, height / 2, -width / 2)
        };

        // The triangles 0-1-3 and 1-2-3 share the diagonal from corner 1 to corner 3. Their vertex
        // order fixes the winding, and the winding decides which side faces the viewer when
        // culling is on.
        object.addTriangle(svs[0], u[0], v[1], svs[1], u[1], v[1], svs[3], u[0],
                v[0]);
        object.addTriangle(svs[1], u[1], v[1], svs[2], u[1], v[0], svs[3], u[0],
                v[0]);

        return object;
    }

    /**
     * Creates a quad-shaped object from two PathSegments p1 and p2 with a given
     * width and thickness and a given offset. The x-coord of offset moves the
     * object away from the center of the road, the y-coord moves it along the
     * road and the z-coord moves it along the segments' up vector.
     * 
     * @param offset
     *            the offset of the strip from the center of the road
     * @param width
     *            the finished width of the strip
     * @param thickness
     *            the length of the strip along the road, scaled by the
     *            segment length / 20
     * @param p1
     *            the starting segment
     * @param p2
     *            the ending segment
     * @param flip
     *            flip the texture
     * @return a quad
     */
    public static Object3D createSegmentStrip(SimpleVector offset,
                                              float width,
                                              float thickness,
                                              PathSegment p1,
                                              PathSegment p2,
                                              boolean flip) {

        // Sized for the two triangles that make up the strip.
        Object3D object = new Object3D(2);

        // Precalculate things that are needed more than once
        float offsetZ = offset.z;
        float offsetX = offset.x;
        float offsetY = offset.y;

        SimpleVector p1c = p1.getCenter();
        SimpleVector p2c = p2.getCenter();

        // Tangent-out is scaled by offset.z to lift the strip along the up direction. Tangent-in
        // is scaled by the x offsets to move the strip sideways.
        SimpleVector p1f = p1.getTangentOut();
        SimpleVector p2f = p2.getTangentOut();

        SimpleVector p1e = p1.getTangentIn();
        SimpleVector p2e = p2.getTangentIn();

        // Left edge point = center + tangentIn * (offsetX - width/2) + tangentOut * offsetZ. With
        // offsetX 5 and width 10 the left edge lies at 0 and the right edge at 10 along the
        // sideways axis.
        SimpleVector p1t = new SimpleVector(p1e);
        p1t.scalarMul(offsetX - width / 2f);
        SimpleVector p1pl = new SimpleVector(p1f);
        p1pl.scalarMul(offsetZ);
        SimpleVector p1l = p1c.calcAdd(p1t).calcAdd(p1pl);

        SimpleVector p2t = new SimpleVector(p2e);
        p2t.scalarMul(offsetX - width / 2f);
        SimpleVector p2pl = new SimpleVector(p2f);
        p2pl.scalarMul(offsetZ);
        SimpleVector p2l = p2c.calcAdd(p2t).calcAdd(p2pl);

        // Unit direction along the road on the left edge, from p1's left point toward p2's left
        // point.
        SimpleVector pl = p2l.calcSub(p1l).normalize();

        // The strip's length along the road grows with the edge length: finalThickness = Sl *
        // thickness / 20. For example, Sl = 40 and thickness = 4 give a length of 8; when Sl is
        // 20, thickness is used unchanged.
        float Sl = p2l.distance(p1l);
        float finalThickness = Sl * thickness / 20;

        // Right line

        SimpleVector p1tr = new SimpleVector(p1e);
        // The right edge is worked out separately because on a curve its length differs from the
        // left edge. Each side therefore gets its own direction and its own length.
        p1tr.scalarMul(offsetX + width / 2f);
        SimpleVector p1plr = new SimpleVector(p1f);
        p1plr.scalarMul(offsetZ);
        SimpleVector p1r = p1c.calcAdd(p1tr).calcAdd(p1plr);

        SimpleVector p2tr = new SimpleVector(p2e);
        p2tr.scalarMul(offsetX + width / 2f);
        SimpleVector p2plr = new SimpleVector(p2f);
        p2plr.scalarMul(offsetZ);
        SimpleVector p2r = p2c.calcAdd(p2tr).calcAdd(p2plr);

        SimpleVector plr = p2r.calcSub(p1r).normalize();

        float Sr = p2r.distance(p1r);

        float finalThicknessR = Sr * thickness / 20;

        // Fill in the final coordinates

        SimpleVector[] svs = new SimpleVector[4];

        // All four corners are anchored at p1's edge points and pushed along the road by offsetY
        // plus or minus half the length. p2 only supplies the direction and the length, so the
        // strip reaches p2 only if offsetY and thickness carry it there.
        SimpleVector ytmp = new SimpleVector(pl);
        ytmp.scalarMul(offsetY - finalThickness / 2f);
        svs[0] = p1l.calcAdd(ytmp);

        SimpleVector ytmp2 = new SimpleVector(pl);
        ytmp2.scalarMul(offsetY + finalThickness / 2f);
        svs[3] = p1l.calcAdd(ytmp2);

        SimpleVector ytmp3 = new SimpleVector(plr);
        ytmp3.scalarMul(offsetY - finalThicknessR / 2f);
        svs[1] = p1r.calcAdd(ytmp3);

        SimpleVector ytmp4 = new SimpleVector(plr);
        ytmp4.scalarMul(offsetY + finalThicknessR / 2f);
        svs[2] = p1r.calcAdd(ytmp4);

        // Texture coordinates

        float[] u = new float[2];
        float[] v = new float[2];

        // Flipping swaps both u and v, which turns the texture by 180 degrees on the quad.
        if (flip) {
            u[0] = 1.0f;
            u[1] = 0.0f;
            v[0] = 1.0f;
            v[1] = 0.0f;
        } else {
            u[0] = 0.0f;
            u[1] = 1.0f;
            v[0] = 0.0f;
            v[1] = 1.0f;
        }

        // Same corner order and uv pattern as createQuad, so strips and quads are textured alike.
        object.addTriangle(svs[0], u[0], v[1], svs[1], u[1], v[1], svs[3], u[0],
                v[0]);
        object.addTriangle(svs[1], u[1], v[1], svs[2], u[1], v[0], svs[3], u[0],
                v[0]);

        return object;
    }

    /**
     * Adds the start line to the world between the segments startIdx and
     * startIdx + 1.
     * 
     * @param startIdx
     *            index of the first segment of the start line
     * @param offset
     *            offset of the start line along the road
     */
    private void addStartLine(int startIdx, float offset) {

        // Uses the static startLineTextureId, so setFlagResources has to run first. The texture is
        // registered under the name that setTexture uses below.
        ModelLoader.loadTexture(context, startLineTextureId,
                "startline", true, true);

        boolean flip;
        float yOffset;
        Object3D obj;
        for (int st = 0; st < 2; st++) {
            if (st == 0) {
                flip = false;
                yOffset = 5f;
            } else {
                flip = true;
                yOffset = -5f;
            }
            obj = createSegmentStrip(new SimpleVector(yOffset, offset, 0.01f),
                    10f,
                    4f, segments[startIdx], segments[startIdx + 1], flip);
            obj.setTexture("startline");
            ModelLoader.prepareObject(obj, true, false);
            world.addObject(obj);
            obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
        }

    }
    
    /**
     * Stores the three ids in static fields shared by all instances. Call this before addStartLine
     * (through addLandmarkLines) or addTournamentFlag.
     */
    public static void setFlagResources(
            int tournamentModelId, int tournamentTextureId,
            int startLineTextureId) {
        ObjectGenerator.tournamentModelId = tournamentModelId;
        ObjectGenerator.tournamentTextureId = tournamentTextureId;
        ObjectGenerator.startLineTextureId = startLineTextureId;
    }

    /**
     * Apply test fog color set if fogTestMode is enabled.
     */
    public static void init(PhysicsState ps) {
        // Only in fog test mode: reads the rows between the two marker lines of the file and picks
        // the row for the current road index. Its first three values are passed to ps.setPosition
        // as x, y and z. The file must have a row for every road index, and each row needs at
        // least three values.
        if (GameConfig.fogTestMode) {
            String fogColorFile = StoragePaths.otherCfgDir() + "mapFog.txt";
            float[][] fogs = FileUtil.parseFloatArrays(fogColorFile,
                    "#testFogColor", "#end testFogColor");
            ps.setPosition(fogs[GameData.getCurRoadIndex()][0],
                    fogs[GameData.getCurRoadIndex()][1],
                    fogs[GameData.getCurRoadIndex()][2]);
        }
    }

    /**
     * Instead of adding obj to the world here, queues an Object3DAnimation on the panel. The
     * animation runs from a start point to an end point with a DecelerateInterpolator. The start
     * point is the segment center, moved sideways by getRight times tangent-in and lifted by 0.5
     * times tangent-out.
     */
    private void animateAccFlag(Object3D obj, AnimatedPanel panel,
            TrackObstacle currentObs, PathSegment fromSe) {
        SimpleVector loc1 = fromSe.getCenter();
        SimpleVector up = new SimpleVector(fromSe.getTangentOut());
        up.scalarMul(0.5f);
        SimpleVector right = new SimpleVector(fromSe.getTangentIn());
        right.scalarMul(currentObs.getRight());
        SimpleVector from = loc1.calcAdd(right).calcAdd(up);
        // up was already scaled to 0.5 tangent-out, so multiplying by 3 makes the rise 1.5
        // tangent-out. The end point therefore sits 2.0 tangent-out above the center.
        up.scalarMul(3.0f);
        SimpleVector to = from.calcAdd(up);
        Object3DAnimation anim =
                new Object3DAnimation(world, -1, obj, from, to, 500, -1);
        anim.setInterpolator(new DecelerateInterpolator(1));
        anim.setVisible(true);
        panel.addChild(anim);
    }

    /**
     * Add all obstacles to the road.
     */
    private ObsRingNode[] spawnObstacles(BaseGameActivity gameActivity, AnimatedPanel panel,
                            TrackObstacle[] obstacles) throws Exception {

        // One bucket for each segment id up to the id of the road texture at index segments.length
        // - 1, so an obstacle's segment id indexes its bucket directly. GameData.roadTextures must
        // hold at least segments.length entries.
        ObsRingNode[] render = null;
        render =
                ObsRingNode.createRing(
                        GameData.roadTextures[segments.length - 1]
                                        .getSegmentId() + 1);
        String srcstr = null;
        TrackObstacle currentObs = null;
        MainActivity mainActivity = null;

        // The cast runs only in Normal mode. In any other mode mainActivity stays null, and no
        // oil-can gameplay objects are created.
        if (GameData.getGameMode() == GameMode.Normal) {
            mainActivity = (MainActivity)gameActivity;
        }
        for (int i = 0; i < obstacles.length; i++) {
            srcstr = obstacles[i].getType().toString();
            // textureY holds the value of getTextureX(). Zero selects a flat textured strip; any
            // other value is passed to ModelLoader.getObject as a model id.
            int textureY = obstacles[i].getTextureX();
            currentObs = obstacles[i];
            // Skips an obstacle whose id reaches the last segment's id, and one whose id + 1 would
            // fall outside segmentIndexMap. For example, with a map of length 10, ids up to 8
            // pass, because id 9 would need entry 10. No warning is logged in Gold mode.
            if (currentObs.getSegmentId() >= segments[segments.length - 1]
                    .getSegmentId()) {
                if (GameData.getGameMode() != GameMode.Gold) {
                    log.d("warning: generatorObstacle obs segId = "
                            + currentObs.getSegmentId()
                            + " rps max segId = "
                            + segments[segments.length - 1]
                                    .getSegmentId());
                }
                continue;
            } else if (currentObs.getSegmentId() >= segmentIndexMap.length - 1) {
                if (GameData.getGameMode() != GameMode.Gold) {
                    log.d("warning : generatorObstacle SegmentId"
                            + currentObs.getSegmentId());
                }
                continue;
            }
            // The stretch of road for this id runs from the segment at map entry id to the one at
            // map entry id + 1.
            PathSegment fromSe =
                    segments[segmentIndexMap[currentObs.getSegmentId()]];
            PathSegment toSe =
                    segments[segmentIndexMap[currentObs.getSegmentId()
                            + 1]];

            SimpleVector fromVec = fromSe.getCenter();
            SimpleVector toVec = toSe.getCenter();
            SimpleVector location = new SimpleVector(fromVec);
            // getTextureY is used as the texture resource id, so it must be positive. The
            // exception leaves the loop, and generate catches it and returns null, so one bad row
            // drops every obstacle.
            if (currentObs.getTextureY() <= 0) {
                throw new Exception("资源ID获取错误，请检查道具类型配置是否正确？\n"
                        + currentObs.toString());
            }
            Object3D obj = null;
            // Flat obstacle: a 4 by 4 strip lifted 0.1, placed sideways by getRight and along the
            // road by getStartOffset.
            if (textureY == 0) {
                ModelLoader.loadTexture(context, currentObs.getTextureY(), srcstr, true, true, false);
                obj = createSegmentStrip(
                        new SimpleVector(
                                currentObs.getRight(),
                                currentObs.getStartOffset(), 0.1f),
                        4f,
                        4f,
                        fromSe, toSe, false);
                obj.setTexture(srcstr);
                ModelLoader.prepareObject(obj, true, false);
            } else {
                // Acceleration flags load their texture and prepare their object with different
                // flags from other models.
                if (currentObs.getType() == ObstacleType.OBS_TYPE_ACCFLAG) {
                    ModelLoader.loadTexture(context, currentObs.getTextureY(), srcstr, true, true, false);
                } else {
                    ModelLoader.loadTexture(context, currentObs.getTextureY(), srcstr, true, true, true);
                }
                obj = ModelLoader.getObject(context, textureY);

                obj.setTexture(srcstr);

                if (currentObs.getType() == ObstacleType.OBS_TYPE_ACCFLAG) {
                    ModelLoader.prepareObject(obj, true, true);
                } else {
                    ModelLoader.prepareObject(obj, false, true);
                }

                // Places the model at the from-center plus right, then moves it along dir by
                // getStartOffset. dir is the unit direction between the two segment centers, each
                // shifted by minus getRight times its tangent-in.
                SimpleVector upVec = new SimpleVector(0, 0, 1);
                SimpleVector directionVec = new SimpleVector(1, 0, 0);

                SimpleVector right = fromSe.getTangentIn();
                right.scalarMul(currentObs.getRight());
                SimpleVector relFrom = fromVec.calcSub(right);
                SimpleVector toFrom = new SimpleVector(toSe.getTangentIn());
                toFrom.scalarMul(currentObs.getRight());
                SimpleVector relTo = toVec.calcSub(toFrom);
                SimpleVector dir = relTo.calcSub(relFrom)
                        .normalize();
                SimpleVector forward = new SimpleVector(dir);
                forward.scalarMul(currentObs.getStartOffset());
                location = location.calcAdd(right).calcAdd(forward);
                // Zeroing dir.y keeps the heading to the x-z plane. The angle from
                // VectorMath.signedAngle is then applied as a rotation about Y.
                dir.y = 0;
                float d = VectorMath.signedAngle(upVec, dir, directionVec);
                obj.rotateY(d);
                obj.translate(location);
            }
            // The name is the type string plus the loop index, e.g. the type name followed by 7
            // for the eighth obstacle. This makes names distinct within one call.
            obj
                    .setName(new StringBuilder(currentObs.getType().toString())
                            .append(i).toString());
            // In Normal mode each oil can is wrapped in an OilCanObstacle. The wrapper becomes the
            // obstacle's owner and extra and is registered in the activity's oil-can list.
            if (currentObs.getType() == ObstacleType.OBS_TYPE_OILCAN
                    && mainActivity != null) {
                OilCanObstacle oilCan =
                        new OilCanObstacle(mainActivity,
                                obj, currentObs);
                currentObs.setOwner((TrackMover) oilCan);
                mainActivity.getOilCanList().add(oilCan);
                currentObs.setExtra(oilCan);
            }
            // Acceleration flags enter the scene through the panel's animation, not through
            // world.addObject. In Gold mode every other obstacle is scaled by its stored
            // multiplier.
            if (currentObs.getType() == ObstacleType.OBS_TYPE_ACCFLAG) {
                animateAccFlag(obj, panel, currentObs, fromSe);
            } else {
                if (GameData.getGameMode() == GameMode.Gold) {
                    obj.scale(currentObs.getScale());
                }
                world.addObject(obj);
            }

            obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
            currentObs.setModel(obj);

            // Acceleration flags get no ring bucket; every other obstacle is filed under its
            // segment id.
            if (currentObs.getType() != ObstacleType.OBS_TYPE_ACCFLAG) {
                render[currentObs.getSegmentId()].getItems()
                        .add(currentObs);
            }
            // Gold obstacles are also registered on their road texture entry. If the player has
            // already passed their segment, they start hidden.
            if (GameData.getGameMode() == GameMode.Gold) {
                if (currentObs.getType() == ObstacleType.OBS_TYPE_GOLD) {
                    GameData.roadTextures[currentObs.getSegmentId()]
                            .addObject(obj);
                    if (currentObs.getSegmentId() <= RaceProgress.passedSegmentId) {
                        obj.setVisibility(false);
                    }
                }
            }
        }
        return render;
    }

    /**
     * Converts the raw configuration rows into obstacles.
     */
    private TrackObstacle[] parseObstacles(float data[][]) {
        TrackObstacle[] tmpObstacles = new TrackObstacle[data.length];
        int obsNum = 0;
        for (int i = 0; i < data.length; i++) {
            // 金矿模式下，倍数小于0.9的行不创建
            if (!(GameData.getGameMode() == GameMode.Gold
                    && data[i].length > 6 && data[i][6] < 0.9f)) {
                // 否则生成道具对象
                float endOffsetX = 0f;
                // A five-value row uses its start offset as the end offset too.
                if (data[i].length > 5) {
                    endOffsetX = data[i][5];
                } else {
                    endOffsetX = data[i][4];
                }
                ObstacleType obstacleType =
                        ObstacleType.fromIndex((int) data[i][0]);
                // Speed obstacles get 0.7 added to both offsets. For example, a row with [4] = 1
                // and no [5] yields 1.7 and 1.7.
                if (obstacleType == ObstacleType.OBS_TYPE_SPEED) {
                    tmpObstacles[obsNum] =
                            new TrackObstacle((int) data[i][1],
                                    data[i][2], data[i][3],
                                    data[i][4] + 0.7f, endOffsetX + 0.7f);
                } else {
                    tmpObstacles[obsNum] =
                            new TrackObstacle((int) data[i][1],
                                    data[i][2], data[i][3],
                                    data[i][4], endOffsetX);
                }
                // Road-bound rows leave the type at the TrackObstacle default.
                if (obstacleType != ObstacleType.OBS_TYPE_ROAD_BOUND) {
                    tmpObstacles[obsNum].setType(obstacleType);
                }
                if (GameData.getGameMode() == GameMode.Gold
                        && data[i].length > 6) {
                    tmpObstacles[obsNum].applyScale(data[i][6]);
                }
                obsNum++;
            }
        }
        TrackObstacle[] obstacles = new TrackObstacle[obsNum];
        System.arraycopy(tmpObstacles, 0, obstacles, 0, obsNum);
        return obstacles;
    }

    /**
     * Create a random set of obstacles for Gold mode.
     */
    private float[][] randomGoldConfig() {
        float[][] data = null;
        int roadNum = GameData.roadTextures.length;
        // 4个管子口
        float[] lanes = { -6.8f, -2.3f, 2.3f, 6.8f };
        // 每路3组
        float[] lines = { 3.3f, 9.9f, 16.5f };
        // 初始化data,每条路，每个管子口都放置一行,
        // 至少空出一个管子口让用户通过
        data =
                new float[roadNum * lines.length * lanes.length][7];
        int passIdx1 = 0;
        int passIdx2 = 0;
        for (int road = 0; road < roadNum; road++) {
            for (int line = 0; line < lines.length; line++) {
                // 随机道具的空位, 空位至少2个
                passIdx1 = (int) (Math.random() * lanes.length);
                passIdx2 =
                        randomIndexExcept(passIdx1, lanes.length);
                for (int lane = 0; lane < lanes.length; lane++) {
                    int idx =
                            lines.length * road *
                                    lanes.length +
                                    lanes.length * line + lane;
                    if (lane != passIdx1 && passIdx2 != lane) {
                        data[idx][0] = 0;
                        data[idx][1] = road;
                        data[idx][2] = lines[line];
                        data[idx][3] = lanes[lane];
                        data[idx][4] = 1;
                        data[idx][5] = 1;
                        // 随机加速盒速度倍数
                        int seed = (int) (Math.random() * 1000);
                        data[idx][6] = TrackObstacle
                                .getSpeedMultiplier(seed);
                    } else {
                        data[idx][6] = 0;
                    }
                }
            }
        }
        return data;
    }

    public void addTournamentFlag() {
        if (GameData.getGameMode() == GameMode.Tournament) {
            // Row 0 uses the same layout as loadObjectsFromCfg: x in [1], z in [2], negated y in
            // [3], and degrees in [4] to [6]. Only row 0 is read. The position works out to
            // (-541.922, -0.0, 577.678), and the Y angle to about -0.036 rad.
            float[][] tournamentCfg = {
                    { 4, -541.922f, +577.678f, 0.0f, 0.0f, 0.0f, 2.06012f, -1f },
                    { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.00000f, 0 } };
            SimpleVector pos =
                    new SimpleVector(tournamentCfg[0][1],
                            -tournamentCfg[0][3],
                            tournamentCfg[0][2]);
            float xAngle = (float) (-tournamentCfg[0][4] * Math.PI / 180);
            float yAngle = (float) (-tournamentCfg[0][6] * Math.PI / 180);
            float zAngle = (float) (-tournamentCfg[0][5] * Math.PI / 180);
            Object3D model =
                    ModelLoader.getObject(context,
                            tournamentModelId);
            ModelLoader.loadTexture(context,
                    tournamentTextureId,
                    "tournament_flag", true, true, true);
            // A clone of the loaded model is textured, added to the world and rotated about X,
            // then Z, then Y before it is translated.
            Object3D obj = model.cloneObject();
            obj.setTexture("tournament_flag");
            ModelLoader.prepareObject(obj, false, true);
            world.addObject(obj);
            obj.rotateX(xAngle);
            obj.rotateZ(zAngle);
            obj.rotateY(yAngle);
            obj.translate(pos);
            obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
        }
    }
    
    /**
     * Row layout: [0] ObjectTable index (valid from 1 to objectCount - 1), [1] x, [2] world z, [3]
     * world y negated, [4]/[5]/[6] degrees about X/Z/Y, and [7] mirror flag. Every row needs 8
     * values. Angles are negated and converted to radians; for example, [4] = 90 gives xAngle =
     * -π/2.
     */
    public void loadObjectsFromCfg(float[][] positionCfgTable) {
        if (positionCfgTable != null) {
            for (int objectLine = 0; objectLine < positionCfgTable.length; objectLine++) {
                // 从表中读取配置信息
                int objIdx = (int) positionCfgTable[objectLine][0];
                if (objIdx <= 0 || objIdx >= ObjectTable.objectCount) {
                    log.d("3DCAR", "loadObjFormPositionCfg objIdx invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                SimpleVector pos =
                        new SimpleVector(positionCfgTable[objectLine][1],
                                -positionCfgTable[objectLine][3],
                                positionCfgTable[objectLine][2]);
                float xAngle =
                        (float) (-positionCfgTable[objectLine][4] * Math.PI / 180);
                float yAngle =
                        (float) (-positionCfgTable[objectLine][6] * Math.PI / 180);
                float zAngle =
                        (float) (-positionCfgTable[objectLine][5] * Math.PI / 180);
                float inv = positionCfgTable[objectLine][7];
                // 从资源管理中获取信息
                Object3D modelObj = ModelLoader.getObject(context, ObjectTable.modelId(objIdx));
                String srcstr = ObjectTable.textureName(objIdx);
                ModelLoader.loadTexture(context, ObjectTable.resourceId(objIdx),
                        srcstr, ObjectTable.isTransparent(objIdx), ObjectTable.isAnimated(objIdx), false);
                // In Tournament mode, index 4 is skipped after its texture has been loaded.
                if(objIdx == 4 && GameData.getGameMode() == GameMode.Tournament) {
                    continue;
                }
                Object3D obj = modelObj.cloneObject();
                obj.setTexture(srcstr);
                ModelLoader.prepareObject(obj, ObjectTable.prepareFlag(objIdx), true);
                world.addObject(obj);
                // Culling mode 1 turns back-face culling off, so both sides of the object are
                // drawn.
                if(ObjectTable.cullingMode(objIdx) == 1) {
                    obj.setCulling(false);
                }
                // Mirror flag 1.0 multiplies the rotation matrix by diag(-1, 1, 1), which mirrors
                // X. Mirroring reverses the triangle winding, so culling is inverted to keep the
                // outer faces visible.
                if (inv == 1.0f) {
                    obj.invertCulling(true);
                    // 翻转的一种方案：只翻转obj.getRotationMatrix()
                    Matrix tempMatrix = new Matrix();
                    tempMatrix.setIdentity();
                    tempMatrix.set(0, 0, -1.0f);
                    obj.getRotationMatrix().matMul(tempMatrix);
                }
                obj.rotateX(xAngle);
                obj.rotateZ(zAngle);
                obj.rotateY(yAngle);
                obj.translate(pos);
                obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
            }

        }
    }
    
    /**
     * Each config row goes to RoadBuilder.generateTunnelSegments, and every returned piece gets
     * textureName. No texture is loaded here, so that name must already be registered. Piece names
     * restart at tunnel_0 for each tunnel, so names repeat across tunnels. A value of 1.0 in
     * column 2 turns culling off for that tunnel's pieces.
     */
    public void generateTunnels(float[][] tunnelcfg, String textureName) {
        if (tunnelcfg != null) {
            // 创建所有隧道
            for (int tunnelSync = 0; tunnelSync < tunnelcfg.length; tunnelSync++) {
                log.print("DDG", "generatorTunnelFromCfg tunnel tunnelNum = "
                                + Integer.toString(tunnelSync));
                Object3D[] tunnleArray = null;
                tunnleArray = RoadBuilder.generateTunnelSegments(segments, tunnelcfg[tunnelSync]);
                // 如果经过路径，就加入世界
                if (tunnleArray != null) {
                    for (int d = 0; d < tunnleArray.length; d++) {
                        tunnleArray[d].setTexture(textureName);
                        tunnleArray[d].setName("tunnel_" + d);
                        tunnleArray[d].setLighting(Object3D.LIGHTING_NO_LIGHTS);
                        if (tunnelcfg[tunnelSync][2] == 1.0f) {
                            tunnleArray[d].setCulling(false);
                        }
                        world.addObject(tunnleArray[d]);
                    }
                    log.print("DDG", "end generator tunnel!");
                    System.gc();
                } else {
                    log.print("DDG", "generatorTunnelFromCfg tunnel objArray == null!");
                }
            }
        }
    }

    /**
     * Adds various obstacles to the road.
     * 
     * @param data
     *            the raw configuration data
     * @return ObsRingNode
     */
    public ObsRingNode[] generate(BaseGameActivity gameActivity, AnimatedPanel panel, float[][] data) {

        ObsRingNode[] render = null;
        // Null data, or obstacles switched off outside Gold mode, returns a one-element array with
        // a null entry. In Gold mode data must still be non-null, but its contents are replaced by
        // the random layout.
        if (data == null
                || (GameConfig.obstaclesDisabled
                        && GameData.getGameMode() != GameMode.Gold)) {
            render = new ObsRingNode[1];
            return render;
        }
        TrackObstacle[] obstacles;
        if (GameData.getGameMode() == GameMode.Gold) {
            data = randomGoldConfig();
        }

        obstacles = parseObstacles(data);
        // Any exception from spawning is printed and null is returned, so callers must handle a
        // null result.
        try {
            render = spawnObstacles(gameActivity, panel, obstacles);
        } catch (Exception e) {
            e.printStackTrace();
            render = null;
        }

        return render;
    }
    
    /**
     * Adds a start line at the first segment of the roads numbered 0, 1
     * and 2.
     */
    public void addLandmarkLines() {
        // One flag for each of ids 0, 1 and 2, so each line is added once. Road index 0 always
        // gets a line at segment 0. The first indices whose road texture has segment id 1 and id 2
        // get a line at that index, and the loop ends after id 2. For example, with ids
        // 0,0,0,1,1,2 lines go at 0, 3 and 5. Road texture indices are used directly as segment
        // indices.
        boolean[] segmentpoint = new boolean[3];
        for (int idx = 0; idx < GameData.roadTextures.length; idx++) {
            if (idx == 0 && segmentpoint[0] == false) {
                addStartLine(0, 0f);
                segmentpoint[0] = true;
            }
            if (GameData.roadTextures[idx].getSegmentId() == 1
                    && segmentpoint[1] == false) {
                addStartLine(idx, 0f);
                segmentpoint[1] = true;
            }
            if (GameData.roadTextures[idx].getSegmentId() == 2
                    && segmentpoint[2] == false) {
                addStartLine(idx, 0f);
                segmentpoint[2] = true;
                break;
            }
        }
    }
    
    /**
     * Load objects from sdAwayConfig
     * @param sdAwayCfgTable
     *            the raw configuration data
     */
    public void loadSdAwayObjects(float[][] sdAwayCfgTable) {
        // 根据配置创建物品
        if (sdAwayCfgTable != null) {
            for (int objectLine = 0;
                    objectLine < sdAwayCfgTable.length;
                    objectLine++) {
                // Row layout: [0] ObjectTable index, [1] start id, [2] end id, [3] side (1, 2 or
                // 3), [4] sideways distance, [5] lift, [6] scale flag (1 or -1), [7] weight for
                // the midpoint. Rows that fail any check below are logged and skipped.
                int objIdx = (int) sdAwayCfgTable[objectLine][0];
                int startSdId = (int) sdAwayCfgTable[objectLine][1];
                int endSdId = (int) sdAwayCfgTable[objectLine][2];
                int positionType = (int) sdAwayCfgTable[objectLine][3];
                float ddDis = sdAwayCfgTable[objectLine][4];
                float liftHeight = sdAwayCfgTable[objectLine][5];
                float needScale = sdAwayCfgTable[objectLine][6];
                float disTest = sdAwayCfgTable[objectLine][7];
                // jPCT's y axis points down, so a positive liftHeight moves the object upward.
                SimpleVector pos1 =
                        new SimpleVector(0f, 0 - liftHeight, 0f);

                if (objIdx <= 0 || objIdx >= ObjectTable.objectCount) {
                    log.d("3DCAR", "loadObjFormSDAwayCfg objIdx invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                // Recomputed for every row. An end id equal to the count is accepted, and the loop
                // then reads segmentIndexMap up to index endSdId.
                int countSdTotal = RoadBuilder.countStartPoints(segments);
                if (startSdId < 0 || startSdId > countSdTotal) {
                    log.d("3DCAR", "loadObjFormSDAwayCfg startSdId invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                if (endSdId < 0 || endSdId > countSdTotal) {
                    log.d("3DCAR", "loadObjFormSDAwayCfg endSdId invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                if (startSdId > endSdId) {
                    log.d("3DCAR",
                            "loadObjFormSDAwayCfg startSdId > endSdId. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                if (positionType < 1 || positionType > 3) {
                    log.d("3DCAR", "loadObjFormSDAwayCfg positionType invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                if (needScale != 1.0f && needScale != -1.0f) {
                    log.d("3DCAR", "loadObjFormSDAwayCfg needScale invalid. objIdx = "
                                    + Integer.toString(objIdx));
                    continue;
                }
                Object3D modelObj =
                        ModelLoader.getObject(context,
                                ObjectTable.modelId(objIdx));
                String srcstr = ObjectTable.textureName(objIdx);
                ModelLoader.loadTexture(context, ObjectTable.resourceId(objIdx),
                        srcstr, ObjectTable.isTransparent(objIdx), ObjectTable.isAnimated(objIdx), false);
                if (ObjectTable.cullingMode(objIdx) == 1) {

                }

                // Places copies for each id in [startSdId, endSdId), using the row's start id as
                // the loop counter.
                for (; startSdId < endSdId; startSdId++) {
                    // In Gold mode, index 90 is kept only on every fifth id (0, 5, 10, …).
                    if (GameData.getGameMode() == GameMode.Gold
                            && objIdx == 90 && !(startSdId % 5 == 0)) {
                        continue;
                    }
                    int startIdx =
                            segmentIndexMap[startSdId];
                    int endIdx =
                            segmentIndexMap[startSdId + 1];

                    // normalize returns a new unit vector, so scaling it by ddDis leaves the
                    // segment's tangent unchanged.
                    SimpleVector gstart =
                            segments[startIdx].getTangentIn().normalize();
                    gstart.scalarMul(ddDis);
                    SimpleVector gend =
                            segments[endIdx].getTangentIn().normalize();
                    gend.scalarMul(ddDis);

                    SimpleVector sdStart =
                            segments[startIdx].getCenter();
                    SimpleVector sdEnd =
                            segments[endIdx].getCenter();

                    SimpleVector upVec = new SimpleVector(0, 0, 1);
                    SimpleVector directionVec = new SimpleVector(1, 0, 0);

                    // Side 1 (or 3) places a copy at center minus the sideways offset; side 2 (or
                    // 3) places a mirrored copy at center plus it.
                    if (positionType == 3 || positionType == 1) {
                        Object3D obj = modelObj.cloneObject();
                        obj.setTexture(srcstr);
                        ModelLoader
                                .prepareObject(obj, ObjectTable.prepareFlag(objIdx), true);
                        // 获得方向
                        SimpleVector left =
                                sdStart.calcSub(gstart);
                        SimpleVector wElectric =
                                sdEnd.calcSub(gend);

                        // Scale flag 1 scales the copy by edge length / 20; for example, a length
                        // of 30 gives 1.5. Flag -1 keeps the model size.
                        if (needScale == 1.0f) {
                            float disX = left.distance(wElectric);
                            float scale = disX / 20.0F;
                            if (scale != 1.0) {
                                obj.scale(scale);
                            }
                        }

                        SimpleVector dir =
                                wElectric.calcSub(left).normalize();
                        dir.y = 0;
                        float d =
                                VectorMath.signedAngle(upVec, dir,
                                        directionVec);
                        // 本段代码与另一个位置引用了，发生变化时，要注意修改另一处
                        float rotateY = 0.0f;
                        // In Gold mode this side turns an extra +π/2, while the mirrored side
                        // below turns -π/2.
                        if (GameData.getGameMode() == GameMode.Gold){
                                rotateY = (float) (Math.PI / 2);
                        }
                        obj.rotateY(rotateY + d);
                        obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);

                        // The position is VectorMath.weightedMidpoint of the two edge points with
                        // weights 20 - disTest and disTest, plus the lift vector.
                        obj.translate(VectorMath.weightedMidpoint(left,
                                20f - disTest, wElectric,
                                disTest).calcAdd(pos1));
                        obj.setCulling(false);
                        world.addObject(obj);
                        // In Gold mode copies are registered on the road texture entry indexed by
                        // the current id.
                        if (GameData.getGameMode() == GameMode.Gold) {
                            GameData.roadTextures[startSdId]
                                    .addObject(obj);
                        }
                    }
                    if (positionType == 3 || positionType == 2) {
                        Object3D obj = modelObj.cloneObject();
                        obj.setTexture(srcstr);
                        ModelLoader
                                .prepareObject(obj, ObjectTable.prepareFlag(objIdx), true);
                        // 获得方向
                        SimpleVector left = sdStart.calcAdd(gstart);
                        SimpleVector wElectric = sdEnd.calcAdd(gend);

                        if (needScale == 1.0f) {
                            float disX = left.distance(wElectric);
                            float scale = disX / 20.0F;
                            if (scale != 1.0) {
                                obj.scale(scale);
                            }
                        }
                        // Mirrors the copy across X through its rotation matrix and inverts
                        // culling to match, as the config loader does.
                        obj.invertCulling(true);
                        // 通过旋转矩阵沿x轴镜像
                        Matrix tempMatrix = new Matrix();
                        tempMatrix.setIdentity();
                        tempMatrix.set(0, 0, -1.0f);
                        obj.getRotationMatrix().matMul(tempMatrix);

                        SimpleVector dir =
                            wElectric.calcSub(left).normalize();
                        dir.y = 0;
                        float d =
                            VectorMath.signedAngle(upVec, dir,
                                directionVec);
                        // 本段代码与另一个位置引用了，发生变化时，要注意修改另一处
                        float rotateY = 0.0f;
                        if (GameData.getGameMode() == GameMode.Gold){
                                rotateY = (float) (Math.PI / -2);
                        }
                        obj.rotateY(rotateY + d);
                        obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);

                        obj.translate(VectorMath.weightedMidpoint(left,
                                20f - disTest, wElectric,
                                disTest).calcAdd(pos1));
                        obj.setCulling(false);
                        world.addObject(obj);
                        if (GameData.getGameMode() == GameMode.Gold) {
                            GameData.roadTextures[startSdId]
                                    .addObject(obj);
                        }
                    }
                }

            } // 结束 遍历配置文件循环

        }
    }
}
