// Moon light: a cool, slightly darkened blue picture.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 moon = vec3(gray * 0.75, gray * 0.88, min(gray * 1.15 + 0.05, 1.0));
    gl_FragColor = vec4(mix(color.rgb, moon, 0.75) * 0.92, color.a);
}
