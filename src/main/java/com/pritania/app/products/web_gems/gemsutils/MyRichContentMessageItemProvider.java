/*
 * Extends the library's rich-content message provider without adding behaviour.
 */
package com.pritania.app.products.web_gems.gemsutils;

import io.rong.imkit.widget.provider.RichContentMessageItemProvider;

public class MyRichContentMessageItemProvider extends RichContentMessageItemProvider {

}
