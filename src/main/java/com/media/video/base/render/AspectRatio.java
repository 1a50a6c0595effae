package com.media.video.base.render;

/**
 * How a render sizes the picture inside its container (see RenderMeasure).
 */
public enum AspectRatio {
    /** 16:9 picture, as large as fits in the container */
    AspectRatio_16_9,
    /** 4:3 picture, as large as fits in the container */
    AspectRatio_4_3,
    /** the video's own ratio, as large as fits in the container */
    AspectRatio_MATCH_PARENT,
    /** 铺满: the whole container, the picture is stretched */
    AspectRatio_FILL_PARENT,
    /** 原始: the video's own pixel size, shrunk to fit when it is larger than the container */
    AspectRatio_ORIGIN
}
