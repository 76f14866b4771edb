/*
 * Runs the full picker in a desktop window for trying it by hand.
 */
package com.zenrelor.colorpicker

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.singleWindowApplication

/** Opens a window with KolorPicker and prints each reported color as #RRGGBB. */
fun main() = singleWindowApplication(title = "KolorPicker") {
    // Masking drops alpha, so opaque red prints #FF0000.
    KolorPicker(onColorSelected = { println("#%06X".format(it.toArgb() and 0xFFFFFF)) })
}
