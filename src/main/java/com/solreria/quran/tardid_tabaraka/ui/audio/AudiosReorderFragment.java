/*
 * Shows the playlist in a list the user can rearrange by touch. An ItemTouchHelper built on
 * ItemTouchCallback drives the ReorderAdapter, and the adapter receives its tracks from the
 * playlist of the activity-scoped AudioViewModel. The back button and system back both pop the
 * navigation stack.
 */
package com.solreria.quran.tardid_tabaraka.ui.audio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

import adapter.ReorderAdapter;

import app.binding.AudiosReorderBinding;
import app.misc.ItemTouchCallback;
import model.AudioTrack;

public class AudiosReorderFragment extends Fragment implements View.OnClickListener {
    private AudiosReorderBinding binding;
    private ReorderAdapter reorderAdapter;

    private void goBack() {
        Navigation.findNavController(requireView()).popBackStack();
    }

    private void submitTracks(List<AudioTrack> tracks) {
        reorderAdapter.submitTracks(tracks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudiosReorderBinding.inflate(inflater);

        // hook
        binding.backButton.setOnClickListener(this);
        // The adapter receives both the context and the activity.
        reorderAdapter = new ReorderAdapter(requireContext(), requireActivity());
        binding.itemsList.setHasFixedSize(true);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The touch callback below wraps this same adapter instance, and the helper attached to
        // itemsList routes drag gestures to it.
        binding.itemsList.setAdapter(reorderAdapter);

        // touch callback
        ItemTouchCallback touchCallback = new ItemTouchCallback(reorderAdapter);
        (new ItemTouchHelper(touchCallback)).attachToRecyclerView(binding.itemsList);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind view model
        AudioViewModel playerViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        // Observing with the view lifecycle owner means submissions stop once the view is
        // destroyed; each playlist emission is passed straight to the adapter.
        playerViewModel.getPlaylist().observe(getViewLifecycleOwner(), tracks -> submitTracks(tracks));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton)
            goBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered with this fragment as owner, so back pops the stack only while the fragment
        // is active.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
