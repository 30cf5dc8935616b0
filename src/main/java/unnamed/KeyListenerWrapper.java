/*
 * Wraps a KeyListener and forwards every call to it except key-down, where backspace and
 * forward-delete are first offered to MatchResult.handleDeleteKey. If that handler consumes the
 * key, meta state is adjusted and the delegate never sees the event; otherwise the delegate
 * handles it as usual.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
  public final KeyListener delegate;

  public KeyListenerWrapper(KeyListener listener) {
    this.delegate = listener;
  }

  @Override public final void clearMetaKeyState(View view, Editable editable, int metaState) {
    this.delegate.clearMetaKeyState(view, editable, metaState);
  }

  @Override public final int getInputType() {
    return this.delegate.getInputType();
  }

  @Override public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
    boolean extracted;
    // The boolean passed along separates forward-delete (true) from backspace (false); all other
    // key codes go straight to the delegate.
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      extracted = MatchResult.handleDeleteKey(editable, keyEvent, false);
    } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
      extracted = MatchResult.handleDeleteKey(editable, keyEvent, true);
    } else {
      extracted = false;
    }
    if (extracted) {
      // Clears one-shot meta states such as a tapped shift after the handled press, as the
      // platform listeners do after a keystroke.
      MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
      return true;
    }
    if (this.delegate.onKeyDown(view, editable, keyCode, keyEvent)) {
      return true;
    } else {
      return false;
    }
  }

  @Override public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
    return this.delegate.onKeyOther(view, editable, keyEvent);
  }

  @Override public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
    return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
  }
}
