/*
 * Reads the vertex and fragment shader sources from raw resources and checks that they declare the
 * attributes, uniforms and shared varying the camera view looks up by name, because the shaders
 * cannot be compiled in this JVM test.
 */
package com.app.micai.zhichi.ui.view;

import static org.junit.Assert.assertTrue;

import com.app.micai.zhichi.AppTest;
import com.app.micai.zhichi.R;

import org.junit.Test;

import app.util.GlUtil;

public class GLCameraViewTest extends AppTest {

    private static void assertDeclares(String shader, String... declarations) {
        for (String declaration : declarations) {
            // Matching with the trailing semicolon stops a longer name such as vCoordX from
            // passing as vCoord, and the declaration text serves as the failure message.
            assertTrue(declaration, shader.contains(declaration + ";"));
        }
    }

    /** GL cannot compile here, so this checks the names the view looks up and the shared varying. */
    @Test
    public void shadersDeclareWhatTheViewLooksUp() {
        String vertex = GlUtil.readRawResource(app(), R.raw.vertex);
        String fragment = GlUtil.readRawResource(app(), R.raw.fragment);
        assertDeclares(vertex, "attribute vec2 vPosition", "attribute vec2 vCoord",
                "uniform mat4 textureMatrix", "uniform mat4 orthographicMatrix", "varying vec2 aCoord");
        assertDeclares(fragment, "uniform samplerExternalOES vTexture", "uniform float red",
                "uniform float green", "uniform float blue", "varying vec2 aCoord");
    }
}
