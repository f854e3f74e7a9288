/*
 * Shows a bottom sheet asking the user to rate the app, with five star buttons, a rate button and
 * a close button. The resource flag R.bool.only_for_samsumg_store is read in two places:
 * onCreateView uses it to pick the message text, and onClick uses it to pick which store page the
 * rate button opens. Tapping a star only redraws the stars and the label beneath them; no rating
 * is kept, and the rate button acts the same whichever star was tapped. Rate and close dismiss the
 * sheet, and a back-press callback added in onAttach pops the navigation back stack.
 */
package com.solreria.quran.tardid_tabaraka.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solreria.quran.tardid_tabaraka.R;

import app.binding.VoteDialogBinding;

public class VoteDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

	private VoteDialogBinding binding = null;

	// re-usable methods
	private void navigateBack() {// region
		Navigation.findNavController(requireView()).popBackStack();
	}// endregion

	// overridden or implemented version of callback methods
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {// region
		super.onCreate(savedInstanceState);
		setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.solreria.quran.tardid_tabaraka.R.style.BottomSheetDialogTheme);
	}// endregion

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {// region
		binding = VoteDialogBinding.inflate(inflater);

		// set ui click listeners
		binding.rateButton.setOnClickListener(this);
		binding.closeButton.setOnClickListener(this);
		// Every star goes to the same onClick, which compares the clicked view with each binding
		// field in turn.
		binding.star1.setOnClickListener(this);
		binding.star2.setOnClickListener(this);
		binding.star3.setOnClickListener(this);
		binding.star4.setOnClickListener(this);
		binding.star5.setOnClickListener(this);

		// set message appropriately
		String message = getString(com.solreria.quran.tardid_tabaraka.R.string.rate_me_message_google);
		// check for samsung app store
		boolean samsungVersion = getResources().getBoolean(R.bool.only_for_samsumg_store);
		// When the flag is true the other store's message replaces the default Google message set
		// just above.
		if (samsungVersion) {
			message = getString(com.solreria.quran.tardid_tabaraka.R.string.rate_me_message_samsung);
		}
		// set message in ui
		binding.messageText.setText(message);

		// return
		return binding.getRoot();
	}// endregion

	@Override
	public void onResume() {// region
		super.onResume();
	}// endregion

	@Override
	public void onClick(View v) {// region
		if (v == binding.rateButton) {

			// Defaults to the Play Store details page with the package name as id; the same flag
			// read again here swaps in the other store's page, so the message and the target match
			// while the flag resource is unchanged.
			String url = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
			boolean samsungVersion = getResources().getBoolean(R.bool.only_for_samsumg_store);
			if (samsungVersion) {
				url = "https://apps.samsung.com/appquery/appDetail.as?appId=" + requireActivity().getPackageName();
			}

			// initiate gp/ss
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The store page opens without a history entry and in its own document task, apart
			// from this app's task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// If no activity handles the flagged intent, ActivityNotFoundException leads to a
				// plain ACTION_VIEW intent on the same URL without the flags.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)));
			}
			dismiss();
		} else if (v == binding.closeButton) {
			dismiss();
		} else if (v == binding.star1) {
			// update star images
			binding.star1.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			// Each star branch fills stars 1 through N with the solid drawable and resets the rest
			// to the border drawable, so tapping a lower star after a higher one clears the extra
			// stars; here N is 1 and the label becomes rate_me_action_very_bad.
			binding.star2.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star3.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star4.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star5.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			// update message
			binding.ratingLabel.setText(R.string.rate_me_action_very_bad);
		} else if (v == binding.star2) {
			// update star images
			binding.star1.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star2.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star3.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star4.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star5.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			// update message
			binding.ratingLabel.setText(R.string.rate_me_action_not_good);
		} else if (v == binding.star3) {
			// update star images
			binding.star1.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star2.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			// For star 3, stars 1 to 3 become solid, stars 4 and 5 become outlines, and the label
			// is rate_me_action_quite_ok.
			binding.star3.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star4.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			binding.star5.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			// update message
			binding.ratingLabel.setText(R.string.rate_me_action_quite_ok);
		} else if (v == binding.star4) {
			// update star images
			binding.star1.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star2.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star3.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star4.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star5.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_border_primary_accent);
			// update message
			binding.ratingLabel.setText(R.string.rate_me_action_very_good);
		} else if (v == binding.star5) {
			// update star images
			binding.star1.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star2.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star3.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			binding.star4.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			// All five stars are solid, so no outline remains.
			binding.star5.setImageResource(com.solreria.quran.tardid_tabaraka.R.drawable.ic_large_twotone_star_primary_accent);
			// update message
			binding.ratingLabel.setText(R.string.rate_me_action_excellent);
		}
	}// endregion

	@Override
	public void onAttach(@NonNull Context context) {// region
		super.onAttach(context);
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				navigateBack();
			}
		};
		// Registered with this fragment as lifecycle owner, so the callback only handles back
		// presses while the fragment is started and is dropped when it is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
	}// endregion
}
