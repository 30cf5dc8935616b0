/*
 * Tracks edits to one NumberRating and posts them only when they differ from the last posted
 * state. The constructor snapshots the starting state as original but keeps a live reference to
 * the caller's object, which updateComment and updateRating then change. commit compares that live
 * object with the last committed copy, or with original before any commit. If they differ, it
 * stamps region, language, time and user on the object, hands it to ContactService and keeps a
 * copy as the new baseline.
 */
package com.evlavo.kontaktkarte.dialer.model;

import de.evlavo.cdand.util.GsonFactory;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.Locale;

import unnamed.StringUtil;
import unnamed.UserSession;

public class NumberRatingEditor {
    private final NumberRating original;
    private NumberRating commited;
    private final NumberRating current;

    public NumberRatingEditor(NumberRating current) {
        // deep copy via JSON round trip, kept unsanitized
        this.original = (NumberRating) GsonFactory.sGson.fromJson(GsonFactory.sGson.toJson(current), NumberRating.class);
        this.current = current;
    }

    private static NumberRating cloneAndSanitize(NumberRating commited) {
        return sanitizeNumberRating(
                (NumberRating) GsonFactory.sGson.fromJson(GsonFactory.sGson.toJson(commited), NumberRating.class)
        );
    }

    /**
     * Mutates the given object in place and returns it, so the calls in commit trim the editor's
     * own current and original objects.
     */
    private static NumberRating sanitizeNumberRating(NumberRating nr) {
        nr.setComment(sanitizeString(nr.getComment()));
        return nr;
    }

    /**
     * Text rejected by isNotBlank becomes null and anything else is trimmed, e.g. "  hi " becomes
     * "hi".
     */
    private static String sanitizeString(String string) {
        return StringUtil.isNotBlank(string) ? string.trim() : null;
    }

    public NumberRating cloneCurrent() {
        return cloneAndSanitize(current);
    }

    public NumberRating cloneOriginal() {
        return cloneAndSanitize(original);
    }

    public boolean commit(ContactService contactService, UserSession userSession) {
        return commit(contactService, userSession, false);
    }

    public boolean commit(ContactService contactService, UserSession userSession, boolean silent) {
        NumberRating current = sanitizeNumberRating(this.current);
        NumberRating original = sanitizeNumberRating(this.original);

        if (silent) {
            // force update
        } else {
            // lastModified is excluded from NumberRating.equals, so only edits to rating, comment
            // or the compared identity fields count as a change.
            if (current.equals(commited == null ? original : commited)) {
                return false;
            }
        }

        current.setRegion(PhoneNumberUtil.getActualCountry());
        current.setLanguage(Locale.getDefault().getLanguage());
        current.setLastModified(System.currentTimeMillis());
        current.setUserId(userSession.getUserId());
        contactService.postNumberRatingInBackground(current);

        // Copied so that later edits to current cannot change the baseline that the next commit
        // compares against.
        this.commited = (NumberRating) GsonFactory.sGson.fromJson(
                GsonFactory.sGson.toJson(current),
                NumberRating.class
        );
        return true;
    }

    public boolean isRatingSet() {
        // Null, 0 and negative values all count as not set.
        return current.getRating() != null && current.getRating() > 0;
    }

    public NumberRatingEditor updateComment(String comment) {
        current.setComment(sanitizeString(comment));
        return this;
    }

    public NumberRatingEditor updateRating(Integer rating) {
        current.setRating(rating);
        return this;
    }
}
