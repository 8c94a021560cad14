/*
 * Concurrent map of AppInfo entries that numbers each stored entry and keeps install entries apart
 * from uninstall entries; the plain put is routed through putAppInfo, so every write does both.
 */
package com.huawei.updatesdk.service.info;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap;

public class AppInfoMap extends ConcurrentHashMap implements ConcurrentMap {
    public int sequenceCounter;

    public AppInfo putAppInfo(String key, AppInfo value) {
        if (value == null) {
            return null;
        }
        // Sequence -1 is kept, so the entry still sorts first; otherwise, with the counter at 4,
        // the entry gets 5.
        if (-1 != value.sequence) {
            int i = this.sequenceCounter + 1;
            this.sequenceCounter = i;
            value.sequence = i;
        }
        if (value.operation == Operation.INSTALL) {
            key = "pre_hispace_install_" + key;
        }
        // Removing first means put normally finds no earlier mapping and returns null.
        remove(key);
        return (AppInfo) super.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object put(Object key, Object value) {
        return putAppInfo((String) key, (AppInfo) value);
    }
}
