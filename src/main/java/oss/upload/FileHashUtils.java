/*
 * Both hash methods feed bytes to a fresh MD5 digest and format the result through hex. A file is
 * streamed in 8 KB chunks, while a string is digested in one call.
 */
package oss.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits, of a file's bytes or of a string's UTF-8 bytes.
 */
public class FileHashUtils {

    public static String hash(File file) {
        MessageDigest md5 = md5();
        // Try-with-resources closes the stream whether reading ends normally or throws.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing or unreadable file surfaces as an unchecked exception, not a hash.
            throw new RuntimeException(e);
        }
        return hex(md5.digest());
    }

    public static String hash(String text) {
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static MessageDigest md5() {
        try {
            // Every Java platform is required to provide MD5, so the catch below is not reached in
            // practice.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] digest) {
        // The sign value 1 makes the digest a positive number, and %032x restores the leading
        // zeros BigInteger drops, so a digest starting with byte 0x0a still prints "0a" and keeps
        // 32 digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
