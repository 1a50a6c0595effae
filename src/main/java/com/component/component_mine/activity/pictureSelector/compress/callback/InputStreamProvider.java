package com.component.component_mine.activity.pictureSelector.compress.callback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the picture to compress; close releases what open took.
 */
public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
