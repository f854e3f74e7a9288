// Stand-in for androidx.lifecycle.ViewModel (not served).
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
