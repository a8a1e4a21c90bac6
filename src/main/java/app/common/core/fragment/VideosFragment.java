/*
 * Only .mp4 status files are shown, in the same two-column grid layout the image statuses use.
 */
package app.common.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrera.socialparadise.R;

import app.databinding2.FragmentWhatsappImageBinding;
import app.ui.adapters.StatusAdapter;

/**
 * The video statuses WhatsApp keeps on external storage, in a grid with a save button each.
 */
public class VideosFragment extends Fragment {
    public FragmentWhatsappImageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whatsapp_image, container, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Reuses ImagesFragment's folder scan with only .mp4, so the list is fixed when the view
        // is created.
        binding.recyclerView.setAdapter(new StatusAdapter(getActivity(), ImagesFragment.listStatuses(".mp4")));
        return binding.getRoot();
    }
}
