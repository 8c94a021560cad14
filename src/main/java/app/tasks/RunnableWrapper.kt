package app.tasks

/**
 * Runs a wrapped [Runnable] as a Kotlin function; both ids run it the same way.
 */
class RunnableWrapper(
    private val id: Int,
    private val target: Any
) : () -> Unit {
    /**
     * Ids other than 0 and 1 throw NullPointerException. A target that is not a Runnable throws
     * ClassCastException.
     */
    override fun invoke() {
        when (id) {
            0 -> (target as Runnable).run()
            1 -> (target as Runnable).run()
            else -> throw NullPointerException()
        }
    }
}
