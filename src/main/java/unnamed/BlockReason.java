/*
 * Links each way a call can be blocked to the call-result type recorded for it and to the string
 * resource that describes it to the user.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

public enum BlockReason
{
    BLOCKED_INVALID_NUMBER(CallResultType.BY_INVALID_NUMBER, R.string.block_reason_description_invalid_number),
    BLOCKED_NUMBER_FRAGMENT(CallResultType.BY_BL_FRAGMENT, R.string.block_reason_description_number_fragment),
    BLOCKED_PHONENUMBER(CallResultType.BY_BL_PHONENUMBER, R.string.block_reason_description_phone_number),
    BLOCKED_SPAMLIST(CallResultType.BY_CD_SPAM_LIST, R.string.block_reason_description_spam_list),
    BLOCKED_SUPPRESSED(CallResultType.BY_SUPPRESSED_NUMBER_OPTION, R.string.block_reason_description_suppressed),
    /**
     * Both silent-mode constants map to the same BY_SILENT_MODE result, so a CallResultType alone
     * cannot tell favourites from contacts; only the description resource differs.
     */
    BLOCKED_SILENT_MODE_FAVOURITES(CallResultType.BY_SILENT_MODE, R.string.block_reason_description_silent_mode_favourites),
    BLOCKED_SILENT_MODE_CONTACTS(CallResultType.BY_SILENT_MODE, R.string.block_reason_description_silent_mode_contacts),
    BLOCKED_ABROAD_NUMBER(CallResultType.BY_BL_ABROAD, R.string.block_reason_description_abroad_blocking);

    public final CallResultType reason;

    /**
     * Android string resource id, resolved against the app's resources when the reason is shown.
     */
    public final int descriptionRes;

    BlockReason(CallResultType reason, int descriptionRes)
    {
        this.reason = reason;
        this.descriptionRes = descriptionRes;
    }
}
