package unnamed;

/**
 * Provider for current SDK version.
 */
public final class SdkVersionProvider {
    /**
     * Single shared instance; the version is read from PlatformInfo on every call.
     */
    public static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

    public final int getSdkVersion() {
        return PlatformInfo.sdkVersion();
    }
}
