/*
 * Immutable pair of an installation id and its auth token with value equality. Two instances are
 * equal when both strings match, either string may be null, and hashCode agrees with equals.
 */
package unnamed;

public final class FirebaseInstallationId {
    public final String fid;
    public final String authToken;
    
    public FirebaseInstallationId(final String fid, final String authToken) {
        super();
        this.fid = fid;
        this.authToken = authToken;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseInstallationId)) {
            return false;
        }
        final FirebaseInstallationId other = (FirebaseInstallationId)o;
        return Checks.areEqual(this.fid, other.fid) && Checks.areEqual(this.authToken, other.authToken);
    }
    
    @Override
    public final int hashCode() {
        final String fid = this.fid;
        final int n = 0;
        int hashCode;
        if (fid == null) {
            hashCode = 0;
        }
        else {
            hashCode = fid.hashCode();
        }
        final String authToken = this.authToken;
        int hashCode2 = n;
        if (authToken != null) {
            hashCode2 = authToken.hashCode();
        }
        // Null parts hash as 0. So fid null with authToken "a" gives 0 * 31 + 97 = 97, while
        // swapping the two gives 97 * 31 + 0 = 3007.
        return hashCode * 31 + hashCode2;
    }
    
    @Override
    public final String toString() {
        final StringBuilder m = new StringBuilder("FirebaseInstallationId(fid=");
        m.append(this.fid);
        m.append(", authToken=");
        // The text starts with the class name and fid, adds the authToken label and value, and the
        // helper receives ')' as the closing character.
        return StringBuilderUtil.appendWithSuffix(m, this.authToken, ')');
    }
}
