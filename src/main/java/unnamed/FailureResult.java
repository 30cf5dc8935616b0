/*
 * A WorkResult for a failed run whose constructor always sets the output to EmptyData.EMPTY.
 * Equality and hash code rest on that output data.
 */
package unnamed;

/**
 * Result of a failed work run, carrying its output data.
 */
public final class FailureResult extends WorkResult {

    /** Output data */
    public final EmptyData outputData;

    public FailureResult() {
        super();
        this.outputData = EmptyData.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check admits only FailureResult itself as a match, not other WorkResult
        // types.
        if (o == null || getClass() != o.getClass()) return false;

        FailureResult that = (FailureResult) o;

        return outputData.equals(that.outputData);
    }

    @Override
    public int hashCode() {
        // Seeding with the class name's hash keeps this hash apart from one built from outputData
        // alone.
        int result = FailureResult.class.getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Failure {" + "mOutputData=" + outputData + '}';
    }
}
