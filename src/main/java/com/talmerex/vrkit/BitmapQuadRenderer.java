/*
 * Draws a caller-supplied Bitmap on a quad spanning -1 to 1, once per eye. setBitmap hands the
 * bitmap over and marks it for upload, and prepareTexture fills the index, vertex and
 * texture-coordinate buffers. drawEye then creates the GL texture on first use, uploads a pending
 * bitmap once, and draws two triangles with a fixed transform that flips the quad.
 */
package com.talmerex.vrkit;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapQuadRenderer  extends SubRenderer
{
    private FloatBuffer texCoordBuffer3 = null;
    private Bitmap mBitmap = null;
    private boolean textureDirty = true;
    /**
     * Takes ownership: the previous bitmap is recycled before it is replaced. Passing null leaves
     * nothing to draw, so drawEye returns early, and it does not mark the texture dirty.
     */
    public void setBitmap(Bitmap bitmap)
    {
        if(mBitmap != null)
        {
            mBitmap.recycle();
            mBitmap = null;
        }
        mBitmap = bitmap;
        if(mBitmap != null)
        {
            textureDirty = true;
        }
    }
    private float vertices[]= {
            -1, 1, 0,    // top left (V2)
            -1, -1, 0,   // bottom left (V1)
            1, -1, 0,   // bottom right (V4)
            1, 1, 0    // top right (V3)
    };

    /**
     * Two triangles, corners 0-1-2 and 0-2-3, cover the quad.
     */
    private short indices[] = {0, 1, 2, 0, 2, 3};

    private float texCoords[] = {
            0, 1, // top left (V2)
            0, 0, // bottom left (V1)
            1, 0, // bottom right (V4)
            1, 1  // top right (V3)
    };
    /**
     * Scratch matrices are reused on every draw, so drawEye allocates nothing per frame.
     */
    float[] rotateYMatrix = new float[16];
    float[] rotateZMatrix = new float[16];
    @Override
    public void drawEye(StereoViewport viewport, float[] view, float[] projection)
    {
        if(mBitmap == null)
        {
            return;
        }
        // A zero name means no texture exists yet, so one is generated a single time with linear
        // filtering and edge clamping.
        if (frameTextures[0] == 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glGenTextures(1, frameTextures, 0);
            checkGlError("Texture generate");
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        }
        super.bindProgram();
        // The upload runs once per new bitmap, not once per eye, because the flag is cleared right
        // after it.
        if(textureDirty && mBitmap != null)
        {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
            textureDirty = false;
        }
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(vertexMatrix, 0);

        Matrix.setIdentityM(rotateYMatrix, 0);
        Matrix.setIdentityM(rotateZMatrix, 0);
        // A 180-degree turn about Y gives diag(-1,1,-1) and one about Z gives diag(-1,-1,1), so
        // their product is diag(1,-1,-1), which negates y and z. For example, the top-left corner
        // (-1,1,0) lands at (-1,-1,0), so the quad flips vertically while left and right stay put.
        Matrix.setRotateM(rotateYMatrix, 0, 180.0f, 0.0f, 1.0f, 0.0f);
        Matrix.setRotateM(rotateZMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(vertexMatrix, 0,rotateYMatrix, 0, rotateZMatrix, 0);
        GLES20.glUniformMatrix4fv(textureTransformLoc, 1, false, textureMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexTransformLoc, 1, false, vertexMatrix, 0);
        // The position is reset so the draw reads from index 0, and the capacity is the 6 indices.
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        super.unbindProgram();
    }
    @Override
    public void prepareTexture()
    {
        // Each buffer is direct and in native byte order, sized at 2 bytes per short and 4 per
        // float. It is rewound after filling so GL reads it from the start.
        ByteBuffer cc = ByteBuffer.allocateDirect(indices.length * 2);
        cc.order(ByteOrder.nativeOrder());
        indexBuffer = cc.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        ByteBuffer bb = ByteBuffer.allocateDirect(getVertices().length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(getVertices());
        vertexBuffer.position(0);

        ByteBuffer dd = ByteBuffer.allocateDirect(getTexCoords().length * 4);
        dd.order(ByteOrder.nativeOrder());
        texCoordBuffer3 = dd.asFloatBuffer();
        texCoordBuffer3.put(getTexCoords());
        texCoordBuffer3.position(0);
        texCoordBuffer = texCoordBuffer3;
    }

    public float[] getTexCoords()
    {
        return texCoords;
    }
    public float[] getVertices()
    {
        return vertices;
    }
}
