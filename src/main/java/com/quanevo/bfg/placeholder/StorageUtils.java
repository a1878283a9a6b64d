/*
 * Builds a list of storage root paths, primary storage first, from Android's external-storage
 * calls; getStorageList needs App to exist, as it calls App.getApp().
 */
package com.quanevo.bfg.placeholder;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    public static class StorageInfo {
        public final String path;

        StorageInfo(String path) {
            this.path = path;
        }
    }

    /**
     * The primary external storage, then each other mounted volume by its root: the part of the
     * app's external files folder on it before "/Android/data/".
     */
    public static List<StorageInfo> getStorageList() {
        List<StorageInfo> list = new ArrayList<>();
        list.add(new StorageInfo(Environment.getExternalStorageDirectory().getPath()));
        File[] dirs = App.getApp().getExternalFilesDirs(null);
        // Index 0 of getExternalFilesDirs is the primary volume, already added above, so the loop
        // starts at 1.
        for (int i = 1; i < dirs.length; i++) {
            // A volume that is not mounted has no folder.
            if (dirs[i] != null) {
                String path = dirs[i].getPath();
                // For /storage/sdcard1/Android/data/<package>/files this keeps /storage/sdcard1.
                list.add(new StorageInfo(path.substring(0, path.indexOf("/Android/data/"))));
            }
        }
        return list;
    }
}
