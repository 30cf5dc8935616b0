/*
 * Static integer resource IDs; the private constructor prevents instantiation.
 */
package unnamed;

public final class OmsdkResourceIds
{
    public static int omid_session_client_v1_5_7 = 0x7f120008;
    public static int omsdk_v1_5_7 = 0x7f120009;

    private OmsdkResourceIds()
    {
    }
}
