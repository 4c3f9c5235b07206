/*
 * Static file helpers: a buffered stream copy that reports success as a boolean, plus name and
 * size lookups through java.io.File.
 */
package app.common.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * False when the copy failed.
     */
    public static boolean copyFile(File source, File target) {
        // try-with-resources closes both streams on every exit. A missing source, an unwritable
        // target or a failed read or write all end in the catch block and return false.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream. Each pass writes exactly the n bytes just read,
            // through an 8 KB buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * In bytes.
     */
    public static long getFileSize(String path) {
        // File.length returns 0 for a missing file, so a result of 0 cannot tell an empty file
        // from an absent one.
        return new File(path).length();
    }
}
