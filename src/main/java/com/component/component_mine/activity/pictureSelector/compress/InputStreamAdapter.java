/*
 * Supplies input streams for image compression. open hands off to the subclass's openInternal, and
 * close releases the shared array pool's memory rather than closing any stream.
 */
package com.component.component_mine.activity.pictureSelector.compress;

import com.component.component_mine.activity.pictureSelector.compress.callback.InputStreamProvider;
import com.component.component_mine.activity.pictureSelector.compress.io.ArrayPoolProvide;

import java.io.IOException;
import java.io.InputStream;

public abstract class InputStreamAdapter implements InputStreamProvider {

    @Override
    public InputStream open() throws IOException {
        return openInternal();
    }

    @Override
    public void close() {
        ArrayPoolProvide.getInstance().clearMemory();
    }

    public abstract InputStream openInternal() throws IOException;
}
