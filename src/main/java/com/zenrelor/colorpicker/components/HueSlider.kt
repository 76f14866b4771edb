/*
 * Draws a vertical hue spectrum with a ring thumb and reports the pure color under the thumb. The
 * measured size and the thumb offset are shared with thumbInput and are keys of two effects. Once
 * a size arrives, the second effect places the thumb at initialHue, and that change of offset
 * makes the first effect report.
 */
package com.zenrelor.colorpicker.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import com.zenrelor.colorpicker.ext.fromHsv
import com.zenrelor.colorpicker.ext.toHueDegree

@Composable
fun HueSlider(
    onHueChange: (Color) -> Unit,
    modifier: Modifier = Modifier,
    initialHue: Color = Color.Red,
    thumbConfig: HueSliderThumbConfig = HueSliderThumbConfig.default
) {
    // Zero means not yet measured, and both effects wait for a real size.
    val rectSize = remember { mutableStateOf(value = IntSize.Zero) }
    val thumbPosition = remember { mutableStateOf(value = Offset.Unspecified) }

    // At density 2 the default 6dp gives a 12px radius with a 6px stroke.
    val thumbSizePx = with(receiver = LocalDensity.current) { thumbConfig.size.toPx() }

    // Reports the full-saturation, full-value color of the hue painted at the thumb
    LaunchedEffect(key1 = rectSize.value, key2 = thumbPosition.value) {
        if (rectSize.value != IntSize.Zero && thumbPosition.value != Offset.Unspecified) {
            // The spectrum runs from hue 0 at the top edge to 360 at the bottom edge.
            val hue = thumbPosition.value.y / rectSize.value.height * 360f
            onHueChange(Color.fromHsv(hue, 1f, 1f))
        }
    }

    // Places the thumb at the initial hue once the size is known
    LaunchedEffect(key1 = rectSize.value, key2 = initialHue) {
        if (rectSize.value == IntSize.Zero) return@LaunchedEffect

        // Hue 90 on a 100px height gives y 25, which the first effect turns back into 90.
        val y = initialHue.toHueDegree() / 360f * rectSize.value.height
        thumbPosition.value = Offset(rectSize.value.width / 2f, y)
    }

    Canvas(
        modifier = modifier.thumbInput(thumbSizePx, rectSize, thumbPosition)
    ) {
        drawRect(
            brush = Brush.verticalGradient(
                colors = (0..6).map { Color.fromHsv(it * 60f, 1f, 1f) }
            )
        )

        drawCircle(
            color = thumbConfig.color,
            radius = thumbSizePx,
            center = Offset(size.width / 2, thumbPosition.value.y),
            style = Stroke(width = thumbSizePx / 2)
        )
    }
}
