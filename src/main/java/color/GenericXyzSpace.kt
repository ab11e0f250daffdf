/*
 * Defines an XYZ color space whose three components are each limited to [-2, 2]. Every entry point
 * runs its inputs through the same clamp before returning, packing or converting them, and arrays
 * are clamped in place.
 */
package color

class GenericXyzSpace : ColorSpace(
    "Generic XYZ",
    Model.Xyz,
    14
) {
    companion object {
        /**
         * Values outside [-2, 2] are pinned to the nearer bound, so 3.5 becomes 2.0 and -0.7 is
         * kept; NaN fails both comparisons in coerceIn and passes through unchanged.
         */
        @JvmStatic
        fun clampToRange(value: Float): Float = value.coerceIn(-2.0f, 2.0f)
    }

    override fun getMinValue(component: Int) = -2.0f

    override fun getMaxValue(component: Int) = 2.0f

    /**
     * Ignores l and f; only f2 is clamped and returned.
     */
    override fun clampLuminance(l: Float, f: Float, f2: Float): Float {
        return clampToRange(f2)
    }
    /**
     * Puts v1's float bits in the high 32 bits and v2's in the low 32; the mask stops a negative
     * v2 from sign-extending over the high half, and v3 is dropped, so 1.0 and -1.0 pack to
     * 0x3F800000BF800000.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun packToLong(v1: Float, v2: Float, v3: Float): Long {
        val a = clampToRange(v1)
        val b = clampToRange(v2)
        return a.toBits().toLong() shl 32 or (b.toBits().toLong() and 0xffffffffL)
    }

    override fun clampComponents(
        components: FloatArray,
    ): FloatArray {
        components[0] = clampToRange(components[0])
        components[1] = clampToRange(components[1])
        components[2] = clampToRange(components[2])
        return components
    }

    /**
     * Same clamp as clampComponents; the array must hold at least three entries.
     */
    override fun normalizeComponents(components: FloatArray): FloatArray {
        components[0] = clampToRange(components[0])
        components[1] = clampToRange(components[1])
        components[2] = clampToRange(components[2])
        return components
    }

    override fun convertToColorSpace(
        srcR: Float,
        srcG: Float,
        srcB: Float,
        srcA: Float,
        dstSpace: ColorSpace
    ): Long {
        // Only the three color components are clamped; alpha goes to the conversion unchanged.
        val l = clampToRange(srcR)
        val f2 = clampToRange(srcG)
        val f3 = clampToRange(srcB)
        return c1.v_2.a(l, f2, f3, srcA, dstSpace)
    }
}
