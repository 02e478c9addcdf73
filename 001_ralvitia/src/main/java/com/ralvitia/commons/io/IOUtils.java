/*
 * Reads a stream to its end and decodes it as UTF-8; the caller still closes the stream.
 */
package com.ralvitia.commons.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {
    public static String toString(InputStream inputStream) throws IOException {
        return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
    }
}
