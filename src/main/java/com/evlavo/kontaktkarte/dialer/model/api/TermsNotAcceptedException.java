/*
 * IOException that TermsAcceptedInterceptor throws, before sending, while the tourFinished
 * preference is false.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import java.io.IOException;

public class TermsNotAcceptedException extends IOException {}
