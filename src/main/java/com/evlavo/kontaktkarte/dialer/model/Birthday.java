/*
 * Holds a birth date and computes where it falls in other years. from parses three text formats,
 * and inYear moves the month and day into a given year. lastDate and nextDate pick the surrounding
 * occurrences that daysSinceLast and daysUntilNext count days to.
 */
package com.evlavo.kontaktkarte.dialer.model;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import unnamed.DebugLog;
import unnamed.StringUtil;
import unnamed.StringUtils3;

public class Birthday {

  private static final int PARTIAL_DATE_DEFAULT_YEAR = 2000;

  private final LocalDate birth;

  public Birthday(LocalDate birth) {
    this.birth = birth;
  }

  /**
   * Null or empty input throws IllegalArgumentException; so does text that fails to parse,
   * wrapping the parse error.
   */
  public static Birthday from(String dateString) {
    // Despite the doc comment, null or empty text logs and returns null instead of throwing, so
    // callers must check for null.
    if (StringUtil.isNullOrEmpty(dateString)) {
      DebugLog.log("date string null or empty");
      return null;
    }
    try {
      LocalDate date;

      // The position of the first dash picks the format. Index 0 is a year-less --MM-dd such as
      // --03-15, pinned to leap year 2000 so --02-29 parses. Index 2 is dd-MM-yyyy such as
      // 15-03-1990. Anything else is ISO, such as 1990-03-15.
      switch (dateString.indexOf("-")) {
        case 0:
          date = MonthDay.parse(dateString).atYear(PARTIAL_DATE_DEFAULT_YEAR);
          break;
        case 2:
          date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
          break;
        default:
          date = LocalDate.parse(dateString);
          break;
      }
      return new Birthday(date);
    } catch (DateTimeParseException ex) {
      throw new IllegalArgumentException(StringUtils3.concat("invalid date string: ", dateString), ex);
    }
  }

  public int daysSinceLast(LocalDate current) {
    LocalDate lastDate = this.lastDate(current);
    return (int) ChronoUnit.DAYS.between(lastDate, current);
  }

  public int daysUntilNext(LocalDate current) {
    LocalDate nextDate = this.nextDate(current);
    return (int) ChronoUnit.DAYS.between(current, nextDate);
  }

  public LocalDate inYear(int year) {
    // Handle February 29th birthdays (leap year corner case).
    if (birth.getMonthValue() == 2 && birth.getDayOfMonth() == 29) {
      LocalDate newYear = LocalDate.of(year, 1, 1);
      if (newYear.isLeapYear()) {
        return LocalDate.of(year, 2, 29);
      } else {
        return LocalDate.of(year, 3, 1);
      }
    }
    return birth.withYear(year);
  }

  public LocalDate lastDate(LocalDate date) {
    LocalDate thisYear = inYear(date.getYear());
    // The test is strictly before, so on the birthday itself the last date is a year earlier and
    // daysSinceLast gives 365 or 366, not 0.
    if (thisYear.isBefore(date)) {
      return thisYear;
    }
    return inYear(thisYear.getYear() - 1);
  }

  public LocalDate nextDate(LocalDate date) {
    LocalDate thisYear = inYear(date.getYear());
    // On the birthday itself nextDate returns that same day, so daysUntilNext gives 0.
    if (thisYear.isBefore(date)) {
      return inYear(thisYear.getYear() + 1);
    }
    return thisYear;
  }
}
