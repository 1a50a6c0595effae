// Vignette: the picture darkens towards the corners.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    float d = distance(vTextureCoord, vec2(0.5, 0.5));
    float shade = smoothstep(0.75, 0.35, d);
    gl_FragColor = vec4(color.rgb * shade, color.a);
}
