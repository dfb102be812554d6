// Stand-in for barteksc's Android PdfViewer (com.github.barteksc:android-pdf-viewer), which no registry
// here serves. Written from the app's calls only.
package com.github.barteksc.pdfviewer.listener;

/** Told when the page shown changes. */
public interface OnPageChangeListener {
    /** [page] is the index of the page shown (from 0), of [pageCount] pages. */
    void onPageChanged(int page, int pageCount);
}
