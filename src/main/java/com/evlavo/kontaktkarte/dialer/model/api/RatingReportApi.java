/*
 * Sends a report about a user rating. postReport copies the comment and last-modified value from
 * the report info, adds the user id from the session at call time, and posts them to
 * ApiClient.postRatingReport under the rating id.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import unnamed.UserSession;

public class RatingReportApi {

  private final ApiClient apiClient;
  private final UserSession userManager;

  public RatingReportApi(ApiClient apiClient, UserSession userManager) {
    this.apiClient = apiClient;
    this.userManager = userManager;
  }

  public void postReport(RatingReportInfo reportInfo) {
    RatingReportRequest reportRequest = new RatingReportRequest(reportInfo.getComment(),
        reportInfo.getLastModified(),
        userManager.getUserId());

    apiClient.postRatingReport(reportInfo.getRatingId(), reportRequest);
  }
}
