/*
 * Builds and drives the in-race overlay: sprites, toggle buttons, digit text lines and animations,
 * placed by scaling fixed design rectangles through ScreenScaler and hung on one AnimatedPanel.
 * Nothing is built in the constructor; init must run first and creates the widgets in a fixed
 * sequence. Many builders skip their work when GameConfig.hudDisabled is set, and some run only
 * when sound is on, leaving those fields null. After init the race code pushes values in through
 * the setters, starts and stops the prepared animations, and reads back steering and the item
 * slot. The item slot is a small state machine: setWeapon arms a roll, updateWeaponCountdown steps
 * it each frame, and updateItemSelection shows exactly one of four slot images.
 */
package com.garriro.moto.game.hud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.config.GameConfig;
import com.garriro.moto.config.UiRects;
import com.garriro.moto.data.GameData;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.Direction;
import com.garriro.moto.data2.FrameAnimation;
import com.garriro.moto.data2.ImageSprite;
import com.garriro.moto.data2.PathAnimation;
import com.garriro.moto.data2.RectAnimation;
import com.garriro.moto.data2.SequenceListener;
import com.garriro.moto.data2.SlideSprite;
import com.garriro.moto.data2.TextLine;
import com.garriro.moto.data2.TextStyle;
import com.garriro.moto.data2.ToggleButton;
import com.garriro.moto.game.WeaponType;
import com.garriro.moto.model.ScoreCounter;
import com.garriro.moto.track.ModelLoader;
import com.hzlh.blmthd.R;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

/**
 * Keeps as fields the widgets that callers or later updates need to reach; a field stays null
 * whenever init skipped the builder that sets it.
 */
public class RaceHud
{
    private static Logger2 logger = Logger2.getLogger(RaceHud.class);
    private Context context;
    /**
     * Shared scaler singleton; every design rect and point in this class goes through it, so the
     * mode that refreshLayout sets changes all scaling done afterwards.
     */
    ScreenScaler screenScaler = null;
    private World world;
    /**
     * Parent that the widgets are added to; init gives it a half-transparent magenta background
     * and hides it, and updateButtonStates sends state changes through it by number.
     */
    private AnimatedPanel panel;

    /**
     * Digit lines beside the three badges, built only with the HUD enabled; each reads a different
     * GameData badge getter, and the matching update*Count method must use that same getter.
     */
    private TextLine accelCountText;
    private TextLine shieldCountText;
    private TextLine rocketCountText;

    /**
     * accelButton is built only when sound is on at init, accelBadge only when the HUD is enabled;
     * both use the same textures, the same design rect and the same number, and the shield and
     * rocket pairs below follow the same pattern.
     */
    private ToggleButton accelButton;
    private ToggleButton accelBadge;

    private ToggleButton shieldButton;
    private ToggleButton shieldBadge;

    private ToggleButton rocketButton;
    private ToggleButton rocketBadge;
    /**
     * Four slot images on one shared rect, in fixed order: 0 empty, 1 accelerator, 2 shield, 3
     * rocket. updateItemSelection keeps exactly one visible and getCurrentWeapon maps the visible
     * index back to an item; entries stay null with the HUD disabled.
     */
    private ToggleButton[] itemButtons = new ToggleButton[4];

    /**
     * Hidden hint images, built only when sound is on at init; callers show and hide them through
     * the getters.
     */
    private ImageSprite rocketPrompt;
    private ImageSprite shieldPrompt;
    private ImageSprite accelPrompt;

    /**
     * Null when the HUD is disabled; getSteerDirection checks for that before reading them.
     */
    private ToggleButton turnLeftButton;
    private ToggleButton turnRightButton;

    /**
     * Full-screen half-transparent black sheet, hidden at creation and built only when sound is on
     * at init.
     */
    private ImageSprite blackOverlay;

    /**
     * Public so race code can drive the bars directly; created in createGaugesAndItems and
     * repositioned in refreshLayout with the same design rects.
     */
    public SlideSprite rocketCdBar;
    public SlideSprite speedCdBar;
    public SlideSprite safeCdBar;

    /**
     * Opponent markers first, then the player's own marker in the last slot; sized from the
     * mapCircle given to init.
     */
    private ImageSprite[] positionMarkers;

    private TextLine timeText;
    private TextLine speedText;
    private TextLine positionText;
    private TextLine countText;

    private FrameAnimation countdown;
    private FrameAnimation chestAnim;
    private FrameAnimation accAnimation;
    private FrameAnimation weightAnim, touchAnim, pointAnimB, pointAnimC, pointAnimD;

    /**
     * Banner flashes prepared hidden by createFlashEffects; the play* methods only set them
     * visible.
     */
    private PathAnimation shootingAnim;
    private PathAnimation shieldAnim;
    private PathAnimation perfectAnim;
    private PathAnimation dangerAnim;

    private ImageSprite speedBg;
    private ImageSprite speedKm;

    /**
     * Handed to the countdown animation in createCountdown and not used anywhere else here.
     */
    private SequenceListener listener;
    /**
     * Created fresh for each timed roll in setWeapon; while it is still null,
     * updateWeaponCountdown skips the delay step and changes the item on every call.
     */
    private DecelerateInterpolator decelInterpolator;

    /**
     * Pool of five reusable "+1" popups, all hidden at creation and handed out through
     * getGoldPopups.
     */
    private RectAnimation[] goldPopups = new RectAnimation[5];
    private ImageSprite[] extraSprites = new ImageSprite[6];

    /**
     * Length of the roll given to setWeapon; with remainingCount it yields the fraction done,
     * (totalCount - remainingCount) / totalCount.
     */
    private int totalCount = 1;
    /**
     * Reduced by each delta in updateWeaponCountdown; zero or below means the roll is over and
     * only the pending item is shown.
     */
    private int remainingCount = 1;
    /**
     * Item the slot must land on when the roll ends; returned by getPendingWeapon.
     */
    private WeaponType pendingWeapon = WeaponType.Type_end;
    /**
     * Calls left before the next item change; recomputed from the interpolated progress only when
     * it has run down to zero.
     */
    private int delayCounter = 0;
    /**
     * Chooses the item shown at the next roll step; setWeapon never resets it, so a new roll
     * continues from where the previous one stopped.
     */
    private int weaponStage = 1;

