package unnamed;

import android.content.Context;
import android.util.Patterns;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.Objects;

/**
 * Helper to resolve the name shown for a number entry
 */
public final class NumberDisplayHelper {

    public BlockFilterPreferences preferences;
    public Context context;

    /**
     * @param num phone number
     * @return the display name for a given number
     */
    public String resolveDisplayName(NumberData num) {
        // Priority is local contact, then a non-empty remote name, then the cached name, then the
        // phone number. Objects.toString turns a null result into "".
        String displayName;
        if (num.hasLocalContact()) {
            LocalContact localContact = num.getLocalContact();
            boolean sortByLastName = context.getString(R.string.sortByLastname).equals(preferences.getStringPrefFromResources(R.string.pref_contacts_name_format,R.string.pref_default_contacts_name_format));
            // The alternative name is used only when the format preference equals sortByLastname
            // and that name is non-empty. A local contact never falls through to the remote or
            // cached name.
            displayName = sortByLastName && StringUtil.isNotEmpty(localContact.getDisplayNameAlternative()) ? localContact.getDisplayNameAlternative() : localContact.getDisplayName();
        } else if (num.hasRemoteContact() && StringUtil.isNotEmpty(num.getRemoteContact().getDisplayName())) {
            displayName = num.getRemoteContact().getDisplayName();
        } else if (StringUtil.isNotEmpty(num.getCachedName())) {
            displayName = num.getCachedName();
        } else {
            displayName = num.getPhoneNumber();
        }
        return Objects.toString(displayName, "");
    }

    /**
     * @param num phone number
     * @return true if the display name shows something else than the phone number, false otherwise
     */
    public boolean hasDistinctName(NumberData num) {
        String phone = num.getPhoneNumber();
        String name = resolveDisplayName(num);
        if (StringUtil.isEmpty(name) || name.equals(phone)) {
            // no name, or the name is the phone number itself
            return false;
        }
        if (Patterns.PHONE.matcher(name).matches()) {
            // the name may be the same number written differently
            String numberNormalized = PhoneNumberUtil.normalizeIfPossible(phone);
            // A phone number that normalizes to null counts as having no distinct name.
            return numberNormalized != null && !numberNormalized.equals(PhoneNumberUtil.normalizeIfPossible(name));
        }
        return true;
    }
}
