package app.common.base.core.util;

import static org.junit.Assert.assertArrayEquals;

import com.app.micai.zhichi.AppTest;

import org.junit.Test;

import app.util.Rotation;

public class TextureCoordsTest extends AppTest {

    /**
     * GLCameraView samples the camera's texture without its transform matrix, so v = 0 is the
     * frame's top row. For the quad bottom left, bottom right, top left, top right, a frame turned
     * 90° clockwise shows its top row down the right edge and its left column along the top; these
     * are also the coordinates the view draws with before its first transform.
     */
    @Test
    public void rotation90TurnsTheFrameClockwiseAndTheFlipMirrorsItAcross() {
        // A delta of 0 works because every value is exactly 0 or 1, and 1 - u is exact in float
        // for these.
        assertArrayEquals(new float[] {1, 1, 1, 0, 0, 1, 0, 0},
                TextureCoords.getCoords(Rotation.ROTATION_90, false, false), 0f);
        // front camera: the same with u mirrored
        assertArrayEquals(new float[] {0, 1, 0, 0, 1, 1, 1, 0},
                TextureCoords.getCoords(Rotation.ROTATION_90, true, false), 0f);
    }
}
