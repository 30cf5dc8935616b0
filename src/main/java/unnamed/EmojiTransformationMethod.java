/*
 * Text transformation that runs the optional delegate first and then, once EmojiSupport reports
 * load state 1, passes the result through emoji processing; focus changes go only to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence text, View v) {
        // In edit mode the raw text comes back, with both the delegate and EmojiSupport skipped.
        if (v.isInEditMode()) return text;
        TransformationMethod transformationMethod = this.delegate;
        // Without a delegate the incoming text is used as it is.
        CharSequence transformation = transformationMethod != null ? transformationMethod.getTransformation(text, v) : text;
        // A null result, or any load state other than 1, returns the delegate's output
        // unprocessed.
        if (transformation != null && EmojiSupport.getInstance().getLoadState() == 1) {
            EmojiSupport companion = EmojiSupport.getInstance();
            // The whole text, from 0 to its length, is processed.
            return companion.process(transformation, 0, transformation.length());
        }
        return transformation;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
