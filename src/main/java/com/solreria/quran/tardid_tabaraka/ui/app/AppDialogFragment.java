/*
 * Shows the app currently selected in the activity-scoped AppsViewModel in a bottom sheet, and
 * lets the user open its store listing or close the sheet. The selected app reaches the fragment
 * through the LiveData observer registered in onViewCreated. That observer calls bindApp, which
 * keeps the app in a field that onClick later reads for the package name. The message is a
 * spannable: the description gets one color and the install hint another. The install button tries
 * a market URI first, falls back to a web URL when no activity handles it, and then dismisses the
 * sheet.
 */
package com.solreria.quran.tardid_tabaraka.ui.app;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.AppDialogBinding;
import model.OtherApp;
import apps.AppsViewModel;

/**
 * Bottom sheet that shows the app picked in AppsViewModel and offers to open its store page; the
 * picked app arrives only through the observer set up in onViewCreated.
 */
public class AppDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; bindApp and onClick both read it, so they depend on the view already
     * existing.
     */
    private AppDialogBinding binding;
    /**
     * Holds the last app delivered by the observer and is null until the first emission; onClick
     * takes the package name from it.
     */
    private OtherApp app;

    private void goBack() {
        Navigation.findNavController(requireView()).popBackStack();
    }

    private void bindApp(OtherApp app) {
        this.app = app;

        SpannableStringBuilder message = new SpannableStringBuilder();

        // description
        if (!TextUtils.isEmpty(app.getDescription())) {
            String description = app.getDescription();
            // The isEmpty guard ensures at least one character, so substring(length - 1) is the
            // last character. For example, "Reader" becomes "Reader." while "Reader." is left as
            // it is.
            if (!description.substring(description.length() - 1).equalsIgnoreCase("."))
                description = description + ".";
            message.append(description);
            // The span start is length minus description length, so it covers only the text just
            // appended; the builder starts empty, so here the span runs from 0 to the description
            // length.
            message.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_color)),
                message.length() - description.length(),
                message.length(),
                0);

            // The hint span starts at length minus hint length, which leaves the newline
            // uncolored. For example, "Reader." (7 chars) plus "\n" plus a 10-char hint gives
            // length 18, so the span is 8..18.
            message.append(String.format("\n%s", getString(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message)));
            message.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_hint_color)),
                message.length() - getString(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message).length(),
                message.length(),
                0);
        } else {
            // With no description, the hint is shown alone and takes the main dialog color rather
            // than the hint color.
            message.append(getString(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message));
            message.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_color)),
                message.length() - getString(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message).length(),
                message.length(),
                0);
        }

        binding.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.messageView.setText(message, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.solreria.quran.tardid_tabaraka.R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AppDialogBinding.inflate(inflater);

        binding.installButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is scoped to the activity, so other screens of that activity get this same
        // instance, such as AudiosFragment, which calls selectApp. The view lifecycle owner
        // removes the observer when the view is destroyed, so bindApp never runs against a
        // released binding.
        new ViewModelProvider(requireActivity())
                .get(AppsViewModel.class)
                .getSelectedApp()
                .observe(getViewLifecycleOwner(), app -> bindApp(app));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.installButton) {
            Uri uri = Uri.parse("market://details?id=" + app.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store activity off the back stack once the user leaves it;
            // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())));
            }

            // Dismisses after either launch attempt, so the sheet does not stay open behind the
            // store.
            dismiss();
        } else if (view == binding.closeButton) {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed. Back pops the navigation
        // stack instead of running the default handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
