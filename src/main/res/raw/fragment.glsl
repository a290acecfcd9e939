#extension GL_OES_EGL_image_external : require
// Camera frame from an external OES texture, with a scale per colour channel.
precision mediump float;
varying vec2 aCoord;
uniform samplerExternalOES vTexture;
uniform float red;
uniform float green;
uniform float blue;

void main() {
    vec4 color = texture2D(vTexture, aCoord);
    gl_FragColor = vec4(color.r * red, color.g * green, color.b * blue, color.a);
}
