package unnamed;

/**
 * Analytics parameter of a finished call: the country the phone is in.
 */
public final class OutgoingCallRecord implements EventParam {
    public final String country;

    public OutgoingCallRecord(String country) {
        this.country = country;
    }

    @Override
    public int getKey() {
        return 9;
    }

    @Override
    public String getValue() {
        return country;
    }
}
