// Stand-in for androidx.lifecycle.ViewModelProvider (not served). A missing model is made by its
// (Application) constructor when it is an AndroidViewModel, else by its no-argument one.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Application application;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        store = owner.getViewModelStore();
        application = owner instanceof Activity ? ((Activity) owner).getApplication() : null;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Local and anonymous classes work here; AndroidX throws because they have no canonical
        // name.
        String key = modelClass.getName();
        ViewModel model = store.get(key);
        if (model == null) {
            try {
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(application)
                        : modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
