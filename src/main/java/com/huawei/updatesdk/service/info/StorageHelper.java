/*
 * Finds the app's private files directory on the device's first fixed, non-USB storage volume. It
 * reaches StorageManager.getVolumeList, StorageVolume.isRemovable and StorageVolume.getPath
 * through reflection. Each reflective failure is swallowed and only narrows the result: without a
 * volume list or a path the result is empty, and without an isRemovable check every volume is
 * treated as fixed.
 */
package com.huawei.updatesdk.service.info;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.huawei.updatesdk.base.common.context.ContextHolder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageHelper {
    /**
     * Null until the first getStoragePaths call, then holds either zero elements or one path.
     */
    public static String[] storagePaths;

    /**
     * Returns a copy of the cached app files path on the first fixed, non-USB volume, or an empty
     * array when there is none. It is computed once, on the first call.
     */
    public static String[] getStoragePaths() {
        Method isRemovableMethod;
        Method getPathMethod;
        String root;
        if (storagePaths == null) {
            Context context = ContextHolder.getInstance().context;
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // Starts empty, so a failed lookup falls through to the empty result; a null returned
            // by invoke is checked below as well.
            StorageVolume[] storageVolumeArr = new StorageVolume[0];
            try {
                Method getVolumeListMethod = StorageManager.class.getMethod("getVolumeList", new Class[0]);
                getVolumeListMethod.setAccessible(true);
                storageVolumeArr = (StorageVolume[]) getVolumeListMethod.invoke(storageManager, new Object[0]);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
            root = null;
            if (storageVolumeArr != null && storageVolumeArr.length > 0) {
                try {
                    isRemovableMethod = StorageVolume.class.getMethod("isRemovable", new Class[0]);
                    try {
                        isRemovableMethod.setAccessible(true);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // Without isRemovable, every volume counts as fixed.
                    isRemovableMethod = null;
                }
                try {
                    getPathMethod = StorageVolume.class.getMethod("getPath", new Class[0]);
                    try {
                        getPathMethod.setAccessible(true);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // Without getPath, no volume has a path, so root stays null and the result is
                    // empty.
                    getPathMethod = null;
                }
                // The first volume that is neither removable nor a USB drive becomes the root
                int length = storageVolumeArr.length;
                for (int i = 0; i < length; i++) {
                    StorageVolume storageVolume = storageVolumeArr[i];
                    boolean removable = false;
                    if (isRemovableMethod != null) {
                        try {
                            // A failed call leaves removable false, so this volume can still be
                            // chosen.
                            removable = ((Boolean) isRemovableMethod.invoke(storageVolume, new Object[0])).booleanValue();
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    String path = null;
                    if (getPathMethod != null) {
                        try {
                            path = (String) getPathMethod.invoke(storageVolume, new Object[0]);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    // A volume without a path is skipped; "usb" is matched case-sensitively anywhere
                    // in the path.
                    if (!removable && path != null && !path.contains("usb")) {
                        root = path;
                        break;
                    }
                }
            }
            // The full path is built even when root is null, and that string is then discarded
            // below. Example: root /storage/emulated/0 and package com.example.app with a /
            // separator give /storage/emulated/0/Android/data/com.example.app/files.
            StringBuilder builder = new StringBuilder().append(root);
            String separator = File.separator;
            builder.append(separator);
            builder.append("Android");
            builder.append(separator);
            builder.append("data");
            builder.append(separator);
            builder.append(context.getPackageName());
            builder.append(separator);
            builder.append("files");
            storagePaths = root == null ? new String[0] : new String[]{builder.toString()};
        }
        // Cloning keeps callers from replacing the cached element; the String inside it cannot be
        // changed anyway.
        return storagePaths.clone();
    }
}
