// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a plain service that
// never receives a message or a token, since nothing connects to Firebase here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
