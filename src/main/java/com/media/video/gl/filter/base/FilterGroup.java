/*
 * Chains filters so each one's output feeds the next. init sets up every filter, and
 * onFilterChanged passes the size down and rebuilds one framebuffer and color texture per filter
 * except the last. onDrawFrame walks the list, pointing each pass at its framebuffer, and destroy
 * frees both. The arrays are indexed by filter position, so they only match the list after
 * onFilterChanged runs for the current filter count, which addFilter triggers once a size is
 * known.
 */
package com.media.video.gl.filter.base;

import android.opengl.GLES20;

import com.media.video.gl.constant.GLEtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs filters one after another: each filter but the last draws into an offscreen texture that
 * the next one reads; the last draws into whatever framebuffer was bound when the group started
 * (the screen, or the outer group's offscreen texture when groups are nested).
 */
public class FilterGroup extends AbsFilter {

    protected final List<AbsFilter> filters = new ArrayList<>();
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private boolean initialized;

    public FilterGroup() {
        super();
    }

    public void addFilter(AbsFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        // A filter added after init (from the GL thread) is set up before it is drawn.
        if (initialized) {
            filter.init();
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                // Rerunning the size pass rebuilds the targets, since one more filter needs one
                // more offscreen framebuffer.
                onFilterChanged(surfaceWidth, surfaceHeight);
            }
        }
    }

    public List<AbsFilter> getFilters() {
        return filters;
    }

    @Override
    public void init() {
        for (AbsFilter filter : filters) {
            filter.init();
        }
        initialized = true;
    }

    @Override
    public void onFilterChanged(int surfaceWidth, int surfaceHeight) {
        super.onFilterChanged(surfaceWidth, surfaceHeight);
        for (AbsFilter filter : filters) {
            filter.onFilterChanged(surfaceWidth, surfaceHeight);
        }
        // Old targets are freed first, so a resize or a new filter count does not leak GL objects.
        destroyFrameBuffers();
        // There is one target per filter but the last, e.g. three filters give two framebuffers;
        // with one filter none are made and the arrays stay null.
        int count = filters.size() - 1;
        if (count <= 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, frameBufferTextures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            // Storage is allocated at surface size with no pixel data; the filters fill it when
            // they draw.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, surfaceWidth, surfaceHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
        }
        // The default bindings are restored so later GL calls do not write into the last target
        // created here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDrawFrame(int textureId) {
        runPreDrawTasks();
        if (filters.isEmpty()) {
            return;
        }
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        int input = textureId;
        int last = filters.size() - 1;
        for (int i = 0; i <= last; i++) {
            AbsFilter filter = filters.get(i);
            // With null arrays (no size pass yet, or a single filter), every filter draws straight
            // to the saved framebuffer, each reading the original input. With three filters,
            // filter 0 reads textureId into target 0, filter 1 reads texture 0 into target 1, and
            // filter 2 reads texture 1 into the saved framebuffer.
            if (i < last && frameBuffers != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                // Cleared to opaque black so a filter that does not cover every pixel leaves no
                // earlier frame behind.
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                filter.onDrawFrame(input);
                input = frameBufferTextures[i];
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
                filter.onDrawFrame(input);
            }
        }
    }

    @Override
    public void destroy() {
        destroyFrameBuffers();
        for (AbsFilter filter : filters) {
            filter.destroy();
        }
        // Cleared so addFilter stops initializing new filters until init runs again.
        initialized = false;
    }

    private void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    /** Texture of the group's last offscreen pass, or NO_TEXTURE with fewer than two filters. */
    public int getLastTextureId() {
        return frameBufferTextures == null ? GLEtc.NO_TEXTURE : frameBufferTextures[frameBufferTextures.length - 1];
    }
}
