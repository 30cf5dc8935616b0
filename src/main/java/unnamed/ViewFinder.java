package unnamed;

import java.time.Period;

/**
 * Shop helper: the day count of a store trial period (ISO-8601, e.g. "P14D" or "P1W"), as text;
 * "0" when there is no trial.
 */
public final class ViewFinder {
    public static String getTrialDays(String isoPeriod) {
        if (isoPeriod == null || isoPeriod.isEmpty()) {
            return "0";
        }
        Period period = Period.parse(isoPeriod);
        return String.valueOf(period.getYears() * 365 + period.getMonths() * 30 + period.getDays());
    }
}
