package com.mirator.proPhotoEditor;

import android.os.storage.StorageManager;

import java.io.File;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

/**
 * The device's storage service under Robolectric (robolectric.properties), which serves none: the
 * app's files lie on the default volume, whose allocatable bytes are the free bytes of their disk.
 */
@Implements(StorageManager.class)
public class DeviceStorage extends ShadowStorageManager {
    @Implementation
    protected UUID getUuidForPath(File path) {
        return StorageManager.UUID_DEFAULT;
    }

    @Implementation
    protected long getAllocatableBytes(UUID storageUuid) {
        return new File(System.getProperty("java.io.tmpdir")).getUsableSpace();
    }
}
