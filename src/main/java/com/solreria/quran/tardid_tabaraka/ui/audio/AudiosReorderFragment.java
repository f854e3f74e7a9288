package com.solreria.quran.tardid_tabaraka.ui.audio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.b_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.w_2;
import androidx.navigation.s_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.k_2;

import java.util.List;

import adapter.ReorderAdapter;

import app.binding.AudiosReorderBinding;
import app.misc.ItemTouchCallback;

/**
 * Screen for reordering the playlist by drag. The adapter gets the activity too, alongside the
 * context.
 */
public class AudiosReorderFragment extends Fragment implements View.OnClickListener {
    private AudiosReorderBinding binding;
    private ReorderAdapter reorderAdapter;

    private void goBack() {
        s_2.a(B1()).q();
    }

    private void submitTracks(List tracks) {
        reorderAdapter.submitTracks(tracks);
    }

    @Override
    public View E0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudiosReorderBinding.inflate(inflater);

        // hook
        binding.backButton.setOnClickListener(this);
        reorderAdapter = new ReorderAdapter(A1(), z1());
        binding.itemsList.setHasFixedSize(true);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(A1()));
        binding.itemsList.setAdapter(reorderAdapter);

        // touch callback
        ItemTouchCallback touchCallback = new ItemTouchCallback(reorderAdapter);
        (new k_2(touchCallback)).m(binding.itemsList);

        return binding.k();
    }

    @Override
    public void Z0(View view, Bundle savedInstanceState) {
        super.Z0(view, savedInstanceState);

        // bind view model
        AudioViewModel playerViewModel = new w_2(z1()).a(AudioViewModel.class);
        playerViewModel.getPlaylist().f(h0(), tracks -> submitTracks(tracks));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton)
            goBack();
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
