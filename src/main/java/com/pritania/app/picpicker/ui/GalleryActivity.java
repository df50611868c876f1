/*
 * Pages through the shared Bimp.tempSelectBitmap list, one zoomable PhotoView per picture. The
 * adapter reads the list's size and items live, so after a removal it only needs
 * notifyDataSetChanged to show the shorter list.
 */
package com.pritania.app.picpicker.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pritania.app.R;
import com.pritania.app.picpicker.util.Bimp;
import com.pritania.app.picpicker.zoom.PhotoView;

/**
 * The picked pictures full screen, starting at the one at extra "ID". The delete button takes the
 * shown picture out of Bimp.tempSelectBitmap; the screen closes when none is left.
 */
public class GalleryActivity extends Activity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);
        pager = (ViewPager) findViewById(R.id.gallery_viewpager);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                // The count reads the shared list each time, so it follows deletions.
                return Bimp.tempSelectBitmap.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(GalleryActivity.this);
                photo.setBackgroundColor(Color.BLACK);
                photo.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged. Without it, the deleted picture's page would stay on
                // screen.
                return POSITION_NONE;
            }
        });
        // With no "ID" extra the gallery opens at the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
        ((Button) findViewById(R.id.gallery_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.gallery_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the shown page index, which matches the list index because pages are
                // built in list order.
                Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
                // Lowers the edit screen's shown count together with the list.
                Bimp.max--;
                if (Bimp.tempSelectBitmap.isEmpty()) {
                    finish();
                } else {
                    pager.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
