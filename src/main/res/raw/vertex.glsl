// Full screen quad for the camera preview.
attribute vec2 vPosition;
attribute vec2 vCoord;
// Scale-by-zoom matrix for the texture.
uniform mat4 textureMatrix;
uniform mat4 orthographicMatrix;
varying vec2 aCoord;

void main() {
    gl_Position = orthographicMatrix * vec4(vPosition, 0.0, 1.0);
    // With w = 0 only the scale part is kept, giving the zoom factors of the diagonal.
    vec2 zoom = max((textureMatrix * vec4(1.0, 1.0, 1.0, 0.0)).xy, vec2(0.0001));
    // Scale around the centre, so a zoom of 2 samples only the middle half of the texture.
    aCoord = (vCoord - 0.5) / zoom + 0.5;
}
