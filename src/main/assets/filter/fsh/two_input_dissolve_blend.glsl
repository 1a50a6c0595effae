// Dissolve blend: the first input mixed with the second by mixturePercent.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sTexture2;
uniform float mixturePercent;
void main() {
    vec4 color = texture2D(sTexture, vTextureCoord);
    vec4 color2 = texture2D(sTexture2, vTextureCoord);
    gl_FragColor = mix(color, color2, mixturePercent);
}
