/*
 * Drives the full picker with touches and checks the last reported color after each gesture,
 * starting from hue 200, saturation 0.5 and value 0.75.
 */
package com.zenrelor.colorpicker

import androidx.compose.foundation.layout.size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenrelor.colorpicker.ext.assertHsv
import com.zenrelor.colorpicker.ext.fromHsv
import org.junit.Rule
import org.junit.Test

class KolorPickerTest {
    @get:Rule
    val rule = createComposeRule()

    private val reported = mutableListOf<Color>()

    // A 208x100dp row: square 0..180dp wide (span 176dp, 96dp high), slider 188..208dp.
    private fun start() = rule.setContent {
        KolorPicker(
            onColorSelected = { reported += it },
            modifier = Modifier.size(208.dp, 100.dp),
            initialColor = Color.fromHsv(200f, 0.5f, 0.75f)
        )
    }

    private fun at(x: Float, y: Float) = Offset(x, y) * rule.density.density

    @Test
    fun pickColor() {
        start()
        rule.waitForIdle()
        assertHsv(200f, 0.5f, 0.75f, reported.last())

        // By the spans above, 132 of 176dp gives saturation 0.75 and 24 of 96dp down leaves value
        // 0.75, while hue stays 200.
        rule.onRoot().performTouchInput { click(at(132f, 24f)) }
        rule.waitForIdle()
        assertHsv(200f, 0.75f, 0.75f, reported.last())

        rule.onRoot().performTouchInput {
            // The drag ends over the slider but began in the square, so the test expects only
            // saturation (clamped to 1) and value (0.5 at 48 of 96dp) to change.
            down(at(100f, 48f)); moveTo(at(150f, 48f)); moveTo(at(200f, 48f)); up()
        }
        rule.waitForIdle()
        assertHsv(200f, 1f, 0.5f, reported.last())
    }

    @Test
    fun changeHue() {
        start()
        rule.onRoot().performTouchInput { click(at(132f, 24f)) }
        // This touch lands in the middle of the slider's width, and halfway down gives hue 180,
        // while saturation and value keep what the first click set.
        rule.onRoot().performTouchInput { click(at(198f, 50f)) }
        rule.waitForIdle()
        assertHsv(180f, 0.75f, 0.75f, reported.last())
    }
}