    /**
     * Panel size given to the constructor; init uses it only for the panel background, while the
     * other full-screen widgets take their size from ScreenScaler instead.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Only stores collaborators and the screen size; no texture is loaded and no widget exists
     * until init runs.
     */
    public RaceHud(Context context, SequenceListener listener, World world, AnimatedPanel panel,
            int width, int height)
    {
        logger.info("Create start UI");
        this.world = world;
        this.panel = panel;
        this.context = context;
        this.listener = listener;
        screenScaler = ScreenScaler.getInstance(context);
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Builds what exists only when sound is on at init: the black overlay, three item prompts,
     * three item buttons and five looping hint animations. Each is added to the panel and then
     * hidden or stopped, so nothing shows until a caller turns it on.
     */
    private void createPromptsAndButtons()
    {
        // A 16x16 texture of one colour, black at alpha 128 of 255, is registered under a name so
        // the full-screen overlay sprite below can refer to it by that name.
        Texture texture = new Texture(16, 16, new RGBColor(0, 0, 0, 128));
        TextureManager.getInstance().addTexture("textureheiping", texture);

        // Only the frame names are needed later; the down textures kept as locals serve as the
        // size source for scaleRect.
        ModelLoader.loadTexture(context, R.drawable.img_new_weight_up, "img_new_weight_up", true,
                true);
        ModelLoader.loadTexture(context, R.drawable.img_new_weight_down, "img_new_weight_down", true,
                true);

        ModelLoader.loadTexture(context, R.drawable.img_touch_up, "img_touch_up", true, true);
        Texture img_touch_down = ModelLoader.loadTexture(context, R.drawable.img_touch_down,
                "img_touch_down", true, true);

        ModelLoader.loadTexture(context, R.drawable.img_point_up, "img_point_up", true, true);
        Texture img_point_down = ModelLoader.loadTexture(context, R.drawable.img_point_down,
                "img_point_down", true, true);

        blackOverlay = new ImageSprite(world, screenScaler.scaleRect(UiRects.fullScreenRect), -1,
                "textureheiping");
        panel.addChild(blackOverlay);
        blackOverlay.setVisible(false);

        Texture rocketPromptTex = ModelLoader.loadTexture(context, 
                R.drawable.img_rockets_prompt, "img_rockets_prompt", true, true);

        rocketPrompt = new ImageSprite(world, 
                screenScaler.scaleRect(rocketPromptTex, UiRects.speedometerRect), -97,
                "img_rockets_prompt");
        panel.addChild(rocketPrompt);
        rocketPrompt.setVisible(false);

        Texture shieldPromptTex = ModelLoader.loadTexture(context, 
                R.drawable.img_shield_prompt, "img_shield_prompt", true, true);
        shieldPrompt = new ImageSprite(world, 
                screenScaler.scaleRect(shieldPromptTex, UiRects.gaugeRect), -97,
                "img_shield_prompt");
        panel.addChild(shieldPrompt);
        shieldPrompt.setVisible(false);

        Texture accelPromptTex = ModelLoader.loadTexture(context, 
                R.drawable.img_accelerate_the_prompt, "img_accelerate_the_prompt", true, true);
        accelPrompt = new ImageSprite(world, 
                screenScaler.scaleRect(accelPromptTex, UiRects.tachometerRect), -97,
                "img_accelerate_the_prompt");
        panel.addChild(accelPrompt);
        accelPrompt.setVisible(false);

        ModelLoader.loadTexture(context, R.drawable.it_daodan_ico, "daodan", true, true);
        Texture rocketDownTex = ModelLoader.loadTexture(context, R.drawable.it_daodan_ico_down, 
                "daodanDown", true, true);
        // jPCT clamping stops the texture from repeating at its edges; the same call follows most
        // textures loaded in this class.
        rocketDownTex.setClamping(true);

        // The number 2 is shared with rocketBadge, as 1 and 3 are shared by the accelerator and
        // shield widgets; these numbers line up with the ones updateButtonStates passes to
        // panel.dispatchState.
        rocketButton = new ToggleButton(world, screenScaler.scaleRect(rocketDownTex, 
                UiRects.garageRect), 2, "daodanDown", "daodan");
        panel.addChild(rocketButton);
        rocketButton.setVisible(false);

        ModelLoader.loadTexture(context, R.drawable.it_baohu, "baohu", true, true);
        Texture shieldDownTex = ModelLoader.loadTexture(context, R.drawable.it_baohu_down, 
                "baohuDown", true, true);
        shieldDownTex.setClamping(true);
        shieldButton = new ToggleButton(world, screenScaler.scaleRect(shieldDownTex, 
                UiRects.startButtonRect), 3, "baohuDown", "baohu");
        panel.addChild(shieldButton);
        shieldButton.setVisible(false);

        ModelLoader.loadTexture(context, R.drawable.it_jiasu_ico, "jiasu", true, true);
        Texture accelDownTex = ModelLoader.loadTexture(context, R.drawable.it_jiasu_icon_down, 
                "jiasuDown", true, true);
        accelButton = new ToggleButton(world, screenScaler.scaleRect(accelDownTex, 
                UiRects.buyButtonRect), 1, "jiasuDown", "jiasu");
        panel.addChild(accelButton);
        accelButton.setVisible(false);

        // Sized from the touch-down texture, not from a weight texture, and placed on the same
        // iconRect as touchAnim, so the two share one spot on screen.
        weightAnim = new FrameAnimation(world, screenScaler.scaleRect(img_touch_down, 
                UiRects.iconRect), 9527, 500, new String[] { "img_new_weight_up",
                "img_new_weight_down" });
        // Loops with an Integer.MAX_VALUE duration so it runs until stopped; the stop right after
        // addChild makes it wait for startWeightAnim.
        weightAnim.setLoop(true);
        weightAnim.setDuration(Integer.MAX_VALUE);
        weightAnim.setRealTime(true);
        panel.addChild(weightAnim);
        weightAnim.stop();

        touchAnim = new FrameAnimation(world, screenScaler.scaleRect(img_touch_down, 
                UiRects.iconRect), 9527, 500, 
                new String[] { "img_touch_up", "img_touch_down" });
        touchAnim.setLoop(true);
        touchAnim.setDuration(Integer.MAX_VALUE);
        touchAnim.setRealTime(true);
        panel.addChild(touchAnim);
        touchAnim.stop();

        // The three pointer animations share both frames and differ only in rect and number, so
        // each start/stop pair below controls one spot on screen.
        pointAnimB = new FrameAnimation(world, screenScaler.scaleRect(img_point_down, 
                UiRects.settingsRect), 9528, 500, 
                new String[] { "img_point_up", "img_point_down" });
        pointAnimB.setLoop(true);
        pointAnimB.setDuration(Integer.MAX_VALUE);
        pointAnimB.setRealTime(true);
        panel.addChild(pointAnimB);
        pointAnimB.stop();

        pointAnimC = new FrameAnimation(world, screenScaler.scaleRect(img_point_down, 
                UiRects.shareButtonRect), 9529, 500, 
                new String[] { "img_point_up", "img_point_down" });
        pointAnimC.setLoop(true);
        pointAnimC.setDuration(Integer.MAX_VALUE);
        pointAnimC.setRealTime(true);
        panel.addChild(pointAnimC);
        pointAnimC.stop();

        pointAnimD = new FrameAnimation(world, 
                screenScaler.scaleRect(img_point_down, UiRects.upgradeButtonRect), 9530, 500, 
                new String[] { "img_point_up", "img_point_down" });
        pointAnimD.setLoop(true);
        pointAnimD.setDuration(Integer.MAX_VALUE);
        pointAnimD.setRealTime(true);
        panel.addChild(pointAnimD);
        pointAnimD.stop();
    }

    /**
     * Builds the chest flash, the popup pool, the banner flashes and the full-screen acceleration
     * overlay. It is not gated by hudDisabled or by sound, so all of these exist after any init.
     */
    private void createChestAndPopups()
    {
        Texture chestTex = ModelLoader.loadTexture(this.context, R.drawable.baoxiang_ico,
                "baoxiang_ico", true, true);
        // Start and end points are both the top-left of coinIconRect, so this non-looping
        // animation plays in place rather than travelling.
        chestAnim = new FrameAnimation(this.world, screenScaler.scaleRect(chestTex, 
                UiRects.coinIconRect), -1, 500, 1, "baoxiang_ico",
                toScreenPoint(UiRects.coinIconRect), toScreenPoint(UiRects.coinIconRect));
        chestAnim.setLoop(false);
        chestAnim.setDuration(500);
        panel.addChild(chestAnim);
        chestAnim.stop();

        Texture digFontTex = ModelLoader.loadTexture(this.context, R.drawable.gold_dig_font, 
                "gold_dig_font", true, true);
        digFontTex.setClamping(true);

        TextStyle popupStyle = new TextStyle(16);
        // Five popups are built up front so several "+1" gains can show at once without creating
        // widgets during the race.
        for (int i = 0; i < 5; i++)
        {
            TextLine popup = new TextLine(this.world, -1, "gold_dig_font", "+1", 
                    screenScaler.scaleRect(UiRects.dialogFrameRect), 2, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), popupStyle, DigitStrings.goldStyle);
            popup.setOffset(3);
            // Each popup runs from the dialog frame's top-left toward the scaled point (150, 0)
            // with decelerating easing; the TextLine is handed to the animation rather than added
            // to the panel directly.
            this.goldPopups[i] = new RectAnimation(this.panel, this.world, -1, popup, 
                    toScreenPoint(UiRects.dialogFrameRect), 
                    screenScaler.scalePoint(150, 0), 1000);
            this.panel.addChild(this.goldPopups[i]);
            this.goldPopups[i].setVisible(false);
            this.goldPopups[i].setInterpolator(new DecelerateInterpolator(1.0F));
        }

        // Called from here, so the banner flashes exist regardless of hudDisabled and the play*
        // methods work in every layout once init has run.
        createFlashEffects();

        ModelLoader.loadTexture(this.context, R.drawable.acc_ani_ui_0, "acc_ani_ui_0", true, true);
        ModelLoader.loadTexture(this.context, R.drawable.acc_ani_ui_1, "acc_ani_ui_1", true, true);

        String[] anim = new String[] { "acc_ani_ui_0", "acc_ani_ui_1" };
        // Uses ScreenScaler's full width and height rather than the constructor's size;
        // refreshLayout resizes it the same way after the scaler mode changes.
        this.accAnimation = new FrameAnimation(this.world, 
                new Rect(0, 0, 
                ScreenScaler.getInstance(this.context).getWidth(), 
                ScreenScaler.getInstance(this.context).getHeight()), 10002, 50, anim);
        // Loops between startAccAnimation and stopAccAnimation and is hidden until then.
        this.accAnimation.setLoop(true);
        this.accAnimation.setDuration(500);
        this.accAnimation.setVisible(false);
        this.panel.addChild(this.accAnimation);
    }

