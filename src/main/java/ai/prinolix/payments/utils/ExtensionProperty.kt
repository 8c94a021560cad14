package ai.prinolix.payments.utils

import java.util.Collections
import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Backs an extension property with a value per receiver. A receiver that was never written reads
 * [init] of itself; the receivers are held weakly.
 */
class ExtensionProperty<R, T>(private val init: (R) -> T) : ReadWriteProperty<R, T> {
    private val values = Collections.synchronizedMap(WeakHashMap<R, T>())

    override fun getValue(thisRef: R, property: KProperty<*>): T =
        synchronized(values) { if (values.containsKey(thisRef)) values.getValue(thisRef) else init(thisRef) }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        values[thisRef] = value
    }
}
