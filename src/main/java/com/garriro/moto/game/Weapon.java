/*
 * Runs one timed effect tied to a car in a jPCT world: a rocket, shield, accelerator, explosion or
 * shadow. The constructor chooses frames, texture prefix, model and lifetime by type and loads a
 * hidden model. cloneFor then makes a per-car copy that is added to the world. setCar must be
 * called before update, which counts down the lifetime, places the model from the car's model,
 * runs the rocket tracker or shield pulse and steps texture frames. update returns false once the
 * time is spent, and release removes the model from the world.
 */
package com.garriro.moto.game;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.track.ModelLoader;
import com.garriro.moto.track.ObstacleType;
import com.garriro.moto.track.Rocket;
import com.garriro.moto.track.TrackMover;
import com.hzlh.blmthd.R;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class Weapon {
    private static final Logger2 LOG;
    private TrackMover car;
    /**
     * Default life in milliseconds; applyType overrides it per type.
     */
    private long lifeTime = 5000;
    /**
     * Milliseconds left; update returns false once this reaches 0 or below.
     */
    private long remaining;
    private int frameCount;
    private int frameIndex;
    private int[] frameImages;
    /**
     * Milliseconds until the next texture frame; each advance resets it to frameInterval.
     */
    private long frameTimer;
    private Object3D model;
    private WeaponType type;
    private String texturePrefix;
    private int modelRes;
    private int index;
    private Rocket tracker;
    private Context context;
    private TrackMover owner;
    World world;
    private long frameInterval = 50;

    private CollisionListener collisionListener;

    /**
     * Counts down by elapsed time; the rocket tracker runs only once it is 0 or below. Because it
     * starts at 0, a rocket runs from its first update.
     */
    private int fireCooldown = 0;
    /**
     * Keeps visibility untouched on the first update after creation or cloning; from the second
     * update on it is set every frame.
     */
    private Boolean firstFrame = true;

    /**
     * Shield pulse timing: a 1000 ms cycle split into 100 ms steps gives 10 steps. shieldTimer
     * counts down through the cycle.
     */
    int shieldMaxTime = 1000;
    int shieldStepSize = 100;
    int shieldSteps = shieldMaxTime / shieldStepSize;
    int shieldTimer = shieldMaxTime;
    int shieldStep = 0;
    boolean shieldRising = false;
    /**
     * AccelerateInterpolator with factor 2.3 returns its input to the power 4.6, so inputs from 0
     * to 1 map to outputs from 0 to 1, rising steeply near the end.
     */
    Interpolator pulseInterpolator = new AccelerateInterpolator(2.3f);

    static {
        LOG = Logger2.getLogger(Weapon.class);
    }

    /**
     * Only cloneFor uses this, and it fills in the fields it needs itself.
     */
    private Weapon() {
    }

    /**
     * 创建武器
     */
    public Weapon(WeaponType weaponType, Context context, World _world) {
        this.type = weaponType;
        this.remaining = this.lifeTime;
        this.context = context;
        this.frameTimer = this.frameInterval;
        this.frameIndex = 0;
        this.world = _world;

        // initModel reads the frames, prefix and model resource set by applyType, so applyType
        // must run first.
        applyType(this, weaponType);

        initModel();
    }

    /**
     * Landmine and Type_end fall to the default case, which only logs and leaves frameImages
     * unset. initModel therefore needs one of the seven handled types.
     */
    private void applyType(Weapon weapon, WeaponType type) {
        switch (type) {
        case Rocket:
            weapon.frameCount = 3;
            weapon.frameImages = new int[] {R.drawable.weapon_rocket_1, R.drawable.weapon_rocket_2,
                    R.drawable.weapon_rocket_3};
            weapon.texturePrefix = new String("Rocket_anim_");
            weapon.modelRes = R.raw.weapon_rocket;
            weapon.lifeTime = 8000;
            break;
        case Shield:
            weapon.frameCount = 1;
            weapon.frameImages = new int[] {R.drawable.hudun_02};
            weapon.texturePrefix = new String("Shield_anim_");
            weapon.modelRes = R.raw.hudun_02;
            weapon.lifeTime = 30000;
            break;
        case Accelerator:
            weapon.frameCount = 3;
            weapon.frameImages =
                new int[] {R.drawable.weapon_boom_1, R.drawable.weapon_boom_2, R.drawable.weapon_boom_3};
            weapon.texturePrefix = new String("Accelerate_anim_");
            weapon.modelRes = R.raw.weapon_boom;
            weapon.lifeTime = 2000;
            break;
        case Explosion:
            weapon.frameCount = 3;
            weapon.frameImages =
                new int[] {R.drawable.weapon_boom_1, R.drawable.weapon_boom_2, R.drawable.weapon_boom_3};
            weapon.texturePrefix = new String("Explosion_anim_");
            weapon.modelRes = R.raw.weapon_boom;
            weapon.lifeTime = 500;
            break;
        case CarShadow:
            weapon.frameCount = 1;
            weapon.frameImages = new int[] {R.drawable.car_ty};
            weapon.texturePrefix = new String("car_ty_");
            weapon.modelRes = R.raw.car_ty;
            // Integer.MAX_VALUE ms is about 24.8 days, so shadows in practice last until they are
            // released.
            weapon.lifeTime = Integer.MAX_VALUE;
            break;
        case MotoShadow:
            weapon.frameCount = 1;
            weapon.frameImages = new int[] {R.drawable.moto_shadow};
            weapon.texturePrefix = new String("moto_shadow_");
            weapon.modelRes = R.raw.moto_shadow;
            weapon.lifeTime = Integer.MAX_VALUE;
            break;
        case ShieldShadow:
            weapon.frameCount = 1;
            weapon.frameImages = new int[] {R.drawable.hudun_01};
            weapon.texturePrefix = new String("hudun_shadow_");
            weapon.modelRes = R.raw.hudun_01;
            weapon.lifeTime = 30000;
            break;
        default:
            Logger.log("Error: CreateWeapon type invalid value = " + type);
            break;
        }
    }

    private void initModel() {
        // The count is taken from the array, replacing the one applyType set.
        this.frameCount = this.frameImages.length;

        for (int i = 0; i < this.frameCount; i++) {
            // Each frame gets a texture named prefix plus 1 to n, for example Rocket_anim_1 to
            // Rocket_anim_3; the model then starts on frame 1, hidden.
            ModelLoader.loadTexture(this.context, this.frameImages[i], this.texturePrefix + (i + 1), true, true, false);
        }

        this.model = ModelLoader.getObject(this.context, this.modelRes);
        this.model.setTexture(this.texturePrefix + 1);
        this.model.setVisibility(false);

        this.model.setTransparency(0xf0f0f0);

        // Shadows and the rocket keep the default blending; every other type uses additive
        // blending.
        if (type != WeaponType.CarShadow && type != WeaponType.MotoShadow && type != WeaponType.Rocket) {
            this.model.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
        }
        this.model.setSortOffset(-10001);
        if (type == WeaponType.Shield) {
            // The shield draws both faces of its polygons.
            this.model.setCulling(false);
        }
    }

    /**
     * 当前武器状态
     * 
     * @return true 运作中, false 武器失效
     */
    public Boolean update(int elapsedTime, boolean updateModel) {
        // All three timers fall by the same elapsed time before any check; 16 ms takes an
        // explosion from 500 to 484.
        frameTimer -= elapsedTime;
        remaining -= elapsedTime;
        fireCooldown -= elapsedTime;

        if (remaining <= 0) {
            if (type == WeaponType.Accelerator) {
                // An expiring accelerator sets its car's boosting flag before reporting false.
                car.setBoosting(true);
            }
            return false;
        }

        // 更新武器模型位置或运动轨迹和朝向
        Object3D wpnModel = car.getModel();

        // While the car has no model nothing is placed, but timers and texture frames still
        // advance.
        if (wpnModel != null) {
            if (type == WeaponType.CarShadow || type == WeaponType.MotoShadow || type == WeaponType.ShieldShadow
                || type == WeaponType.Accelerator || type == WeaponType.Explosion) {
                // Followers copy the car's pivot and center and are re-translated from zero each
                // frame, so offsets never accumulate.
                model.setRotationPivot(wpnModel.getRotationPivot());
                model.setCenter(wpnModel.getCenter());
                model.clearTranslation();

                if (type == WeaponType.CarShadow || type == WeaponType.MotoShadow) {
                    // Shadow position is the car's translation, plus heading times
                    // getRankingScore(), plus side axis times minus getJumpOffset(), plus tilt. A
                    // score of 2 with heading (0,0,1) shifts it 2 units along z.
                    SimpleVector heading = new SimpleVector(car.getHeading());
                    heading.scalarMul(car.getRankingScore());
                    SimpleVector offsetAlongAxis = new SimpleVector(car.getSideAxis());
                    offsetAlongAxis.scalarMul(0 - car.getJumpOffset());
                    SimpleVector shadowPos =
                        wpnModel.getTranslation().calcAdd(heading).calcAdd(offsetAlongAxis).calcAdd(car.tilt);
                    model.translate(shadowPos);
                } else {
                    model.translate(wpnModel.getTranslation());
                }

                if (type == WeaponType.MotoShadow) {
                    // 朝向
                    model.setRotationMatrix(car.savedRotation);
                } else if (type == WeaponType.ShieldShadow) {
                    // spin angle follows the remaining lifetime
                    final float fullSpinPerSecond = 1.0f;
                    // With 15000 ms left the angle is 15 × 2π, about 94.2 rad. It drops by 2π for
                    // each second that passes, so the shadow makes one full turn per second.
                    final float spinRatio = (float) remaining * 0.001f;
                    final float fullTurn = (float) Math.PI * 2;
                    final float rotation = fullSpinPerSecond * spinRatio * fullTurn;
                    model.clearRotation();
                    model.rotateZ(rotation);
                    // The Z spin is applied first, and the car's saved rotation is multiplied in
                    // after it.
                    model.getRotationMatrix().matMul(car.savedRotation);
                } else {
                    // 实时朝向
                    Matrix mat = new Matrix(wpnModel.getRotationMatrix());
                    model.clearRotation();
                    model.setRotationMatrix(mat);
                }

                if (type == WeaponType.CarShadow) {
                    model.setVisibility(car.getModel().getVisibility());
                }
            } else if (type == WeaponType.Rocket) {
                // The rocket tracker is built lazily on the first frame after the cooldown, named
                // "rocket" + index to match getRocketName; it reports what it reaches to its
                // shooter's listener.
                if (fireCooldown <= 0) {
                    if (this.tracker == null) {
                        this.model.setName("rocket" + index);
                        this.tracker = new Rocket(this.model, car, owner, this.collisionListener);
                        this.tracker.setCollisionListener(car.getCollisionListener());
                    }

                    if (owner != null) {
                        int hitResult = tracker.compareSegmentDistance(owner);
                        if (hitResult == 1) {
                            if(owner.getObstacleType() == ObstacleType.OBS_TYPE_USERCAR) {
                                owner.setPassive(false);
                            }
                        }
                    }

                    tracker.stepAndRefresh(elapsedTime, updateModel);
                }
            } else if (type == WeaponType.Shield) {
                // Computed before the timer drops: a timer of 1000 gives step 1 and a timer of 1
                // gives step 10, so currStep runs from 0.1 to 1.0.
                shieldStep = (shieldMaxTime - shieldTimer) / shieldStepSize + 1;
                float currStep = (float) shieldStep / shieldSteps;
                float pulseInterval = 2.3f;
                float currentRatio;

                shieldTimer -= elapsedTime;
                // At zero the timer wraps back to 1000 and the cycle starts again.
                if (shieldTimer <= 0) {
                    shieldTimer = shieldMaxTime;
                }

                if (shieldRising) {
                    currentRatio = pulseInterval - pulseInterpolator.getInterpolation(currStep);
                    if (currentRatio < 0.01f) {
                        shieldRising = false;
                    }
                } else {
                    currentRatio = pulseInterpolator.getInterpolation(currStep);
                    if (currentRatio >= pulseInterval) {
                        shieldRising = true;
                    }
                }
                // At step 5, currStep is 0.5 and 0.5^4.6 is about 0.041, which gives a scale of
                // about 2.28.
                float scale = pulseInterval - currentRatio * 0.5f;

                model.clearRotation();
                model.scale(scale);
            }

            // From the second update on, an accelerator's model is hidden and every other type's
            // is shown.
            if (firstFrame) {
                firstFrame = false;
            } else if (type == WeaponType.Accelerator) {
                model.setVisibility(false);
            } else {
                model.setVisibility(true);
            }
        }

        // At most one frame advances per update even if more than 50 ms passed. A 3-frame effect
        // shows textures 1, 2 and 3 once each over about 150 ms at that rate.
        if (this.frameTimer <= 0) {
            this.frameIndex++;
            if (this.frameIndex >= this.frameCount) {
                this.frameIndex = 0;
            }
            this.frameTimer = this.frameInterval;

            try {
                // A texture error is printed and ignored; the weapon still reports true.
                model.setTexture(texturePrefix + (this.frameIndex + 1));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    /**
     * 显式武器资源释放
     */
    public void release() {
        // The tracker is flagged as removed before the reference is dropped, and the model is then
        // taken out of the world.
        if (this.tracker != null) {
            this.tracker.setRemoved(true);
        }

        world.removeObject(this.model);
        this.tracker = null;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCar(TrackMover car) {
        this.car = car;
    }

    public TrackMover getCar() {
        return car;
    }

    /**
     * 下层克隆武器
     */
    public Weapon cloneFor(TrackMover _car) {
        LOG.debug("Weapon", "colonWeapon. m_type = " + this.type);
        Weapon copy = new Weapon();

        copy.type = this.type;
        copy.context = this.context;
        copy.model = this.model.cloneObject();
        copy.model.build();
        copy.frameCount = this.frameCount;
        copy.frameIndex = 0;
        copy.frameTimer = this.frameInterval;
        copy.remaining = this.lifeTime;
        copy.world = world;
        copy.firstFrame = true;

        applyType(copy, copy.type);

        // Puts the source model back on frame 1.
        this.model.setTexture(this.texturePrefix + 1);

        world.addObject(copy.model);

        copy.setCar(_car);

        if (type == WeaponType.Shield) {
            // A shield is parented to the car's model, so the translation below is relative to the
            // car.
            _car.getModel().addChild(copy.model);
            copy.model.clearTranslation();
            copy.model.translate(0, -0.7f, 1.2f);
        }

        return copy;
    }

    /**
     * Restarts the countdown; for example, 3000 gives three more seconds from this call.
     */
    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        this.remaining = this.lifeTime;
    }

    public WeaponType getType() {
        return this.type;
    }

    public void setOwner(TrackMover owner) {
        this.owner = owner;
    }

    public String getRocketName() {
        // Null for every type other than Rocket.
        return this.type == WeaponType.Rocket ? "rocket" + index : null;
    }

    public Rocket getTracker() {
        return this.tracker;
    }
}