    /**
     * Builds four banner flashes from parallel arrays of resource ids and texture names; the array
     * order decides which field each flash lands in, so both arrays and the four assignments at
     * the end must change together.
     */
    private void createFlashEffects()
    {
        PathAnimation[] flashes = new PathAnimation[4];
        int[] resIds = { R.drawable.race_get_shooting, R.drawable.race_shield_perfect, 
                R.drawable.race_driver_perfect, R.drawable.race_driver_danger };
        String[] names = { "race_get_shooting", "race_shield_perfect", "race_driver_perfect",
                "race_driver_danger" };

        for (int i = 0; i < flashes.length; i++)
        {
            Texture texture = ModelLoader.loadTexture(this.context, resIds[i], names[i], true, true);
            texture.setClamping(true);
            ImageSprite sprite = new ImageSprite(this.world, 
                    screenScaler.scaleRect(texture, UiRects.bannerRect), -1, names[i]);
            // Path points are in design coordinates: the banner starts at x 800, moves to x 500
            // and stays there, all at y 117, eased by an accelerating interpolator.
            flashes[i] = new PathAnimation(this.panel, this.world, -1, sprite, 
                    screenScaler.scalePoint(800, 117), screenScaler.scalePoint(500, 117), 
                    screenScaler.scalePoint(500, 117), 300, 1000);
            this.panel.addChild(flashes[i]);
            flashes[i].setVisible(false);
            flashes[i].setInterpolator(new AccelerateInterpolator(1.0F));
        }
        this.shootingAnim = flashes[0];
        this.shieldAnim = flashes[1];
        this.perfectAnim = flashes[2];
        this.dangerAnim = flashes[3];
    }

    /**
     * Adds the auto and manual control buttons, numbered 6 and 7 and both on progressBarRect, then
     * the item slot. Skipped entirely with the HUD disabled, which leaves itemButtons holding
     * nulls.
     */
    private void createControlButtons()
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        Texture autoTex = ModelLoader.loadTexture(this.context, R.drawable.zhongli, "ctrl_auto", 
                true, true);
        autoTex.setClamping(true);
        ToggleButton autoButton = new ToggleButton(this.world, 
                screenScaler.scaleRect(autoTex, UiRects.progressBarRect), 6, "ctrl_auto", 
                "ctrl_auto");
        this.panel.addChild(autoButton);

