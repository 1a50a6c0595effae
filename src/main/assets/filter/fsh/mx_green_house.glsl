// Green house: a soft green cast, greens lifted and red/blue held back.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    vec3 tinted = vec3(color.r * 0.85, min(color.g * 1.15 + 0.04, 1.0), color.b * 0.85);
    gl_FragColor = vec4(mix(color.rgb, tinted, 0.8), color.a);
}
