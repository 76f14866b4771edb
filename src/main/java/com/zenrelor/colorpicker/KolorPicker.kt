package com.zenrelor.colorpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zenrelor.colorpicker.components.HSVPicker
import com.zenrelor.colorpicker.components.HueSlider
import com.zenrelor.colorpicker.components.HueSliderThumbConfig
import com.zenrelor.colorpicker.components.PickerThumbConfig

/**
 * Main color picker.
 *
 * @param onColorSelected Callback function that's executed when a new color is selected
 * @param modifier Modifier
 * @param initialColor Initial (highest) hue value
 * @param hueSliderConfig Configuration for the hue slider's thumb
 * @param pickerThumbConfig Configuration for the hsv picker's thumb
 */
@Composable
fun KolorPicker(
    onColorSelected: (Color) -> Unit,
    modifier: Modifier = Modifier,
    initialColor: Color = Color.Red,
    hueSliderConfig: HueSliderThumbConfig = HueSliderThumbConfig.default,
    pickerThumbConfig: PickerThumbConfig = PickerThumbConfig.default
){
    // remember has no key, so a later initialColor passed on recomposition is ignored; the stored
    // hue only changes through the slider.
    var selectedHue by remember { mutableStateOf(initialColor) }
    Row(modifier=modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // Weights 9 and 1 split the width left after the 8dp spacer, e.g. a 208dp row leaves
        // 200dp: 180dp picker, 20dp slider.
        HSVPicker(
            selectedColor=selectedHue,
            onColorSelected=onColorSelected,
            modifier=Modifier.weight(9f),
            thumbConfig = pickerThumbConfig
        )
        Spacer(modifier=Modifier.width(8.dp))
        // Each hue change rewrites selectedHue, which recomposes HSVPicker with the new top color.
        HueSlider(
            onHueChange = {selectedHue = it},
            modifier = Modifier.weight(1f),
            initialHue = initialColor,
            hueSliderConfig
        )
    }
}
