// Stand-in for androidx.navigation.NavController (not served). It reads a graph from res/xml
// (fragment and dialog destinations, their actions and the global ones), keeps the back stack,
// shows fragments in the host's container and dialogs over it.
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavController {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Map<Integer, Destination> destinations = new HashMap<>();
    private final Map<Integer, Integer> globalActions = new HashMap<>();
    private final List<Object[]> backStack = new ArrayList<>();

    /**
     * This stub takes the fragment manager and container itself, whereas the AndroidX constructor
     * takes only a Context and its fragment navigator supplies them.
     */
    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setGraph(int graphResId) {
        int start = 0;
        Destination current = null;
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // Only id and destination are read from an action, so popUpTo, popUpToInclusive
                // and launchSingleTop have no effect here, where AndroidX pops and reuses back
                // stack entries by them.
                if (tag.equals("navigation")) {
                    start = reference(parser, "startDestination");
                } else if (tag.equals("action")) {
                    (current != null && parser.getDepth() == 3 ? current.actions : globalActions)
                            .put(reference(parser, "id"), reference(parser, "destination"));
                } else {
                    // Any other tag becomes a destination here, argument, deepLink and include
                    // among them, and a nested navigation element overwrites the start, whereas
                    // AndroidX reads these as arguments, deep links and nested graphs.
                    current = new Destination(reference(parser, "id"), text(parser, "name"), tag.equals("dialog"));
                    destinations.put(current.id, current);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        show(destinations.get(start));
    }

    public void navigate(int resId) {
        Destination current = (Destination) backStack.get(backStack.size() - 1)[0];
        Integer target = current.actions.get(resId);
        if (target == null) {
            target = globalActions.containsKey(resId) ? globalActions.get(resId) : resId;
        }
        Destination destination = destinations.get(target);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + resId + " cannot be found from the current destination");
        }
        show(destination);
    }

    /** Returns false at the start destination, which stays. */
    public boolean popBackStack() {
        if (backStack.size() <= 1) {
            return false;
        }
        Object[] top = backStack.remove(backStack.size() - 1);
        if (((Destination) top[0]).dialog) {
            ((DialogFragment) top[1]).dismiss();
        } else {
            fragmentManager.popBackStack();
        }
        return true;
    }

    private void show(Destination destination) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(destination.className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + destination.className, e);
        }
        Object[] entry = {destination, fragment};
        if (destination.dialog) {
            ((LifecycleOwner) fragment).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    Navigation.setViewNavController(fragment.getView(), this);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    backStack.remove(entry);
                }
            });
            ((DialogFragment) fragment).show(fragmentManager, null);
        } else if (backStack.isEmpty()) {
            fragmentManager.beginTransaction().add(containerId, fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
        }
        backStack.add(entry);
    }

    private static int reference(XmlResourceParser parser, String name) {
        int index = indexOf(parser, name);
        return index < 0 ? 0 : parser.getAttributeResourceValue(index, 0);
    }

    private static String text(XmlResourceParser parser, String name) {
        int index = indexOf(parser, name);
        return index < 0 ? null : parser.getAttributeValue(index);
    }

    private static int indexOf(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static final class Destination {
        final int id;
        final String className;
        final boolean dialog;
        final Map<Integer, Integer> actions = new HashMap<>();

        Destination(int id, String className, boolean dialog) {
            this.id = id;
            this.className = className;
            this.dialog = dialog;
        }
    }
}
