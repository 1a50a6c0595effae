/*
 * Builds and draws a spherical-cap mesh whose texture coordinates map the cap onto a circle in the
 * image. setSphereParams stores the field of view, radius and offsets and marks the mesh dirty.
 * The next bindProgram then calls prepareTexture, which runs SphereGenerator and copies its arrays
 * into direct buffers. The generated arrays live in static fields shared by every instance, so
 * each generation must be copied before another instance regenerates.
 */
package com.talmerex.vrkit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SphereRenderer extends SubRenderer
{
    /**
     * With these defaults the full hemisphere maps onto the circle inscribed in the texture: a
     * radius of 0.5 and offsets of 0.5 make the rim span u and v from 0 to 1.
     */
    float fovDegrees = 180.0f;
    float radius = 0.5f;
    float offsetX = 0.5f;
    float offsetY = 0.5f;

    static private float[] vertices = null;
    static private float[] texCoords = null;

    static private short[] indices = null;
    public static float [] setVertices(float[] v)
    {
        vertices = v;
        return vertices;
    }
    public static short[] setIndices(short[]i)
    {
        indices = i;
        return indices;
    }
    public static  float[] setTexCoords(float[] t)
    {
        texCoords = t;
        return texCoords;
    }
    public static float[] getVertices()
    {
        return vertices;
    }
    public static float[] getTexCoords()
    {
        return texCoords;
    }
    public static short[] getIndices()
    {
        return indices;
    }

    /**
     * Starts false, so until setSphereParams is used the mesh is built only by a direct
     * prepareTexture call.
     */
    boolean dirty = false;
    public static class SphereGenerator {

        public static float[] getVertices()
        {
            return SphereRenderer.getVertices();
        }
        public static float[] getTexCoords()
        {
            return SphereRenderer.getTexCoords();
        }
        public static short[] getIndices()
        {
            return SphereRenderer.getIndices();
        }
        // Builds a spherical cap (at most a hemisphere) with a single top vertex and 50 rings of 50 vertices.
        public static void generateSphere(float fovDegrees, float radius, float offsetX, float offsetY)
        {
            final int rowCount = 50;
            final int columnCount = 50;

            // Values above 180 are clamped, so the cap never goes past a hemisphere.
            fovDegrees = fovDegrees > 180 ? 180 : fovDegrees;

            // With 50 rings of 50 there are 2501 vertices, 7503 position floats, 5002 texture
            // floats and 150 + 49*50*6 = 14850 indices. The highest index, 2500, fits in a short.
            int vertexCount = 1 + rowCount * columnCount;
            setVertices(new float[3 * vertexCount]);
            setTexCoords(new float[2 * vertexCount]);
            setIndices(new short[columnCount * 3 + (rowCount - 1) * columnCount * 6]);

            // Make the top vertex and corresponding texture coordinate.
            int offset = 0;
            int texOffset = 0;
            getVertices()[offset++] = 0.0f;    // x
            getVertices()[offset++] = 0.0f;    // y
            getVertices()[offset++] = -1.0f;    // z
            getTexCoords()[texOffset++] = 0.5f;
            getTexCoords()[texOffset++] = 0.5f;

            // Make rings.
            for (int row = 1; row <= rowCount; ++row) {
                // The polar angle grows to (pi/2)*(fov/180) at the last ring, and w is the ring's
                // radius while z is its depth. At fov 180 and row 50 the angle is pi/2, which
                // gives w 1 and z 0, so the rim sits on the equator.
                float w = (float) Math.sin(Math.PI / 2.0 * fovDegrees / 180.0 * row / rowCount);
                float z = -(float) Math.cos(Math.PI / 2.0 * fovDegrees / 180.0 * row / rowCount);
                for (int col = 0; col < columnCount; ++col) {
                    double angle = (float) (Math.PI * 2.0 * col / columnCount);
                    float x = (float) (w * Math.sin(angle));
                    float y = (float) (w * Math.cos(angle));

                    getVertices()[offset++] = x;
                    getVertices()[offset++] = y;
                    getVertices()[offset++] = z;

                    // The texture position is radial: its distance from the offset point is radius
                    // times w. At the defaults, row 50 and col 0 have angle 0, which gives u 0.5
                    // and v 1.0.
                    float u = (float) (radius * w * Math.sin(angle) + offsetX);
                    float v = (float) (radius * w * Math.cos(angle) + offsetY);
                    getTexCoords()[texOffset++] = u;
                    getTexCoords()[texOffset++] = v;
                }
            }

            // Front surface vertex order.
            int indexOffset = 0;
            // The first ring forms a fan of 50 triangles around the top vertex, and the last
            // triangle wraps back to vertex 1 to close the circle.
            for (int column = 0; column < columnCount; ++column) {
                getIndices()[indexOffset++] = (short) 0;    // 0 == top vertex always
                getIndices()[indexOffset++] = (short) (column + 1);
                if (column == columnCount-1) {
                    getIndices()[indexOffset++] = (short) (1);
                }
                else {
                    getIndices()[indexOffset++] = (short) (column + 2);
                }
            }

            // Make triangle indices for each strip.
            for (int row = 0; row < rowCount - 1; ++row) {
                // A ring starts at row*50+1 because vertex 0 is the top, so for row 0 the ring
                // starts at 1 and the next one at 51.
                int rowStart = row * columnCount + 1;
                int nextRowStart = rowStart + columnCount;

                for (int column = 0; column < columnCount; ++column) {
                    // Modulo wraps the last column to column 0 so each ring closes, and each quad
                    // between two rings becomes two triangles.
                    short nextColumn = (short) ((column + 1) % columnCount);

                    getIndices()[indexOffset++] = (short) (rowStart + column);
                    getIndices()[indexOffset++] = (short) (nextRowStart + column);
                    getIndices()[indexOffset++] = (short) (nextRowStart + nextColumn);
                    getIndices()[indexOffset++] = (short) (rowStart + column);
                    getIndices()[indexOffset++] = (short) (rowStart + nextColumn);
                    getIndices()[indexOffset++] = (short) (nextRowStart + nextColumn);
                }
            }
        }

    }
    /**
     * Does nothing, so any renderer passed here is ignored.
     */
    @Override
    public void attachNext(SubRenderer renderer, int width, int height, int number) {
    }
    public void setSphereParams(float fovDegrees, float radius, float offsetX, float offsetY)
    {
        this.fovDegrees = fovDegrees;
        this.radius = radius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        dirty = true;
    }

    @Override
    public void bindProgram()
    {
        // Regenerating before super.bindProgram keeps the buffers in step with the latest
        // parameters.
        if(dirty)
        {
            prepareTexture();
            dirty = false;
        }

        super.bindProgram();
    }
    @Override
    public void prepareTexture()
    {
        SphereGenerator.generateSphere(fovDegrees, radius, offsetX,  offsetY);
        float[] vertices = SphereGenerator.getVertices();
        float[] texCoords = SphereGenerator.getTexCoords();
        short[] indices = SphereGenerator.getIndices();

        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        ByteBuffer cc = ByteBuffer.allocateDirect(indices.length * 2);
        cc.order(ByteOrder.nativeOrder());
        indexBuffer = cc.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        ByteBuffer dd = ByteBuffer.allocateDirect(texCoords.length * 4);
        dd.order(ByteOrder.nativeOrder());
        texCoordBuffer = dd.asFloatBuffer();

        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
}
