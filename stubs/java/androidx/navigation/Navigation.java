// Stand-in for androidx.navigation.Navigation (not served): finds the NavController set on a view
// or on one of its parents.
package androidx.navigation;

import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {
    private static final Map<View, NavController> CONTROLLERS = new WeakHashMap<>();

    private Navigation() {}

    public static void setViewNavController(View view, NavController controller) {
        CONTROLLERS.put(view, controller);
    }

    public static NavController findNavController(View view) {
        for (Object current = view; current instanceof View; current = ((View) current).getParent()) {
            NavController controller = CONTROLLERS.get(current);
            if (controller != null) {
                return controller;
            }
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
