/*
 * Carries the size and color of the picker and slider rings, each with a white default: 8dp for
 * the picker and 6dp for the slider.
 */
package com.zenrelor.colorpicker.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Selector ring of HSVPicker: size is its radius and twice its stroke width. */
data class PickerThumbConfig(val size: Dp, val color: Color) {
    companion object {
        val default = PickerThumbConfig(size = 8.dp, color = Color.White)
    }
}

/** Thumb ring of HueSlider, drawn the same way as PickerThumbConfig. */
data class HueSliderThumbConfig(val size: Dp, val color: Color) {
    companion object {
        val default = HueSliderThumbConfig(size = 6.dp, color = Color.White)
    }
}
