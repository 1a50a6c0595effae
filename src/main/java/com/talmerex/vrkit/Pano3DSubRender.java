/*
 * Renders a side-by-side or top-bottom stereo frame onto the shared sphere, giving each eye its
 * own half of the texture. prepareTexture doubles the SphereMesh data and maps each vertex copy's
 * texture coordinates onto one half of the frame. It lays out the index buffer so its first half
 * draws one copy and its second half the other. customDraw picks the index half from the
 * viewport's eye and sets the crop uniforms of the fragment shaders inherited from SphereRender.
 * setVideo3DMode only raises a flag; the next customDraw rebuilds the buffers before it draws.
 */
package com.talmerex.vrkit;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.talmerex.vrkit.VRConst.Video3DMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 支持3D的双眼渲染器
 */
public class Pano3DSubRender extends SphereRender {

    /**
     * Which half of the frame belongs to each eye; prepareTexture reads it to lay out texture
     * coordinates, and customDraw reads it to choose the crop uniforms.
     */
    Video3DMode m3DMode = Video3DMode.LeftRight;
    boolean modeChanged = false;

    public Pano3DSubRender() {
        super();
    }

    /**
     * Setting the mode it already has leaves the flag alone, so no rebuild is forced; no GL
     * buffers are touched here.
     */
    public void setVideo3DMode(Video3DMode mode) {
        if(mode != m3DMode) {
            modeChanged = true;
        }
        m3DMode = mode;
    }

    @Override
    public void customDraw(StereoViewport viewport, float[] matrix, float[] textureMatrix) {

        // The deferred rebuild runs at the start of the next draw, in the order unbind,
        // prepareTexture, bind, so the new buffers exist before the program is bound again.
        if(modeChanged) {
            unbindProgram();
            prepareTexture();
            bindProgram();
            modeChanged = false;
        }

        // When chained, this pass draws into the next renderer's framebuffer for the current pass
        // at that framebuffer's full size, and the default framebuffer is bound again at the end
        // of the draw.
        if(nextRenderer != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,
                    nextRenderer.frameBuffers[passIndex]);
            GLES20.glViewport(0, 0, nextRenderer.frameWidth, nextRenderer.frameHeight);
        } else {
            viewport.applyViewport();
        }

        // vertexMatrix starts as the viewport's MVP and is replaced by its product with matrix
        // when one is given.
        System.arraycopy(viewport.getMvpMatrix(nextRenderer == null), 0, vertexMatrix, 0, 16);
        Matrix.setIdentityM(texMatrix, 0);

        if (matrix != null) {
            MatrixMath.multiply(vertexMatrix, viewport.getMvpMatrix(nextRenderer == null), matrix);
        }
        GLES20.glUniformMatrix4fv(textureTransformLoc, 1, false, textureMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexTransformLoc, 1, false, vertexMatrix, 0);

        // Locations are looked up by name on every draw; the shaders black out texels whose u lies
        // outside [l, r] and stretch the band between them by 360 / fov around centerX.
        int centerLoc = GLES20.glGetUniformLocation(program, "centerX");
        int fovLoc = GLES20.glGetUniformLocation(program, "fov");
        int wLoc = GLES20.glGetUniformLocation(program, "widthX");
        GLES20.glUniform1f(fovLoc, fov);

        // TopBottom keeps the full width centred at 0.5, while LeftRight limits each eye to a
        // half-width band whose centre is set per eye below. For example, the LeftRight left eye
        // at fov 180 gets l = 0.25 - 0.25 * 0.5 = 0.125 and r = 0.375, and u = 0.375 samples x =
        // 0.25 + 0.125 * 2 = 0.5.
        if(m3DMode == Video3DMode.TopBottom) {
            GLES20.glUniform1f(centerLoc, 0.5f);
            GLES20.glUniform1f(wLoc, 1f);
        } else {
            GLES20.glUniform1f(wLoc, 0.5f);
        }

