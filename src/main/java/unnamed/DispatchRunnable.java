/*
 * Delivers a boolean to one of several targets, chosen by a type code given at construction. run
 * casts the stored target to the class that the code implies and applies the flag. Type 0 toggles
 * the player's skip-silence setting, 1 may hide a menu icon, 2 hands the flag to AdRewardHandler,
 * and 3 calls a static helper with a context. The remaining cases act only while the target is
 * added and its activity is still alive. The code must match the target's class, because any
 * mismatch fails at the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.inmobi.media.Wg;
import com.evlavo.kontaktkarte.dialer.controller.fabmenu.FabMenu;

public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    /**
     * Selects the branch in run: values 0 to 5 each have their own case, and any other value falls
     * to the default branch.
     */
    public final int type;

    public DispatchRunnable(Object obj, boolean z, int i6) {
        this.type = i6;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        switch (this.type) {
            case 0:
                PlayerComponentListener listener = ((AudioEventDispatcher) this.target).listener;
                int i6 = AudioUtil.sdkInt;
                PlayerController player = listener.player;
                // The setting is stored and event 23 is sent only when the value actually changes,
                // so repeating the same flag sends nothing.
                if (player.skipSilenceEnabled != z) {
                    player.skipSilenceEnabled = z;
                    player.listeners.sendEvent(23, new SkipSilenceEvent(z));
                    return;
                }
                return;
            case 1:
                FabMenu fabMenu = (FabMenu) this.target;
                // A true flag changes nothing visible; only a false flag hides the icon, since
                // visibility 8 is View.GONE.
                if (z) {
                    int i7 = FabMenu.HIDDEN_ALPHA;
                } else {
                    fabMenu.binding.icon.setVisibility(8);
                }
                return;
            case 2:
                AdRewardHandler.onStateChanged(z, (AdRewardHandler) this.target);
                return;
            case 3:
                Wg.a((Context) this.target, z);
                return;
            case 4:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.q qVar = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.q) this.target;
                // The checks run in order: the target must be added, and its activity must exist
                // and be neither finishing nor destroyed. If any check fails, the method returns
                // without calling u. Case 5 and the default branch use the same guard.
                if (qVar.isAdded()) {
                    Activity activity = qVar.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        Activity activity2 = qVar.getActivity();
                        if (activity2 != null && !activity2.isDestroyed()) {
                            qVar.u(z);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0 d0Fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.d0) this.target;
                if (d0Fragment.isAdded()) {
                    Activity activity3 = d0Fragment.getActivity();
                    if (activity3 != null && !activity3.isFinishing()) {
                        Activity activity4 = d0Fragment.getActivity();
                        if (activity4 != null && !activity4.isDestroyed()) {
                            d0Fragment.u(z);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.k0 k0Fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.k0) this.target;
                if (k0Fragment.isAdded()) {
                    Activity activity5 = k0Fragment.getActivity();
                    if (activity5 != null && !activity5.isFinishing()) {
                        Activity activity6 = k0Fragment.getActivity();
                        if (activity6 != null && !activity6.isDestroyed()) {
                            // A true flag calls A, then u(true) on the nested r0, then B and w, in
                            // that order. A false flag only calls u(false) on r0. A null r0 is
                            // skipped in both paths.
                            if (z) {
                                k0Fragment.A();
                                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.r0 r0Fragment = k0Fragment.w;
                                if (r0Fragment != null) {
                                    r0Fragment.u(true);
                                }
                                k0Fragment.B();
                                k0Fragment.w();
                                return;
                            }
                            com.lansano.otpublishers.headless.cmp.ui.tv.fragments.r0 r0Fragment2 = k0Fragment.w;
                            if (r0Fragment2 != null) {
                                r0Fragment2.u(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut that always builds a type 2 runnable, with its arguments in the reverse order.
     */
    public DispatchRunnable(boolean z, AdRewardHandler adRewardHandler) {
        this.type = 2;
        this.flag = z;
        this.target = adRewardHandler;
    }
}
