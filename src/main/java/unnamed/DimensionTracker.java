/*
 * Stores the latest x and y, flags that an update arrived, and copies the values into width and
 * height, swapped when swapAxes is set. Integer.MIN_VALUE leaves that dimension unchanged, so
 * update(MIN_VALUE, 40) with swapAxes set only changes width to 40.
 */
package unnamed;

public final class DimensionTracker
{
    public int currentX;
    public int currentY;
    public boolean swapAxes;
    public int width;
    public int yOffset;
    public boolean hasUpdate;
    public int height;
    public int xOffset;

    public final void update(int x, int y) {
        this.currentX = x;
        this.currentY = y;
        this.hasUpdate = true;

        if (this.swapAxes) {
            if (y != -2147483648) {
                this.width = y;
            }
            if (x != -2147483648) {
                this.height = x;
            }
        } else {
            if (x != -2147483648) {
                this.width = x;
            }
            if (y != -2147483648) {
                this.height = y;
            }
        }
    }
}
