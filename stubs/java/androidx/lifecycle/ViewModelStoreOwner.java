// Stand-in for androidx.lifecycle.ViewModelStoreOwner (not served).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
