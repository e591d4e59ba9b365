package app.text

import java.text.Normalizer

/** Brings a text shown on screen into Unicode normal form C (composed characters). */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC)
}
