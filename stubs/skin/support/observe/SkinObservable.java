// Stand-in for skin-support (not served): tells its observers of a skin change (nothing in this build registers one).
package skin.support.observe;

import java.util.ArrayList;

public class SkinObservable {
    /**
     * No addObserver here, unlike skin-support, so this stays empty.
     */
    private final ArrayList<SkinObserver> observers = new ArrayList<>();

    public void notifyUpdateSkin() {
        notifyUpdateSkin(null);
    }

    public void notifyUpdateSkin(Object arg) {
        SkinObserver[] local;
        synchronized (this) {
            local = observers.toArray(new SkinObserver[0]);
        }
        for (int i = local.length - 1; i >= 0; i--) {
            local[i].updateSkin(this, arg);
        }
    }
}
