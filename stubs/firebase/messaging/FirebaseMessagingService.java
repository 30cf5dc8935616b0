// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging.FirebaseMessagingService),
// not served here. Nothing is received from outside; a test or the start runner calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
