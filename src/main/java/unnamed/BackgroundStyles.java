/*
 * Fills a sparse array with four styles at keys 0, 1000, 2000 and 3000, each with its own frame
 * array and title, built once in the constructor.
 */
package unnamed;

import android.util.SparseArray;

/**
 * RedPacketConfig.BACKGROUND_STYLES: the background style for each progress threshold, one per set
 * of background frames. BackgroundRenderer.styleForProgress picks the entry of the largest key not
 * above the progress. Each style's mode is its own key, because a layer keeps the mode it was
 * rendered in (bgId) and the gradient render looks the earlier style up by it.
 */
public class BackgroundStyles extends SparseArray<BackgroundStyle> {

    public BackgroundStyles() {
        // Colour 0 (transparent) gives the first style a flat fill; the later ones are drawn as a
        // gradient from the style before.
        put(0, new BackgroundStyle(0, RedPacketConfig.BG_FRAMES_1, "ground", 0x00000000));
        // Colours are ARGB ints; the leading 0xFF alpha makes these three fully opaque.
        put(1000, new BackgroundStyle(1000, RedPacketConfig.BG_FRAMES_2, "sky", 0xFF4FA8E0));
        put(2000, new BackgroundStyle(2000, RedPacketConfig.BG_FRAMES_3, "stratosphere", 0xFF1E3C78));
        put(3000, new BackgroundStyle(3000, RedPacketConfig.BG_FRAMES_4, "space", 0xFF0A0A23));
    }
}
