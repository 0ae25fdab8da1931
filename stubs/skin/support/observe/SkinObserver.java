// Stand-in for skin-support (not served): something told when the skin changes.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object o);
}
