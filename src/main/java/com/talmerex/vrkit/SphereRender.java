/*
 * Base sphere renderer holding the cropping fragment shaders, the field-of-view setting and the
 * single-copy mesh upload. Both shaders keep only texels whose u lies within widthX * fov / 360
 * around centerX, stretch that band by 360 / fov back over the texture, and paint everything else
 * black. prepareTexture copies the SphereMesh arrays into GL buffers, and useAltUv selects the
 * v-flipped coordinate set.
 */
package com.talmerex.vrkit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 全景视图渲染器
 */
class SphereRender extends SubRenderer {

    /**
     * For external OES textures; this needs the GL_OES_EGL_image_external extension. With centerX
     * 0.5, widthX 1 and fov 180, l = 0.25 and r = 0.75, and u = 0.75 samples x = 0.5 + 0.25 * 2 =
     * 1.
     */
    final String oesFragmentSource2 =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision highp float;\n" +
                    "uniform float centerX;\n" +
                    "uniform float widthX;\n" +
                    "uniform float fov;\n" +
                    "uniform samplerExternalOES texture;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "\tfloat x = centerX + (v_TexCoordinate.x - centerX) * 360.0 / fov;\n" +
                    "\tfloat y = v_TexCoordinate.y;\n" +
                    "\tfloat l = centerX - widthX / 2.0 * fov / 360.0;\n" +
                    "\tfloat r = centerX + widthX / 2.0 * fov / 360.0;\n" +
                    "   if(v_TexCoordinate.x >= l && v_TexCoordinate.x <= r) {\n" +
                    "       gl_FragColor = texture2D(texture, vec2(x, y));\n" +
                    "   } else {\n" +
                    "       gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                    "\t}\n" +
                    "}";

    /**
     * Same cropping as above, with an ordinary 2D sampler.
     */
    final String fragmentSource =
            "precision highp float;\n" +
                    "uniform sampler2D texture;\n" +
                    "uniform float centerX;\n" +
                    "uniform float widthX;\n" +
                    "uniform float fov;\n" +
                    "varying vec2 v_TexCoordinate;\n" +
                    "void main () {\n" +
                    "\tfloat x = centerX + (v_TexCoordinate.x - centerX) * 360.0 / fov;\n" +
                    "\tfloat y = v_TexCoordinate.y;\n" +
                    "\tfloat l = centerX - widthX / 2.0 * fov / 360.0;\n" +
                    "\tfloat r = centerX + widthX / 2.0 * fov / 360.0;\n" +
                    "   if(v_TexCoordinate.x >= l && v_TexCoordinate.x <= r) {\n" +
                    "       gl_FragColor = texture2D(texture, vec2(x, y));\n" +
                    "   } else {\n" +
                    "       gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                    "\t}\n" +
                    "}";

    boolean useAltUv = false;
    /**
     * 360 leaves the texture uncropped: l and r become centerX ∓ widthX / 2, and x equals u.
     */
    float fov = 360;

    public SphereRender() {
        super();
    }

    /**
     * 设置视场角
     */
    public void setFov(float fov) {
        // Clamped into [0, 360], so 400 becomes 360 and -10 becomes 0.
        fov = (fov > 360.0f) ? 360.0f : fov;
        fov = (fov < 0.0f) ? 0.0f : fov;
        this.fov = fov;
    }

    @Override
    public void prepareTexture() {
        final float[] vertices = SphereMesh.getVertices();
        final float[] texCoords = SphereMesh.getTexCoords(useAltUv);
        final short[] indices = SphereMesh.getIndices();

        // Direct native-order buffers, 4 bytes per float and 2 per short; positions go back to 0
        // after put so GL reads from the start.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
}
