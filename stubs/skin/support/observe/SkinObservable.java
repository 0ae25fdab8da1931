// Stand-in for skin-support (not served): keeps the observers told of a skin change.
package skin.support.observe;

import java.util.ArrayList;

public class SkinObservable {
    private final ArrayList<SkinObserver> observers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver o) {
        if (o == null) {
            throw new NullPointerException();
        }
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    public synchronized void deleteObserver(SkinObserver o) {
        observers.remove(o);
    }

    public synchronized void deleteObservers() {
        observers.clear();
    }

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
