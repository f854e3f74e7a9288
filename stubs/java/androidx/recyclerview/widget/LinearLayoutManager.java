// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (not served): a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    final int orientation = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }
}
