/*
 * When run, compares its view with two views taken from the owner and calls the owner's matching
 * static method; if neither matches, nothing happens.
 */
package unnamed;

import com.applovin.impl.adview.f;
import com.applovin.impl.adview.k;

public class ClickDispatchTask implements Runnable {

    public final k owner;

    public final f view;

    public ClickDispatchTask(k owner, f view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        if (this.view.equals(k.ѥ(this.owner))) {
            k.ɬ(this.owner);
        } else if (this.view.equals(k.ବ(this.owner))) {
            k.ϸ(this.owner);
        }
    }
}
