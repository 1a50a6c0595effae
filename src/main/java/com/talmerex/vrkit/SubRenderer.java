package com.talmerex.vrkit;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Base of the VR renderers: one mesh (vertexBuffer, texCoordBuffer, indexBuffer from
 * prepareTexture) drawn with one program that samples the video (ST_OES) or a 2D texture
 * (ST_2D). A renderer may draw into the next renderer's offscreen frames (attachNext); the next
 * renderer then samples its frameTextures. All calls run on the GL thread.
 *
 * Drawing one eye: bindProgram(), customDraw(viewport, modelMatrix, textureMatrix),
 * unbindProgram(). customDraw defaults to drawEye, which draws the mesh into the target.
 */
public abstract class SubRenderer implements TextureSource {

    private static final String TAG = "SubRenderer";

    /** Attribute locations fixed by ShaderUtils.linkProgram's name list. */
    static final int ATTRIB_POSITION = 1;
    static final int ATTRIB_TEX_COORD = 2;

    /** The player's external video texture, shared by every renderer of the GL thread. */
    static volatile int videoTextureId;

    FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;
    ShortBuffer indexBuffer;

    int program;
    int vertexShader;
    int fragmentShader;

    int positionLoc = -1;
    int texCoordLoc = -1;
    int textureLoc = -1;
    int textureTransformLoc = -1;
    int vertexTransformLoc = -1;

    final float[] vertexMatrix = new float[16];
    final float[] texMatrix = new float[16];
    final float[] textureMatrix = new float[16];

    TextureType textureType = TextureType.ST_OES;

    /** The renderer this one draws into (its frameBuffers), or null to draw to the screen. */
    SubRenderer nextRenderer;
    /** Offscreen frames other renderers draw into, and their textures, one per pass. */
    int[] frameBuffers;
    int[] frameTextures = new int[1];
    int frameWidth;
    int frameHeight;
    /** Which offscreen frame the current pass uses (e.g. the eye). */
    int passIndex;

    public SubRenderer() {
        Matrix.setIdentityM(vertexMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
    }

    /** Builds the mesh buffers. */
    public abstract void prepareTexture();

    static void setVideoTexture(int textureId) {
        videoTextureId = textureId;
    }

    /** Builds the mesh and the program for the given texture type. */
    public void initialize(TextureType textureType) {
        this.textureType = textureType;
        prepareTexture();
        createShaders(textureType);
        positionLoc = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "vTexCoordinate");
        textureLoc = GLES20.glGetUniformLocation(program, "texture");
        textureTransformLoc = GLES20.glGetUniformLocation(program, "textureTransform");
        vertexTransformLoc = GLES20.glGetUniformLocation(program, "vertexTransform");
    }

    public boolean isInitialized() {
        return program != 0;
    }

    /** The default program: the picture through textureTransform, the mesh through vertexTransform. */
    public void createShaders(TextureType textureType) {
        String vertexShaderCode;
        String fragmentShaderCode;
        if (textureType == TextureType.ST_OES) {
            vertexShaderCode =
                    "attribute vec3 vPosition;\n" +
                    "attribute vec2 vTexCoordinate;\n" +
                    "uniform mat4 textureTransform;\n" +
                    "uniform mat4 vertexTransform;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "    v_TexCoordinate = (textureTransform * vec4(vTexCoordinate, 0, 1.0)).xy;\n" +
                    "    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
            fragmentShaderCode =
                    "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES texture;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "    gl_FragColor = texture2D(texture, v_TexCoordinate);\n" +
                    "}";
        } else {
            vertexShaderCode =
                    "attribute vec3 vPosition;\n" +
                    "attribute vec2 vTexCoordinate;\n" +
                    "uniform mat4 vertexTransform;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "    v_TexCoordinate = vTexCoordinate;\n" +
                    "    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
            fragmentShaderCode =
                    "precision mediump float;\n" +
                    "uniform sampler2D texture;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "    gl_FragColor = texture2D(texture, v_TexCoordinate);\n" +
                    "}";
        }
        vertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        fragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        program = ShaderUtils.linkProgram(vertexShader, fragmentShader,
                new String[]{"texture", "vPosition", "vTexCoordinate", "textureTransform"});
    }

