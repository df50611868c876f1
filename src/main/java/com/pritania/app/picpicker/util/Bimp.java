package com.pritania.app.picpicker.util;

import java.util.ArrayList;

/**
 * The pictures picked so far, shared by the edit screen, the album and the gallery. max counts how
 * many of them the edit screen's grid has shown.
 */
public class Bimp {
    public static int max = 0;
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
