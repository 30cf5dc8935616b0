/*
 * Assigns each Directory constant a fixed case number from 1 to 6, stored at that constant's
 * ordinal, so switch code can branch on these numbers. The table is filled once, when the class is
 * first loaded. Any constant that receives no assignment keeps the value 0.
 */
package unnamed;

import de.evlavo.cdand.model.Directory;

public abstract class DirectorySwitchMap {

    /**
     * The array is sized by the number of constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$de$evlavo$cdand$model$Directory = new int[Directory.values().length];

    static {
        // Each store has its own try block, so a constant that is absent at run time leaves only
        // its own entry at 0 and the remaining stores still run.
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.GELBE_SEITEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.DAS_OERTLICHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.TB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.INFOBEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.EVLAVO_SPAM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$evlavo$cdand$model$Directory[Directory.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
