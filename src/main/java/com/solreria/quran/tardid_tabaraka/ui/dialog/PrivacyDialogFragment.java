/*
 * Shows a bottom sheet with a privacy policy button and a close button; the policy button opens
 * the address in R.string.url_privacy in a viewing activity and then dismisses the sheet.
 * onCreateView fills the binding that onClick later reads to tell the two buttons apart by
 * identity, so clicks can only arrive after it has run. A back-press callback added in onAttach
 * pops the navigation back stack.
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

import app.binding.PrivacyDialogBinding;

public class PrivacyDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

	private PrivacyDialogBinding binding = null;

	// re-usable methods
	private void navigateBack() {// region
		Navigation.findNavController(requireView()).popBackStack();
	}// endregion

	// overridden or implemented version of callback methods
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {// region
		super.onCreate(savedInstanceState);
		// STYLE_NORMAL keeps the standard dialog frame while the app's bottom sheet theme is
		// applied; setStyle has to run before the dialog is built, which is why it sits in
		// onCreate.
		setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.solreria.quran.tardid_tabaraka.R.style.BottomSheetDialogTheme);
	}// endregion

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {// region
		binding = PrivacyDialogBinding.inflate(inflater);

		// set ui click listeners
		binding.policyButton.setOnClickListener(this);
		binding.closeButton.setOnClickListener(this);

		// return
		return binding.getRoot();
	}// endregion

	@Override
	public void onResume() {// region
		super.onResume();
	}// endregion

	@Override
	public void onClick(View v) {// region
		if (v == binding.policyButton) {

			// open the privacy policy
			String uriString = requireContext().getString(com.solreria.quran.tardid_tabaraka.R.string.url_privacy);
			Uri uri = Uri.parse(uriString);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The viewer opens without a history entry and in its own document task, apart from
			// this app's task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// On ActivityNotFoundException a plain ACTION_VIEW intent for the same resource
				// URL, without the extra flags, is started.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(requireContext().getString(com.solreria.quran.tardid_tabaraka.R.string.url_privacy))));
			}
			dismiss();
		} else if (v == binding.closeButton) {
			dismiss();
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
		// Registered with this fragment as lifecycle owner, so the callback only receives back
		// presses while the fragment is started and is removed when it is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
	}// endregion
}
