/*
 * Converts a REST response wrapper into NumberRatings by carrying the page totals across and
 * deriving two lists: all entries, and only the entries that have both a rating and a non-blank
 * comment. A null content list becomes an empty list in both.
 */
package com.evlavo.kontaktkarte.dialer.model;

import com.evlavo.kontaktkarte.dialer.model.api.NumberRatingsAO;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.StringUtil;

/**
 * Mapper um aus den Rating von der REST-Schnittstelle die interne Datenstrukuren für die Ratings zu bilden
 */
public final class NumberRatingsMapper {

    private NumberRatingsMapper() {
    }

    private static List<NumberRating> filterContentForComments(List<NumberRating> content) {
        return content == null ? Collections.emptyList() :
                content.stream()
                        .filter(NumberRatingsMapper::hasValidComment)
                        .collect(Collectors.toList());
    }

    /**
     * Entries that have a comment but no rating are left out of the comment list.
     */
    private static boolean hasValidComment(NumberRating numberRating) {
        return numberRating.getRating() != null && StringUtil.isNotBlank(numberRating.getComment());
    }

    public static NumberRatings map(NumberRatingsAO fromDto) {
        final NumberRatings to = new NumberRatings();
        to.setTotalElements(fromDto.getTotalElements());
        to.setTotalPages(fromDto.getTotalPages());
        to.setContent(fromDto.getContent() == null ? Collections.emptyList() : fromDto.getContent());
        to.setComments(filterContentForComments(fromDto.getContent()));
        return to;
    }
}
