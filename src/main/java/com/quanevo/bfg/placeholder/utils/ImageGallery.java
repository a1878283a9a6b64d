/*
 * Writes raw image bytes to a file and asks the media scanner to index it only when the write
 * succeeded; a failed write is logged and nothing is scanned.
 */
package com.quanevo.bfg.placeholder.utils;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.quanevo.bfg.placeholder.App;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageGallery {
    /** Writes the first size bytes of data to filePath and hands the file to the media scanner. */
    public static void setImageToGallery(String filePath, byte[] data, int size) {
        // FileOutputStream creates or truncates the file but not its parent folders.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(data, 0, size);
        } catch (IOException e) {
            Log.e("ImageGallery", "can't write " + filePath, e);
            return;
        }
        MediaScannerConnection.scanFile(App.getApp(), new String[] {filePath}, null, null);
    }
}
