package com.solreria.quran.tardid_tabaraka.ui.audio;

import a0.a_2;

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

import androidx.activity.b_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.w_2;
import androidx.navigation.s_2;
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

/**
 * Playlist screen. It also shows promoted apps and an optional promotion message that opens a
 * store page.
 */
public class AudiosFragment extends Fragment implements View.OnClickListener, AudiosAdapter.AudiosAdapterListener, AppsAdapter.AppsAdapterListener {
    private AudiosBinding binding;
    private AudiosAdapter audiosAdapter;
    private AppsAdapter appsAdapter;
    private AudioViewModel playerViewModel;
    private SelectionViewModel selectionViewModel;
    private AppsViewModel appsViewModel;
    private AppPreferences appSettings;
    private Promotion promotion;

    private void goBack() {
        s_2.a(B1()).q();
    }

    private void submitTracks(List tracks) {
        audiosAdapter.submitTracks(tracks);
    }

    private void showPromotion(Promotion promotion) {
        this.promotion = promotion;

        // The apps list becomes visible here only when the user setting allows it; otherwise it
        // keeps its current visibility.
        if (promotion != null) {
            if (!promotion.getApps().isEmpty()) {
                binding.appsButton.setVisibility(View.VISIBLE);
                binding.appsButton.setOnClickListener(this);

                if (appSettings.isShowOtherApps()) {
                    binding.appsButton.setImageDrawable(a_2.d(z1(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar_enabled));
                    binding.appsList.setVisibility(View.VISIBLE);
                } else
                    binding.appsButton.setImageDrawable(a_2.d(z1(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar));

                appsAdapter.submitApps(promotion.getApps());
            } else
                binding.appsList.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(promotion.getMessage())) {
                binding.containerMessage.setVisibility(View.VISIBLE);
                binding.messageView.setText(promotion.getMessage());

                // The message container gets a click handler only when there is a package name to
                // open.
                if (!TextUtils.isEmpty(promotion.getPackageName()))
                    binding.containerMessage.setOnClickListener(this);
            } else
                binding.containerMessage.setVisibility(View.GONE);
        } else {
            binding.appsList.setVisibility(View.GONE);
            binding.containerMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public View E0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudiosBinding.inflate(inflater);

        // hook
        binding.backButton.setOnClickListener(this);
        binding.reorderButton.setOnClickListener(this);
        audiosAdapter = new AudiosAdapter(A1());
        audiosAdapter.setListener(this);
        binding.itemsList.setHasFixedSize(true);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(A1()));
        binding.itemsList.setAdapter(audiosAdapter);
        // Item animations are turned off on both lists.
        binding.itemsList.setItemAnimator(null);

        appsAdapter = new AppsAdapter(A1());
        appsAdapter.setListener(this);
        binding.appsList.setHasFixedSize(true);
        binding.appsList.setLayoutManager(new LinearLayoutManager(A1()));
        binding.appsList.setAdapter(appsAdapter);
        binding.appsList.setItemAnimator(null);

        binding.fab.setOnClickListener(this);

        return binding.k();
    }

    @Override
    public void Z0(View view, Bundle savedInstanceState) {
        super.Z0(view, savedInstanceState);

        appSettings = new AppPreferences(z1());

        // bind view model
        appsViewModel = new w_2(z1()).a(AppsViewModel.class);
        selectionViewModel = new w_2(z1()).a(SelectionViewModel.class);
        playerViewModel = new w_2(z1()).a(AudioViewModel.class);
        playerViewModel.getPlaylist().f(h0(), tracks -> submitTracks(tracks));
        appsViewModel.getPromotion().f(h0(), promotion -> showPromotion(promotion));
    }

    @Override
    public void onTrackAction(View view, int position, AudioTrack track) {
        if (track != null) {
            // Any current selection is cleared before a track action is handled.
            selectionViewModel.clearSelection();
            if (view.getId() == com.solreria.quran.tardid_tabaraka.R.id.ib_lyrics) {
                // The lyrics screen is opened only for tracks that have lines, because the lyrics
                // screen needs lines to show anything.
                if (!track.getLines().isEmpty()) {
                    playerViewModel.setSelectedAudio(track);
                    s_2.a(view).o(AudioNavigation.toLyrics());
                }
            } else if (view.getId() == com.solreria.quran.tardid_tabaraka.R.id.ib_play)
                playerViewModel.playAudio(track);
        }
    }

    @Override
    public void onAppAction(View view, int position, OtherApp app) {
        if (app != null) {
            // The app is handed to the apps view model before navigating to the details screen.
            appsViewModel.hideApp(app);
            s_2.a(view).o(AudioNavigation.toAppDetails());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton)
            goBack();
        else if (view == binding.fab)
            s_2.a(view).o(AudioNavigation.toAddApp());
        else if (view == binding.reorderButton) {
            // Playback gets null before the reorder screen opens.
            playerViewModel.playAudio(null);
            s_2.a(view).o(AudioNavigation.toReorder());
        } else if (view == binding.appsButton) {
            appSettings.setShowOtherApps(!appSettings.isShowOtherApps());

            if (appSettings.isShowOtherApps()) {
                binding.appsList.setVisibility(View.VISIBLE);
                binding.appsButton.setImageDrawable(a_2.d(z1(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar_enabled));
            } else {
                binding.appsList.setVisibility(View.GONE);
                binding.appsButton.setImageDrawable(a_2.d(z1(), com.solreria.quran.tardid_tabaraka.R.drawable.ic_medium_round_apps_toolbar));
            }
        } else if (promotion != null && !TextUtils.isEmpty(promotion.getPackageName()) && !TextUtils.isEmpty(promotion.getMessage())) {
            Uri uri = Uri.parse("market://details?id=" + promotion.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // api level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                Q1(intent);
            } catch (ActivityNotFoundException exception) {
                Q1(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + promotion.getPackageName())));
            }
        }
    }

    @Override
    public void x0(Context context) {
        super.x0(context);

        b_2 callback = new b_2(true) {
            @Override
            public void b() {
                goBack();
            }
        };

        z1().b().a(this, callback);
    }
}
