package com.solreria.quran.tardid_tabaraka.ui.app;

import a0.a_2;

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

import androidx.lifecycle.w_2;
import androidx.navigation.s_2;

import com.google.android.material.bottomsheet.b_2;

import app.binding.AppDialogBinding;
import model.OtherApp;
import apps.AppsViewModel;

/**
 * Bottom sheet that shows the app picked in AppsViewModel and offers to open its store page; the
 * picked app arrives only through the observer set up in Z0.
 */
public class AppDialogFragment extends b_2 implements View.OnClickListener {
    private AppDialogBinding binding;
    private OtherApp app;

    private void goBack() {
        s_2.a(B1()).q();
    }

    private void bindApp(OtherApp app) {
        this.app = app;

        SpannableStringBuilder message = new SpannableStringBuilder();

        // description
        if (!TextUtils.isEmpty(app.getDescription())) {
            String description = app.getDescription();
            // Appends a period when the description does not already end with one, so "Read daily"
            // becomes "Read daily." and the install hint follows a full sentence.
            if (!description.substring(description.length() - 1).equalsIgnoreCase("."))
                description = description + ".";
            message.append(description);
            // The span start is the builder length minus the description length, so it has to be
            // set right after the append, before anything else is added.
            message.setSpan(
                new ForegroundColorSpan(a_2.b(A1(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_color)),
                message.length() - description.length(),
                message.length(),
                0);

            // The install hint goes on its own line and gets the hint color; its span is measured
            // from the end of the builder in the same way.
            message.append(String.format("\n%s", c0(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message)));
            message.setSpan(
                new ForegroundColorSpan(a_2.b(A1(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_hint_color)),
                message.length() - c0(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message).length(),
                message.length(),
                0);
        } else {
            // With no description, the install hint is the whole message and takes the main dialog
            // color in place of the hint color.
            message.append(c0(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message));
            message.setSpan(
                new ForegroundColorSpan(a_2.b(A1(), com.solreria.quran.tardid_tabaraka.R.color.dialog_other_apps_color)),
                message.length() - c0(com.solreria.quran.tardid_tabaraka.R.string.other_apps_install_message).length(),
                message.length(),
                0);
        }

        // LinkMovementMethod is set before the text so that any clickable spans in the message can
        // react to touches.
        binding.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.messageView.setText(message, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void A0(Bundle savedInstanceState) {
        super.A0(savedInstanceState);
        // Applies the bottom sheet theme in the create step, before any dialog is built.
        g2(0, com.solreria.quran.tardid_tabaraka.R.style.BottomSheetDialogTheme);
    }

    @Override
    public View E0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AppDialogBinding.inflate(inflater);

        binding.installButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);

        return binding.k();
    }

    @Override
    public void V0() {
        super.V0();
    }

    @Override
    public void Z0(View view, Bundle savedInstanceState) {
        super.Z0(view, savedInstanceState);

        // The view model is scoped to the activity, so it shares the selection made on the list
        // screen; each new value rebinds the dialog.
        new w_2(z1())
                .a(AppsViewModel.class)
                .getSelectedApp()
                .f(h0(), app -> bindApp(app));
    }

    @Override
    public void onClick(View view) {
        // app is only set once the observer has fired, so a tap on install before that would meet
        // a null app.
        if (view == binding.installButton) {
            // Tries the store app first through the market scheme; if no activity handles it, the
            // web store page is opened instead.
            Uri uri = Uri.parse("market://details?id=" + app.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                Q1(intent);
            } catch (ActivityNotFoundException exception) {
                // This fallback is not guarded, so it throws as well if no browser is installed.
                Q1(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())));
            }

            // Closes the sheet after the store is launched.
            W1();
        } else if (view == binding.closeButton) {
            W1();
        }
    }

    @Override
    public void x0(Context context) {
        super.x0(context);

        androidx.activity.b_2 callback = new androidx.activity.b_2(true) {
            @Override
            public void b() {
                goBack();
            }
        };

        // Back press pops the navigation stack. The callback is tied to this fragment's lifecycle,
        // so it is removed when the fragment is destroyed.
        z1().b().a(this, callback);
    }
}
