package com.evlavo.kontaktkarte.dialer;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric uses this in place of DialerApplication (its "Test" prefix rule). It does what a
 * device does before Application.onCreate and Robolectric leaves out: it creates the content
 * providers the manifest declares (FirebaseInitProvider starts FirebaseApp there).
 */
public class TestDialerApplication extends DialerApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(info.name), info.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
