package unnamed;

import android.view.animation.Interpolator;

/**
 * Holds a step's type, duration and raw progress. setProgress does not clamp, so values outside 0
 * to 1 reach the interpolator as they are.
 */
public abstract class AnimationStep {
    public final int type;
    public final Interpolator interpolator;
    public float progress;
    public final long duration;

    public AnimationStep(int i6, Interpolator interpolator2, long j) {
        this.type = i6;
        this.interpolator = interpolator2;
        this.duration = j;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Without an interpolator the raw progress is returned unchanged.
     */
    public float getInterpolatedProgress() {
        float f2 = this.progress;
        Interpolator interpolator2 = this.interpolator;
        if (interpolator2 != null) {
            return interpolator2.getInterpolation(f2);
        }
        return f2;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float f) {
        this.progress = f;
    }
}
