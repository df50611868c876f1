/*
 * Reads the paths of all device images, newest first, and shows them as grid thumbnails. Taps
 * toggle paths in the local chosen list, which is separate from the shared Bimp list, so cancel
 * throws the ticks away. Only the confirm button decodes the chosen files and appends them to
 * Bimp.tempSelectBitmap.
 */
package com.pritania.app.picpicker.ui;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.pritania.app.R;
import com.pritania.app.picpicker.util.Bimp;
import com.pritania.app.picpicker.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures in a grid. The user ticks up to the free places of the edit screen's five,
 * and the confirm button adds them to Bimp.tempSelectBitmap.
 */
public class AlbumActivity extends Activity {
    /**
     * The limit counts pictures already in Bimp together with those ticked here.
     */
    private static final int MAX_PICTURES = 5;
    private final List<String> paths = new ArrayList<String>();
    private final List<String> chosen = new ArrayList<String>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        // The projection has one column, so getString(0) below is the file path. A null cursor
        // leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.album_gridview);
        adapter = new BaseAdapter() {
            public int getCount() {
                return paths.size();
            }

            public Object getItem(int position) {
                return paths.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as they are, so every property is set again for the
                // new position.
                ImageView image = convertView == null ? new ImageView(AlbumActivity.this) : (ImageView) convertView;
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                // inSampleSize 8 decodes at an eighth of each side, e.g. a 4000x3000 photo becomes
                // 500x375, which is enough for a 240-pixel-high cell.
                image.setImageBitmap(decode(paths.get(position), 8));
                // Faded cells mark the ticked pictures.
                image.setAlpha(chosen.contains(paths.get(position)) ? 0.4f : 1f);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Unticking is always allowed. A new tick is refused once the total reaches five,
                // e.g. with 3 pictures in Bimp and 2 ticked, 3 + 2 < 5 fails.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (Bimp.tempSelectBitmap.size() + chosen.size() < MAX_PICTURES) {
                    chosen.add(path);
                }
                // Redraws the grid so the cell's alpha follows its new state.
                adapter.notifyDataSetChanged();
            }
        });
        ((Button) findViewById(R.id.album_ok_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures are added in the order they were ticked; sample size 2 keeps half of
                // each side.
                for (String path : chosen) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(path);
                    item.setBitmap(decode(path, 2));
                    Bimp.tempSelectBitmap.add(item);
                }
                finish();
            }
        });
        ((Button) findViewById(R.id.album_cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private static android.graphics.Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
