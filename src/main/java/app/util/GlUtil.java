package app.util;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * OpenGL ES 2.0 helpers: loading shader sources and building programs.
 */
public final class GlUtil {

    private static final String TAG = "GlUtil";

    private GlUtil() {
    }

    /**
     * Reads a whole raw resource as UTF-8 text.
     *
     * @throws RuntimeException if the resource cannot be read
     */
    public static String readRawResource(Context context, int rawResId) {
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return ConvertUtils.inputStream2String(in, "UTF-8");
        } catch (IOException e) {
            // An unknown id throws Resources.NotFoundException, which passes through unwrapped.
            // Only read errors are wrapped here.
            throw new RuntimeException("Cannot read raw resource " + rawResId, e);
        }
    }

    /**
     * Compiles and links the two shaders; returns the program handle, or 0 on failure (the
     * reason is logged).
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // Every GLES20 call here needs a current GL context on the calling thread. Without one,
        // creation returns 0.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            // Nothing has been created yet, so there is nothing to delete.
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader compiled, so it is deleted here before returning 0.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            // Handle 0 means no program exists. The shaders are still deleted below.
            Log.e(TAG, "glCreateProgram failed: 0x" + Integer.toHexString(GLES20.glGetError()));
        } else {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            // Any status other than GL_TRUE is a link failure.
            if (status[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                // The failed program is deleted, and 0 is the single value callers check.
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // The linked program keeps the compiled code; the shader objects are no longer needed.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * Compiles one shader of the given type; returns its handle, or 0 on failure.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            Log.e(TAG, "glCreateShader failed: 0x" + Integer.toHexString(GLES20.glGetError()));
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A status of 0 is GL_FALSE, meaning compilation failed.
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            // The failed shader is deleted so that 0 is the only thing returned.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
