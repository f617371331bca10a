/*
 * Reads a character stream to its end into a String, closing the reader even when reading throws.
 */
package com.zalmevik.hlsproxy.utils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public class Streams {
    public static String readFully(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            // Each pass copies up to 1024 chars; read returns -1 only at end of stream.
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            reader.close();
        }
    }
}
