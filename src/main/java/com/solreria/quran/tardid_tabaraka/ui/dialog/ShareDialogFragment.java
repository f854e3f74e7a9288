/*
 * Shows a bottom sheet whose copy button puts the app's store link on the clipboard and whose
 * close button just dismisses it. The link is built from the host activity's package name and
 * labelled with R.string.app_name, and a toast confirms the copy. Both buttons dismiss the sheet,
 * and a back-press callback added in onAttach pops the navigation back stack.
 */
package com.solreria.quran.tardid_tabaraka.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ShareDialogBinding;

public class ShareDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

	private ShareDialogBinding binding = null;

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
		binding = ShareDialogBinding.inflate(inflater);

		// set ui click listeners
		binding.copyButton.setOnClickListener(this);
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
		if (v == binding.copyButton) {
			ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip text is the Play Store details address with the package name appended as
			// the id parameter, so it always points at whichever package is running.
			ClipData clip = ClipData.newPlainText(getString(com.solreria.quran.tardid_tabaraka.R.string.app_name),
					"https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
			// getSystemService can return null; then nothing is copied and no toast shows, but the
			// sheet is still dismissed below.
			if (clipboard != null) {
				clipboard.setPrimaryClip(clip);
				Toast.makeText(requireContext(), getString(com.solreria.quran.tardid_tabaraka.R.string.share_link_copy_successfully), Toast.LENGTH_SHORT).show();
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
		// Registered with this fragment as lifecycle owner, so back presses reach navigateBack
		// only while it is started.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
	}// endregion

}
