/*
 * Reads an input stream to its end into memory and returns either the raw bytes or the text
 * decoded with a named charset. Both public methods share one private loop that copies in
 * 1024-byte chunks.
 */
package com.TaltaVel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamReader {
    public static String readAll(InputStream is, String encoding) throws IOException {
        return readAll(is).toString(encoding);
    }

    public static byte[] readAllAsBytes(InputStream is) throws IOException {
        return readAll(is).toByteArray();
    }

    private static ByteArrayOutputStream readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int cbRead = 0;
        byte[] buf = new byte[1024];
        // read returns -1 only at end of stream, so a zero-length read keeps the loop going; the
        // stream is left open.
        while ((cbRead = is.read(buf)) != -1) {
            bos.write(buf, 0, cbRead);
        }

        return bos;
    }
}
