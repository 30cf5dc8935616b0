/*
 * Holds one animation step: a type code, a fixed duration, an optional interpolator and a progress
 * value that callers set and then read back, either raw or passed through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationStep {
    public final int type;
    public final Interpolator interpolator;
    public float progress;
    public final long duration;

    public AnimationStep(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * With no interpolator the raw progress comes back unchanged, so timing is linear; for
     * example, progress 0.5 returns 0.5.
     */
    public float getInterpolatedProgress() {
        float progress = this.progress;
        Interpolator interpolator = this.interpolator;
        if (interpolator != null) {
            return interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
