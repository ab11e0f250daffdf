package color

data class WhitePoint(
    val chromaticityX: Float,
    val chromaticityY: Float
) {
    /**
     * This function returns an array of 3 float corresponding to the XYZ
     * coordinates of the white point. The Y component is set to 1.
     */
    fun toXyz(): FloatArray {
        // Converts xyY with Y=1 to XYZ. x=0.3127 and y=0.3290 give about (0.9505, 1, 1.0891). A y
        // of 0 yields infinite or NaN values.
        val xyz = FloatArray(3)
        xyz[0] = chromaticityX / chromaticityY
        xyz[1] = 1.0f
        xyz[2] = (1.0f - chromaticityX - chromaticityY) / chromaticityY
        return xyz
    }

    override fun toString(): String {
        return "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
    }
}
