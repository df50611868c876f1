/*
 * Callback interface with two tap handlers: one receives a JSON string, the other a plain name.
 */
package com.pritania.app.interfaceUtils;

public interface MyItemClickListener {
    void onItemClick(String videoJson);

    void onItemClickName(String name);
}
