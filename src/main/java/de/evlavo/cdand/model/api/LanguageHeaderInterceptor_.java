/*
 * Lazily creates one shared LanguageHeaderInterceptor_ bound to the application context. Later
 * calls return that instance and ignore their context argument.
 */
package de.evlavo.cdand.model.api;

import android.content.Context;

public final class LanguageHeaderInterceptor_
    extends LanguageHeaderInterceptor
{

    private Context context;
    private static LanguageHeaderInterceptor_ instance;

    private LanguageHeaderInterceptor_(Context context) {
        this.context = context;
    }

    public static LanguageHeaderInterceptor_ getInstance_(Context context) {
        if (instance == null) {
            // Clearing the current notifier during construction keeps the instance from
            // registering on a view that is being built.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance = new LanguageHeaderInterceptor_(context.getApplicationContext());
            instance.init();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {
    }

}
