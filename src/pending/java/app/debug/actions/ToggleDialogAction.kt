/*
 * Holds two separate helpers. One flips a boolean Compose state, saves it to DebugPrefs and shows
 * a dialog when it turns on. The other maps alternative JSON names to element indexes of a serial
 * descriptor. The suppressions let the file import JsonException from the serialization library's
 * internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.debug.actions

import androidx.compose.runtime.MutableState
import app.debugmenu.DebugPrefs
import app.dialog.AlertDialogBuilder
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException

/** Flips the switch, stores the new value and, once it is on, shows a notice dialog. */
fun toggleDebugDialog(activity: DebugActivityNew, state: MutableState<Boolean>) {
    // The pref is written after the flip, so it holds the new value; the dialog appears only on a
    // change from off to on.
    state.value = !state.value
    DebugPrefs.toggleEnabled = state.value
    if (state.value) {
        val builder = AlertDialogBuilder(activity)
        builder.params.message = decodeString("", "")
        builder.setPositiveButton(activity.getString(2131951655), DebugDialogClickListener(activity))
        builder.show()
    }
}

/** Maps each alternative name given by [JsonNames] to its element index; a name used twice is an error. */
fun buildJsonNamesMap(descriptor: SerialDescriptor, json: Json): Map<String, Int> {
    // Entries follow element order, then the order of names within each JsonNames annotation.
    val map = LinkedHashMap<String, Int>()
    json.configuration
    Ti.p_2.c(json, descriptor)
    val count = descriptor.elementsCount
    for (i in 0 until count) {
        // singleOrNull gives null when an element has no JsonNames annotation or more than one, so
        // such elements add no names.
        val jsonNames = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()
        jsonNames?.names?.forEach { name ->
            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
            // A repeated name throws, whether it is on two elements (e.g. two properties both
            // listing "id") or twice on the same one; the message names both elements.
            if (map.containsKey(name)) {
                throw JsonException(
                    "The suggested name '$name' for $entity ${descriptor.getElementName(i)}" +
                        " is already one of the names for $entity " +
                        "${descriptor.getElementName(map.getValue(name))} in $descriptor"
                )
            }
            map[name] = i
        }
    }
    // An empty result returns emptyMap() rather than the LinkedHashMap.
    return if (map.isEmpty()) emptyMap() else map
}
