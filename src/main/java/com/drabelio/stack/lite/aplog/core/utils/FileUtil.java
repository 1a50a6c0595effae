/*
 * File helpers that work in UTF-8. writeFile creates missing parent folders and writes or appends
 * text, readFile reads a whole file back as text, and moveFile relocates a file.
 */
package com.drabelio.stack.lite.aplog.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    public static void writeFile(File file, String content, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is ignored; if the folder still cannot be made, the
            // FileOutputStream below throws instead.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened, so a file that grows
            // meanwhile is read only up to that size. The loop stops early at end of stream, so
            // off may end below buf.length.
            byte[] buf = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
            return new String(buf, 0, off, StandardCharsets.UTF_8);
        }
    }

    /**
     * Renames the file; across file systems it copies and deletes the source.
     */
    public static void moveFile(File from, File to) throws IOException {
        if (!from.exists()) {
            throw new IOException("no such file: " + from);
        }
        if (from.renameTo(to)) {
            return;
        }
        // The target is overwritten, not appended to; the source is deleted only after both
        // streams close without error.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        // A copy that succeeded but whose source cannot be deleted still throws, leaving the file
        // in both places.
        if (!from.delete()) {
            throw new IOException("cannot delete " + from);
        }
    }
}
