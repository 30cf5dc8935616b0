/*
 * Helper widget keeping a type and a margin. The margin and gone-widget accessors work on params,
 * which the constructor leaves null, so params must be assigned before those accessors are called.
 */
package unnamed;

import android.content.Context;

public final class MarginView extends HelperWidget
{
    public BarrierConfig params;
    public int type;
    public int resolvedType;
    
    public MarginView(final Context context) {
        super(context);
        this.type = 0;
    }
    
    public boolean getAllowsGoneWidget() {
        return params.allowsGoneWidget;
    }
    
    public int getMargin() {
        return params.margin;
    }
    
    public int getType() {
        return this.type;
    }
    
    public void setAllowsGoneWidget(final boolean allowsGoneWidget) {
        params.allowsGoneWidget = allowsGoneWidget;
    }
    
    /**
     * Converts dp to pixels at the display density, rounding to nearest; for example, 8 dp at
     * density 2.75 gives 22 + 0.5, which truncates to 22.
     */
    public void setDpMargin(final int dp) {
        this.params.margin = (int)(dp * this.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    public void setMargin(final int margin) {
        this.params.margin = margin;
    }
    
    public void setType(final int type) {
        this.type = type;
    }
}
