/*
 * Draws the sphere either straight from the video texture or, once a stitch bitmap is set, after
 * composing an offscreen frame at double the view width. In the bitmap case, the bitmap quad fills
 * the right half, or the whole frame when stitchFov is not 180, and the mesh renderer then fills
 * the left half. The sphere is drawn with fov 360 instead of 180 in that case. Setters and
 * customDraw share state under lock, and setStitchBitmap only flags a program switch, which
 * customDraw performs through reinitRenders before drawing.
 */
package com.talmerex.vrkit;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * 支持半边全景的流媒体渲染器
 */
class StitchRender extends SphereRender {

    /**
     * Both are created together by createRenderers on the first non-null bitmap and kept after
     * that; until then they are null, which is why the delete and initialize paths check them.
     */
    private BitmapQuadRenderer subRenderer = null;
    private StereoMeshRenderer auxRenderer = null;

    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Cleared by deleteProgram and by a size change in setViewSize, so that customDraw allocates
     * the offscreen frame again.
     */
    private boolean framebufferReady = false;

    private boolean initialized = false;

    private Bitmap stitchBitmap = null;
    /**
     * customDraw compares this with 180 to choose between the right-half and full-width quad
     * viewport; it resets to 180 when the bitmap is cleared.
     */
    private Float stitchFov = 180f;

    /**
     * The texture type of the current program; ST_2D means the bitmap path is active, and
     * deleteProgram puts it back to ST_OES.
     */
    private TextureType renderType = TextureType.ST_OES;

    /**
     * Guards the bitmap, fov, view size and reinit flag between the setters and customDraw.
     */
    private Object lock = new Object();

    /**
     * Applied by createShaders: 180 without a bitmap and 360 with one.
     */
    private float fovTarget = 180f;
    private boolean needsReinit = false;

    public StitchRender() {
    }

    /**
     * 创建子渲染器对象
     */
    private void createRenderers() {
        if(subRenderer == null) {
            subRenderer = new BitmapQuadRenderer();
        }
        if(auxRenderer == null) {
            auxRenderer = new StereoMeshRenderer(0);
        }
    }

    /**
     * 初始化子渲染器
     */
    private void reinitRenders() {
        TextureType textureType;
        // Cleared first, so an early return still counts as handled.
        needsReinit = false;
        // Without a bitmap there is only work to do when the 2D program is active, which is then
        // replaced by an OES one. This class's deleteProgram does not free its own shaders, hence
        // the separate super.deleteShaders call.
        if (stitchBitmap == null) {
            if(renderType != TextureType.ST_2D) {
                return;
            }
            deleteProgram();
            super.deleteShaders();
            textureType = TextureType.ST_OES;
        } else {
            // With a bitmap, an existing OES program is torn down first; if nothing was
            // initialized yet, initialize runs directly.
            if (initialized && renderType == TextureType.ST_OES) {
                deleteProgram();
                super.deleteShaders();
            }
            textureType = TextureType.ST_2D;
        }
        initialize(textureType);
    }

    public void setViewSize(int width, int height) {
        synchronized (lock) {
            // Only a real size change invalidates the offscreen frame.
            if (width != this.viewWidth || height != this.viewHeight) {
                framebufferReady = false;
            }
            this.viewWidth = width;
            this.viewHeight = height;
        }
    }

    public void setStitchBitmap(Bitmap bitmap, float fov) {
        synchronized (lock) {
            if (bitmap != null) {
                // Only the first bitmap after none changes the pipeline: the renderers are
                // created, and a reinit is flagged if GL state already exists. Later bitmaps just
                // replace the image, and before any initialize the next initialize sees the bitmap
                // and sets up the 2D path itself.
                if (this.stitchBitmap == null) {
                    this.stitchBitmap = bitmap;
                    createRenderers();
                    if (initialized) {
                        needsReinit = true;
                    }
                } else {
                    this.stitchBitmap = bitmap;
                }

                stitchFov = fov;

                if(subRenderer != null) {
                    subRenderer.setBitmap(bitmap);
                }

            } else {
                // Clearing the bitmap flags a switch back to OES only when the 2D program is in
                // use.
                if (this.stitchBitmap != null) {
                    if(renderType == TextureType.ST_2D) {
                        needsReinit = true;
                    }
                }
                this.stitchBitmap = bitmap;
                stitchFov = 180f;
            }
        }
    }

