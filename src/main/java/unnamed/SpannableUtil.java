package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Builders of small hint views shared by the lists.
 */
public final class SpannableUtil {
    private SpannableUtil() {
    }

    /**
     * A row asking for a missing permission; its button asks the system with requestCode.
     */
    public static View createPermissionHintView(Activity activity, AnalyticsHolder analyticsHolder, PermissionChecker permissionChecker, AppPermission permission, AnalyticsScreen screen, int requestCode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.permission_hint_row, null, false);
        view.findViewById(R.id.permission_hint_button).setOnClickListener(v -> {
            ActivityCompat.requestPermissions(activity, permission.permissions, requestCode);
        });
        return view;
    }

    /**
     * The number with extra (e.g. a blocked prefix or country code) in bold where it occurs; without
     * extra, the number as it is.
     */
    public static CharSequence styleText(String text, String extra) {
        if (extra == null || extra.isEmpty()) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        int start = text.indexOf(extra);
        if (start >= 0) {
            styled.setSpan(new StyleSpan(Typeface.BOLD), start, start + extra.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }
}
