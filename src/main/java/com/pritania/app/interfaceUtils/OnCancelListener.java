/*
 * Callback with one method, cancel, that is handed an int position.
 */
package com.pritania.app.interfaceUtils;

public interface OnCancelListener {
    void cancel(int position);
}
