// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (jeasonlzy ImagePicker, the app's modified fork), which no
// registry serves. A small picking screen: a grid of the images in the device's public Pictures and DCIM folders, newest
// first; tapping toggles an image (up to ImagePicker's select limit) and "Done" returns the picked ImageItems under
// EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS. With EXTRAS_TAKE_PICKERS it first takes a photo when the device has a
// camera, and returns it; without a camera it stays on the grid.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds its whole screen in code and fills one flat list of ImageItems from a file scan. A
 * separate selected list drives the grid's check marks, the Done label and the returned result.
 * Unlike the library, it offers no folder choice, no camera tile whatever isShowCamera says, and
 * no crop step.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CAMERA = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private final ArrayList<ImageItem> selected = new ArrayList<ImageItem>();
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("<");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = new TextView(this);
        title.setText("Images");
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItems(selected);
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<File> files = new ArrayList<File>();
        // The library gets its list from Android's media store. This scan walks only these two
        // public folders, recursively, and picks files by extension, so images stored anywhere
        // else never appear.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            images.add(item(file));
        }
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        updateDone();

        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            // This intent sets no MediaStore.EXTRA_OUTPUT, so the camera app returns only a small
            // thumbnail Bitmap in the "data" extra, and that thumbnail is what onActivityResult
            // saves. A photo taken here is therefore low resolution, unlike the library, which has
            // the camera write a full-size file.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    && capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "No camera", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void collect(File dir, List<File> into) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(java.util.Locale.US);
            if (file.isDirectory()) {
                collect(file, into);
            } else if (Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(name.substring(name.lastIndexOf('.') + 1))) {
                into.add(file);
            }
        }
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        return item;
    }

    private void toggle(ImageItem item) {
        if (selected.remove(item)) {
            adapter.notifyDataSetChanged();
        } else if (selected.size() >= ImagePicker.getInstance().getSelectLimit()) {
            Toast.makeText(this, "At most " + ImagePicker.getInstance().getSelectLimit() + " images", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
            adapter.notifyDataSetChanged();
        }
        updateDone();
    }

    private void updateDone() {
        done.setText("Done(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ImageItem> taken = new ArrayList<ImageItem>();
        taken.add(item(file));
        returnItems(taken);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            int size = parent.getWidth() / 3;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, 200)));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImageGridActivity.this);
                check.setText("\u2713");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(Color.GREEN);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END));
            }
            ImageItem item = images.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, 0, item.path, image, size, size);
            } else {
                image.setImageBitmap(BitmapFactory.decodeFile(item.path));
            }
            cell.getChildAt(1).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
