package app.tasks

import kotlinx.serialization.json.b
import kotlinx.serialization.json.h
import kotlinx.serialization.json.j
import kotlinx.serialization.json.k
import kotlinx.serialization.json.l

/** Returns one of the shared values of the JSON library, chosen by [type]. */
class JsonSingletonFactory (
    private val type: Int
): () -> Any {
    /**
     * Any type outside 0 to 4 throws NullPointerException. Each branch reads the named value on
     * every call.
     */
    override fun invoke(): Any = when (type) {
        0 -> l.a
        1 -> j.a
        2 -> h.a
        3 -> k.a
        4 -> b.a
        else -> throw NullPointerException()
    }
}
