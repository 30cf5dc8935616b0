/*
 * Single analytics parameter value that names the call-screening action, sent under parameter key
 * 3 with its label as the value.
 */
package unnamed;

/**
 * Action parameter of an analytics event (key 3).
 */
public enum CallAction implements EventParam {
    MAKE_CD_CALL_SCREENING("MakeCdCallScreening");

    public final String label;

    CallAction(String label) {
        this.label = label;
    }

    @Override
    public final int getKey() {
        return 3;
    }

    @Override
    public final String getValue() {
        return label;
    }
}
