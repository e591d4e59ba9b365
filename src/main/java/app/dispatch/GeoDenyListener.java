/*
 * Same shape as GeoAllowListener, but forwards the stored origin, permission callback, dialog and
 * clicked button to Nh_2.b instead of Nh_2.a.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Nh_2;

public final class GeoDenyListener implements DialogInterface.OnClickListener {
  public final GeolocationPermissions.Callback callback;
  public final String origin;

  public GeoDenyListener(String origin, GeolocationPermissions.Callback callback) {
    this.callback = callback;
    this.origin = origin;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Nh_2.b(this.callback, this.origin, dialog, which);
  }
}
