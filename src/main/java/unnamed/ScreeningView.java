package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Hint that the app needs the call-screening role to block calls; its button asks for the role
 * through the owner's launcher (ActionClickListener kind 8).
 */
public class ScreeningView extends LinearLayout {

    public ScreeningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.screening_view, this);
    }

    /**
     * The launcher must come from the hosting activity or fragment (registerForActivityResult).
     */
    public void setRoleRequestLauncher(ActivityResultLauncher<Intent> launcher) {
        findViewById(R.id.screening_request_role).setOnClickListener(new ActionClickListener(8, this, launcher));
    }
}
