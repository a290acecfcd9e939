package app.common.base.core.util;

import app.util.Rotation;

/**
 * Texture coordinates for a full screen quad whose vertices are ordered bottom left, bottom
 * right, top left, top right. v = 0 is the image's top row, as in a camera frame sampled without
 * its transform matrix.
 */
public final class TextureCoords {

    /**
     * Pairs are (u, v) for bottom left, bottom right, top left, top right, so the unrotated quad
     * samples the bottom row (v = 1) at its bottom: {0,1, 1,1, 0,0, 1,0}.
     */
    private static final float[] NORMAL = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private TextureCoords() {
    }

    /**
     * Returns a new array of 8 floats (u, v per vertex) for the rotation, then flipped:
     * horizontally u -> 1 - u, vertically v -> 1 - v.
     */
    public static float[] getCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        // Switching on a null rotation throws NullPointerException, so rotation must not be null.
        switch (rotation) {
            case ROTATION_90:
                base = ROTATED_90;
                break;
            case ROTATION_180:
                base = ROTATED_180;
                break;
            case ROTATION_270:
                base = ROTATED_270;
                break;
            case NORMAL:
            default:
                base = NORMAL;
                break;
        }
        // The copy keeps the shared tables unchanged when callers or the flips write into the
        // result.
        float[] coords = base.clone();
        // Even indices are u and odd indices are v. For example, a horizontal flip of ROTATED_90
        // {1,1,1,0,0,1,0,0} gives {0,1,0,0,1,1,1,0}.
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }
}
