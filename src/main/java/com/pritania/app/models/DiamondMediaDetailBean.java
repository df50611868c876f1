/*
 * Mirrors a media detail reply: a result flag and one row with an id, an untyped list, and lists
 * of images and videos, each entry carrying filename, attribute, URL and attribute key strings.
 */
package com.pritania.app.models;

import java.util.List;

public class DiamondMediaDetailBean {

    public RowEntity row;
    public boolean result;

    public static class ImagesEntity {
        public String filename;
        public String fileattr;
        public String url;
        public String attrkey;
    }

    /**
     * VideosEntity is nested here while ImagesEntity sits in the outer class, though both declare
     * the same four fields.
     */
    public static class RowEntity {
        public String _id;
        public List<?> atlases_urls;
        public List<ImagesEntity> images;
        public List<VideosEntity> videos;

        public static class VideosEntity {
            public String filename;
            public String fileattr;
            public String url;
            public String attrkey;
        }
    }

}
