/*
 * Builds and drives the in-race heads-up display. show() loads each texture through ModelLoader,
 * wraps it in sprites, text lines, toggle buttons or one of two frame animations, and adds it to
 * the shared AnimatedPanel. The setters and the start/stop methods then update those children
 * during the race. Placement comes from UiRects entries scaled by ScreenScaler, and refreshLayout
 * recomputes the bounds after the scaler width changes. Most widgets exist only when
 * HudConfig.UiHidden is false, and most methods that touch them check the same flag; the countdown
 * and the boost animation are built in either case.
 */
package com.garriro.moto.game.hud;

import static com.garriro.moto.config.HudConfig.UiHidden;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.base.StringUtils;
import com.garriro.moto.config.DigitStrings;
import com.garriro.moto.config.UiRects;
import com.garriro.moto.data2.AnimatedPanel;
import com.garriro.moto.data2.FrameAnimation;
import com.garriro.moto.data2.ImageSprite;
import com.garriro.moto.data2.SequenceListener;
import com.garriro.moto.data2.TextLine;
import com.garriro.moto.data2.TextStyle;
import com.garriro.moto.data2.ToggleButton;
import com.garriro.moto.track.ModelLoader;
import com.hzlh.blmthd.R;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

public class RaceHud2 {
    // 控制图层
    private AnimatedPanel spriteLayer;
    // 3D引擎的实例
    private World world;
    private Context context;
    /**
     * Taken from ScreenScaler.getInstance in the constructor; the init methods map every UiRects
     * entry through it.
     */
    ScreenScaler displayConfig = null;
    // 设备屏宽、高信息
    int width, height;
    private static Logger2 logger = Logger2.forClass(RaceHud2.class);
    private ImageSprite speedBackground;
    private TextLine speedText;
    private TextLine positionText;
    private ImageSprite speedUnitLabel;

    private TextLine timeText;
    private ImageSprite timeBackground;
    /**
     * The int passed to each ToggleButton constructor lines up with the values updateControlStates
     * sends through dispatchState, for example 9 and 10 for the turn buttons.
     */
    private ToggleButton timeButton;
    private ToggleButton cityButton;
    private ToggleButton boostButton;
    private TextLine goldText;
    private ToggleButton turnLeftButton;
    private ToggleButton turnRightButton;
    private ImageSprite goldBackground;
    private ToggleButton goldDoubleButton;

    /**
     * Marker that starts hidden and is switched by setGoldDoubleVisible.
     */
    private ImageSprite goldDoubleFlag;


    /**
     * Five-frame start countdown whose sequence events go to controller.
     */
    private FrameAnimation countdown;

    /**
     * Two-frame full-screen boost overlay that loops while running.
     */
    private FrameAnimation accAnimation;

    /**
     * Handed to the countdown in initCountdown as its listener.
     */
    private SequenceListener controller;

    /**
     * Only stores its arguments and looks up the scaler; nothing is loaded or added to the layer
     * until show().
     */
    public RaceHud2(Context context1, SequenceListener controller1, World world1, AnimatedPanel spriteLayer1, int w, int h) {
        logger.info("Create start UI");
        this.world = world1;
        spriteLayer = spriteLayer1;
        context = context1;
        controller = controller1;
        displayConfig = ScreenScaler.getInstance(context);
        width = w;
        height = h;
    }

    /* 金币背景图控件*/
    private void initGoldDisplay() {
        // Sprite bounds come from scaling the texture against UiRects.sliderRect, and
        // refreshLayout repeats the same call using texture [0].
        if (!UiHidden)
        {
            Texture texture = ModelLoader.loadTexture(context, R.drawable.race_gold_num_bg, "race_gold_num_bg", true, true);
            texture.setClamping(true);
            goldBackground = new ImageSprite(world, displayConfig.scale(texture, UiRects.sliderRect), -1, "race_gold_num_bg");
            spriteLayer.addChild(goldBackground);
        }
        /* 设置字库图*/
        if (!UiHidden)
        {
            ModelLoader.loadTexture(context, R.drawable.gold_dig_font_big, "gold_dig_font_big", true, true).setClamping(true);
            TextStyle style = new TextStyle(31);
            // The eight-zero placeholder matches the %08d width that setGoldText writes later, and
            // the TextLine refers to the font by the name registered on the line above, so the
            // load has to come first.
            goldText = new TextLine(world, -1, "gold_dig_font_big", "00000000", displayConfig.scale(UiRects.goldTextRect), 1, displayConfig.getScaleX(), displayConfig.getScaleY(), style, DigitStrings.GOLD);
            goldText.setOffset(0);
            spriteLayer.addChild(goldText);
        }
    }

