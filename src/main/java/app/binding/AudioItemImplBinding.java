/*
 * Concrete binding for item_audio. Its constructor collects the root and seven id-tagged views
 * into an eight-slot array and passes them in parameter order to AudioItemBinding. It then marks
 * the binding dirty and requests a rebind. The layout has no bound variables, so executeBindings
 * only resets dirtyFlags, and hasPendingBindings reports whether that reset is still outstanding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

public class AudioItemImplBinding extends AudioItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These slot numbers are the indices the constructor below reads. For example, the ib_play
     * view in slot 3 becomes playButton and the ib_lyrics view in slot 7 becomes lyricsButton.
     */
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_image, 1);
        sViewsWithIds.put(R.id.iv_audio, 2);
        sViewsWithIds.put(R.id.ib_play, 3);
        sViewsWithIds.put(R.id.container_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
        sViewsWithIds.put(R.id.ib_lyrics, 7);
    }

    public AudioItemImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AudioItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in numeric order. The parent expects lyrics (slot 7) before play
        // (slot 3), and author (slot 6) before title (slot 5).
        super(bindingComponent, root, 0,
                (CardView) bindings[0], (RelativeLayout) bindings[1], (LinearLayout) bindings[4],
                (ImageButton) bindings[7], (ImageButton) bindings[3],
                (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
