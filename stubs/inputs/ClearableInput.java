// Stand-in for Material's clear-text end icon of a text field (package-private in the library; the renamer
// named it), referenced by a merged click listener that only the library itself creates.
package inputs;

import android.widget.EditText;

public class ClearableInput {
    public EditText editText;

    /** The text was cleared: nothing else to update here. */
    public void onTextCleared() {
    }
}
