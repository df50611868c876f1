/*
 * Interface with a single no-argument callback for adapter-change notifications.
 */
package com.pritania.app.products.inlays.listener;

public interface AdapterListener {
	public void notifyAdapterChanged();
}
