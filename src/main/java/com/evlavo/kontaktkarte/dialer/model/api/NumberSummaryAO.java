/*
 * Response body of ApiClient.getNumberSummary: a comment summary text and an array of tags, either
 * of which stays null when the response lacks it.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

public class NumberSummaryAO {

  private String commentSummary;
  private String[] tags;

  public String getCommentSummary() {
    return commentSummary;
  }

  public String[] getTags() {
    return tags;
  }

  public void setCommentSummary(String comment_summary) {
    this.commentSummary = comment_summary;
  }

  public void setTags(String[] tags) {
    this.tags = tags;
  }
}
