// Stand-in for a media player's math helper.
package playerutil

object MathUtils {
    /** value, kept within [min, max]; min wins when max is below it. */
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = Math.max(min, Math.min(value, max))
}
