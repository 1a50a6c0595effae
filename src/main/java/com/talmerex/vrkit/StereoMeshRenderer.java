/*
 * Holds a quad or a custom mesh and picks texture coordinates so each eye samples its own part of
 * a stereo frame. The constructor fixes the mesh mode. prepareTexture builds the index, vertex and
 * full texture buffers and, outside MODE_HALF, the left and right split buffers. initialize then
 * points texCoordBuffer at the buffer for the requested view, and setVideoMode marks the split
 * stale so it is redone at the next initialize.
 */
package com.talmerex.vrkit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class StereoMeshRenderer extends SubRenderer
{
    public static final int MODE_FULL = 0;
    public static final int MODE_HALF= 1;
    public static final int MODE_CUSTOM = 2;

    FloatBuffer texCoordBuffer2 = null;
    FloatBuffer leftHalfTexCoordBuffer = null;
    FloatBuffer rightHalfTexCoordBuffer = null;

    private float defaultVertices[]= {
            -1, 1, 0,    // top left (V2)
            -1, -1, 0,   // bottom left (V1)
            1, -1, 0,   // bottom right (V4)
            1, 1, 0    // top right (V3)
    };
    private float[] customVertices = null;
    private float[] customTexCoords = null;


    private short indices[] = {0, 1, 2, 0, 2, 3};
    /**
     * MODE_HALF always uses the left half of the texture. Any other mode besides MODE_FULL uses
     * the custom coordinates when they are set, and otherwise the full ones.
     */
    public float[] getTexCoords()
    {
        if(mode == MODE_HALF)
        {
            return  halfTexCoords;
        }
        if(mode!= MODE_FULL)
        {
            if(customTexCoords != null)
                return customTexCoords;
        }
        return  fullTexCoords;
    }

    /**
     * Expects interleaved (u, v) pairs. TopBottom halves v, so v 1 becomes 0.5 for the left eye
     * and 1.0 for the right. Every other video mode halves u the same way, so u 1 becomes 0.5 and
     * 1.0.
     */
    private void splitTexCoords()
    {
        float[] srcCoords = getTexCoords();
        float[] leftTexCoords = new float[srcCoords.length];
        float[] rightTexCoords = new float[srcCoords.length];

        if(videoMode == VRConst.Video3DMode.TopBottom)
        {
            for(int i = 0; i < srcCoords.length; i+=2){
                leftTexCoords[i] = srcCoords[i];
                leftTexCoords[i+1] = srcCoords[i+1] / 2;
                rightTexCoords[i] = srcCoords[i];
                rightTexCoords[i+1] = srcCoords[i+1]  / 2 + 0.5f;
            }
        }
        else
        {
            // assume videoMode == VRConst.Video3DMode.LeftRight

            for(int i = 0; i < srcCoords.length; i+=2){
                leftTexCoords[i] = srcCoords[i]  / 2;
                leftTexCoords[i+1] = srcCoords[i+1];
                rightTexCoords[i] = srcCoords[i]  / 2 + 0.5f;
                rightTexCoords[i+1] = srcCoords[i+1];
            }
        }
        ByteBuffer dd = ByteBuffer.allocateDirect(srcCoords.length * 4);
        dd.order(ByteOrder.nativeOrder());
        leftHalfTexCoordBuffer = dd.asFloatBuffer();
        leftHalfTexCoordBuffer.put(leftTexCoords);
        leftHalfTexCoordBuffer.position(0);

        dd = ByteBuffer.allocateDirect(rightTexCoords.length * 4);
        dd.order(ByteOrder.nativeOrder());
        rightHalfTexCoordBuffer = dd.asFloatBuffer();
        rightHalfTexCoordBuffer.put(rightTexCoords);
        rightHalfTexCoordBuffer.position(0);
    }

    /**
     * Custom vertices are used only in MODE_CUSTOM and only when they are set; otherwise the fixed
     * quad is used.
     */
    public float[] getVertices()
    {
        if(mode == MODE_CUSTOM && customVertices != null)
        {
            return customVertices;
        }
        else
        {
            return defaultVertices;
        }
    }
    private float fullTexCoords[] = {
            0, 1, // top left (V2)
            0, 0, // bottom left (V1)
            1, 0, // bottom right (V4)
            1, 1  // top right (V3)
    };
    private float halfTexCoords[] = {
            0, 1, // top left (V2)
            0, 0, // bottom left (V1)
            0.5f, 0, // bottom right (V4)
            0.5f, 1  // top right (V3)
    };
    int mode = MODE_FULL;
    boolean modeDirty = false;
    VRConst.Video3DMode videoMode = VRConst.Video3DMode.LeftRight;

    public StereoMeshRenderer(int mode)
    {
        this.mode = mode;
    }

    /**
     * Setting the same mode again leaves the split buffers as they are.
     */
    public void setVideoMode(VRConst.Video3DMode mode)
    {
        if(videoMode != mode)
        {
            videoMode = mode;
            modeDirty = true;
        }
    }

    public void initialize(StereoViewport.ViewMode mode)
    {
        if(modeDirty)
        {
            splitTexCoords();
            modeDirty = false;
        }
        // Any view mode other than the two halves gets the unsplit coordinates.
        switch(mode)
        {
            case RightHalf:
                texCoordBuffer = rightHalfTexCoordBuffer;
                break;
            case LeftHalf:
                texCoordBuffer = leftHalfTexCoordBuffer;
                break;
            default:
                texCoordBuffer = texCoordBuffer2;
                break;
        }
    }
    /**
     * Stores the arrays by reference. They take effect at the next prepareTexture, and the
     * vertices only in MODE_CUSTOM.
     */
    public void setCustomMesh(float[] vertices, float[] texCoords)
    {
        customVertices = vertices;
        customTexCoords = texCoords;
    }
    @Override
    public void prepareTexture()
    {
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
        texCoordBuffer2 = dd.asFloatBuffer();
        texCoordBuffer2.put(getTexCoords());
        texCoordBuffer2.position(0);
        // In MODE_HALF no split is made here, so the half buffers stay as they were until a video
        // mode change triggers a split in initialize.
        if(mode != MODE_HALF)
        {
            splitTexCoords();
        }
        // Until initialize picks a half, drawing uses the full coordinates.
        texCoordBuffer = texCoordBuffer2;
    }
}
