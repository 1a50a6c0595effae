package com.talmerex.vrkit;

import android.opengl.Matrix;

/**
 * Static helpers on 4x4 matrices stored column-major in float[16]: element [row + 4 * col].
 */
class MatrixMath {
    public MatrixMath()
    {

    }

    /**
     * Multiplies two 4x4 matrices together and stores the result in a third 4x4 matrix. In matrix notation: result = lhs x rhs. Due to the way
     * matrix multiplication works, the result matrix will have the same effect as first multiplying by the rhs matrix, then multiplying by
     * the lhs matrix. This is the opposite of what you might expect.
     * <p>
     * The same float array may be passed for result, lhs, and/or rhs.
     *
     * @param result
     *            The float array that holds the result.
     * @param lhs
     *            The float array to multiply by the second.
     * @param rhs
     *            The float array to multiply by the first.
     * @return The product of lhs and rhs.
     */
    public static float[] multiply(float[] result, float[] lhs, float[] rhs) {

        // All of lhs is cached, and each rhs column is read before its result column is written.
        // This is what allows result to alias lhs or rhs.
        float lhs0 = lhs[0];
        float lhs1 = lhs[1];
        float lhs2 = lhs[2];
        float lhs3 = lhs[3];
        float lhs4 = lhs[4];
        float lhs5 = lhs[5];
        float lhs6 = lhs[6];
        float lhs7 = lhs[7];
        float lhs8 = lhs[8];
        float lhs9 = lhs[9];
        float lhs10 = lhs[10];
        float lhs11 = lhs[11];
        float lhs12 = lhs[12];
        float lhs13 = lhs[13];
        float lhs14 = lhs[14];
        float lhs15 = lhs[15];
        float rhs0 = rhs[0];
        float rhs1 = rhs[1];
        float rhs2 = rhs[2];
        float rhs3 = rhs[3];
        result[0] = rhs0 * lhs0 + rhs1 * lhs4 + rhs2 * lhs8 + rhs3 * lhs12;
        result[1] = rhs0 * lhs1 + rhs1 * lhs5 + rhs2 * lhs9 + rhs3 * lhs13;
        result[2] = rhs0 * lhs2 + rhs1 * lhs6 + rhs2 * lhs10 + rhs3 * lhs14;
        result[3] = rhs0 * lhs3 + rhs1 * lhs7 + rhs2 * lhs11 + rhs3 * lhs15;

        rhs0 = rhs[4];
        rhs1 = rhs[5];
        rhs2 = rhs[6];
        rhs3 = rhs[7];
        result[4] = rhs0 * lhs0 + rhs1 * lhs4 + rhs2 * lhs8 + rhs3 * lhs12;
        result[5] = rhs0 * lhs1 + rhs1 * lhs5 + rhs2 * lhs9 + rhs3 * lhs13;
        result[6] = rhs0 * lhs2 + rhs1 * lhs6 + rhs2 * lhs10 + rhs3 * lhs14;
        result[7] = rhs0 * lhs3 + rhs1 * lhs7 + rhs2 * lhs11 + rhs3 * lhs15;

        rhs0 = rhs[8];
        rhs1 = rhs[9];
        rhs2 = rhs[10];
        rhs3 = rhs[11];
        result[8] = rhs0 * lhs0 + rhs1 * lhs4 + rhs2 * lhs8 + rhs3 * lhs12;
        result[9] = rhs0 * lhs1 + rhs1 * lhs5 + rhs2 * lhs9 + rhs3 * lhs13;
        result[10] = rhs0 * lhs2 + rhs1 * lhs6 + rhs2 * lhs10 + rhs3 * lhs14;
        result[11] = rhs0 * lhs3 + rhs1 * lhs7 + rhs2 * lhs11 + rhs3 * lhs15;

        rhs0 = rhs[12];
        rhs1 = rhs[13];
        rhs2 = rhs[14];
        rhs3 = rhs[15];
        result[12] = rhs0 * lhs0 + rhs1 * lhs4 + rhs2 * lhs8 + rhs3 * lhs12;
        result[13] = rhs0 * lhs1 + rhs1 * lhs5 + rhs2 * lhs9 + rhs3 * lhs13;
        result[14] = rhs0 * lhs2 + rhs1 * lhs6 + rhs2 * lhs10 + rhs3 * lhs14;
        result[15] = rhs0 * lhs3 + rhs1 * lhs7 + rhs2 * lhs11 + rhs3 * lhs15;
        return result;
    }

    // angleX is in radians.
    public static float[] rotateX(float[]rm, float []m, float angleX)
    {
        float sin = (float) Math.sin(angleX);
        float cos = (float) Math.cos(angleX);
        float m4 = m[4];
        float m5 = m[5];
        float m6 = m[6];
        float m7 = m[7];
        float m8 = m[8];
        float m9 = m[9];
        float m10 = m[10];
        float m11 = m[11];

        // Only elements 4..11 change; the others are copied when writing to a separate array.

        if (m != rm) {
            rm[0] = m[0];
            rm[1] = m[1];
            rm[2] = m[2];
            rm[3] = m[3];
            rm[12] = m[12];
            rm[13] = m[13];
            rm[14] = m[14];
            rm[15] = m[15];
        }

        rm[4] = m4 * cos + m8 * sin;
        rm[5] = m5 * cos + m9 * sin;
        rm[6] = m6 * cos + m10 * sin;
        rm[7] = m7 * cos + m11 * sin;

        rm[8] = m8 * cos - m4 * sin;
        rm[9] = m9 * cos - m5 * sin;
        rm[10] = m10 * cos - m6 * sin;
        rm[11] = m11 * cos - m7 * sin;

        return rm;
    }

