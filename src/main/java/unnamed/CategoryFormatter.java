package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;

import de.evlavo.cdand.model.Category;

/**
 * Texts of the number rows: a contact's categories and a call's date line.
 */
public final class CategoryFormatter {
    private CategoryFormatter() {
    }

    /**
     * The category names, separated by commas.
     */
    public static String format(Category[] categories) {
        StringBuilder text = new StringBuilder();
        for (Category category : categories) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(category.getName());
        }
        return text.toString();
    }

    /**
     * The date line of a call-log row: the formatted date as it is.
     */
    public static String formatCallDate(Context context, String date, CallLogGroup group) {
        return date;
    }
}
