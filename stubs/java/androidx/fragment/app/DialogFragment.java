// Stand-in for androidx.fragment.app.DialogFragment (not served): the fragment's view is shown in
// a Dialog with the theme from setStyle; dismiss() closes it and removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Window;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;

    private int style;
    private int theme;
    private Dialog dialog;
    private boolean dismissed;

    /**
     * Both values are stored as given; the library switches STYLE_NO_FRAME to a panel theme and
     * keeps the previous theme when 0 is passed.
     */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog created = new Dialog(requireActivity(), theme);
        // The no-title request is made inside onCreateDialog, so a subclass that overrides it
        // loses the request; the library applies it after onCreateDialog returns.
        if (style != STYLE_NORMAL) {
            created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return created;
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null && getView() != null) {
            dialog = onCreateDialog(null);
            dialog.setContentView(getView());
            dialog.setOnDismissListener(shown -> dismiss());
        }
        if (dialog != null && !dismissed) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        if (dialog != null) {
            dialog.hide();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }
}