        Texture manualTex = ModelLoader.loadTexture(this.context, R.drawable.chuping, 
                "ctrl_manual", true, true);
        manualTex.setClamping(true);
        ToggleButton manualButton = new ToggleButton(this.world, 
                screenScaler.scaleRect(manualTex, UiRects.progressBarRect), 7, "ctrl_manual", 
                "ctrl_manual");
        this.panel.addChild(manualButton);

        createItemButtons();
    }

    /**
     * Creates the four slot images in index order 0 empty, 1 accelerator, 2 shield, 3 rocket, all
     * on leftArrowRect with number 8; getCurrentWeapon and updateItemSelection rely on this order.
     */
    private void createItemButtons()
    {
        Texture itemNoneTex = ModelLoader.loadTexture(this.context, R.drawable.item_n, "item_n", 
                true, true);
        this.itemButtons[0] = new ToggleButton(this.world, 
                screenScaler.scaleRect(itemNoneTex, UiRects.leftArrowRect), 8, "item_n", 
                "item_n");
        this.panel.addChild(this.itemButtons[0]);

        Texture accelTex = ModelLoader.loadTexture(this.context, R.drawable.jiasu_r, "jiasu_r", 
                true, true);
        this.itemButtons[1] = new ToggleButton(this.world, 
                screenScaler.scaleRect(accelTex, UiRects.leftArrowRect), 8, "jiasu_r", "jiasu_r");
        this.panel.addChild(this.itemButtons[1]);

        Texture shieldTex = ModelLoader.loadTexture(this.context, R.drawable.baohu_r, "baohu_r", 
                true, true);
        this.itemButtons[2] = new ToggleButton(this.world, 
                screenScaler.scaleRect(shieldTex, UiRects.leftArrowRect), 8, "baohu_r", "baohu_r");
        this.panel.addChild(this.itemButtons[2]);

        Texture rocketTex = ModelLoader.loadTexture(this.context, R.drawable.daodan_r, "daodan_r", 
                true, true);
        this.itemButtons[3] = new ToggleButton(this.world, 
                screenScaler.scaleRect(rocketTex, UiRects.leftArrowRect), 8, "daodan_r", "daodan_r");
        this.panel.addChild(this.itemButtons[3]);

        // Duration 0 takes the immediate branch: totalCount 1, remainingCount 0 and only slot 0
        // visible, so a finished roll state exists before any roll starts.
        setWeapon(WeaponType.Type_end, 0);
    }

    private void createTimeText()
    {
        if (!GameConfig.hudDisabled)
        {
            Texture timeTex = ModelLoader.loadTexture(this.context, R.drawable.number_small,
                    "number_small", true, true);
            timeTex.setClamping(true);
            TextStyle style = new TextStyle(18);
            this.timeText = new TextLine(this.world, -1, "number_small", "00:00.00",
                    screenScaler.scaleRect(UiRects.carThumbRect), 1, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            timeTex.setClamping(true);
            this.panel.addChild(this.timeText);
        }
    }

    /**
     * Shows a position over GameData.getMapCircle(), starting at 1; setPositionText later rewrites
     * it in the same "n/total" form.
     */
    private void createPositionText()
    {
        if (!GameConfig.hudDisabled)
        {
            Texture posNumTex = ModelLoader.loadTexture(this.context, R.drawable.number_small,
                    "number_small", true, true);
            posNumTex.setClamping(true);
            TextStyle style = new TextStyle(18);
            this.positionText = new TextLine(this.world, -1, "number_small", 
                    "1/" + GameData.getMapCircle(),
                    screenScaler.scaleRect(UiRects.pauseButtonRect), 0, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            posNumTex.setClamping(true);
            this.panel.addChild(this.positionText);

            Texture quanTex = ModelLoader.loadTexture(this.context, R.drawable.quan, "quan", 
                    true, true);
            quanTex.setClamping(true);
            this.panel.addChild(new ImageSprite(this.world, 
                    screenScaler.scaleRect(quanTex, UiRects.resumeButtonRect), -1, "quan"));
        }
    }

    /**
     * Shows a rank over a fixed 8 and starts at 8/8 through setRankText, which writes this same
     * text line.
     */
    private void createLapText()
    {
        if (!GameConfig.hudDisabled)
        {
            ModelLoader.loadTexture(this.context, R.drawable.number_small, "number_small", true, true).setClamping(true);
            TextStyle style = new TextStyle(18);
            this.countText = new TextLine(this.world, -1, "number_small", "8/8",
                    screenScaler.scaleRect(UiRects.backButtonRect), 0, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            this.panel.addChild(this.countText);

            Texture lapIconTex = ModelLoader.loadTexture(this.context, R.drawable.ming_ci_wei, 
                    "ming_ci_wei", true, true);
            lapIconTex.setClamping(true);
            this.panel.addChild(new ImageSprite(this.world, screenScaler.scaleRect(lapIconTex, 
                    UiRects.menuButtonRect), -2, "ming_ci_wei"));
            setRankText(8);
        }
    }

    /**
     * Speed background, three-digit speed text and unit image; refreshLayout repositions all three
     * from the same design rects.
     */
    private void createSpeedText()
    {
        if (!GameConfig.hudDisabled)
        {
            Texture bgTex = ModelLoader.loadTexture(this.context, R.drawable.speed_bg, "speed_bg",
                    true, true);
            bgTex.setClamping(true);
            this.speedBg = new ImageSprite(this.world, 
                    screenScaler.scaleRect(bgTex, UiRects.lapRect), -1, "speed_bg");
            this.panel.addChild(this.speedBg);

            ModelLoader.loadTexture(this.context, R.drawable.number_big, "number_big", true, true).setClamping(true);
            TextStyle style = new TextStyle(25);
            this.speedText = new TextLine(this.world, -1, "number_big", "000",
                    screenScaler.scaleRect(UiRects.shopPanelRect), 1, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            this.panel.addChild(this.speedText);

            Texture kmTex = ModelLoader.loadTexture(this.context, R.drawable.speed_km,
                    "speed_text_km", true, true);
            kmTex.setClamping(true);
            this.speedKm = new ImageSprite(this.world, 
                    screenScaler.scaleRect(kmTex, UiRects.helpRect), -1, "speed_text_km");
            this.panel.addChild(this.speedKm);

            kmTex.setClamping(true);
        }
    }

    /**
     * Builds the three cooldown bars and, for each item, a badge and a count text. Bar values come
     * from GameData.getCurCarSpeeds(): index 0 feeds the safe bar, 1 the speed bar and 2 the
     * rocket bar.
     */
    private void createGaugesAndItems()
    {
        if (!GameConfig.hudDisabled)
        {
            float[] cooldowns = GameData.getCurCarSpeeds();
            Texture digitTex = ModelLoader.loadTexture(this.context, R.drawable.number, 
                    "number_yellow", true, true);
            digitTex.setClamping(true);
            TextStyle style = new TextStyle(12);

            ModelLoader.loadTexture(this.context, R.drawable.rocketcd_lanse, 
                    "rocketcdDown", true, true);
            // The cast binds before the arithmetic, so a value of 7.9 becomes 7: the constructor
            // gets 7 * 3 / 2 = 10 and setProgress gets 7 / 2 = 3, a ratio near 1:3, while the
            // speed and safe bars below use 1:2.
            this.rocketCdBar = new SlideSprite(this.world, R.drawable.rocketcd_lanse, 
                    "rocketcdDown", 
                    screenScaler.scaleRect(new Rect(692, 357, 820, 485)), 
                    (int) cooldowns[2] * 3 / 2, Direction.UP);
            this.rocketCdBar.setProgress((int) cooldowns[2] / 2);
            this.rocketCdBar.stopAnimation();
            this.panel.addChild(this.rocketCdBar);

            ModelLoader.loadTexture(this.context, R.drawable.speedcd_lanse, 
                    "speedcdDown", true, true);
            // With a value of 7.9 the constructor gets 7 * 2 = 14 and setProgress gets 7, exactly
            // half; the safe bar below is built the same way from index 0.
            this.speedCdBar = new SlideSprite(this.world, R.drawable.speedcd_lanse, "speedcdDown", 
                    screenScaler.scaleRect(new Rect(472, 412, 600, 540)), 
                    (int) cooldowns[1] * 2, Direction.UP);
            this.speedCdBar.setProgress((int) cooldowns[1]);
            this.speedCdBar.stopAnimation();
            this.panel.addChild(this.speedCdBar);

            ModelLoader.loadTexture(this.context, R.drawable.safecd_lanse, 
                    "safecdDown", true, true);
            this.safeCdBar = new SlideSprite(this.world, R.drawable.safecd_lanse, "safecdDown", 
                    screenScaler.scaleRect(new Rect(587, 412, 715, 540)), 
                    (int) cooldowns[0] * 2, Direction.UP);
            this.safeCdBar.setProgress((int) cooldowns[0]);
            this.safeCdBar.stopAnimation();
            this.panel.addChild(this.safeCdBar);

            ModelLoader.loadTexture(this.context, R.drawable.it_daodan_ico, 
                    "daodan", true, true);
            Texture rocketDownTex = ModelLoader.loadTexture(this.context, 
                    R.drawable.it_daodan_ico_down, "daodanDown", true, true);
            rocketDownTex.setClamping(true);
            this.rocketBadge = new ToggleButton(this.world, 
                    screenScaler.scaleRect(rocketDownTex, UiRects.garageRect), 2, "daodanDown", 
                    "daodan");
            this.panel.addChild(this.rocketBadge);
            // The rocket count reads getGemBadge, the shield count getFuelBadge and the
            // accelerator count getTokenBadge; updateRocketCount, updateShieldCount and
            // updateAccelCount repeat these same pairings.
            this.rocketCountText = new TextLine(this.world, -1, "number_yellow", 
                    GameData.getGemBadge(),
                    screenScaler.scaleRect(UiRects.confirmRect), 2, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            rocketDownTex.setClamping(true);
            this.panel.addChild(this.rocketCountText);

            ModelLoader.loadTexture(this.context, R.drawable.it_baohu, 
                    "baohu", true, true);
            Texture shieldDownTex = ModelLoader.loadTexture(this.context, R.drawable.it_baohu_down,
                    "baohuDown", true, true);
            shieldDownTex.setClamping(true);
            this.shieldBadge = new ToggleButton(this.world, 
                    screenScaler.scaleRect(shieldDownTex, UiRects.startButtonRect), 3, 
                    "baohuDown", 
                    "baohu");
            this.panel.addChild(this.shieldBadge);
            this.shieldCountText = new TextLine(this.world, -1, "number_yellow", 
                    GameData.getFuelBadge(),
                    screenScaler.scaleRect(UiRects.noRect), 2, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            this.panel.addChild(this.shieldCountText);

            ModelLoader.loadTexture(this.context, R.drawable.it_jiasu_ico, 
                    "jiasu", true, true);
            Texture accelDownTex = ModelLoader.loadTexture(this.context, 
                    R.drawable.it_jiasu_icon_down, "jiasuDown", true, true);
            this.accelBadge = new ToggleButton(this.world, 
                    screenScaler.scaleRect(accelDownTex, UiRects.buyButtonRect), 1, "jiasuDown", 
                    "jiasu");
            this.panel.addChild(this.accelBadge);
            this.accelCountText = new TextLine(this.world, -1, "number_yellow", 
                    GameData.getTokenBadge(),
                    screenScaler.scaleRect(UiRects.yesRect), 2, screenScaler.getScaleX(), 
                    screenScaler.getScaleY(), style, DigitStrings.plainStyle);
            this.panel.addChild(this.accelCountText);
        }
    }

    /**
     * Five frames are shown over a total of 5000, and the per-frame argument is derived from that
     * total: 5000 / 5 = 1000, and a sixth frame would give 833 through integer division. Built
     * regardless of hudDisabled and sound, so the countdown methods always work after init.
     */
    private void createCountdown()
    {
        ModelLoader.loadTexture(context, R.drawable.start_djs_4, "start_djs_4", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_3, "start_djs_3", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_2, "start_djs_2", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_1, "start_djs_1", true, true);
        Texture goTex = ModelLoader.loadTexture(context, R.drawable.start_djs_go, "start_djs_go", true, true);
        String[] frames =
                new String[] { "start_djs_4", "start_djs_3", "start_djs_2", "start_djs_1",
                        "start_djs_go" };
        countdown =
                new FrameAnimation(world, screenScaler.scaleRect(goTex, UiRects.titleRect),
                        10001, 5000 / frames.length, frames, frames.length);
        countdown.setLoop(false);
        // The listener given to the constructor is attached here; it is the only widget in this
        // class that receives it.
        countdown.setListener(listener);
        countdown.setDuration(5000);
        countdown.setVisible(false);
        panel.addChild(countdown);
    }

    /**
     * Skipped with the HUD disabled, which leaves both turn fields null.
     */
    private void createTurnButtons()
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        Texture leftTex = ModelLoader.loadTexture(this.context, R.drawable.turn_left, 
                "turn_left", true, true);
        leftTex.setClamping(true);
        Texture leftPressedTex = ModelLoader.loadTexture(this.context, 
                R.drawable.turn_left_pressed, "turn_left_pressed", true, true);
        leftPressedTex.setClamping(true);
        this.turnLeftButton = new ToggleButton(this.world, 
                screenScaler.scaleRect(leftPressedTex, UiRects.leftEdgeRect), 9, 
                "turn_left_pressed", "turn_left");
        // Touch areas are set apart from the drawn rect and split an 800x480 design screen into
        // halves, so a press anywhere on the left half counts for this button and the right half
        // for the other.
        this.turnLeftButton.setHitBounds(screenScaler.scaleRect(0, 0, 400, 480));
        this.panel.addChild(this.turnLeftButton);

        ModelLoader.loadTexture(this.context, R.drawable.turn_right, 
                "turn_right", true, true);
        Texture rightPressedTex = ModelLoader.loadTexture(this.context, 
                R.drawable.turn_right_pressed, "turn_right_pressed", true, true);
        this.turnRightButton = new ToggleButton(this.world, 
                screenScaler.scaleRect(rightPressedTex, UiRects.rightEdgeRect), 10, 
                "turn_right_pressed", "turn_right");
        this.turnRightButton.setHitBounds(screenScaler.scaleRect(400, 0, 800, 480));
        this.panel.addChild(this.turnRightButton);
    }

    private void createReservedWidgets()
    {
    }

    private void createReservedOverlays()
    {
    }

    /** True when none of the item buttons is shown. */
    private boolean isItemSelectionIdle()
    {
        // Starts false but is set true after each hidden button; the first visible button sets it
        // back to false and ends the scan, so the result is true only when all four buttons are
        // hidden.
        boolean visible = false;
        for (int i = 0; i < this.itemButtons.length; i++)
        {
            if (this.itemButtons[i].isVisible())
            {
                visible = false;
                break;
            }

            visible = true;
        }
        return visible;
    }

    /**
     * Null when the HUD is disabled; otherwise opponents occupy the first slots and the player's
     * marker the last.
     */
    public ImageSprite[] getPositionMarkers()
    {
        return this.positionMarkers;
    }

    public void startChestAnim()
    {
        this.chestAnim.start();
    }

    public RectAnimation[] getGoldPopups()
    {
        return this.goldPopups;
    }

    /**
     * Returns -5 when only left is held, 5 when only right is held, and 0 when neither or both are
     * held; a missing button counts as not pressed, so a disabled HUD always yields 0.
     */
    public int getSteerDirection()
    {
        boolean left = this.turnLeftButton != null ? this.turnLeftButton.isPressed() : false;
        boolean right = this.turnRightButton != null ? this.turnRightButton.isPressed() : false;
        int steer = 0;
        if (left && right)
        {
            steer = 0;
        }
        else if (left)
        {
            steer = -5;
        }
        else if (right)
        {
            steer = 5;
        }

        return steer;
    }

    public ToggleButton getTurnLeftButton()
    {
        return this.turnLeftButton;
    }

    public ToggleButton getTurnRightButton()
    {
        return this.turnRightButton;
    }

    public ToggleButton getRocketBadge()
    {
        return this.rocketBadge;
    }

    public ToggleButton getAccelBadge()
    {
        return this.accelBadge;
    }

    public ToggleButton getShieldBadge()
    {
        return this.shieldBadge;
    }

    /**
     * This getter and the button and prompt getters below return null unless sound was on when
     * init ran.
     */
    public ImageSprite getBlackOverlay()
    {
        return this.blackOverlay;
    }

    public ToggleButton getAccelButton()
    {
        return this.accelButton;
    }

    public ToggleButton getShieldButton()
    {
        return this.shieldButton;
    }

    public ToggleButton getRocketButton()
    {
        return this.rocketButton;
    }

    public ImageSprite getRocketPrompt()
    {
        return this.rocketPrompt;
    }

    public ImageSprite getShieldPrompt()
    {
        return this.shieldPrompt;
    }

    public ImageSprite getAccelPrompt()
    {
        return this.accelPrompt;
    }

    /**
     * Scales only the rect's top-left corner; the chest and popup animations use it for their
     * start and end points.
     */
    public Point toScreenPoint(Rect rect)
    {
        return screenScaler.scalePoint(rect.left, rect.top);
    }

    public AnimatedPanel getPanel()
    {
        return this.panel;
    }

    /**
     * Must run once before the other non-getter methods. Builds the whole HUD onto the panel in a
     * fixed sequence, which fixes the order in which children are added, and leaves the panel
     * hidden.
     */
    public void init(int mapCircle)
    {
        // Background covers the constructor's width and height in half-transparent magenta, argb
        // 127, 255, 0, 255.
        this.panel.setTexture(new Rect(0, 0, this.screenWidth, this.screenHeight), 
                Color.argb(127, 255, 0, 255));

        this.panel.setVisible(false);

        createCountdown();
        // mapCircle sizes the marker array as mapCircle opponent markers plus one for the player,
        // so it must be zero or more, while the position text uses GameData.getMapCircle()
        // instead.
        createPositionMarkers(mapCircle);
        createTimeText();
        createControlButtons();
        createPositionText();
        createLapText();
        createSpeedText();
        createGaugesAndItems();
        createChestAndPopups();

        createReservedWidgets();
        createReservedOverlays();

        createTurnButtons();

        // The prompts, item buttons, overlay and hint animations exist only if sound is on at this
        // moment; their getters and start/stop methods depend on that.
        if (GameData.isSoundOn())
        {
            createPromptsAndButtons();
        }
    }

    /**
     * Switches the shared scaler's mode using the status bar height, then recomputes bounds for
     * badges, counts, speed widgets, turn buttons, the acceleration overlay and the cooldown bars.
     * Needs init to have run with the HUD enabled, and its bar rects repeat the literals in
     * createGaugesAndItems and must stay equal to them.
     */
    public void refreshLayout(int statusBarHeight, int density)
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        ScreenScaler scaler = ScreenScaler.getInstance(this.context);
        // The mode is set before any scaling below because every bound in this method comes from
        // the same scaler.
        scaler.setMode(statusBarHeight);

        this.accelBadge.setBounds(scaler.scaleRect(this.accelBadge.getTextures()[0], 
                UiRects.buyButtonRect));
        this.shieldBadge.setBounds(scaler.scaleRect(this.shieldBadge.getTextures()[0], 
                UiRects.startButtonRect));
        this.rocketBadge.setBounds(scaler.scaleRect(this.rocketBadge.getTextures()[0], 
                UiRects.garageRect));

        this.accelCountText.setBounds(scaler.scaleRect(UiRects.yesRect));
        this.shieldCountText.setBounds(scaler.scaleRect(UiRects.noRect));
        this.rocketCountText.setBounds(scaler.scaleRect(UiRects.confirmRect));

        this.speedBg.setBounds(scaler.scaleRect(this.speedBg.getTextures()[0], UiRects.lapRect));
        this.speedText.setBounds(scaler.scaleRect(UiRects.shopPanelRect));
        this.speedKm.setBounds(scaler.scaleRect(this.speedKm.getTextures()[0], UiRects.helpRect));

        // The left button is scaled from its texture [0] and the right button from its
        // texture [1].
        this.turnLeftButton.setBounds(scaler.scaleRect(this.turnLeftButton.getTextures()[0],
                UiRects.leftEdgeRect));
        this.turnRightButton.setBounds(scaler.scaleRect(this.turnRightButton.getTextures()[1],
                UiRects.rightEdgeRect));

        // Resized from the scaler's width and height after the mode change, matching how
        // createChestAndPopups first sized it.
        this.accAnimation.setBounds(new Rect(0, 0, scaler.getWidth(), scaler.getHeight()));
        this.speedCdBar.setBounds(scaler.scaleRect(new Rect(472, 412, 600, 540)));
        this.safeCdBar.setBounds(scaler.scaleRect(new Rect(587, 412, 715, 540)));
        this.rocketCdBar.setBounds(scaler.scaleRect(new Rect(692, 357, 820, 485)));
    }

    /**
     * Stores the item the slot must land on. With a duration of zero or less the slot switches at
     * once and remainingCount becomes 0, so updateWeaponCountdown finds nothing left to do;
     * otherwise a roll of that many delta units starts and the visible item keeps changing through
     * updateWeaponCountdown until it lands.
     */
    public void setWeapon(WeaponType type, int duration)
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        this.pendingWeapon = type;
        if (duration <= 0)
        {
            this.totalCount = 1;
            this.remainingCount = 0;
            updateItemSelection(type);
        }
        else
        {
            // Each roll gets its own interpolator, and the delay starts at zero so the first step
            // recomputes it from the new progress.
            this.decelInterpolator = new DecelerateInterpolator(1.0F);
            this.delayCounter = 0;
            this.totalCount = duration;
            this.remainingCount = this.totalCount;
        }
    }

    /** The item the last roll put, or is putting, in the item slot. */
    public WeaponType getPendingWeapon()
    {
        return this.pendingWeapon;
    }

    public void setTimeText(String time)
    {
        if (!GameConfig.hudDisabled)
        {
            this.timeText.setText(time);
        }
    }

    /**
     * Sends on/off states to panel children by number. Numbers 5 and 4 always receive opposite
     * values: 5 is true only when music is neither playing nor flagged, otherwise 4 is true.
     */
    public void updateButtonStates()
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        if (!GameData.isMusicPlaying() && !GameData.isMusicFlag())
        {
            this.panel.dispatchState(5, Boolean.valueOf(true));
            this.panel.dispatchState(4, Boolean.valueOf(false));
        }
        else
        {
            this.panel.dispatchState(5, Boolean.valueOf(false));
            this.panel.dispatchState(4, Boolean.valueOf(true));
        }

        // 6/7 are the auto/manual control buttons, 9/10 the turn buttons
        if (GameData.contModel == 0)
        {
            // Mode 0 turns off 7, 9 and 10; mode 1 turns off only 6; any other mode sends nothing
            // for these, and no branch here sets any of them back to true.
            this.panel.dispatchState(7, Boolean.valueOf(false));
            this.panel.dispatchState(9, Boolean.valueOf(false));
            this.panel.dispatchState(10, Boolean.valueOf(false));
        } else if (GameData.contModel == 1)
        {
            this.panel.dispatchState(6, Boolean.valueOf(false));
        }
    }

    /**
     * Clamps to 1 through ScoreCounter.getFixedCount() before formatting: with a fixed count of 8,
     * input 0 shows as 1 and input 11 as 8, each followed by a slash and GameData.getMapCircle().
     */
    public void setPositionText(int position)
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        if (position <= 0)
        {
            position = 1;
        } else if (position >= ScoreCounter.getFixedCount()) {
            position = ScoreCounter.getFixedCount();
        }

        this.positionText.setText(new StringBuilder(String.valueOf(position))
                .append("/").append(GameData.getMapCircle()).toString());
    }

    public void setSpeedText(String speed)
    {
        if (!GameConfig.hudDisabled)
        {
            this.speedText.setText(speed);
        }
    }

    /**
     * Only sets the prepared flash visible; the flash is built regardless of hudDisabled, so this
     * needs no HUD check.
     */
    public void playShieldEffect()
    {
        this.shieldAnim.setVisible(true);
    }

    /**
     * Always formats against a fixed total of 8, so 3 becomes "3/8"; unlike setPositionText it
     * does not clamp the value.
     */
    public void setRankText(int rank)
    {
        if (!GameConfig.hudDisabled)
        {
            this.countText.setText(new StringBuilder(String.valueOf(rank)).append("/8")
                    .toString());
        }
    }

    public void playShootingEffect()
    {
        this.shootingAnim.setVisible(true);
    }

    public void setDistance(int distance)
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }
    }

    public void playPerfectEffect()
    {
        this.perfectAnim.setVisible(true);
    }

    /** Cycles the item display while the roll runs, slowing down as it nears the end. */
    public void updateWeaponCountdown(int delta)
    {
        // Does nothing for a non-positive delta or when no slot image is visible; the hudDisabled
        // test comes first, so isItemSelectionIdle never reads the null buttons of a disabled HUD.
        if (GameConfig.hudDisabled || delta <= 0 || isItemSelectionIdle())
        {
            return;
        }

        this.remainingCount -= delta;
        // Once the counter runs out, the slot snaps to the pending item, and only when it differs,
        // so further calls after a finished roll change nothing.
        if (this.remainingCount <= 0)
        {
            if (getCurrentWeapon() != this.pendingWeapon)
            {
                updateItemSelection(this.pendingWeapon);
            }
            return;
        }

        if (this.decelInterpolator != null)
        {
            // Progress is the decelerated fraction done, 1 - (1 - t)^2 for factor 1.0. With
            // totalCount 1000 and remainingCount 900, t is 0.1, progress 0.19 and the delay
            // (int)(1 / 0.81) = 1, so the item changes on this call; at t = 0.8 progress is 0.96
            // and the delay is 25, so this call and the next 23 are skipped.
            float progress = this.decelInterpolator.getInterpolation((float) 
                    (this.totalCount - this.remainingCount) / this.totalCount);
            if (this.delayCounter <= 0)
            {
                // A new delay is taken only after the old one has run out, and the tiny 1.0E-6
                // keeps the division finite as progress nears 1.
                this.delayCounter = (int) (1.0F / (1.0F - progress + 1.0E-006F));
            }

            this.delayCounter -= 1;
            if (this.delayCounter > 0)
            {
                return;
            }
        }

        WeaponType nextWeapon = null;
        if (this.remainingCount > 0)
        {
            if (this.weaponStage == 1)
            {
                nextWeapon = WeaponType.Accelerator;
            }
            else if (this.weaponStage == 2)
            {
                nextWeapon = WeaponType.Shield;
            }
            else if (this.weaponStage == 3)
            {
                nextWeapon = WeaponType.Rocket;
            }

            // The stage is advanced before the item is shown and put back to 1 when the advanced
            // value reaches 3; it persists across rolls.
            this.weaponStage++;
            updateItemSelection(nextWeapon);

            if (this.weaponStage == 3)
            {
                this.weaponStage = 1;
            }
        } else {
            this.remainingCount = -1000;
        }
    }

    public void playDangerEffect()
    {
        this.dangerAnim.setVisible(true);
    }

    public void startCountdown()
    {
        this.countdown.start();
    }

    public void stopCountdown()
    {
        this.countdown.stop();
    }

    public void startAccAnimation()
    {
        this.accAnimation.start();
    }

    public void stopAccAnimation()
    {
        this.accAnimation.stop();
    }

    /**
     * These start/stop pairs act on animations built only when sound was on at init, so they need
     * that condition to hold.
     */
    public void startWeightAnim()
    {
        this.weightAnim.start();
    }

    public void stopWeightAnim()
    {
        this.weightAnim.stop();
    }

    public void startTouchAnim()
    {
        this.touchAnim.start();
    }

    public void stopTouchAnim()
    {
        this.touchAnim.stop();
    }

    public void startPointB()
    {
        this.pointAnimB.start();
    }

    public void stopPointB()
    {
        this.pointAnimB.stop();
    }

    public void startPointC()
    {
        this.pointAnimC.start();
    }

    public void stopPointC()
    {
        this.pointAnimC.stop();
    }

    public void startPointD()
    {
        this.pointAnimD.start();
    }

    public void stopPointD()
    {
        this.pointAnimD.stop();
    }

    /**
     * Pause and resume act on the same countdown whose listener was attached in createCountdown;
     * createCountdown always runs in init.
     */
    public void pauseCountdown()
    {
        this.countdown.pause();
    }

    public void resumeCountdown()
    {
        this.countdown.resume();
    }

    /**
     * Adds the map background over previewRect, then mapCircle opponent markers and one player
     * marker, all starting at paddingRect until callers move them through getPositionMarkers. With
     * mapCircle 3 the array has four slots: 0 to 2 for opponents and 3 for the player.
     */
    private void createPositionMarkers(int mapCircle)
    {
        if (!GameConfig.hudDisabled)
        {
            Texture mapBgTex =
                    ModelLoader.loadTexture(this.context, GameData.getMapBgId(),
                            GameData.getMapBgName(), true, true);
            mapBgTex.setClamping(true);
            // The background sprite looks its texture up by the name GameData supplies, the same
            // name the texture was loaded under just above.
            this.panel.addChild(new ImageSprite(this.world, screenScaler.scaleRect(UiRects.previewRect),
                    -1, GameData.getMapBgName()));
            this.positionMarkers = new ImageSprite[mapCircle + 1];

            Texture myPosTex = ModelLoader.loadTexture(this.context, R.drawable.car_my_pos,
                    "car_my_pos", true, true);
            myPosTex.setClamping(true);
            Texture otherPosTex = ModelLoader.loadTexture(this.context, R.drawable.car_other_pos,
                    "car_other_pos", true, true);
            otherPosTex.setClamping(true);

            for (int i = 0; i < mapCircle; i++)
            {
                ImageSprite marker = new ImageSprite(this.world, screenScaler.scaleRect(UiRects.paddingRect), -1, "car_other_pos");
                this.panel.addChild(marker);
                this.positionMarkers[i] = marker;
            }

            ImageSprite myMarker = new ImageSprite(this.world, screenScaler.scaleRect(UiRects.paddingRect), -1, "car_my_pos");
            this.panel.addChild(myMarker);
            this.positionMarkers[mapCircle] = myMarker;
        }
    }

    /**
     * Reports the item of the first visible slot image by index. Returns Type_end both when the
     * empty slot 0 is visible and when none is, and null when the HUD is disabled.
     */
    public WeaponType getCurrentWeapon()
    {
        if (GameConfig.hudDisabled)
        {
            return null;
        }

        WeaponType result = WeaponType.Type_end;
        for (int i = 0; i < this.itemButtons.length; i++)
        {
            if (!this.itemButtons[i].isVisible())
            {
                continue;
            }
            else if (i == 0)
            {
                result = WeaponType.Type_end;
            }
            else if (i == 1)
            {
                result = WeaponType.Accelerator;
            }
            else if (i == 2)
            {
                result = WeaponType.Shield;
            }
            else if (i == 3)
            {
                result = WeaponType.Rocket;
            }
            break;
        }
        return result;
    }

    /**
     * Maps the item to a slot index, accelerator 1, shield 2, rocket 3, and anything else
     * including Type_end or null to 0, then shows only that slot, so exactly one slot image is
     * visible afterwards.
     */
    private void updateItemSelection(WeaponType weapon)
    {
        if (GameConfig.hudDisabled)
        {
            return;
        }

        int selectedIndex = 0;
        if (weapon == WeaponType.Accelerator)
        {
            selectedIndex = 1;
        }
        else if (weapon == WeaponType.Shield)
        {
            selectedIndex = 2;
        }
        else if (weapon == WeaponType.Rocket) {
            selectedIndex = 3;
        }

        for (int i = 0; i < this.itemButtons.length; i++)
        {
            if (i == selectedIndex)
            {
                this.itemButtons[i].setVisible(true);
            } else {
                this.itemButtons[i].setVisible(false);
            }
        }
    }

    /**
     * These refreshers need the HUD to have been enabled at init, since the count texts are
     * created only then; each reads the same GameData getter the text was first filled from.
     */
    public void updateAccelCount()
    {
        this.accelCountText.setText(GameData.getTokenBadge());
    }

    public void updateRocketCount()
    {
        this.rocketCountText.setText(GameData.getGemBadge());
    }

    public void updateShieldCount()
    {
        this.shieldCountText.setText(GameData.getFuelBadge());
    }
}
