// Stand-in for androidx.navigation.fragment.NavHostFragment (not served): a container whose
// NavController shows the graph named by app:navGraph in the layout.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private int graphId;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Only navGraph is read: app:defaultNavHost is ignored, so back never reaches popBackStack
        // as in AndroidX.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout may give the returned view its own id, so the fragments go into an inner frame.
        FrameLayout host = new FrameLayout(inflater.getContext());
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        host.addView(frame);
        return host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController controller = new NavController(requireContext(), getChildFragmentManager(), ((ViewGroup) view).getChildAt(0).getId());
        Navigation.setViewNavController(view, controller);
        controller.setGraph(graphId);
    }
}
