package app.dispatch

/**
 * Wraps a [Runnable] as a function without arguments.
 */
class RunnableFunction(
    val runnable: Runnable,
) : () -> Unit {
    /**
     * Runs the runnable on the caller's thread, and its exceptions reach the invoker.
     */
    override fun invoke() {
        runnable.run()
    }
}
