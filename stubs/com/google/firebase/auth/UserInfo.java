// Stand-in for Firebase Auth (com.google.firebase.auth), not served by Maven Central: one
// provider's profile of a signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();
}
