/*
 * Receives Google Play services connection failures and passes each ConnectionResult unchanged to
 * ob_2.a.
 */
package app.dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ob_2;

public final class ConnectionFailureLogger implements GoogleApiClient.OnConnectionFailedListener {
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    ob_2.a(connectionResult);
  }
}
