/*
 * Declares the rating sheet's views as fields: a message and a rating label, five star buttons,
 * and the rate and close buttons. It inflates dialog_fragment_vote into the binding the data
 * binding mapper creates for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solreria.quran.tardid_tabaraka.R;

/**
 * Base binding for dialog_fragment_vote, the layout of the rating sheet.
 */
public abstract class VoteDialogBinding extends ViewDataBinding {

    public final TextView messageText;
    public final TextView ratingLabel;
    /**
     * Five separate star fields, star1 to star5, filled from ids ib_star1 to ib_star5 in the same
     * order.
     */
    public final ImageButton star1;
    public final ImageButton star2;
    public final ImageButton star3;
    public final ImageButton star4;
    public final ImageButton star5;
    public final Button rateButton;
    public final Button closeButton;

    /**
     * The parameter order matches DialogFragmentVoteBinding's slots 1 to 9, so the two must change
     * together.
     */
    protected VoteDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView messageText, TextView ratingLabel, ImageButton star1, ImageButton star2, ImageButton star3, ImageButton star4, ImageButton star5, Button rateButton, Button closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.ratingLabel = ratingLabel;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.rateButton = rateButton;
        this.closeButton = closeButton;
    }

    public static VoteDialogBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoteDialogBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (VoteDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_vote, null, false, bindingComponent);
    }
}
