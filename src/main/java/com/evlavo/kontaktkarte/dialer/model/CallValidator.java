/*
 * Checks a Call for required fields and reports every failing check at once in one
 * ValidationException.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CallValidator implements Validator<Call> {

    CallValidator() {
    }

    @Override
    public void validate(final Call item) throws ValidationException {
        final List<String> errors = new ArrayList<>();

        if (yd.c_2.d(item.getCountry())) {
            errors.add("country must not be blank");
        }
        if (yd.c_2.d(item.getNormalizedPhone())) {
            errors.add("normalizedPhone must not be blank");
        }
        if (yd.c_2.d(item.getUserId())) {
            errors.add("userId must not be blank");
        }
        if (item.getType() == null) {
            errors.add("type must not be null");
        }
        // Zero and negative dates both count as unset.
        if (item.getDate() <= 0) {
            errors.add("date must be set");
        }

        if (!errors.isEmpty()) {
            // Messages keep check order, and the item's toString follows. For example, a blank
            // country and date 0 give "country must not be blank; date must be set | " plus the
            // item.
            throw new ValidationException(TextUtils.join("; ", errors) + " | " + item);
        }
    }
}
