/*
 * Lists the playlist tracks with play and lyrics actions, and can show a promotion: a list of
 * other apps toggled by a toolbar button and a message that opens a store listing. The playlist
 * and promotion come from the activity-scoped AudioViewModel and AppsViewModel. A track or app
 * chosen here is written to those view models before navigating, so destination screens using the
 * same instances can read it. One onClick handles the toolbar, fab, reorder and message taps by
 * comparing view identity. Whether the app list is shown is persisted in AppPreferences.
 */
package com.solreria.quran.tardid_tabaraka.ui.audio;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import adapter.AppsAdapter;
import adapter.AudiosAdapter;

import app.binding.AudiosBinding;
import app.misc.AppPreferences;
import model.AudioTrack;
import model.OtherApp;
import model.Promotion;
import apps.AppsViewModel;
import navigation.AudioNavigation;
import selection.SelectionViewModel;

public class AudiosFragment extends Fragment implements View.OnClickListener, AudiosAdapter.AudiosAdapterListener, AppsAdapter.AppsAdapterListener {
    private AudiosBinding binding;
    private AudiosAdapter audiosAdapter;
    private AppsAdapter appsAdapter;
    private AudioViewModel playerViewModel;
    private SelectionViewModel selectionViewModel;
    private AppsViewModel appsViewModel;
    private AppPreferences appSettings;
    /**
     * The last promotion emitted, or null; onClick reads its package name and message when the
     * message container is tapped.
     */
    private Promotion promotion;

    private void goBack() {
        Navigation.findNavController(requireView()).popBackStack();
    }

    private void submitTracks(List<AudioTrack> tracks) {
        audiosAdapter.submitTracks(tracks);
    }

    private void showPromotion(Promotion promotion) {
        this.promotion = promotion;

        if (promotion != null) {
            // With apps present, the toggle button is shown and wired; the list itself is made
            // visible here only when the saved setting is on.
            if (!promotion.getApps().isEmpty()) {
                binding.appsButton.setVisibility(View.VISIBLE);
                binding.appsButton.setOnClickListener(this);

                if (appSettings.isShowOtherApps()) {
                    binding.appsButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar_enabled));
                    binding.appsList.setVisibility(View.VISIBLE);
                } else
                    binding.appsButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar));

                appsAdapter.submitApps(promotion.getApps());
            } else
                binding.appsList.setVisibility(View.GONE);

            // The message container is shown for a non-empty message and becomes clickable only if
            // a package name is also present.
            if (!TextUtils.isEmpty(promotion.getMessage())) {
                binding.containerMessage.setVisibility(View.VISIBLE);
                binding.messageView.setText(promotion.getMessage());

                if (!TextUtils.isEmpty(promotion.getPackageName()))
                    binding.containerMessage.setOnClickListener(this);
            } else
                binding.containerMessage.setVisibility(View.GONE);
        } else {
            // A null promotion hides both the app list and the message.
            binding.appsList.setVisibility(View.GONE);
            binding.containerMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudiosBinding.inflate(inflater);

        // hook
        binding.backButton.setOnClickListener(this);
        binding.reorderButton.setOnClickListener(this);
        audiosAdapter = new AudiosAdapter(requireContext());
        audiosAdapter.setListener(this);
        binding.itemsList.setHasFixedSize(true);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.itemsList.setAdapter(audiosAdapter);
        // A null item animator means list updates are applied without change animations.
        binding.itemsList.setItemAnimator(null);

        appsAdapter = new AppsAdapter(requireContext());
        appsAdapter.setListener(this);
        binding.appsList.setHasFixedSize(true);
        binding.appsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.appsList.setAdapter(appsAdapter);
        binding.appsList.setItemAnimator(null);

        binding.fab.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appSettings = new AppPreferences(requireActivity());

        // bind view model
        appsViewModel = new ViewModelProvider(requireActivity()).get(AppsViewModel.class);
        selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        playerViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        playerViewModel.getPlaylist().observe(getViewLifecycleOwner(), tracks -> submitTracks(tracks));
        appsViewModel.getPromotion().observe(getViewLifecycleOwner(), promotion -> showPromotion(promotion));
    }

    @Override
    public void onTrackAction(View view, int position, AudioTrack track) {
        if (track != null) {
            // Any non-null track action clears the current selection first.
            selectionViewModel.clearSelection();
            if (view.getId() == com.solreria.quran.tardid_tabaraka.R.id.ib_lyrics) {
                // Tracks without lines are ignored by the lyrics button, so the lyrics screen is
                // never opened with an empty track from here.
                if (!track.getLines().isEmpty()) {
                    // The track is stored as the selected audio before navigating, so a screen
                    // observing getSelectedAudio has it on arrival.
                    playerViewModel.setSelectedAudio(track);
                    Navigation.findNavController(view).navigate(AudioNavigation.toLyrics());
                }
            } else if (view.getId() == com.solreria.quran.tardid_tabaraka.R.id.ib_play)
                playerViewModel.playAudio(track);
        }
    }

    @Override
    public void onAppAction(View view, int position, OtherApp app) {
        if (app != null) {
            // The app is stored in the shared AppsViewModel before navigating, for the details
            // screen to read.
            appsViewModel.selectApp(app);
            Navigation.findNavController(view).navigate(AudioNavigation.toAppDetails());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton)
            goBack();
        else if (view == binding.fab)
            Navigation.findNavController(view).navigate(AudioNavigation.toVote());
        else if (view == binding.reorderButton) {
            playerViewModel.playAudio(null);
            Navigation.findNavController(view).navigate(AudioNavigation.toReorder());
        } else if (view == binding.appsButton) {
            // Flips and persists the setting, then applies the list visibility and button icon at
            // once instead of waiting for a new promotion.
            appSettings.setShowOtherApps(!appSettings.isShowOtherApps());

            if (appSettings.isShowOtherApps()) {
                binding.appsList.setVisibility(View.VISIBLE);
                binding.appsButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar_enabled));
            } else {
                binding.appsList.setVisibility(View.GONE);
                binding.appsButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar));
            }
        } else if (promotion != null && !TextUtils.isEmpty(promotion.getPackageName()) && !TextUtils.isEmpty(promotion.getMessage())) {
            // Opens the promotion's package in the store app through the market scheme.
            Uri uri = Uri.parse("market://details?id=" + promotion.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // api level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                // Used when nothing handles the market scheme; unlike the app dialog, this screen
                // stays open afterwards.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + promotion.getPackageName())));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back pops the navigation stack while this fragment is active.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
