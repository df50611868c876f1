// Stand-in for com.joanzapata.pdfview.listener.OnPageChangeListener (JoanZapata android-pdfview), which no registry serves.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    /** page is 1-based. */
    void onPageChanged(int page, int pageCount);
}
