/*
 * Holder for a ReadResponse whose equality and hash are based only on that response.
 */
package unnamed;

public final class ReadResult {
    public final ReadResponse response;

    public ReadResult(ReadResponse response) {
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReadResult)) return false;
        ReadResult other = (ReadResult) obj;
        return CommonUtils.areEqual(this.response, other.response);
    }

    @Override
    public final int hashCode() {
        ReadResponse response = this.response;
        // A null response hashes to 0.
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // The request part always prints as null; only the response comes from the object's state.
        return "ReadResult(request=null, response=" + this.response + ")";
    }
}
