/*
 * Immutable value that ties an architecture and a library name to a build id, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package unnamed;

public final class BuildIdMappingForArch extends BuildIdMappingBase {
    public final String arch;
    public final String buildId;
    public final String libraryName;

    public BuildIdMappingForArch(String str, String str2, String str3) {
        this.arch = str;
        this.libraryName = str2;
        this.buildId = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are compared with String.equals, so arch, libraryName and buildId must be
        // non-null for equals to work.
        if (obj instanceof BuildIdMappingBase) {
            BuildIdMappingForArch buildIdMappingForArch = (BuildIdMappingForArch) ((BuildIdMappingBase) obj);
            if (this.arch.equals(buildIdMappingForArch.arch) && this.libraryName.equals(buildIdMappingForArch.libraryName) && this.buildId.equals(buildIdMappingForArch.buildId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each string hash is XORed in after multiplying by 1000003, so equal mappings always
        // produce equal hashes.
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BuildIdMappingForArch{arch=");
        sb.append(this.arch);
        sb.append(", libraryName=");
        sb.append(this.libraryName);
        sb.append(", buildId=");
        return StringUtils3.appendTo(this.buildId, "}", sb);
    }
}
