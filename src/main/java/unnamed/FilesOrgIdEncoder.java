/*
 * Stateless singleton that writes a payload's files and orgId values into an encoder context under
 * the field names "files" and "orgId".
 */
package unnamed;

import java.io.IOException;

public final class FilesOrgIdEncoder implements EngagementSignalsCallbackBase {
    public static final FilesOrgIdEncoder INSTANCE = new FilesOrgIdEncoder();
    public static final FieldDescriptor filesField = FieldDescriptor.forName("files");
    public static final FieldDescriptor orgIdField = FieldDescriptor.forName("orgId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts expect a FilesPayloadValue and an EncoderContext; any other argument types
        // fail here with ClassCastException.
        FilesPayloadBase payload = (FilesPayloadBase) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(filesField, ((FilesPayloadValue) payload).files);
        context.add(orgIdField, ((FilesPayloadValue) payload).orgId);
    }
}
