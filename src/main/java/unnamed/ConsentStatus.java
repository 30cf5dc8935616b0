/*
 * Three consent states, each carrying a fixed string returned by getValue.
 */
package unnamed;

public enum ConsentStatus
{
    UNKNOWN("unknown"),
    OPT_IN("opted_in"),
    OPT_OUT("opted_out");
    
    private final String value;
    
    private ConsentStatus(final String value) {
        this.value = value;
    }
    
    public final String getValue() {
        return this.value;
    }
}
