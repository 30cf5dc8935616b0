package com.evlavo.kontaktkarte.dialer.model;

/**
 * Exception, die bei der Auflösung einer Rufnummer zurückgegeben werden kann.
 * Signalisiert, dass zu der Rufnummer kein Kontakt gefunden werden konnte.
 */
public class ContactNotFoundException extends Exception {

}
