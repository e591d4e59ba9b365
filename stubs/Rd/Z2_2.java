// Stand-in for an internal class of the unserved myTarget SDK (the click listener of its native-ad card
// list), referenced by the merged dispatch code; no ad is ever shown, so no card list is made.
package Rd;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Z2_2 {
    public final Outer c = new Outer();

    public static class Outer {
        public CardRecyclerView this$0;
    }

    /** The SDK's card list: a RecyclerView with its layout manager and card adapter. */
    public static class CardRecyclerView extends RecyclerView {
        public boolean B0;
        public LinearLayoutManager y0;
        public Object C0;

        public CardRecyclerView(android.content.Context context) {
            super(context);
        }
    }
}
