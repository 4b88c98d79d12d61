/*
 * Removes the holder's item view from its parent ViewGroup if it has one; a view with no parent is
 * left as it is.
 */
package unnamed;

import android.view.ViewGroup;

public class RemoveViewRunnable implements Runnable {
	public final ViewHolder holder;

	public RemoveViewRunnable(ViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public void run() {
		if (this.holder.item.view.getParent() != null) {
			((ViewGroup) this.holder.item.view.getParent()).removeView(this.holder.item.view);
		}
	}
}
