package com.pritania.app.newhomepage.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple rich editor for news: text blocks with images between them. The gallery button opens
 * the picker with request 1221 and the camera button with 12321; the host activity hands the
 * result back to insertImg. Text is edited in place; a long press on an image removes it.
 * mCreateHtmlStr turns the blocks into an HTML page, using the uploaded image URLs in order.
 */
public class MRichEditor extends LinearLayout {

    private LinearLayout mContent;
    private String mServerImgDir = "";
    private String mHtmlTitle = "";

    public MRichEditor(Context context) {
        this(context, null);
    }

    public MRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_rich_editor, this);
        mContent = (LinearLayout) findViewById(R.id.ll_rich_content);
        addText();
        findViewById(R.id.iv_picture).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1221);
            }
        });
        findViewById(R.id.iv_take_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 12321);
            }
        });
    }

    public void setServerImgDir(String serverImgDir) {
        mServerImgDir = serverImgDir;
    }

    public void setHtmlTitle(String title) {
        mHtmlTitle = title;
    }

    public void setOnPreviewBtnClickListener(OnClickListener listener) {
        findViewById(R.id.tv_preview).setOnClickListener(listener);
    }

    /** Gallery result: the picked image's content or file Uri. */
    public void insertImg(Uri uri) {
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        insertImg(path);
    }

    /** Camera result: the thumbnail in the "data" extra is saved to a file first. */
    public void insertImg(Intent data) {
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        insertImg(file.getAbsolutePath());
    }

    private void insertImg(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / 800);
        options.inJustDecodeBounds = false;
        final ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        image.setTag(path);
        image.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mContent.removeView(image);
                return true;
            }
        });
        mContent.addView(image);
        addText();
    }

    private void addText() {
        EditText text = new EditText(getContext());
        text.setBackground(null);
        mContent.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Local paths of the images in the editor, in order. */
    public List<String> getImgPath() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < mContent.getChildCount(); i++) {
            if (mContent.getChildAt(i) instanceof ImageView) {
                paths.add((String) mContent.getChildAt(i).getTag());
            }
        }
        return paths;
    }

    /**
     * The n-th image takes the n-th URL of imgUrls (prefixed with the server image directory when
     * relative); images without an uploaded URL yet show their local file.
     */
    public String mCreateHtmlStr(List<String> imgUrls) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/><title>")
                .append(TextUtils.htmlEncode(mHtmlTitle)).append("</title></head><body><h2>")
                .append(TextUtils.htmlEncode(mHtmlTitle)).append("</h2>");
        int img = 0;
        for (int i = 0; i < mContent.getChildCount(); i++) {
            View child = mContent.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    html.append("<p>").append(TextUtils.htmlEncode(text).replace("\n", "<br/>")).append("</p>");
                }
            } else {
                String src;
                if (img < imgUrls.size()) {
                    src = imgUrls.get(img);
                    if (!src.startsWith("http")) {
                        src = mServerImgDir + src;
                    }
                } else {
                    src = "file://" + child.getTag();
                }
                img++;
                html.append("<img src=\"").append(src).append("\" style=\"max-width:100%\"/>");
            }
        }
        return html.append("</body></html>").toString();
    }
}