    @Override
    public void customDraw(StereoViewport viewport, float[] matrix, float[] textureMatrix) {
        synchronized (lock) {
            // The deferred program switch runs before any drawing uses the program.
            if (needsReinit) {
                reinitRenders();
            }

            if(stitchBitmap != null) {
                if (renderType == TextureType.ST_2D) {
                    // With no view size yet, the whole draw is skipped, including the sphere.
                    if (viewHeight == 0 || viewWidth == 0) {
                        return;
                    }

                    if (!framebufferReady) {
                        // Twice the view width, so 1080x1200 gives 2160x1200. It is allocated
                        // again after deleteProgram or after setViewSize changes the size.
                        allocateFrameBuffers(viewWidth * 2, viewHeight, 1);
                        framebufferReady = true;
                    }

                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[passIndex]);

                    // With stitchFov 180 the quad covers the right half, from x = viewWidth to 2 *
                    // viewWidth. Any other value spans the whole double-width frame, and the mesh
                    // pass below then overdraws its left half.
                    if(stitchFov == 180f) {
                        GLES20.glViewport(viewWidth, 0, viewWidth, viewHeight);
                        subRenderer.customDraw(viewport, matrix, textureMatrix);
                    } else {
                        GLES20.glViewport(0, 0, viewWidth * 2, viewHeight);
                        subRenderer.customDraw(viewport, matrix, textureMatrix);
                    }

                    // The mesh renderer fills the left half with a null matrix.
                    auxRenderer.bindProgram();
                    GLES20.glViewport(0, 0, viewWidth, viewHeight);
                    auxRenderer.drawWithMatrix(null, textureMatrix);
                    auxRenderer.unbindProgram();

                    // The default framebuffer is restored before the sphere pass chooses its own
                    // target.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
            }

            // The sphere is drawn in every case, with the program bound here and unbound at the
            // end.
            super.bindProgram();

            if (nextRenderer != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,
                        nextRenderer.frameBuffers[passIndex]);
                GLES20.glViewport(0, 0, nextRenderer.frameWidth, nextRenderer.frameHeight);
            } else {
                viewport.applyViewport();
            }

            System.arraycopy(viewport.getMvpMatrix(nextRenderer == null), 0, vertexMatrix, 0, 16);
            Matrix.setIdentityM(texMatrix, 0);

            if (matrix != null) {
                // With a null matrix only the viewport's projection applies.
                MatrixMath.multiply(vertexMatrix, viewport.getMvpMatrix(nextRenderer == null), matrix);
            }
            GLES20.glUniformMatrix4fv(textureTransformLoc, 1, false, textureMatrix, 0);
            GLES20.glUniformMatrix4fv(vertexTransformLoc, 1, false, vertexMatrix, 0);

            int centerLoc = GLES20.glGetUniformLocation(program, "centerX");
            int fovLoc = GLES20.glGetUniformLocation(program, "fov");
            int wLoc = GLES20.glGetUniformLocation(program, "widthX");
            // fov is 360 with a bitmap, so the whole u range passes; without one it is 180,
            // keeping u in [0.25, 0.75] stretched over the texture.
            GLES20.glUniform1f(fovLoc, fov);

            GLES20.glUniform1f(wLoc, 1f);
            GLES20.glUniform1f(centerLoc, 0.5f);
            // The whole index buffer is drawn for every viewport, with no per-eye split.
            indexBuffer.position(0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(),
                    GLES20.GL_UNSIGNED_SHORT, indexBuffer);

            if (nextRenderer != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
            super.unbindProgram();
        }
    }

    @Override
    public void initialize(TextureType textureType) {
        if (stitchBitmap == null) {
            // fovTarget is set before super.initialize, so any createShaders call made from it
            // uses the matching value.
            fovTarget = 180f;
            super.initialize(textureType);
            renderType = textureType;
        } else {
            fovTarget = 360f;
            // With a bitmap the requested type is ignored: this renderer and the quad use ST_2D,
            // while the mesh renderer gets ST_OES.
            super.initialize(TextureType.ST_2D);
            renderType = TextureType.ST_2D;
            if (subRenderer != null) {
                subRenderer.initialize(TextureType.ST_2D);
            }

            if (auxRenderer != null) {
                auxRenderer.initialize(TextureType.ST_OES);
            }

        }
        initialized = true;
    }

    @Override
    public void deleteProgram() {
        // The sub-renderer programs are only deleted when this renderer was initialized, but the
        // flags below are reset either way.
        if (initialized) {
            super.deleteProgram();

            if (subRenderer != null) {
                subRenderer.deleteProgram();
                subRenderer.deleteShaders();
            }
            if (auxRenderer != null) {
                auxRenderer.deleteProgram();
                auxRenderer.deleteShaders();
            }
        }
        // Forces the next 2D draw to allocate the framebuffers again.
        if (framebufferReady) {
            framebufferReady = false;
        }

        initialized = false;
        renderType = TextureType.ST_OES;
    }

    @Override
    public void createShaders(TextureType textureType) {
        String vertexShaderCode;
        String fragmentShaderCode;

        if (textureType == TextureType.ST_OES) {
            fragmentShaderCode = oesFragmentSource2;
            vertexShaderCode =
                    "attribute vec3 vPosition;\n" +
                            "attribute vec2 vTexCoordinate;\n" +
                            "uniform mat4 textureTransform;\n" +
                            "uniform mat4 vertexTransform;\n" +
                            "varying vec2 v_TexCoordinate;\n" +
                            "void main () {\n" +
                            "    v_TexCoordinate = (textureTransform * vec4(vTexCoordinate, 0, 1.0)).xy;\n" +
                            "    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
        } else {
            fragmentShaderCode = fragmentSource;
            vertexShaderCode =
                    "attribute vec3 vPosition;\n" +
                            "attribute vec2 vTexCoordinate;\n" +
                            "uniform mat4 vertexTransform;\n" +
                            "varying vec2 v_TexCoordinate;\n" +
                            "void main () {\n" +
                            "    v_TexCoordinate = vTexCoordinate;\n" +
                            "    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
        }

        fragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        vertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        program = ShaderUtils.linkProgram(vertexShader, fragmentShader, new String[]{"texture", "vPosition", "vTexCoordinate", "textureTransform"});

        // Applies the fov matching the bitmap state chosen in initialize; setFov clamps it into
        // [0, 360].
        setFov(fovTarget);
    }
}
