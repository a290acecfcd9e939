package app.util;

/**
 * Clockwise rotation applied to texture coordinates.
 */
public enum Rotation {

    /**
     * No rotation.
     */
    NORMAL,

    /**
     * 90°, used to show the landscape camera sensor image upright in portrait.
     */
    ROTATION_90,

    /**
     * 180°.
     */
    ROTATION_180,

    /**
     * 270°.
     */
    ROTATION_270
}
