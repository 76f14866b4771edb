/*
 * Checks the HSV conversion both ways and supplies assertHsv, which the component tests share.
 */
package com.zenrelor.colorpicker.ext

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

/** Asserts that [color] has the given hue (degrees), saturation and value. */
fun assertHsv(hue: Float, saturation: Float, value: Float, color: Color) {
    val (h, s, v) = color.toHsv()
    // Hue may be off by one degree and saturation or value by 0.01, since tests reach colors
    // through pixel positions.
    assertEquals(hue, h, 1f)
    assertEquals(saturation, s, 0.01f)
    assertEquals(value, v, 0.01f)
}

class ColorExtTest {
    @Test
    fun colorsGoToHsvAndBack() {
        for (color in listOf(Color.Blue, Color(0.2f, 0.6f, 0.4f), Color(0.8f, 0.3f, 0.5f), Color.Gray)) {
            val (h, s, v) = color.toHsv()
            assertEquals(color, Color.fromHsv(h, s, v))
            assertEquals(h, color.toHueDegree())
        }
        // Green is the maximum at 0.6 with a delta of 0.4, so hue is 60 times 2.5, or 150, and
        // saturation is 0.4/0.6.
        assertHsv(150f, 2f / 3, 0.6f, Color(0.2f, 0.6f, 0.4f))
        assertHsv(0f, 0f, 0.5f, Color(0.5f, 0.5f, 0.5f))
    }
}
