/*
 * Renders the picker and the slider alone and checks the color each reports first and after
 * touches, plus the pixel where the picker ring is drawn.
 */
package com.zenrelor.colorpicker.components

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.zenrelor.colorpicker.ext.assertHsv
import com.zenrelor.colorpicker.ext.fromHsv
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ComponentsTest {
    @get:Rule
    val rule = createComposeRule()

    private val reported = mutableListOf<Color>()

    private fun at(x: Float, y: Float) = Offset(x, y) * rule.density.density

    @Test
    fun pickerStartsAtSelectedColorWithGivenThumb() {
        rule.setContent {
            HSVPicker(
                selectedColor = Color.fromHsv(120f, 0.5f, 0.5f),
                onColorSelected = { reported += it },
                modifier = Modifier.size(100.dp),
                thumbConfig = PickerThumbConfig(size = 8.dp, color = Color.Magenta)
            )
        }
        // Waiting lets pending effects run, so the initial report exists before reported.last() is
        // read.
        rule.waitForIdle()
        assertHsv(120f, 0.5f, 0.5f, reported.last())
        // The ring is centred on the selector at (48dp, 48dp), its stroke 8dp out.
        val pixels = rule.onRoot().captureToImage().toPixelMap()
        // With size 8dp the stroke is 4dp wide, so the ring covers 6dp to 10dp from its centre and
        // 56dp falls mid-stroke.
        val ring = at(56f, 48f)
        assertEquals(Color.Magenta, pixels[ring.x.toInt(), ring.y.toInt()])
    }

    @Test
    fun hueSliderStartsAtInitialHueAndClamps() {
        rule.setContent {
            HueSlider(
                onHueChange = { reported += it },
                modifier = Modifier.size(20.dp, 100.dp),
                initialHue = Color.fromHsv(90f, 0.8f, 0.9f)
            )
        }
        rule.waitForIdle()
        // The slider reports only hue, at full saturation and value, so 0.8 and 0.9 are dropped
        // while hue 90 survives the round trip to y 25 and back.
        assertHsv(90f, 1f, 1f, reported.last())

        // 75 of 100dp down maps to 270 degrees.
        rule.onRoot().performTouchInput { click(at(10f, 75f)) }
        rule.waitForIdle()
        assertHsv(270f, 1f, 1f, reported.last())

        // Past the bottom edge the thumb stops at 100dp less half its 6dp size.
        rule.onRoot().performTouchInput {
            down(at(10f, 50f)); moveTo(at(10f, 100f)); moveTo(at(10f, 150f)); up()
        }
        rule.waitForIdle()
        // The thumb stops at 97dp, and 97 of 100 times 360 is about 349.2 degrees.
        assertHsv(97f * 3.6f, 1f, 1f, reported.last())
    }
}
