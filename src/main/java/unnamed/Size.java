/*
 * Immutable width and height pair in which -1 in either part means unspecified; UNSPECIFIED holds
 * -1 for both.
 */
package unnamed;

public final class Size {
    public static final Size UNSPECIFIED = new Size(-1, -1);
    public final int width;
    public final int height;

    static {
        new Size(0, 0);
    }

    public Size(int width2, int height2) {
        // Any value below -1 makes the condition false, for example -2 as a width.
        CommonUtils.checkCondition((width2 == -1 || width2 >= 0) && (height2 == -1 || height2 >= 0));
        this.width = width2;
        this.height = height2;
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size s = (Size) o;
        if (this.width == s.width && this.height == s.height) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int i = this.width;
        // The hash rotates width by 16 bits and XORs in height. Example: 1x2 gives 65536 ^ 2 =
        // 65538.
        return this.height ^ ((i >>> 16) | (i << 16));
    }
}
