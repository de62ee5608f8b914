// Stand-in for the receipt framework's DownloadUtils: reads and saves receipt files.
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DownloadUtils {

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        return inputStream.readAllBytes();
    }

    public static void saveFileByBytesInPath(String path, String fileName, byte[] bytes) throws IOException {
        Files.createDirectories(Paths.get(path));
        Files.write(Paths.get(path, fileName), bytes);
    }

    /**
     * Saves what the URL answers as path/fileName.
     */
    public static void download(String url, String fileName, String path) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            saveFileByBytesInPath(path, fileName, readInputStream(in));
        }
    }
}
