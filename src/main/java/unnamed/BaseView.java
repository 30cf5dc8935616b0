package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

/**
 * Base of the number rows: a row can be checked (selection mode), which the subclasses show in
 * place of the contact icon.
 */
public abstract class BaseView extends RelativeLayout {
    public boolean clickActive;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.clickActive = checked;
    }

    public abstract FadeLayout getFadeLayout();
}
