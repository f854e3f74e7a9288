// Stand-in for androidx.appcompat.app.AppCompatActivity (not served).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Adds nothing to FragmentActivity; getSupportActionBar and setSupportActionBar are absent.
 */
public class AppCompatActivity extends FragmentActivity {
}
