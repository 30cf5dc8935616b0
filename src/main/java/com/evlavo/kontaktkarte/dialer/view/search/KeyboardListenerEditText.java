/*
 * An EditText that, when the back key is released while the input method is showing, tells a
 * registered listener that the keyboard is being hidden. It then lets the default pre-IME handling
 * run. The listener is reached through casts, so it must be a SearchKeyboardListener whose
 * activity is a SearchActivity.
 */
package com.evlavo.kontaktkarte.dialer.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

import unnamed.SearchKeyboardListener;
import unnamed.OnKeyboardHiddenListener;

public class KeyboardListenerEditText extends EditText {
   public OnKeyboardHiddenListener keyboardHiddenListener;

   public KeyboardListenerEditText(Context context) {
      super(context);
   }

   public KeyboardListenerEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public KeyboardListenerEditText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // Only ACTION_UP is matched, so one back press notifies once and not again for its key-down
      // event.
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         // With no listener set, the back key is still passed on unchanged.
         if (keyboardHiddenListener != null) {
            ((SearchActivity) ((SearchKeyboardListener) keyboardHiddenListener).activity).onKeyboardHidden();
         }
      }

      // The default result is returned so the platform's own back handling, such as closing the
      // keyboard, still takes place.
      boolean keyEventCaptured = super.onKeyPreIme(keyCode, event);

      return keyEventCaptured;
   }

   public void setOnKeyboardHiddenListener(OnKeyboardHiddenListener listener) {
      keyboardHiddenListener = listener;
   }
}
