package unnamed;

import android.view.View;

/**
 * Holds one item and the view that shows it.
 */
public class ViewHolder {
    public final Item item;

    public ViewHolder(Item item) {
        this.item = item;
    }

    public static class Item {
        public final View view;

        public Item(View view) {
            this.view = view;
        }
    }
}