        // A viewport mode other than the three listed draws nothing.
        switch(viewport.mode) {
            case LeftHalf:
            case FullSight:
                if(m3DMode == Video3DMode.LeftRight) {
                    GLES20.glUniform1f(centerLoc, 0.25f);
                }
                // The first half of the index buffer references the second vertex copy, which in
                // LeftRight samples u in [0, 0.5], hence centre 0.25; capacity / 2 indices is
                // exactly one full sphere.
                indexBuffer.position(0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity() / 2,
                        GLES20.GL_UNSIGNED_SHORT, indexBuffer);
                break;
            case RightHalf:
                if(m3DMode == Video3DMode.LeftRight) {
                    GLES20.glUniform1f(centerLoc, 0.75f);
                }
                // Starting at the middle selects the unmodified indices over the first vertex
                // copy, which in LeftRight samples u in [0.5, 1], matching centre 0.75.
                indexBuffer.position(indexBuffer.capacity() / 2);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity() / 2,
                        GLES20.GL_UNSIGNED_SHORT, indexBuffer);
                break;
            default:
                break;
        }

        if(nextRenderer != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void createShaders(TextureType textureType) {
        String vertexShaderCode;
        String fragmentShaderCode;

        // Only the OES path applies textureTransform to the coordinates; the 2D path passes them
        // through unchanged.
        if (textureType == SubRenderer.TextureType.ST_OES) {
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
    }

    @Override
    public void prepareTexture() {//3D视口

        // Both vertex copies hold identical positions and differ only in texture coordinates, so
        // each eye sees the same sphere showing a different half of the frame.
        final float[] vertices = SphereMesh.getVertices();
        final float[] texCoords = SphereMesh.getTexCoords(useAltUv);
        final short[] indices = SphereMesh.getIndices();

        float[] vertics3D = new float[vertices.length * 2];
        float[] texCoords3D = new float[texCoords.length * 2];
        short[] indices3D = new short[indices.length * 2];

        System.arraycopy(vertices, 0, vertics3D, vertices.length, vertices.length);
        System.arraycopy(vertices, 0, vertics3D, 0, vertices.length);

        // TopBottom halves v: copy one samples v / 2 in [0, 0.5] and copy two samples v / 2 + 0.5
        // in [0.5, 1], with u unchanged, so v = 0.4 becomes 0.2 and 0.7.
        if(m3DMode == Video3DMode.TopBottom) {
            for(int i = 0; i < texCoords.length; i+=2) {
                texCoords3D[i] = texCoords[i];
                texCoords3D[i+1] = texCoords[i+1] / 2;
            }

            for(int i = texCoords.length; i < texCoords3D.length; i+=2) {
                texCoords3D[i] = texCoords[i - texCoords.length];
                texCoords3D[i+1] = texCoords[i+1 - texCoords.length] / 2 + 0.5f;
            }

            // Offsetting every index by the single-mesh vertex count makes the first half of the
            // indices point at the second copy. That count is 20301 for the default sphere, giving
            // indices up to 40601, which wrap negative as Java shorts but read back correctly as
            // GL_UNSIGNED_SHORT, so the doubled count must stay within 65536.
            for(int i = 0; i < indices.length; i++) {
                indices3D[i] = (short)(indices[i] + SphereMesh.getVertexCount());
            }
        } else {
            //设置纹理坐标
            for(int i = 0; i < texCoords.length; i+=2) {
                // LeftRight halves u instead: copy one gets u / 2 + 0.5, the right half of the
                // frame, and copy two gets u / 2, the left half.
                texCoords3D[i] = texCoords[i] / 2 + 0.5f;
                texCoords3D[i+1] = texCoords[i+1];
            }

            for(int i = texCoords.length; i < texCoords3D.length; i+=2) {
                texCoords3D[i] = texCoords[i - texCoords.length] / 2;
                texCoords3D[i+1] = texCoords[i+1 - texCoords.length];
            }

            for(int i = 0; i < indices.length; i++) {
                indices3D[i] = (short)(indices[i] + SphereMesh.getVertexCount());
            }
        }

        // The second half holds the original indices, so it draws the first vertex copy.
        System.arraycopy(indices, 0, indices3D, indices.length, indices.length);

        // Direct native-order buffers are used so GL can read them: 4 bytes per float and 2 per
        // short. Each position is reset to 0 because put leaves it at the end.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertics3D.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertics3D);
        vertexBuffer.position(0);

        ByteBuffer ibb = ByteBuffer.allocateDirect(indices3D.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        indexBuffer.put(indices3D);
        indexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords3D.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoords3D);
        texCoordBuffer.position(0);
    }
}
