/*
 * Draws one texture stretched into a rectangle whose corners are mapped through Widget's shared
 * transform, at the stored transparency.
 */
package com.garriro.moto.data2;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class ImageSprite extends Widget {

    /**
     * Only slot 0 is loaded, and frameIndex stays 0, so draw always uses it.
     */
    private Texture[] textures = new Texture[2];
    private String textureName;
    private Rect bounds;
    private int frameIndex = 0;
    private int id;
    private boolean visible = true;
    private int transparency;
    private int spare;

    public ImageSprite(World world, Rect rect, int id, String path) {
        textures[0] = TextureManager.getInstance().getTexture(path);
        textureName = new String(path);

        this.bounds = rect;
        this.id = id;
        this.spare = 0;
        frameIndex = 0;
    }

    @Override
    public TouchResult onTouch(MotionEvent ev) {
        return null;
    }

    @Override
    public void setTransparency(int transparency, int transparencyMode) {
        // Stores the alpha for blit; the mode argument is ignored.
        this.transparency = transparency;
    }

    @Override
    public void setVisibleFor(int id_In, boolean vis) {
        if (id_In == id) {
            setVisible(vis);
        }
    }

    public void setBounds(Rect value) {
        this.bounds = value;
    }

    @Override
    public void draw(FrameBuffer fb, int delta) {
        if (!visible) return;

        Rect rect = this.bounds;

        // Width and height come from the adjusted corners, so a scale transform resizes the image
        // as well as moving it.
        fb.blit(
                textures[frameIndex],
                0,
                0,
                adjustX(rect.left),
                adjustY(rect.top),
                textures[frameIndex].getWidth(),
                textures[frameIndex].getHeight(),
                adjustX(rect.right) - adjustX(rect.left),
                adjustY(rect.bottom) - adjustY(rect.top),
                transparency,
                false);
    }

    public Texture[] getTextures() {
        return this.textures;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    /**
     * Same effect as setBounds.
     */
    public void setDisplayBounds(Rect rect) {
        this.bounds = rect;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setPressed(boolean pressed) {

    }
}
