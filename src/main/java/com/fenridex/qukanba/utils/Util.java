package com.fenridex.qukanba.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * PNG bytes of the bitmap, as WeChat takes a thumbnail; needRecycle frees the bitmap after.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has written the bytes. The caller must not use bmp
            // after this.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