    /* 加速动画*/
    private void initAccAnimation(){
        ModelLoader.loadTexture(context, R.drawable.acc_ani_ui_0, "acc_ani_ui_0", true, true);
        ModelLoader.loadTexture(context, R.drawable.acc_ani_ui_1, "acc_ani_ui_1", true, true);
        String[] accImages = new String[]{"acc_ani_ui_0", "acc_ani_ui_1"};
        // Covers the whole screen as the scaler reports it at this moment; refreshLayout rebuilds
        // this rect from the updated scaler.
        accAnimation = new FrameAnimation(world, new Rect(0,0, ScreenScaler.getInstance(context).getWidth(), ScreenScaler.getInstance(context).getHeight()), 10002, 50, accImages);
        // Loops over a 500 ms duration and starts hidden; being private, it runs only between
        // startAccAnimation and stopAccAnimation calls.
        accAnimation.setLoop(Boolean.valueOf(true));
        accAnimation.setDuration(500);
        accAnimation.setVisible(false);
        spriteLayer.addChild(accAnimation);
    }

    /* 控制按钮*/
    private void initControlButtons() {
        if (!UiHidden) {
            // Both control-mode buttons share UiRects.progressBarRect and are not kept in fields;
            // updateControlStates addresses their ids 6 and 7 through dispatchState.
            Texture texture = ModelLoader.loadTexture(context, R.drawable.zhongli, "ctrl_auto", true, true);
            texture.setClamping(true);
            spriteLayer.addChild(new ToggleButton(world, displayConfig.scale(texture, UiRects.progressBarRect), 6, "ctrl_auto", "ctrl_auto"));
            texture = ModelLoader.loadTexture(context, R.drawable.chuping, "ctrl_manual", true, true);
            texture.setClamping(true);
            spriteLayer.addChild(new ToggleButton(world, displayConfig.scale(texture, UiRects.progressBarRect), 7, "ctrl_manual", "ctrl_manual"));
            // Called only from here, so the gold-double button and its flag are built only when
            // the UI is not hidden.
            initGoldDouble();
        }
    }

