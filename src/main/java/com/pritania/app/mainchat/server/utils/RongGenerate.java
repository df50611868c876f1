package com.pritania.app.mainchat.server.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.pritania.app.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Default chat avatars: the first letter of a name on a colour picked from the id.
 */
public class RongGenerate {
    private static final int[] COLORS = {0xff3a91f3, 0xff74de6e, 0xfffd9a4b, 0xfff06b6b, 0xffa678e4, 0xff4fc3c7};

    /**
     * Draws the avatar once into the app's files (avatar/&lt;id&gt;.png) and returns its file Uri
     * as text; an empty string when it can't be written.
     */
    public static String generateDefaultAvatar(String name, String id) {
        File file = new File(FileUtil.appFilePath + "/avatar", id + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(COLORS[Math.abs(String.valueOf(id).hashCode()) % COLORS.length]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(80);
            paint.setTextAlign(Paint.Align.CENTER);
            String letter = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
            canvas.drawText(letter, 80, 80 - (paint.descent() + paint.ascent()) / 2, paint);
            try {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                return "";
            }
        }
        return Uri.fromFile(file).toString();
    }
}
