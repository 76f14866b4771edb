/*
 * Draws a saturation/value square for the hue of the selected color and reports the color picked
 * in it. The measured size, written by onSizeChanged, and the selector position, written by taps
 * and drags, are remembered states shared by the modifier and two effects. One effect places the
 * selector from the first color once the size is known, and the other turns the position back into
 * a color. On each axis the usable span is the dimension minus half the thumb size.
 */
package com.zenrelor.colorpicker.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zenrelor.colorpicker.ext.fromHsv
import com.zenrelor.colorpicker.ext.toHsv
import com.zenrelor.colorpicker.ext.toHueDegree

@Composable
fun HSVPicker(
    selectedColor: Color,
    onColorSelected: (Color) -> Unit,
    modifier: Modifier = Modifier,
    thumbConfig: PickerThumbConfig = PickerThumbConfig.default
) {
    // Captured once, so later selectedColor changes don't move the selector, because the placement
    // effect is keyed on this value.
    val initialSelectedColor = remember { selectedColor }
    val rectSize = remember { mutableStateOf(value = IntSize.Zero) }
    val selectorPosition = remember { mutableStateOf(value = Offset.Unspecified) }

    // Pixel thumb size, used for the span, the circle radius and the stroke width.
    val thumbSizePx = with(receiver = LocalDensity.current) { thumbConfig.size.toPx() }

    // Maps the selector position back to saturation/value and reports the resulting color
    LaunchedEffect(key1 = rectSize.value, key2 = selectorPosition.value, key3 = selectedColor) {
        // Nothing is reported until the size is known and the selector has been placed.
        if (rectSize.value != IntSize.Zero && selectorPosition.value != Offset.Unspecified) {
            // The hue comes from the caller's color, while the position supplies only saturation
            // and value.
            val hue = selectedColor.toHueDegree()
            // With width 200 and thumbSizePx 20 the span is 190, so x = 95 gives saturation 0.5.
            val saturation =
                selectorPosition.value.x / (rectSize.value.width - thumbSizePx / 2)
            // The y axis is inverted, so y = 0 gives value 1.0 and y = span gives 0.0.
            val value =
                1.0f - (selectorPosition.value.y / (rectSize.value.height - thumbSizePx / 2))

            onColorSelected(Color.fromHsv(hue, saturation, value))
        }
    }

    // Places the selector at the initial color's saturation/value once the size is known
    LaunchedEffect(key1 = rectSize.value, key2 = initialSelectedColor) {
        // Without a measured size there is no span to place the selector in.
        if (rectSize.value == IntSize.Zero) return@LaunchedEffect

        val (_, initialSaturation, initialValue) = initialSelectedColor.toHsv()
        // Inverse of the mapping in the reporting effect: saturation 0.5 over a span of 190 gives
        // x = 95.
        val x = initialSaturation * (rectSize.value.width - thumbSizePx / 2)
        val y = (1.0f - initialValue) * (rectSize.value.height - thumbSizePx / 2)

        selectorPosition.value = Offset(x, y)
    }

    Canvas(
        modifier = modifier.thumbInput(thumbSizePx, rectSize, selectorPosition)
    ) {
        // The white-to-hue gradient is drawn first so that the vertical overlay drawn after it
        // darkens toward black at the bottom.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(Color.White, selectedColor)
            )
        )

        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, Color.Black)
            )
        )

        // Radius is the full thumb size and the stroke is half of it.
        drawCircle(
            color = thumbConfig.color,
            radius = thumbSizePx,
            center = selectorPosition.value,
            style = Stroke(width = thumbSizePx / 2)
        )
    }
}

// Fills the space, tracks its size and moves the thumb on taps and drags
internal fun Modifier.thumbInput(
    thumbSizePx: Float,
    rectSize: MutableState<IntSize>,
    selectorPosition: MutableState<Offset>
): Modifier = fillMaxSize()
    .clip(shape = RoundedCornerShape(4.dp))
    .onSizeChanged { size -> rectSize.value = size }
    .pointerInput(key1 = Unit) {
        // Taps and drags use separate pointerInput blocks keyed on Unit, so they are never
        // restarted; they read the shared states when each event arrives.
        detectTapGestures(
            onTap = { newOffset ->
                updatePosition(
                    thumbSizePx = thumbSizePx,
                    rectSize = rectSize,
                    selectorPosition = selectorPosition,
                    newOffset = newOffset
                )
            }
        )
    }
    .pointerInput(key1 = Unit) {
        detectDragGestures(
            onDrag = { change, _ ->
                updatePosition(
                    thumbSizePx = thumbSizePx,
                    rectSize = rectSize,
                    selectorPosition = selectorPosition,
                    newOffset = change.position
                )
            }
        )
    }

private fun updatePosition(
    thumbSizePx: Float,
    rectSize: MutableState<IntSize>,
    selectorPosition: MutableState<Offset>,
    newOffset: Offset
) {
    // Clamped to the span on each axis, so with a span of 190, x = 250 becomes 190 and x = -5
    // becomes 0.
    val x = newOffset.x.coerceIn(
        minimumValue = 0.0f,
        maximumValue = rectSize.value.width - thumbSizePx / 2
    )
    val y = newOffset.y.coerceIn(
        minimumValue = 0.0f,
        maximumValue = rectSize.value.height - thumbSizePx / 2
    )

    selectorPosition.value = Offset(x, y)
}
