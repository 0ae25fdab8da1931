// Stand-in for skin-support (not served): a view that re-applies its skinned attributes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
