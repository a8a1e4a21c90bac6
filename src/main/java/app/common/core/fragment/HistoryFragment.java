/*
 * A folder's files are shown as a three-column grid, and a tap opens the full view. The folder
 * path travels in the arguments; onResume reads it into files and sets a fresh FileAdapter.
 * onFileReady sends that same list and the tapped position on, so a position only matches the list
 * built by the latest onResume.
 */
package app.common.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrera.socialparadise.R;
import com.velrera.socialparadise.activity.FullViewActivity;

import app.ui.callbacks.FileCallback;
import app.databinding2.FragmentHistoryBinding;
import app.ui.adapters.FileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The files of one folder (argument "folder"), newest first. A tap opens them in FullViewActivity
 * at that file.
 */
public class HistoryFragment extends Fragment implements FileCallback {
    public FragmentHistoryBinding binding;
    /**
     * Replaced, not cleared, on each resume; onFileReady sends whichever list is current.
     */
    public ArrayList<File> files = new ArrayList<>();

    public static HistoryFragment newInstance(String folder) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return binding.getRoot();
    }

    /**
     * Lists the folder again on every return, so files deleted in the full view are gone.
     */
    @Override
    public void onResume() {
        super.onResume();
        files = new ArrayList<>();
        // Only regular files are listed; listFiles gives null for a missing or unreadable folder,
        // which leaves the grid empty.
        File[] list = new File(requireArguments().getString("folder")).listFiles(File::isFile);
        if (list != null) {
            // Newest first, e.g. modification times 5, 9, 2 come out as 9, 5, 2.
            Arrays.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            files.addAll(Arrays.asList(list));
        }
        // A new adapter each time, so the grid matches the freshly listed files.
        binding.recyclerView.setAdapter(new FileAdapter(getActivity(), files, this));
    }

    @Override
    public void onFileReady(int position, File file) {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // The whole ArrayList of File goes as one Serializable extra.
        intent.putExtra(FullViewActivity.EXTRA_FILES, files);
        intent.putExtra(FullViewActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }
}