    // angleY is in radians.
    public static float[] rotateY(float[]rm, float []m, float angleY)
    {
        float sin = (float) Math.sin(angleY);
        float cos = (float) Math.cos(angleY);
        float m0 = m[0];
        float m1 = m[1];
        float m2 = m[2];
        float m3 = m[3];
        float m8 = m[8];
        float m9 = m[9];
        float m10 = m[10];
        float m11 = m[11];

        // Columns 1 and 3 are unchanged and are copied only when writing to a separate array.
        if (m != rm) {
            rm[4] = m[4];
            rm[5] = m[5];
            rm[6] = m[6];
            rm[7] = m[7];
            rm[12] = m[12];
            rm[13] = m[13];
            rm[14] = m[14];
            rm[15] = m[15];
        }

        rm[0] = m0 * cos - m8 * sin;
        rm[1] = m1 * cos - m9 * sin;
        rm[2] = m2 * cos - m10 * sin;
        rm[3] = m3 * cos - m11 * sin;

        rm[8] = m0 * sin + m8 * cos;
        rm[9] = m1 * sin + m9 * cos;
        rm[10] = m2 * sin + m10 * cos;
        rm[11] = m3 * sin + m11 * cos;

        return rm;
    }

    // angleZ is in radians.
    public static float[] rotateZ(float[]rm, float []m, float angleZ)
    {
        float sin = (float) Math.sin(angleZ);
        float cos = (float) Math.cos(angleZ);

        float m0 = m[0];
        float m1 = m[1];
        float m2 = m[2];
        float m3 = m[3];
        float m4 = m[4];
        float m5 = m[5];
        float m6 = m[6];
        float m7 = m[7];

        // Only elements 0..7 change; the others are copied when writing to a separate array.

        if (m != rm) {
            rm[8] = m[8];
            rm[9] = m[9];
            rm[10] = m[10];
            rm[11] = m[11];
            rm[12] = m[12];
            rm[13] = m[13];
            rm[14] = m[14];
            rm[15] = m[15];
        }

        rm[0] = m0 * cos + m4 * sin;
        rm[1] = m1 * cos + m5 * sin;
        rm[2] = m2 * cos + m6 * sin;
        rm[3] = m3 * cos + m7 * sin;

        rm[4] = m4 * cos - m0 * sin;
        rm[5] = m5 * cos - m1 * sin;
        rm[6] = m6 * cos - m2 * sin;
        rm[7] = m7 * cos - m3 * sin;
        return rm;
    }

    /**
     * Builds a view matrix that maps eye to the origin and places center on the negative z axis.
     * Its rows are y, x, z, and the translation is the negated dot product of each row with eye.
     */
    public static float[] lookAt(float[] m, float[] eye, float[] center, float[] up) {
        float eyeX = eye[0];
        float eyeY = eye[1];
        float eyeZ = eye[2];

        float upX = up[0];
        float upY = up[1];
        float upZ = up[2];

        float centerX = center[0];
        float centerY = center[1];
        float centerZ = center[2];

        // If eye equals center there is no direction, so the identity is returned instead of
        // dividing by zero.
        if (eyeX == centerX && eyeY == centerY && eyeZ == centerZ) {
            Matrix.setIdentityM(m, 0);
            return m;
        }

        float x0, x1, x2, y0, y1, y2, z0, z1, z2;
        float rlen, slen, ulen;

        // Difference between eye and center.
        z0 = eyeX - centerX;
        z1 = eyeY - centerY;
        z2 = eyeZ - centerZ;

        // Normalize z
        rlen = 1.0f / (float)Math.sqrt(z0 * z0 + z1 * z1 + z2 * z2);
        z0 *= rlen;
        z1 *= rlen;
        z2 *= rlen;

        // y cross product of up and z
        y0 = upY * z2 - upZ * z1;
        y1 = upZ * z0 - upX * z2;
        y2 = upX * z1 - upY * z0;

        // Normalize y axis
        slen = (float)Math.sqrt(y0 * y0 + y1 * y1 + y2 * y2);
        // When up is parallel to z the cross product is zero. The axes are zeroed instead of
        // divided by zero, so rows 0 and 1 of the result become zero.
        if (slen == 0) {
            y0 =0;
            y1 = 0;
            y2 = 0;
        } else {
            slen = 1.0f / slen;
            y0 *= slen;
            y1 *= slen;
            y2 *= slen;
        }

        // x cross product of z and y
        x0 = z1 * y2 - z2 * y1;
        x1 = z2 * y0 - z0 * y2;
        x2 = z0 * y1 - z1 * y0;

        //  Normalize x
        ulen = (float)Math.sqrt(x0 * x0 + x1 * x1 + x2 * x2);
        // x can only be zero here when y was zeroed above, because z is unit length and orthogonal
        // to y.
        if (ulen == 0) {
            x0 = 0;
            x1 = 0;
            x2 = 0;
        } else {
            ulen = 1.0f / ulen;
            x0 *= ulen;
            x1 *= ulen;
            x2 *= ulen;
        }

        m[0] = y0;
        m[1] = x0;
        m[2] = z0;
        m[3] = 0;
        m[4] = y1;
        m[5] = x1;
        m[6] = z1;
        m[7] = 0;
        m[8] = y2;
        m[9] = x2;
        m[10] = z2;
        m[11] = 0;
        m[12] = -(y0 * eyeX + y1 * eyeY + y2 * eyeZ);
        m[13] = -(x0 * eyeX + x1 * eyeY + x2 * eyeZ);
        m[14] = -(z0 * eyeX + z1 * eyeY + z2 * eyeZ);
        m[15] = 1.0f;

        return m;
    }
}
