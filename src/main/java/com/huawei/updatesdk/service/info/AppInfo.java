/*
 * Describes one app entry (package, title, priority, sequence and whether it is to be installed or
 * uninstalled) and also acts as the comparator that orders such entries by sequence. AppInfoMap
 * stamps the sequence as entries are stored, so sorting with an AppInfo puts entries in the order
 * they were stored, with sequence -1 ahead of all others. The remaining methods hand the default
 * Comparator combinators to j$.util.Comparator$_CC, so the class satisfies both Comparator
 * interfaces.
 */
package com.huawei.updatesdk.service.info;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.io.Serializable;
import java.util.Comparator;

public class AppInfo implements Serializable, Comparator, j$.util.Comparator {
    public String packageName;
    public int priority = -1;
    public int sequence;
    /**
     * New entries default to install, and AppInfoMap stores install entries under a different key
     * from uninstall ones.
     */
    public Operation operation = Operation.INSTALL;
    public String title;

    @Override
    public int compare(Object o, Object o1) {
        // Both arguments must be AppInfo, or the casts throw ClassCastException. Example:
        // sequences 3 and 5 give -1, sequences 5 and 3 give 1, and sequences -1 and 2 give -1.
        AppInfo appInfo = (AppInfo) o;
        AppInfo appInfo2 = (AppInfo) o1;
        int i = appInfo.sequence;
        int j = appInfo2.sequence;
        // Sequence -1 sorts first, the rest ascending; equal sequences compare as equal.
        return i == j ? 0 : ((i == -1) || (j != -1 && i < j)) ? -1 : 1;
    }

    @Override // j$.util.Comparator
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}
