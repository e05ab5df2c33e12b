/*
 * Builds the sprite list for the end-of-race result screen: a backdrop, three images, the score
 * text with a tween animation, and three buttons with ids 5, 6 and 7 sharing one RegionPredicate.
 * buildButtons sets the ScreenScaler width and then rebuilds the list, and createButtons fills it
 * from fixed UiSourceRects entries.
 */
package com.garriro.moto.game.hud;

import android.content.Context;
import android.graphics.RectF;

import com.garriro.moto.base.ScreenScaler;
import com.garriro.moto.config.UiSourceRects;
import com.garriro.moto.gl.RegionPredicate;
import com.garriro.moto.gl.SpriteRegion;
import com.garriro.moto.gl.TweenAnimation;
import com.hzlh.blmthd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ResultButtons {
    private Context context;
    private ScreenScaler displayConfig;

    private int score = 0;

    /**
     * Every buildButtons call returns this same list instance, cleared and refilled each time.
     */
    private List buttons = new ArrayList();

    private RegionPredicate buttonListener;


    // 按位数估算数字文本宽度，超出范围时按4位计
    private int widthForNumber(int number) {
        int digits = 1;
        if (number < 0 || number > 99999999) {
            digits = 4;
        } else {
            while (number > 9) {
                number /= 10;
                digits++;
            }
        }
        // 19 per digit: 12345 has 5 digits and gives 95, 0 gives 19, and a negative or nine-digit
        // score gives 4 × 19 = 76.
        return digits * 19;
    }

    private SpriteRegion[] createButtons() {
        String txt = Integer.toString(score);
        // A copy of the shared UiSourceRects.tab5Dst, so the shift below starts from it on every call.
        final RectF rectF = new RectF(UiSourceRects.tab5Dst);
        final int w = widthForNumber(score);
        // Moving both edges by half the estimated width keeps the rect's size and shifts it left;
        // for w = 95 the shift is 47 after integer division.
        rectF.left -= w / 2;
        rectF.right -= w / 2;
        final SpriteRegion[] sprites = new SpriteRegion[]{
                new SpriteRegion(context, R.drawable.img_game_end_gold_tires_2, 0, UiSourceRects.fullScreenSrc, UiSourceRects.fullScreenDst),
                new SpriteRegion(context, R.drawable.img_end_game_great, 0, UiSourceRects.tab8Src, UiSourceRects.tab8Dst),//恭喜
                new SpriteRegion(context, R.drawable.img_game_end_winer_finish_2, 0, UiSourceRects.tab7Src, UiSourceRects.tab7Dst),
                new SpriteRegion(context, R.drawable.img_end_cur_goin, 0, UiSourceRects.tab6Src, UiSourceRects.tab6Dst),
                new SpriteRegion(context, txt, 3, UiSourceRects.tab5Src, rectF),
                new SpriteRegion(context, 5, R.drawable.img_btn_go_back_2, 0, UiSourceRects.wideButton2Src, UiSourceRects.wideButtonDst, buttonListener),
                new SpriteRegion(context, 6, R.drawable.img_btn_next_game_2, 0, UiSourceRects.wideButton3Src, UiSourceRects.wideButton3Dst, buttonListener),
                new SpriteRegion(context, 7, R.drawable.img_btn_restart_2, 0, UiSourceRects.wideButton4Src, UiSourceRects.wideButton4Dst, buttonListener),

        };
        int alpha = displayConfig.scaleTextSize(35, false);
        // Index 4 is the score text sprite; its alpha comes from the scaler for a text size of 35,
        // and it also gets state 4 and the tween below.
        sprites[4].setAlpha(alpha);
        sprites[4].setState(4);
        // The tween receives the localized the_best_results string and the score.
        final TweenAnimation tweenAnimation = new TweenAnimation(Objects.requireNonNull(sprites[4]), context.getResources().getString(R.string.the_best_results), score, true);
        sprites[4].setAnimation(tweenAnimation);

        return sprites;
    }

    public ResultButtons(Context context) {
        this.context = context;
    }


    /**
     * Builds the sprites with the context given to the constructor.
     */
    public List buildButtons(int width, int height) {
        // The scaler is fetched once and reused, while setValue runs on every call so the layout
        // follows the width passed in.
        if (displayConfig == null) {
            displayConfig = ScreenScaler.getInstance(context);
        }
        displayConfig.setValue(width);
        buttons.clear();
        buttons.addAll(Arrays.asList(createButtons()));
        return buttons;
    }


}
