package com.component.component_mine.activity.pictureSelector.crop.utils;

import android.content.Context;
import android.net.Uri;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;

/**
 * Paths of the crop page's input and output.
 */
public final class FileUtils {

    /**
     * A gif or webp input keeps its format (the output gets its extension) unless cropping those
     * formats to a still picture was asked for (isForbidCropGifWebp).
     */
    public static Uri replaceOutputUri(Context context, boolean isForbidCropGifWebp, Uri inputUri, Uri outputUri) {
        String input = inputUri.toString();
        if (isForbidCropGifWebp || !(PictureMimeType.isUrlHasGif(input) || PictureMimeType.isUrlHasWebp(input))) {
            return outputUri;
        }
        String ext = PictureMimeType.isUrlHasGif(input) ? ".gif" : ".webp";
        String out = outputUri.toString();
        int dot = out.lastIndexOf('.');
        return Uri.parse((dot > out.lastIndexOf('/') ? out.substring(0, dot) : out) + ext);
    }

    /**
     * The input as a path: the file path of a file Uri, the Uri text otherwise.
     */
    public static String getInputPath(Uri inputUri) {
        if (inputUri == null) {
            return null;
        }
        if ("file".equals(inputUri.getScheme())) {
            return inputUri.getPath();
        }
        return inputUri.toString();
    }
}
