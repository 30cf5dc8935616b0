/*
 * Key/count pair from the spam-call histogram. getCount turns a missing count into 0, while getKey
 * can return null.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

public class KeyCountAO {

  Long count;
  Long key;

  public long getCount() {
    return count != null ? count : 0L;
  }

  public Long getKey() {
    return key;
  }

  public void setCount(Long count) {
    this.count = count;
  }

  public void setKey(Long key) {
    this.key = key;
  }
}