    /** Uses the program, feeds the mesh and binds the input texture to unit 0. */
    public void bindProgram() {
        GLES20.glUseProgram(program);
        if (vertexBuffer != null && positionLoc >= 0) {
            vertexBuffer.position(0);
            GLES20.glEnableVertexAttribArray(positionLoc);
            GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        }
        if (texCoordBuffer != null && texCoordLoc >= 0) {
            texCoordBuffer.position(0);
            GLES20.glEnableVertexAttribArray(texCoordLoc);
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (textureType == TextureType.ST_OES) {
            GLES20.glBindTexture(VRRenderer.GL_TEXTURE_EXTERNAL_OES, videoTextureId);
        } else if (frameBuffers != null && frameTextures != null && passIndex < frameTextures.length) {
            // Input drawn by the previous renderer into this renderer's frames.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[passIndex]);
        }
        GLES20.glUniform1i(textureLoc, 0);
    }

    public void unbindProgram() {
        if (positionLoc >= 0) {
            GLES20.glDisableVertexAttribArray(positionLoc);
        }
        if (texCoordLoc >= 0) {
            GLES20.glDisableVertexAttribArray(texCoordLoc);
        }
        GLES20.glUseProgram(0);
    }

    public void customDraw(StereoViewport viewport, float[] matrix, float[] textureMatrix) {
        drawEye(viewport, matrix, textureMatrix);
    }

    /**
     * Draws the mesh for one eye into the next renderer's frame or the viewport. matrix is the
     * model rotation (null: none), textureMatrix the SurfaceTexture transform.
     */
    public void drawEye(StereoViewport viewport, float[] matrix, float[] textureMatrix) {
        if (nextRenderer != null && nextRenderer.frameBuffers != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, nextRenderer.frameBuffers[passIndex]);
            GLES20.glViewport(0, 0, nextRenderer.frameWidth, nextRenderer.frameHeight);
        } else {
            viewport.applyViewport();
        }
        float[] mvp = viewport.getMvpMatrix(nextRenderer == null);
        if (matrix != null) {
            MatrixMath.multiply(vertexMatrix, mvp, matrix);
        } else {
            System.arraycopy(mvp, 0, vertexMatrix, 0, 16);
        }
        drawWithMatrix(vertexMatrix, textureMatrix);
        if (nextRenderer != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /** Draws the mesh into the bound target with the given transforms (null: identity). */
    public void drawWithMatrix(float[] matrix, float[] textureMatrix) {
        if (matrix == null) {
            Matrix.setIdentityM(vertexMatrix, 0);
            matrix = vertexMatrix;
        }
        if (textureMatrix == null) {
            Matrix.setIdentityM(texMatrix, 0);
            textureMatrix = texMatrix;
        }
        GLES20.glUniformMatrix4fv(vertexTransformLoc, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(textureTransformLoc, 1, false, textureMatrix, 0);
        if (indexBuffer == null) {
            return;
        }
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    }

    /** Makes this renderer draw into renderer's offscreen frames (count of width x height). */
    public void attachNext(SubRenderer renderer, int width, int height, int number) {
        nextRenderer = renderer;
        if (renderer != null) {
            renderer.allocateFrameBuffers(width, height, number);
        }
    }

    /** Creates count offscreen frames (framebuffer + RGBA texture) of width x height. */
    public void allocateFrameBuffers(int width, int height, int count) {
        releaseFrameBuffers();
        frameWidth = width;
        frameHeight = height;
        frameBuffers = new int[count];
        frameTextures = new int[count];
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, frameTextures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTextures[i], 0);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        checkGlError("allocateFrameBuffers");
    }

    void releaseFrameBuffers() {
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            if (frameTextures != null) {
                GLES20.glDeleteTextures(frameTextures.length, frameTextures, 0);
            }
            frameBuffers = null;
            frameTextures = new int[1];
        }
    }

    public void deleteProgram() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        releaseFrameBuffers();
    }

    public void deleteShaders() {
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            vertexShader = 0;
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            fragmentShader = 0;
        }
    }

    void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
