/*
 * Binds four views of ShowImagesDetailActivity by resource ID, the save and share text buttons,
 * the back image and the detail layout, and clears them again. inject looks up each ID through the
 * finder and casts it to the field's type. reset sets all four fields back to null.
 */
package com.pritania.app.specailproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ShowImagesDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so the binding fails if any of the four IDs is missing from the
   * source layout.
   */
  public static void inject(ButterKnife.Finder finder, final ShowImagesDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.downloadvideo, "field 'mDownloadvideo'");
    target.mDownloadvideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.sharevideo, "field 'mSharevideo'");
    target.mSharevideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_imgDetail, "field 'll_imgDetail'");
    target.ll_imgDetail = (LinearLayout) view;
  }

  public static void reset(ShowImagesDetailActivity target) {
    target.mDownloadvideo = null;
    target.mSharevideo = null;
    target.iv_back = null;
    target.ll_imgDetail = null;
  }
}
