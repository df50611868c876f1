// Stand-in for com.lzy.imagepicker.bean.ImageItem (jeasonlzy ImagePicker, the app's modified fork), which no registry serves.
// One picked image: its path (a file path, or a URL when isOnlineImg is 1, the fork's addition).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public int isOnlineImg;

    /** Two items are the same image when their paths are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
