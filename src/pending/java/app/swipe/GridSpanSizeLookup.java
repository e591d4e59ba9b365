/*
 * Span sizes are defined for exactly two positions: position 0 takes 1 span and position 1 takes
 * 3. Any other position throws IllegalArgumentException.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends BaseLayoutHelper {

    public GridSpanSizeLookup(RecyclerView rv) {
        super(rv);
    }

    @Override
    public final int getSpanSize(int position) {
        return switch (position) {
            case 0 -> 1;
            case 1 -> 3;
            default -> throw new IllegalArgumentException();
        };
    }
}
