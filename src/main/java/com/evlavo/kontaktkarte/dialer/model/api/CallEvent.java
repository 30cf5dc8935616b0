/*
 * Mutable payload for ApiClient.trackCallEvent. It holds one call's normalized number, a time
 * value, a country and spam and blocked flags, and is filled through setters before being sent as
 * the POST body.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

public class CallEvent {

  private String normalizedPhone;

  /**
   * Primitive, so it stays 0 if never set; its unit is whatever the caller stores.
   */
  private long date;
  private String country;

  private boolean spam;

  private boolean blocked;

  public String getCountry() {
    return country;
  }

  public long getDate() {
    return date;
  }

  public String getNormalizedPhone() {
    return normalizedPhone;
  }

  public boolean isBlocked() {
    return blocked;
  }

  public boolean isSpam() {
    return spam;
  }

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public void setNormalizedPhone(String normalizedPhone) {
    this.normalizedPhone = normalizedPhone;
  }

  public void setSpam(boolean spam) {
    this.spam = spam;
  }

  /**
   * Lists every field for logging.
   */
  @Override
  public String toString() {
    return this.getClass().getSimpleName()
        + "{"
        + "normalizedPhone=" + normalizedPhone
        + ", date=" + date
        + ", country=" + country
        + ", spam=" + spam
        + ", blocked=" + blocked
        + '}';
  }
}