    private void initGoldDouble(){
        Texture texture = ModelLoader.loadTexture(context, R.drawable.gold_double, "gold_double", true, true);
        goldDoubleButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.leftArrowRect), 8, "gold_double", "gold_double");
        spriteLayer.addChild(goldDoubleButton);
        texture = ModelLoader.loadTexture(context, R.drawable.gold_double_flag, "gold_double_flag", true, true);
        texture.setClamping(true);
        goldDoubleFlag = new ImageSprite(world, displayConfig.scale(texture, UiRects.avatarRect), -1, "gold_double_flag");
        spriteLayer.addChild(goldDoubleFlag);
        // The flag starts hidden and is shown later through setGoldDoubleVisible.
        goldDoubleFlag.setVisible(false);
    }

    private void initTimeDisplay() {
        if (!UiHidden)
        {
            Texture texture = ModelLoader.loadTexture(context, R.drawable.race_gold_time, "race_gold_time", true, true);
            texture.setClamping(true);
            timeBackground = new ImageSprite(world, displayConfig.scale(texture, UiRects.emptyRect), -1, "race_gold_time");
            spriteLayer.addChild(timeBackground);
        }
        /* 设置字库图*/
        if (!UiHidden)
        {
            Texture numbers = ModelLoader.loadTexture(context, R.drawable.number_small, "number_small", true, true);
            numbers.setClamping(true);
            TextStyle style = new TextStyle(18);
            // Initial text is GameConfig.baseCash formatted by StringUtils, and setTimeText
            // replaces it later.
            String timeTextStr =StringUtils.format(com.garriro.moto.data.GameConfig.baseCash);
            timeText = new TextLine(world, -1, "number_small", timeTextStr, displayConfig.scale(UiRects.badgeRect), 1, displayConfig.getScaleX(), displayConfig.getScaleY(), style, DigitStrings.DEFAULT);
            numbers.setClamping(true);
            spriteLayer.addChild(timeText);
        }
    }

    /* 速度仪表盘*/
    private void initSpeedDisplay() {
        if (!UiHidden)
        {
            Texture texture = ModelLoader.loadTexture(context, R.drawable.speed_bg, "speed_bg", true, true);
            texture.setClamping(true);
            speedBackground = new ImageSprite(world, displayConfig.scale(texture, UiRects.lapRect), -1, "speed_bg");
            spriteLayer.addChild(speedBackground);
            /* 设置字库图*/
            Texture numbers = ModelLoader.loadTexture(context, R.drawable.number_big, "number_big", true, true);
            numbers.setClamping(true);
            TextStyle style = new TextStyle(25);
            // Three-digit placeholder that setSpeedText overwrites with the real value.
            speedText = new TextLine(world, -1, "number_big", "000", displayConfig.scale(UiRects.shopPanelRect), 1, displayConfig.getScaleX(), displayConfig.getScaleY(), style, DigitStrings.DEFAULT);
            spriteLayer.addChild(speedText);
            texture = ModelLoader.loadTexture(context, R.drawable.speed_km, "speed_text_km", true, true);
            texture.setClamping(true);
            speedUnitLabel = new ImageSprite(world, displayConfig.scale(texture, UiRects.helpRect), -1, "speed_text_km");
            spriteLayer.addChild(speedUnitLabel);
            texture.setClamping(true);
        }
    }

    private void initCityButtons() {
        if (!UiHidden) {
            // The yellow digit font is loaded first because positionText, built at the end of this
            // method, draws with it by the name "number_yellow".
            Texture numbers = ModelLoader.loadTexture(context, R.drawable.number, "number_yellow", true, true);
            numbers.setClamping(true);
            TextStyle style = new TextStyle(12);
            Texture texture = ModelLoader.loadTexture(context, R.drawable.citie_btn, "citie_btn", true, true);
            texture.setClamping(true);
            cityButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.garageRect), 2, "citie_btn", "citie_btn");
            spriteLayer.addChild(cityButton);
            texture = ModelLoader.loadTexture(context, R.drawable.shijian_btn, "shijian_btn", true, true);
            texture.setClamping(true);
            timeButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.startButtonRect), 3, "shijian_btn", "shijian_btn");
            spriteLayer.addChild(timeButton);
            texture = ModelLoader.loadTexture(context, R.drawable.it_jiasu_ico, "jiasu", true, true);
            boostButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.buyButtonRect), 1, "jiasu", "jiasu");
            spriteLayer.addChild(boostButton);
            // Initial text comes from GameData.getTokenBadge(), and updatePositionText reads the
            // same source again later.
            positionText = new TextLine(world, -1, "number_yellow", com.garriro.moto.data.GameData.getTokenBadge(), displayConfig.scale(UiRects.yesRect), 2, displayConfig.getScaleX(), displayConfig.getScaleY(), style, DigitStrings.DEFAULT);
            spriteLayer.addChild(positionText);
        }
    }

    /* 开局倒计时动画*/
    private void initCountdown(){
        ModelLoader.loadTexture(context, R.drawable.start_djs_4, "start_djs_4", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_3, "start_djs_3", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_2, "start_djs_2", true, true);
        ModelLoader.loadTexture(context, R.drawable.start_djs_1, "start_djs_1", true, true);
        Texture texture=ModelLoader.loadTexture(context, R.drawable.start_djs_go, "start_djs_go", true, true);
        String[] countdownFrames = new String[]{"start_djs_4", "start_djs_3", "start_djs_2", "start_djs_1", "start_djs_go"};
        // Frame time is 5000 / 5 = 1000 ms, so the four number frames and the final frame fill the
        // 5000 ms duration set below; the rect is sized from the last frame's texture.
        countdown=new FrameAnimation(world, displayConfig.scale(texture, UiRects.titleRect), 10001, 5000 / countdownFrames.length, countdownFrames, countdownFrames.length);
        // Plays once and reports its sequence events to controller.
        countdown.setLoop(Boolean.valueOf(false));
        countdown.setListener(controller);
        countdown.setDuration(5000);
        countdown.setVisible(false);
        spriteLayer.addChild(countdown);
    }

    private void initTurnButtons(){
        if (!UiHidden) {
            ModelLoader.loadTexture(context, R.drawable.turn_left, "turn_left", true, true).setClamping(true);
            Texture texture = ModelLoader.loadTexture(context, R.drawable.turn_left_pressed, "turn_left_pressed", true, true);
            texture.setClamping(true);
            // The pressed texture name comes first and the idle one second, and the button bounds
            // are scaled from the pressed texture.
            turnLeftButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.leftEdgeRect), 9, "turn_left_pressed", "turn_left");
            // The touch area is the left half of the 800×480 coordinate space passed through
            // displayConfig.scale, x 0 to 400.
            turnLeftButton.setHitBounds(displayConfig.scale(0, 0, 400, 480));
            spriteLayer.addChild(turnLeftButton);
            ModelLoader.loadTexture(context, R.drawable.turn_right, "turn_right", true, true);
            texture = ModelLoader.loadTexture(context, R.drawable.turn_right_pressed, "turn_right_pressed", true, true);
            turnRightButton = new ToggleButton(world, displayConfig.scale(texture, UiRects.rightEdgeRect), 10, "turn_right_pressed", "turn_right");
            // Mirrors the left button using the right half, x 400 to 800.
            turnRightButton.setHitBounds(displayConfig.scale(400, 0, 800, 480));
            spriteLayer.addChild(turnRightButton);
        }
    }

    /* 获得控件图片渲染类*/
    public AnimatedPanel getSpriteLayer() {
        return spriteLayer;
    }

    public void updateSpeedLevel(int level) {
        if(UiHidden) {
        }
    }

    /**
     * Must run after show() with UiHidden false, since it dereferences every widget show()
     * creates. It pushes the new width into the scaler and then rescales each widget from the same
     * UiRects entry used at creation; the height argument is not passed on.
     */
    public void refreshLayout(int width1, int height1) {
        if (!UiHidden)
        {
            ScreenScaler ds = ScreenScaler.getInstance(context);
            // ds comes from the same getInstance call the constructor used, so the new width also
            // applies to scale calls made through displayConfig.
            ds.setValue(width1);
            boostButton.setBounds(ds.scale(boostButton.getTextures()[0], UiRects.buyButtonRect));
            timeButton.setBounds(ds.scale(timeButton.getTextures()[0], UiRects.startButtonRect));
            cityButton.setBounds(ds.scale(cityButton.getTextures()[0], UiRects.garageRect));
            positionText.setBounds(ds.scale(UiRects.yesRect));
            goldDoubleButton.setBounds(ds.scale(goldDoubleButton.getTextures()[0], UiRects.leftArrowRect));
            goldText.setBounds(ds.scale(UiRects.goldTextRect));
            speedBackground.setBounds(ds.scale(speedBackground.getTextures()[0], UiRects.lapRect));
            speedText.setBounds(ds.scale(UiRects.shopPanelRect));
            speedUnitLabel.setBounds(ds.scale(speedUnitLabel.getTextures()[0],UiRects.helpRect));
            // The left button is scaled from its texture [0] and the right button from its
            // texture [1].
            turnLeftButton.setBounds(ds.scale(turnLeftButton.getTextures()[0], UiRects.leftEdgeRect));
            turnRightButton.setBounds(ds.scale(turnRightButton.getTextures()[1], UiRects.rightEdgeRect));
            // Full screen again, using the scaler's updated size.
            accAnimation.setBounds(new Rect(0,0, ds.getWidth(), ds.getHeight()));
            goldBackground.setBounds(ds.scale(goldBackground.getTextures()[0], UiRects.sliderRect));
            timeBackground.setBounds(ds.scale(timeBackground.getTextures()[0], UiRects.emptyRect));
            goldDoubleFlag.setBounds(ds.scale(goldDoubleFlag.getTextures()[0], UiRects.avatarRect));
        }
    }

    /**
     * Does nothing when UiHidden is true, because timeText is then never created.
     */
    public void setTimeText(String text) {
        if (!UiHidden) {
            timeText.setText(text);
        }
    }

    public void setGoldDoubleVisible(boolean visible){
        if (!UiHidden) {
            goldDoubleFlag.setVisible(visible);
        }
    }


    public void show() {
        // The backdrop is half-transparent magenta (alpha 127) over width×height, and the whole
        // layer starts hidden.
        spriteLayer.setTexture(new Rect(0, 0, width, height), Color.argb(127, 255, 0, 255));
        spriteLayer.setVisible(false);
        // These calls assign every field that the setters, the animations and refreshLayout use,
        // so show() must run before any of them except getSteerDirection, which treats missing
        // buttons as not pressed.
        initCountdown();
        initTimeDisplay();
        initGoldDisplay();
        initControlButtons();
        initSpeedDisplay();
        initCityButtons();
        initAccAnimation();
        initTurnButtons();
    }

    public void setGoldText(int gold) {
        if (!UiHidden) {
            // Zero-pads to eight characters: 1234 becomes "00001234", -5 becomes "-0000005", and
            // values of nine or more digits print in full.
            String goldTextStr = String.format("%08d", gold);
            goldText.setText(goldTextStr);
        }
    }

    public void setSpeedText(String text) {
        if (!UiHidden)
        {
            speedText.setText(text);
        }
    }

    public void updateControlStates() {
        if (!UiHidden)
        {
            // If either music flag is set, id 4 gets true and id 5 false; otherwise the pair is
            // reversed.
            if (com.garriro.moto.data.GameData.isMusicPlaying() || com.garriro.moto.data.GameData.isMusicFlag())
            {
              /* 设置控件的显示*/
                spriteLayer.dispatchState(5, false);
                spriteLayer.dispatchState(4, true);
            } else {
           /* 设置控件的显示*/
                spriteLayer.dispatchState(5, true);
                spriteLayer.dispatchState(4, false);
            }

            // Mode 0 sends false to id 7 (the manual button) and to ids 9 and 10 (the turn
            // buttons); mode 1 sends false to id 6 (the auto button); any other contModel value
            // leaves these ids untouched.
            if (com.garriro.moto.data.GameData.contModel == 0) {
            /* 设置控件的显示*/
                spriteLayer.dispatchState(7, false);
                spriteLayer.dispatchState(9, false);
                spriteLayer.dispatchState(10, false);
            } else if (com.garriro.moto.data.GameData.contModel == 1) {
            /* 设置控件的显示*/
                spriteLayer.dispatchState(6, false);
            }
        }
    }

    /**
     * Works whether or not UiHidden is set, since the countdown is always built, but needs show()
     * first.
     */
    public void startCountdown(){
        countdown.start();
    }

    public void stopCountdown(){
        countdown.stop();
    }

    public void startAccAnimation(){
        accAnimation.start();
    }

    public void stopAccAnimation(){
        accAnimation.stop();
    }

    public void pauseCountdown(){
        countdown.pause();
    }

    public void resumeCountdown(){
        countdown.resume();
    }

    public void updatePositionText(){
        positionText.setText(com.garriro.moto.data.GameData.getTokenBadge());
    }

    public int getSteerDirection() {
        // The null checks let this run when UiHidden kept the turn buttons from being created;
        // both sides then count as not pressed.
        boolean left = turnLeftButton != null && turnLeftButton.isPressed();
        boolean right = turnRightButton != null && turnRightButton.isPressed();
        // Left alone gives -5, right alone gives 5, and neither or both give 0, so pressing both
        // sides cancels out.
        if (!left || !right) {
            return left ? -5 : (right ? 5 : 0);
        } else {
            return 0;
        }
    }

    public ToggleButton getTurnLeftButton() {
        return turnLeftButton;
    }

    public ToggleButton getTurnRightButton() {
        return turnRightButton;
    }
}
