package selection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide state shared by the screens: the count of control clicks (for interstitial ads)
 * and whether the store reports an update.
 */
public class SelectionViewModel extends ViewModel {
    /**
     * There is no initial value, so getValue returns null until the first click or the first
     * clear.
     */
    private final MutableLiveData<Integer> clickCount = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateAvailable = new MutableLiveData<>();

    public LiveData<Integer> getClickCount() {
        return clickCount;
    }

    /**
     * A null count is treated as 0, so the first click sets 1. setValue must be called on the main
     * thread.
     */
    public void registerClick() {
        Integer count = clickCount.getValue();
        clickCount.setValue(count == null ? 1 : count + 1);
    }

    /**
     * Sets 0 rather than null, so observers receive a value.
     */
    public void clearSelection() {
        clickCount.setValue(0);
    }

    public LiveData<Boolean> getUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean available) {
        updateAvailable.setValue(available);
    }
}
