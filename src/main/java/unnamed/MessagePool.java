/*
 * Wraps a Handler and hands out PooledMessage holders recycled from a static list shared by every
 * instance, filling each holder with a message obtained from this instance's handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {

  public final Handler handler;

  public static final ArrayList pool = new ArrayList(50);

  public MessagePool(Handler handler) {
    super();
    this.handler = handler;
  }

  public static PooledMessage obtain() {
    ArrayList messages = pool;
    PooledMessage message;
    // Locked because the pool is static and can be drained from any instance or thread.
    synchronized (messages) {
      if ((messages).isEmpty()) {
        message = new PooledMessage();
      } else {

        // Takes from the end so removal shifts no elements; a new holder is made only when the
        // pool is empty.
        Object recycled = messages.remove(messages.size() + -1);

        message = (PooledMessage) recycled;
      }
      return message;
    }
  }

  public final PooledMessage obtainMessage(int what, Object arg) {
    PooledMessage msg = obtain();
    msg.message = this.handler.obtainMessage(what, arg);
    return msg;
  }

  public final void removeMessages(int what) {
    boolean valid = true;
    // A what of 0 fails checkCondition before any messages are removed.
    if (what == 0) {
      valid = false;
    }
    CommonUtils.checkCondition(valid);
    this.handler.removeMessages(what);
  }

  public final void sendEmptyMessage(int what) {
    this.handler.sendEmptyMessage(what);
  }

  public final void post(Runnable runnable) {
    this.handler.post(runnable);
  }
}
