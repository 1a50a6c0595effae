/*
 * Builds one unit sphere mesh on first use and shares its vertex positions, two texture-coordinate
 * sets and triangle indices through static getters. Each array getter builds the sphere while the
 * built flag is clear, so reset makes the next get rebuild it. getVertexCount does not build and
 * stays 0 until one of the array getters has run.
 */
package com.talmerex.vrkit;

/**
 * 构造全景视图球体
 */
class SphereMesh {
    private static float[] vertices;

    private static float[] texCoords;
    private static float[] texCoordsAlt;

    private static short[] indices;
    private static boolean built;

    private static int vertexCount;

    public SphereMesh() {
    }

     public static void initialize() {
        buildSphere(200, 1f);
        built = true;
    }

    /**
     * 创建球体3D模型
     */
    public static void buildSphere(int triamgleNum, float radius) {
        // The default of 200 gives 200 columns and 100 rows. Because stepTheta * 100 = π, the rows
        // sweep the polar angle from one pole to the other whenever the count is even.
        int widthSegments = triamgleNum, heightSegments = triamgleNum / 2;
        // 经度与纬度方向使用同一角度步长
        float stepTheta = (float) (Math.PI * 2.0 / widthSegments);
        // One extra column repeats column 0's position with u = 1 so the texture wraps without a
        // seam, and one extra row closes the far pole. That gives 201 * 101 = 20301 vertices and
        // 100 * 200 * 6 = 120000 indices.
        vertexCount = (widthSegments + 1) * (heightSegments + 1);
        vertices = new float[vertexCount * 3];
        texCoords = new float[vertexCount * 2];
        texCoordsAlt = new float[vertexCount * 2];
        indices = new short[heightSegments * widthSegments * 6];
        for (int i = 0, idx = 0, iuv = 0; i <= heightSegments; i++) {
            for (int j = 0; j <= widthSegments; j++) {
                vertices[idx++] = (float) (-radius * Math.sin(stepTheta * i) * Math.sin(stepTheta * j));
                // Row 0 sits at y = -radius and the last row at +radius.
                vertices[idx++] = (float) (-radius * Math.cos(stepTheta * i));
                vertices[idx++] = (float) (radius * Math.sin(stepTheta * i) * Math.cos(stepTheta * j));
                texCoords[iuv] = texCoordsAlt[iuv] = (float) j / widthSegments;
                iuv++;
                texCoords[iuv] = (float) i / heightSegments;
                // The alternate set flips v, which mirrors the texture vertically on the sphere.
                texCoordsAlt[iuv] = 1 - texCoords[iuv];
                iuv++;
            }
        }
        for (int i = 0, idx = 0; i < heightSegments; i++) {
            for (int j = 0; j < widthSegments; j++) {
                // Each quad between rows i and i + 1 becomes two triangles sharing the diagonal
                // from start + j to next + j + 1. The largest index is 20300 for the default
                // sphere, well inside short range.
                int start = i * (widthSegments + 1);
                int next = (i + 1) * (widthSegments + 1);
                indices[idx++] = (short) (start + j);
                indices[idx++] = (short) (next + j);
                indices[idx++] = (short) (next + j + 1);
                indices[idx++] = (short) (start + j);
                indices[idx++] = (short) (next + j + 1);
                indices[idx++] = (short) (start + j + 1);
            }
        }
    }

    public static float[] getTexCoords(boolean useAltUv) {
        if (!built) {
            initialize();
        }
        //use alternative texture coordinates
        return useAltUv ? texCoordsAlt : texCoords;
    }

    public static float[] getVertices() {
        //invoke initialize() once to init texCoords etc.
        if (!built) {
            initialize();
        }
        return vertices;
    }

    public static short[] getIndices() {
        //invoke initialize() once to init texCoords etc.
        if (!built) {
            initialize();
        }
        return indices;
    }

    public static void reset() {
        built = false;
    }

    public static int getVertexCount() {
        return vertexCount;
    }

    @Override
    public void finalize() {
        vertices = null;
        texCoords = null;
        texCoordsAlt = null;
        indices = null;
    }
}
