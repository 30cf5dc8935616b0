/*
 * An immutable key made of a group id, two non-null formats and a width and height. equals and
 * hashCode both use all five fields.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class RenditionKey {
    public final int height;
    public final AudioInputFormat primaryFormat;
    public final AudioInputFormat secondaryFormat;
    public final String groupId;
    public final int width;

    public RenditionKey(String groupId, AudioInputFormat primaryFormat, AudioInputFormat secondaryFormat, int width, int height) {
        // At least one of width and height must be 0.
        CommonUtils.checkCondition(width == 0 || height == 0);
        if (TextUtils.isEmpty(groupId)) {
            // A null or empty group id is reported through dl2.fail(). The throw stops
            // construction even if that call returns.
            dl2.fail();
            throw null;
        }
        this.groupId = groupId;
        this.primaryFormat = Objects.requireNonNull(primaryFormat);
        this.secondaryFormat = Objects.requireNonNull(secondaryFormat);
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && RenditionKey.class == o.getClass()) {
            RenditionKey key = (RenditionKey) o;
            return width == key.width && height == key.height && groupId.equals(key.groupId) && primaryFormat.equals(key.primaryFormat) && secondaryFormat.equals(key.secondaryFormat);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, mixed with a factor of 31. The width term is seeded with
        // 527, which is 17 * 31.
        return secondaryFormat.hashCode() + (primaryFormat.hashCode() + HashUtils.combine((height + ((width + 527) * 31)) * 31, 31, groupId)) * 31;
    }
}
