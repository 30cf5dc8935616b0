package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A fraction of the smallest edge of the given bounds.
 */
public final class RelativeCornerSize implements CornerSizeProvider {

  public final float ratio;

  /**
   * Constructs a {@link RelativeCornerSize} from a fraction of the smallest edge.
   */
  public RelativeCornerSize(float percentage) {
    ratio = percentage;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Ratio times the shorter edge. For example, 0.5 on a 100 x 40 rectangle gives 20.
    return Math.min(bounds.width(), bounds.height()) * ratio;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RelativeCornerSize)) {
      return false;
    }
    RelativeCornerSize that = (RelativeCornerSize) o;
    return ratio == that.ratio;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {ratio});
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The int cast truncates, so a ratio of 0.125 prints as 12%.
    return StringFormatter.appendAndBuild((int) (ratio * 100.0F), "%", builder);
  }
}
