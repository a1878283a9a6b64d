package com.quanevo.bfg.placeholder;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Play Asset Delivery, which is not served: the asset packs are the folders that
 * stand under files/assetpacks on the device.
 */
public class PlayAssetDeliveryService {
    private final File packsDir;

    public PlayAssetDeliveryService(Context context) {
        packsDir = new File(context.getFilesDir(), "assetpacks");
    }

    /** The asset pack folders present, separated by ';'. */
    public String getAssetsPathList() {
        StringBuilder paths = new StringBuilder();
        File[] packs = packsDir.listFiles(File::isDirectory);
        for (int i = 0; packs != null && i < packs.length; i++) {
            paths.append(i > 0 ? ";" : "").append(packs[i].getPath());
        }
        return paths.toString();
    }
}
