/*
 * A plain mutable holder with no checks. Every setter assigns one field and returns the same
 * instance, so a sprite can be built in one chain, e.g. new
 * RocketSprite().setX(10).setY(20).setFrameIndex(0).
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The rocket drawn by RocketView: its current frame, that frame's bitmap and where it is drawn.
 * offsetX is the centred column and startY the row it was placed at; x and y are where the frame
 * is drawn now. The setters return this, so they can be chained.
 */
public class RocketSprite {
    public int offsetX;
    public int startY;
    public int x;
    public int y;
    public int frameIndex;
    public Bitmap bitmap;

    public RocketSprite setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public RocketSprite setStartY(int startY) {
        this.startY = startY;
        return this;
    }

    public RocketSprite setX(int x) {
        this.x = x;
        return this;
    }

    public RocketSprite setY(int y) {
        this.y = y;
        return this;
    }

    public RocketSprite setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
        return this;
    }

    public RocketSprite setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out offsetX and startY. The bitmap is printed through Bitmap's own toString, not
        // its pixels.
        return "RocketSprite{x=" + x + ", y=" + y + ", frameIndex=" + frameIndex + ", bitmap=" + bitmap + '}';
    }
}
