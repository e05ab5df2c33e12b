/*
 * A two-texture button that turns touch events into TouchResult values and can blink by flipping
 * its pressed state on a 300 ms timer. onTouch sets pressed and pressing; draw calls advance and
 * then picks the texture from pressed. When not blinking, each draw resets pressed, so a held
 * press shows only until the next frame. setVisible toggles enabled, which gates both touch and
 * drawing, while setDrawEnabled hides the button without disabling touch.
 */
package com.garriro.moto.data2;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class ToggleButton extends Widget {

    /**
     * Drawn on top of the button, after the button's own texture.
     */
    TextLine child;
    private Rect bounds;
    private boolean enabled = true;
    private boolean drawEnabled = true;
    private Texture[] textures = new Texture[2];
    private int id;
    private Rect hitBounds;
    private int transparency;
    private boolean pressing;
    private boolean pressed;
    private int period = 300;
    /**
     * Milliseconds left before the next toggle while blinking.
     */
    private int periodLeft = period;
    private int blinks = -1;
    private boolean blinking = false;
    private long lastTapTime;

    public ToggleButton(World world, Rect rect, int id, String path, String pressedPath) {
        this.id = id;
        this.bounds = rect;

        textures[0] = TextureManager.getInstance().getTexture(path);
        textures[1] = TextureManager.getInstance().getTexture(pressedPath);

        this.pressed = false;
        enabled = true;
    }

    /**
     * Example: with period 300 and 16 ms ticks, pressed flips on the 19th draw, when periodLeft
     * reaches -4.
     */
    private void advance(int delta) {
        if (!blinking) {
            setPressed(false);
            return;
        }

        if (blinks == -1 || blinks > 0) {
            periodLeft -= delta;
            if (periodLeft <= 0) {
                setPressed(!pressed);
                periodLeft = period;
            }
            // blinks counts draws, not toggles; from -1 it clamps back to -1, so blinking runs
            // until stopBlink.
            blinks -= 1;
            if (blinks < 0) {
                blinks = -1;
            }
            if (blinks == 0) {
                blinking = false;
            }
        }
    }

    private boolean contains(float x, float y) {
        // hitBounds, when set, replaces bounds for hit tests; the comparisons are strict, so the
        // edges themselves do not count.
        Rect hitBounds = this.hitBounds == null ? bounds : this.hitBounds;
        return x > hitBounds.left && x < hitBounds.right
                && y < hitBounds.bottom && y > hitBounds.top;
    }

    @Override
    public TouchResult onTouch(MotionEvent ev) {
        TouchResult rtn = null;
        // An id of -1 or a hidden button never reports touches.
        if (id == -1 || !enabled)
            return rtn;

        TouchResult result = new TouchResult();

        boolean b = contains(ev.getX(), ev.getY());

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (b) {
                pressing = true;
                pressed = true;
                // Start of the press, used on release to tell a click from a long click.
                lastTapTime = System.currentTimeMillis();

                result.action = TouchAction.PEN_DOWN;
                result.index = id;
                rtn = result;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (b) {
                pressed = true;
                result.action = TouchAction.PEN_DOWN;
                result.index = id;
                rtn = result;
            } else
                pressed = false;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (b) {
                if (pressing) {
                    result.index = id;

                    long time = System.currentTimeMillis() - lastTapTime;
                    // A press held longer than 5000 ms is reported as LONGCLICKED.
                    if (time > 5000) {
                        result.action = TouchAction.LONGCLICKED;
                    } else {
                        result.action = TouchAction.CLICKED;
                    }
                    pressing = false;
                    pressed = false;
                    rtn = result;
                } else {
                    pressed = false;
                    result.index = id;
                    // The release lands here when the gesture began outside the button.
                    result.action = TouchAction.PEN_UP;
                    rtn = result;
                }
            } else {
                // Lifting outside cancels the gesture with no result.
                pressing = false;
                pressed = false;
            }
        } else {
            // Any other action, such as cancel, clears pressed and returns null.
            pressed = false;
        }

        return rtn;
    }

    @Override
    public void setTransparency(int transparency, int transparancyMode) {
        this.transparency = transparency;
    }

    @Override
    public void setVisibleFor(int id_In, boolean vis) {
        if (id_In == id) {
            setVisible(vis);
        }
    }

    public void setBounds(Rect rect) {
        this.bounds = rect;
    }

    @Override
    public void draw(FrameBuffer fb, int delta) {
        if (!enabled || !drawEnabled)
            return;
        advance(delta);

        // textures[1] (pressedPath) is shown while not pressed, and textures[0] while pressed.
        int n = pressed == false ? 1 : 0;

        fb.blit(
                textures[n],
                0,
                0,
                adjustX(bounds.left),
                adjustY(bounds.top),
                textures[n].getWidth(),
                textures[n].getHeight(),
                adjustX(bounds.right) - adjustX(bounds.left),
                adjustY(bounds.bottom) - adjustY(bounds.top),
                transparency, false);

        if (child != null)
            child.draw(fb, delta);
    }

    @Override
    public void setVisible(boolean visible) {
        this.enabled = visible;
    }

    public boolean isVisible() {
        return this.enabled;
    }

    public void setHitBounds(Rect hitBounds) {
        this.hitBounds = hitBounds;
    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public Texture[] getTextures() {
        return textures;
    }

    public void startBlink() {
        blinking = true;
    }

    public void stopBlink() {
        blinking = false;
    }


}
