/*
 * Checks expansion-file paths and file helpers: the OBB name in the standard
 * main.<version>.<package>.obb form, the external-resources path found under the first storage
 * root, and image and log folders that must exist once their getters return.
 */
package com.quanevo.bfg.placeholder;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Expansion data, images and logs. */
public class FilesTest extends GameTest {
    @Test
    public void expansionData() throws Exception {
        assertEquals("main.6.com.quanevo.cc5.obb", JProxy.getMainObbFileName());
        assertEquals(Environment.getExternalStorageDirectory() + "/android/obb/com.quanevo.cc5/main.6.com.quanevo.cc5.obb",
                JProxy.getExternalResourcesPathMainObb());

        // With no cached path and no obb folder yet, the result is empty; creating the folder and
        // a pak file in it makes the folder the answer.
        JProxy.m_srExternalResourcesPath = "";
        assertEquals("", JProxy.getExternalResourcesPath());
        File obbDir = new File(StorageUtils.getStorageList().get(0).path + "/android/obb/com.quanevo.cc5");
        File pak = new File(obbDir, "1024.pak");
        obbDir.mkdirs();
        pak.createNewFile();
        assertEquals(obbDir.getPath(), JProxy.getExternalResourcesPath());
        pak.delete();
        // After the pak is deleted the same folder is still returned, so the answer does not
        // depend on that file alone.
        assertEquals(obbDir.getPath(), JProxy.getExternalResourcesPath());

        assertFalse(JProxy.checkIfFileExist(pak.getPath()));
        // checkIfFileExist is expected to be false for a folder as well as for a missing file.
        assertFalse(JProxy.checkIfFileExist(obbDir.getPath()));
    }

    @Test
    public void imagesAndLogs() throws Exception {
        String images = JProxy.getExternalImagesPath();
        assertTrue(images.startsWith(Environment.getExternalStorageDirectory() + "/Pictures/"));
        assertTrue(new File(images).isDirectory());

        String image = images + "shot.png";
        // Only the first 3 of the 4 bytes are written, as size says.
        JProxy.setImageToGallery(image, new byte[] {1, 2, 3, 4}, 3);
        // Idling first lets any main-thread work from the call finish before the file and the
        // scanner's saved paths are read.
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(image).toPath()));
        assertTrue(JProxy.checkIfFileExist(image));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image));

        String logs = JProxy.getLogsPath();
        assertTrue(logs.endsWith("/com.quanevo.cc5/logs/"));
        assertTrue(new File(logs).isDirectory());
    }
}
