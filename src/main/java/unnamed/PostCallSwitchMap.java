/*
 * Holds lookup tables that map enum ordinals to small case numbers used to dispatch switch
 * statements. Each slot left unassigned stays zero, and every assignment sits in its own try
 * block, so a constant that cannot be found leaves only its own slot at zero.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;

public abstract class PostCallSwitchMap {
    /**
     * The table is sized from the enum's current constant count.
     */
    public static final int[] $SwitchMap$unnamed$AppPermission = new int[AppPermission.values().length];
    public static final int[] $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType;

    static {
        try {
            AppPermission permission = AppPermission.SYSTEM_ALERT_WINDOW;
            $SwitchMap$unnamed$AppPermission[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AppPermission permission = AppPermission.SYSTEM_ALERT_WINDOW;
            $SwitchMap$unnamed$AppPermission[3] = 2;
        } catch (NoSuchFieldError e) {}
        // The post-call table gives case numbers 1 to 5, in order, to rating, sharing, the
        // overlay-permission hint, the contacts hint and missing consent, each placed at that
        // constant's ordinal.
        $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType = new int[PostCallType.values().length];
        try {
            $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType[PostCallType.RATE_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType[PostCallType.SHARE_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType[PostCallType.SYSTEM_ALERT_WINDOW_HINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType[PostCallType.READ_CONTACTS_HINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evlavo$kontaktkarte$dialer$controller$postcall$PostCallType[PostCallType.MISSING_CONSENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
