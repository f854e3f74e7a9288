/*
 * Shows the start screen and turns a click on any of its four buttons into a navigation action of
 * the app's navigation graph. onCreateView inflates the layout and registers the fragment itself
 * as the single click listener for all four buttons, so onClick must tell them apart by view
 * identity.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.solreria.quran.tardid_tabaraka.R;

import app.binding.StartBinding;

/**
 * The start screen: start opens the playlist; share, privacy and about open their sheets.
 */
public class StartFragment extends Fragment implements View.OnClickListener {
    private StartBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StartBinding.inflate(inflater);
        binding.startButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.privacyButton.setOnClickListener(this);
        binding.aboutButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The buttons are compared by identity, so a click from any other view matches no branch
        // and does nothing. findNavController searches upward from the clicked view, so the button
        // must sit inside a navigation host.
        if (view == binding.startButton) {
            Navigation.findNavController(view).navigate(R.id.action_start_to_audios);
        } else if (view == binding.shareButton) {
            Navigation.findNavController(view).navigate(R.id.action_start_to_share);
        } else if (view == binding.privacyButton) {
            Navigation.findNavController(view).navigate(R.id.action_start_to_privacy);
        } else if (view == binding.aboutButton) {
            Navigation.findNavController(view).navigate(R.id.action_start_to_about);
        }
    }
}
