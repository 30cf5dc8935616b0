package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import com.evlavo.kontaktkarte.dialer.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several unrelated tasks on the given context, chosen by the action code passed at
 * construction.
 */
public final class ActionRunnable2 implements Runnable {
    public final int action;
    public final Context context;

    public ActionRunnable2(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object localeService = null;
        Context context = this.context;
        switch (action) {
            case 0: {
                // Hands the locales stored by the app over to the system once, then marks the sync as done.
                int sdkInt = Build.VERSION.SDK_INT;
                // The locale handoff needs API 33 or later; on older versions only the checked
                // flag below is set.
                if (sdkInt >= 33) {
                    ComponentName name = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of this component (1 = enabled) marks the sync as done, so
                    // later runs skip the handoff.
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        AppLocales locales;
                        if (sdkInt >= 33) {
                            WeakRefSet delegates = AppLocaleDelegate.activeDelegates;
                            WeakRefSetIterator iterator = new WeakRefSetIterator(delegates);
                            // Cleared weak references and delegates without a context are skipped;
                            // the first live context supplies the locale service.
                            while (iterator.hasNext()) {
                                AppLocaleDelegate delegate = (AppLocaleDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((AppLocaleDelegateImpl) delegate).context;
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            // With no live delegate, the locales count as empty, so the stored
                            // tags get pushed.
                            if (localeService != null) {
                                LocaleList list = LocaleManagerCalls.getApplicationLocales(localeService);
                                locales = new AppLocales(new PlatformLocales(list));
                            } else {
                                locales = AppLocales.EMPTY;
                            }
                        } else {
                            locales = AppLocaleDelegate.requestedLocales;
                            if (locales == null) {
                                locales = AppLocales.EMPTY;
                            }
                        }
                        // Stored tags are written only when the system holds no app locales, so a
                        // locale already set there is never overwritten.
                        if (locales.impl.localeList.isEmpty()) {
                            String storedTags = LocaleStore.readTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleTags.forLanguageTags(storedTags));
                            }
                        }
                        // Enabled even when nothing was written, so the check runs at most once;
                        // flag 1 keeps the app process alive.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // Set on every path, including devices below API 33.
                AppLocaleDelegate.frameworkSyncChecked = true;
                break;
            }
            case 1:
                Toast.makeText(context, R.string.operation_not_supported, 1).show();
                break;
            case 2:
                Uri parse = Uri.parse("http://play.google.com/store/apps/details?id=com.evlavo.kontaktkarte.dialer");
                LaunchFailureHandler failureHandler = new LaunchFailureHandler(context);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // FLAG_ACTIVITY_NEW_TASK, required because the context may not be an activity.
                intent.setFlags(268435456);
                IntentLauncher.launch(intent, context, failureHandler);
                break;
            case 3:
                Toast.makeText(context, R.string.no_contact_app_error_message, 1).show();
                break;
            case 4:
                // Runs the profile write on a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ActionRunnable2(context, 5));
                break;
            case 5:
                ProfileWriter.write(context, new TaskExecutor(2), ProfileWriter.NO_CALLBACK, false);
                break;
            default:
                com.lansano.otpublishers.headless.Internal.Helper.i sharedHelper = com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.k.l;
                com.lansano.otpublishers.headless.Internal.Helper.b.t(context, null);
                break;
        }
    }
}
