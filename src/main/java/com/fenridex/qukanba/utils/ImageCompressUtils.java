/*
 * Produces smaller versions of images: a bitmap decoded from a URL, a re-compressed JPEG copy, a
 * fixed-size thumbnail, and a JPEG file on external storage. The methods share no state, so
 * callers chain them themselves, for example fetch, then compress or scale, then save.
 */
package com.fenridex.qukanba.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Images for shares: fetched on a worker thread, made small enough for a share thumbnail.
 */
public class ImageCompressUtils {

    private static final int MAX_KB = 32;

    /**
     * Blocks until the whole stream has been read. Returns null if the connection fails or if
     * BitmapFactory cannot decode the bytes.
     */
    public static Bitmap getBitMBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * JPEG at falling quality until it is under 32 KB.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole KB using integer division, so 33,700 bytes counts as 32 and
        // passes. Quality steps down through 100, 90 … 10 and stops at 10 even if the JPEG is
        // still larger.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is a new bitmap decoded from the final JPEG bytes; the input bitmap is not
        // changed.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * Returns the bitmap's pixel memory in bytes, not its compressed size.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public static Bitmap createBitmapThumbnail(Bitmap bitmap) {
        // Always scales to exactly 150 by 150, whatever the aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }

    /**
     * Writes the image that a QQ share reads from msg/head/share.jpg.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/msg/head/share.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write is only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
