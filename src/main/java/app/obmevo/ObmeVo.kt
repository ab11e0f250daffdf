/*
 * Pairs a code with an animated flag, and equality and hashing use both values.
 */
package app.obmevo

class ObmeVo(val code: Int, val animated: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObmeVo) return false
        if (code != other.code) return false
        if (animated != other.animated) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + animated.hashCode()
        return result
    }

    /**
     * Uses equals, so any instance equal to a companion value prints its name: ObmeVo(1, true)
     * gives ObmeVo.Animated, while ObmeVo(1, false) gives Invalid.
     */
    override fun toString() = when (this) {
        STATIC -> "ObmeVo.Static"
        ANIMATED -> "ObmeVo.Animated"
        else -> "Invalid"
    }

    companion object {

        val STATIC = ObmeVo(2, false)

        val ANIMATED = ObmeVo(1, true)
    }
}
