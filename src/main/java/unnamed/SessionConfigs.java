/*
 * Serializable value holding optional session settings: whether sessions are enabled, a sampling
 * rate, a timeout, and a cache duration with its last update time. Any of these fields may be
 * null. equals, hashCode and toString all cover the same five fields in the same order. The first
 * constructor is used by the serializer and requires all five fields to be marked present; the
 * second builds an instance directly.
 */
package unnamed;

@SerializableModel
public final class SessionConfigs {
    public static final SessionConfigsCompanion Companion = new SessionConfigsCompanion();
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;

    public SessionConfigs(int i6, Boolean bool, Double d, Integer num, Integer num2, Long l) {
        // Each field has one bit in the presence mask, and 31 is binary 11111, so all five must be
        // set. For example, 15 lacks the fifth bit and goes to the missing-field handler.
        if ((i6 & 31) == 31) {
            this.sessionsEnabled = bool;
            this.sessionSamplingRate = d;
            this.sessionTimeoutSeconds = num;
            this.cacheDurationSeconds = num2;
            this.cacheUpdatedTimeSeconds = l;
            return;
        }
        ErrorHandler.throwMissingFieldException(i6, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
        // The helper reports the missing fields; throw null makes sure the constructor cannot
        // finish without assigning the final fields.
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!CommonUtils.areEqual(sessionsEnabled, sessionConfigs.sessionsEnabled)) {
            return false;
        }
        if (!CommonUtils.areEqual(sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!CommonUtils.areEqual(sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds)) {
            return false;
        }
        if (!CommonUtils.areEqual(cacheDurationSeconds, sessionConfigs.cacheDurationSeconds)) {
            return false;
        }
        if (CommonUtils.areEqual(cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Boolean bool = sessionsEnabled;
        // Uses the standard base-31 hash with 0 for a null field. For example, if only
        // sessionsEnabled is set, to Boolean.TRUE with hash 1231, the result is 1231 * 31^4 =
        // 1136854351.
        int i8 = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = sessionSamplingRate;
        int i9 = (i8 + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = sessionTimeoutSeconds;
        int i10 = (i9 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = cacheDurationSeconds;
        int i11 = (i10 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = cacheUpdatedTimeSeconds;
        return i11 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SessionConfigs(sessionsEnabled=");
        sb.append(sessionsEnabled);
        sb.append(", sessionSamplingRate=");
        sb.append(sessionSamplingRate);
        sb.append(", sessionTimeoutSeconds=");
        sb.append(sessionTimeoutSeconds);
        sb.append(", cacheDurationSeconds=");
        sb.append(cacheDurationSeconds);
        sb.append(", cacheUpdatedTimeSeconds=");
        sb.append(cacheUpdatedTimeSeconds);
        sb.append(')');
        return sb.toString();
    }

    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.sessionsEnabled = bool;
        this.sessionSamplingRate = d;
        this.sessionTimeoutSeconds = num;
        this.cacheDurationSeconds = num2;
        this.cacheUpdatedTimeSeconds = l;
    }
}
