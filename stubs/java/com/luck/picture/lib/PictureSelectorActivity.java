/*
 * Builds the picker screen in code and finds images by walking three folders on disk, unlike the
 * library, which queries MediaStore. The Done button, list taps and Back each report to the static
 * PictureSelectionConfig.listener.
 */
package com.luck.picture.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for the picture selector's screen: a plain list of the image files in the device's
 * Pictures and DCIM folders and in this app's own pictures folder (newest first). A tap chooses a
 * file or, with several allowed, toggles it; Done returns the chosen files to
 * PictureSelectionConfig.listener, Back cancels.
 */
public class PictureSelectorActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public final List<LocalMedia> media = new ArrayList<>();
    public final List<LocalMedia> selected = new ArrayList<>();
    public PictureSelectionConfig config;
    public TextView titleView;
    public ArrayAdapter<LocalMedia> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.current;
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        titleView = new TextView(this);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button doneButton = new Button(this);
        doneButton.setText(R.string.ok);
        doneButton.setOnClickListener(v -> {
            // With fewer than minSelectNum chosen, Done silently does nothing in this stub,
            // whereas the library shows a toast.
            if (selected.size() >= config.minSelectNum) {
                returnResult();
            }
        });
        bar.addView(doneButton);
        root.addView(bar);
        ListView listView = new ListView(this);
        media.addAll(listImages(this));
        adapter = new MediaAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateTitle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalMedia item = media.get(position);
        if (config.selectionMode == 1) {
            selected.clear();
            selected.add(item);
            if (config.isSingleDirectReturn) {
                returnResult();
                return;
            }
        } else if (!selected.remove(item) && selected.size() < config.maxSelectNum) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
        }
    }

    public void returnResult() {
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onResult(new ArrayList<>(selected));
        }
        finish();
    }

    public void updateTitle() {
        titleView.setText(selected.size() + "/" + (config.selectionMode == 1 ? 1 : config.maxSelectNum));
    }

    /** The image files (jpg, jpeg, png, webp) under the folders the picker lists, newest first. */
    public static List<LocalMedia> listImages(Context context) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            list.add(new LocalMedia(file.getAbsolutePath(), file.getParentFile().getName()));
        }
        return list;
    }

    public static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                out.add(child);
            }
        }
    }

    /** One row per file: thumbnail (through the image engine, when set), mark and file name. */
    public final class MediaAdapter extends ArrayAdapter<LocalMedia> {
        MediaAdapter(Context context) {
            super(context, 0, media);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                int size = (int) (64 * getResources().getDisplayMetrics().density);
                row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
                row.addView(new TextView(getContext()));
            }
            LocalMedia item = media.get(position);
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadImage(getContext(), item.getRealPath(), (ImageView) row.getChildAt(0));
            }
            int index = selected.indexOf(item);
            String mark = index < 0 ? "" : config.isSelectNumberStyle ? (index + 1) + " " : "\u2713 ";
            ((TextView) row.getChildAt(1)).setText(mark + new File(item.getRealPath()).getName());
            return row;
        }
    }
}
