/*
 * An EditText that tells a listener when the back key is released, checking keys in onKeyPreIme
 * before the input method handles them and then passing every key on to the normal handling
 * unchanged.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyboardListenerEditText extends EditText {

    private KeyboardHiddenListener keyboardHiddenListener;

    public KeyboardListenerEditText(Context context) {
        super(context);
    }

    public KeyboardListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of back counts, so one press calls the listener once; with no
        // listener set, nothing extra happens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyboardHiddenListener != null)
            keyboardHiddenListener.onKeyboardHidden();
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardHiddenListener(KeyboardHiddenListener listener) {
        keyboardHiddenListener = listener;
    }

}
