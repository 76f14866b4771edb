/*
 * Converts between Compose colors and hue, saturation and value, and extracts the hue alone, which
 * the slider uses to place its thumb.
 */
package com.zenrelor.colorpicker.ext

import androidx.compose.ui.graphics.Color

/** Opaque color from hue in degrees (0 to 360), saturation and value (0 to 1). */
fun Color.Companion.fromHsv(hue: Float, saturation: Float, value: Float): Color =
    hsv(hue = hue, saturation = saturation, value = value)

/** Hue in degrees, saturation and value of this color. */
fun Color.toHsv(): Triple<Float, Float, Float> {
    val max = maxOf(red, green, blue)
    val delta = max - minOf(red, green, blue)
    val hue = when {
        delta == 0f -> 0f
        // The mod keeps hue nonnegative: (0.8, 0.3, 0.5) gives -0.4, which becomes 5.6 and so 336
        // degrees.
        max == red -> 60f * ((green - blue) / delta).mod(6f)
        max == green -> 60f * ((blue - red) / delta + 2f)
        else -> 60f * ((red - green) / delta + 4f)
    }
    return Triple(hue, if (max == 0f) 0f else delta / max, max)
}

/** Hue of this color in degrees. */
fun Color.toHueDegree(): Float = toHsv().first
