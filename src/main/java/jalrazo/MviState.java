/*
 * Marker for state types used by MviContract; implementers must be Parcelable.
 */
package jalrazo;

import android.os.Parcelable;

public interface MviState extends Parcelable {
}
