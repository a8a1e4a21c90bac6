/*
 * Status media from a fixed external-storage folder is listed and shown as a two-column grid.
 * listStatuses is static so VideosFragment reuses it with its own extensions, and the adapter gets
 * the list once, when the view is made.
 */
package app.common.core.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrera.socialparadise.R;

import app.databinding2.FragmentWhatsappImageBinding;
import app.model.Link;
import app.ui.adapters.StatusAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The image statuses WhatsApp keeps on external storage, in a grid with a save button each.
 */
public class ImagesFragment extends Fragment {
    /**
     * Where WhatsApp keeps the statuses it has shown, under external storage.
     */
    public static final String STATUS_FOLDER = "/WhatsApp/Media/.Statuses";

    public FragmentWhatsappImageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whatsapp_image, container, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The list is read only here, so files added later show only when the view is created
        // again.
        binding.recyclerView.setAdapter(new StatusAdapter(getActivity(), listStatuses(".jpg", ".png")));
        return binding.getRoot();
    }

    /**
     * The status files whose names end with one of the extensions, as Links titled with the path.
     */
    public static ArrayList<Link> listStatuses(String... extensions) {
        ArrayList<Link> statuses = new ArrayList<>();
        // The folder is the external storage root plus STATUS_FOLDER; a missing or unreadable
        // folder gives null and an empty list is returned.
        File[] files = new File(Environment.getExternalStorageDirectory() + STATUS_FOLDER).listFiles();
        if (files == null) {
            return statuses;
        }
        for (File file : files) {
            // The extension match is case-sensitive, e.g. a.JPG is left out, and files keep
            // listFiles order, which has no set sorting.
            for (String extension : extensions) {
                if (file.getName().endsWith(extension)) {
                    // Each Link gets the file Uri and the absolute path, with null as its first
                    // and last arguments.
                    statuses.add(new Link(null, Uri.fromFile(file), file.getAbsolutePath(), null));
                }
            }
        }
        return statuses;
    }
}
