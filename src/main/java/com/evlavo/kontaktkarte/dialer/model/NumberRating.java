/*
 * Holds one user's rating of a phone number: the raw and normalized number, an optional rating and
 * comment, and who set it, with region, language and a timestamp. The single-argument constructor
 * fills only the phone fields and derives the normalized form, while the full constructor takes
 * every field as given. Equality and hashing cover the phone fields, user, region, rating, comment
 * and language but leave out id and lastModified, so two copies that differ only in those count as
 * equal.
 */
package com.evlavo.kontaktkarte.dialer.model;

import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.Objects;

import unnamed.StringUtil;

/**
 * Datenstruktur um eine Nummer und dessen vom Benutzer vergebenes Rating
 * sowie einer textuelle Beschreibung abzuspeichern.
 */
public class NumberRating {

    private String phone;
    private String normalizedPhone;
    private String id;
    private String userId;
    private String region;
    /**
     * Boxed so that null can mean no rating was given; isNotEmpty and the editor's isRatingSet
     * rely on that.
     */
    private Integer rating;
    private String comment;
    private String language;

    /**
     * Epoch milliseconds, set by NumberRatingEditor.commit; it is not part of equals or hashCode.
     */
    private Long lastModified;

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getNormalizedPhone() {
        return normalizedPhone;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getRating() {
        return rating;
    }

    public String getRegion() {
        return region;
    }

    public String getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setNormalizedPhone(String normalizedPhone) {
        this.normalizedPhone = normalizedPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRegion(String countryCode) {
        this.region = countryCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public NumberRating(String id, String userId, String phone, String region, String normalizedPhone, Integer rating, String comment, String language, Long lastModified) {
        this.id = id;
        this.userId = userId;
        this.phone = phone;
        this.region = region;
        this.normalizedPhone = normalizedPhone;
        this.rating = rating;
        this.comment = comment;
        this.language = language;
        this.lastModified = lastModified;
    }

    /**
     * Starts a rating for a number with every other field null; normalizeIfPossible supplies the
     * key that equals and hashCode check first.
     */
    public NumberRating(String phone) {
        this.phone = phone;
        this.normalizedPhone = PhoneNumberUtil.normalizeIfPossible(phone);
    }

    /**
     * Leaves out id and lastModified, so two ratings that differ only in server id or timestamp
     * are equal; hashCode uses the same fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NumberRating that = (NumberRating) o;

        if (!normalizedPhone.equals(that.normalizedPhone)) {
            return false;
        }

        if (!Objects.equals(userId, that.userId)) {
            return false;
        }
        if (!Objects.equals(phone, that.phone)) {
            return false;
        }
        if (!Objects.equals(region, that.region)) {
            return false;
        }
        if (!Objects.equals(rating, that.rating)) {
            return false;
        }
        if (!Objects.equals(comment, that.comment)) {
            return false;
        }

        return Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Folds in the same seven fields as equals, in the same order, using the usual
        // multiply-by-31 scheme, with a null field adding 0.
        int result = normalizedPhone.hashCode();
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    /**
     * True when a rating is present (any non-null value, even 0) or when StringUtil.isNotBlank
     * accepts the comment.
     */
    public boolean isNotEmpty() {
        return rating != null || StringUtil.isNotBlank(comment);
    }
}
