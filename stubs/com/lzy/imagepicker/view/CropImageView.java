// Stand-in for com.lzy.imagepicker.view.CropImageView (jeasonlzy ImagePicker), which no registry serves.
// The app only uses its Style (the crop frame's shape); this stand-in does not crop.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
