package com.media.video.gl.filter.base;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.media.video.gl.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One pass of the GL filter chain: draws a full-screen quad with its program, sampling the input
 * texture given to onDrawFrame. init, onFilterChanged, onDrawFrame and destroy must run on the GL
 * thread.
 */
public abstract class AbsFilter {

    protected static final String TAG = "AbsFilter";

    /** Vertex shader shared by the 2D filters: passes the quad through and its texture coordinate. */
    protected static final String BASE_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = aTextureCoord;\n" +
            "}\n";

    /** Two triangles covering the viewport (strip order). */
    private static final float[] QUAD_VERTICES = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    private static final float[] QUAD_TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureCoordBuffer;
    protected int program;
    protected int aPositionHandle;
    protected int aTextureCoordHandle;
    protected int surfaceWidth;
    protected int surfaceHeight;

    /** Work queued from other threads, run on the GL thread before the next draw. */
    private final LinkedList<Runnable> preDrawTasks = new LinkedList<>();

    public AbsFilter() {
        vertexBuffer = toFloatBuffer(QUAD_VERTICES);
        textureCoordBuffer = toFloatBuffer(QUAD_TEXTURE_COORDS);
    }

    /** Compiles and links the program; called once on the GL thread. */
    public abstract void init();

    /** Draws one frame from the given input texture into the bound framebuffer. */
    public abstract void onDrawFrame(int textureId);

    public void onFilterChanged(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    /** Queues work (e.g. a uniform change) for the GL thread. */
    public void addPreDrawTask(Runnable runnable) {
        synchronized (preDrawTasks) {
            preDrawTasks.addLast(runnable);
        }
    }

    protected void runPreDrawTasks() {
        while (true) {
            Runnable task;
            synchronized (preDrawTasks) {
                task = preDrawTasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /** Links the program and looks up the quad attributes every filter uses. */
    protected void setupProgram(String vertexShader, String fragmentShader) {
        program = createProgram(vertexShader, fragmentShader);
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
    }

    /** Feeds the quad to the program's attributes and draws it. */
    protected void drawQuad() {
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 2 * Constants.FLOAT_SIZE_BYTES, vertexBuffer);
        textureCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(aTextureCoordHandle);
        GLES20.glVertexAttribPointer(aTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * Constants.FLOAT_SIZE_BYTES, textureCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPositionHandle);
        GLES20.glDisableVertexAttribArray(aTextureCoordHandle);
    }

    protected static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * Constants.FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    /** Reads a shader source from the app's assets (e.g. "filter/fsh/mx_black_white.glsl"). */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException("can't read shader asset " + path, e);
        }
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // The shaders are owned by the program from here on.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] == 0) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
