package com.solreria.quran.tardid_tabaraka.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.solreria.quran.tardid_tabaraka.R;

import app.binding.AboutDialogBinding;
import selection.SelectionViewModel;

/**
 * Full-screen about dialog showing the app version; the version line becomes a tappable store link
 * only while the shared view model reports an update.
 */
public class AboutDialogFragment extends DialogFragment implements View.OnClickListener {

	private AboutDialogBinding binding = null;

	// re-usable methods
	private void navigateBack() {// region
		Navigation.findNavController(requireView()).popBackStack();
	}// endregion

	// overridden or implemented version of callback methods
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {// region
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}// endregion

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// region
		// The binding is inflated without the container, so the root is attached by the dialog
		// rather than by this call.
		binding = AboutDialogBinding.inflate(inflater);

		// set listener & other initial ui state
		binding.versionText.setOnClickListener(null);
		// Starts with no listener and plain text; the update observer later decides whether the
		// line is clickable.
		binding.versionText.setText(String.format("Version %s", "1.1.0"));

		// return
		return binding.getRoot();
	}// endregion

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {// region
		super.onViewCreated(view, savedInstanceState);

		// Scoped to the activity, so the update flag is the same instance other screens use, not
		// one owned by this dialog.
		final SelectionViewModel viewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
		// Observed with the view lifecycle owner so updates stop when the view is destroyed and
		// the binding is not touched afterwards.
		viewModel.getUpdateAvailable().observe(getViewLifecycleOwner(), available -> {
			updateVersionText(available);
		});
	}// endregion

	@Override
	public void onClick(View v) {// region
		if (v == binding.versionText) {

			// Opening the store app comes first; the web link below is used only when no activity
			// handles the market scheme.
			Uri uri = Uri.parse("market://details?id=" + requireActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// If this fallback also finds no handler, the exception is not caught and
				// propagates.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())));
			}

			// finish the host activity
			requireActivity().finish();
		}
	}// endregion

	@Override
	public void onAttach(@NonNull Context context) {// region
		super.onAttach(context);
		// Back is routed through the navigation controller so the dialog is popped from the back
		// stack instead of the activity handling it.
		OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				navigateBack();
			}
		};
		// Registered with this fragment as owner, so the callback is removed when the fragment is
		// destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
	}// endregion

	// update methods for views
	private void updateVersionText(Boolean available) {// region
		// The Boolean is unboxed here, so a null value from the observer would throw.
		if (available) {
			SpannableStringBuilder sb = new SpannableStringBuilder();

			String firstPart = String.format("Version %s\n", "1.1.0");
			sb.append(firstPart);

			// create the second part
			String secondPart = "(" + getString(R.string.update_available) + ")";
			sb.append(secondPart);

			// Create a color span (set second part to red)
			sb.setSpan(new ForegroundColorSpan(Color.RED), sb.length() - secondPart.length(), sb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Create a style span (set second part to bold)
			sb.setSpan(new StyleSpan(Typeface.BOLD), sb.length() - secondPart.length(), sb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// make the version text clickable
			binding.versionText.setOnClickListener(this);
			// Clicks are enabled only in this branch; the else branch removes the listener again.
			binding.versionText.setText(sb);

			// create a shake animation for the version text
			TranslateAnimation shake = new TranslateAnimation(-6f, 6f, 0f, 0f);
			shake.setDuration(200);
			shake.setFillAfter(false);
			// Repeats forever with reversing direction, giving a back-and-forth shake of 6 pixels
			// either way until the view goes away.
			shake.setRepeatCount(Animation.INFINITE);
			shake.setRepeatMode(Animation.REVERSE);

			// start the animation on textview
			binding.versionText.startAnimation(shake);
		} else {
			// A shake already started by the other branch is stopped with the listener.
			binding.versionText.clearAnimation();
			binding.versionText.setOnClickListener(null);
			binding.versionText.setText(String.format("Version %s", "1.1.0"));
		}
	}// endregion

}
