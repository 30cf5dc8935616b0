package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.main.TabView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.preference.SpamListUpdaterPreference;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.util.Logging;

// Variant 28 is the spam-list row's manual update; every other variant switches the tab page (the variant-0 dialog case, constructed nowhere, is removed).
public final class ClickListener implements View.OnClickListener {

    public final int variant;
    public final KeyEvent.Callback target;
    public final int position;
    public Object owner;

    public ClickListener(KeyEvent.Callback callback, int position, int variant) {
        this.variant = variant;
        this.target = callback;
        this.position = position;
    }

    public ClickListener(Object owner, int variant) {
        this(null, 0, variant);
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        int position = this.position;
        // The target must be a TabView; any other type throws ClassCastException on click.
        KeyEvent.Callback callback = this.target;
        switch (variant) {
            case 28: {
                // Manual spam-list update: the button spins and the row takes no clicks until the
                // download is stored (an empty list stores nothing); then the row is idle again.
                final SpamListUpdaterPreference pref = (SpamListUpdaterPreference) this.owner;
                pref.rootView.setOnClickListener(null);
                RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(1000L);
                spin.setRepeatCount(Animation.INFINITE);
                pref.updateButton.startAnimation(spin);
                new Thread(() -> {
                    try {
                        SpamNumberAO[] spamNumbers = pref.apiClient.getSpamNumbers();
                        SpamNumberDatabase.getInstance(pref.getContext()).spamNumberDao().updateAll(spamNumbers);
                        if (spamNumbers.length > 0) {
                            pref.settings.putLongPref(System.currentTimeMillis(), pref.settings.resources.getString(R.string.pref_last_spam_number_update));
                            pref.settings.putIntPref(spamNumbers.length, pref.settings.resources.getString(R.string.pref_offline_spam_number_list_size));
                        }
                    } catch (RuntimeException e) {
                        Logging.e("SpamListUpdaterPreference", "Manual spam list update failed", e);
                    }
                    pref.rootView.post(() -> {
                        pref.resetUpdateState();
                        pref.updateSummary();
                    });
                }).start();
                break;
            }
            default:
                ((TabView) callback).viewPager.setCurrentItem(position, true);
                break;
        }
    }
}
