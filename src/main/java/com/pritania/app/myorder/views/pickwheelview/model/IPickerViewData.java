package com.pritania.app.myorder.views.pickwheelview.model;

/**
 * This interface for custom picker data model.
 * If you data model in view is not {@link String},Please implement this interface.
 */
public interface IPickerViewData {
    /**
     * The string in view you expect to show.
     *
     * @return The show data
     */
    String getPickerViewText();
}
