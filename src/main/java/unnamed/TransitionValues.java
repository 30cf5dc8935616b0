/*
 * Pairs a View with a map of named captured values and a list of targeted transitions. Equality
 * compares the view by identity and the map by contents, and ignores the transitions list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds a View and the transition values captured for it.
 */
public final class TransitionValues {

    public final HashMap<String, Object> values = new HashMap<String, Object>();
    public final View view;
    public final ArrayList targetedTransitions = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            // Check View, then Map contents
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two parts that equals compares. A null view makes this throw
        // NullPointerException.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The header uses hashCode, so its id changes as values change. "values:" ends without a
        // newline, so the first entry prints on that line.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
