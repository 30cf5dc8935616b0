package de.evlavo.cdand.model.api;

import okhttp3.CertificatePinner;

/**
 * Utility class that provides the certificate pinner for the CDWS hosts.
 */
public class CdwsCertificateUtil {

  /**
   * Backup pin added for every host. A chain matching either pin is accepted.
   */
  private static final String SPKI_BACKUP = "sha256/8+ODzFlFLTXzn38n5dN444mfo9lTB+FbYhTN27FUm8s=";

  private CdwsCertificateUtil() {
    // no instance
  }

  /**
   * SubjectPublicKeyInfo: sha256(der)
   */
  public static final CertificatePinner CDWS_CERTIFICATE_PINNER = new CertificatePinner.Builder()
      // @formatter:off
          .add("ws.dev.service.example", "sha256/+uktN1MtUbv2zigxfD3/U3DXWO/sNq3HfuzpxOaiueM=", SPKI_BACKUP)
          .add("ws.staging.service.example", "sha256/YXtrSQgXTv+temReoyWzEowOx/mH8t0//DeEkUEE54M=", SPKI_BACKUP)
          .add("ws.service.example", "sha256/k314Krqcnh5rkoIygwyQtpEkYRHZ9QdrC0YUCr93tAI=", SPKI_BACKUP)
      // @formatter:on
      .build();

}
