/*
 * Shared holders for the app's file path and the price file's name.
 */
package com.pritania.app.utils;

public class FileUtil {
     
    public static String appFilePath = null;
    public static final String priceFileName = "price.txt";
}
