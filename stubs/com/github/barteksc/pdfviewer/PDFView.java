// Stand-in for barteksc's Android PdfViewer (com.github.barteksc:android-pdf-viewer 2.8/3.x), which no
// registry here serves: a view that shows the pages of a PDF file one after another, scrolling
// vertically or horizontally. The rendering is handed on to android.graphics.pdf.PdfRenderer.
// Written from the app's calls only (fromFile, defaultPage, spacing, swipeHorizontal,
// onPageChange, load).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/** Shows a PDF: each page is rendered to fit the view's width (or height when swiping horizontally). */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private final RecyclerView pages;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private RecyclerView.ItemDecoration spacingDecoration;
    private RecyclerView.OnScrollListener scrollListener;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages are ImageViews in a RecyclerView, so there is no pinch or double-tap zoom, which
        // the library's view offers.
        pages = new RecyclerView(context);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Starts configuring the view to show [file]; load() shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** How the file is shown. */
    public final class Configurator {
        private final File file;
        private int defaultPage;
        private int spacingDp;
        private boolean swipeHorizontal;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page shown first, from 0. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** The space between pages, in dp. */
        public Configurator spacing(int spacingDp) {
            this.spacingDp = spacingDp;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(final Configurator config) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open " + config.file, e);
            recycle();
            return;
        }
        final int pageCount = renderer.getPageCount();
        final boolean horizontal = config.swipeHorizontal;
        final int spacingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                config.spacingDp, getResources().getDisplayMetrics()));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        pages.setLayoutManager(layoutManager);
        spacingDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    if (horizontal) {
                        outRect.left = spacingPx;
                    } else {
                        outRect.top = spacingPx;
                    }
                }
            }
        };
        pages.addItemDecoration(spacingDecoration);
        pages.setAdapter(new PageAdapter(pageCount, horizontal));
        final OnPageChangeListener listener = config.onPageChangeListener;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    pageShown(first, pageCount, listener);
                }
            }
        };
        pages.addOnScrollListener(scrollListener);
        int start = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        layoutManager.scrollToPositionWithOffset(start, 0);
        currentPage = -1;
        if (pageCount > 0) {
            // The listener hears the first page before load() returns; the library opens the
            // document in the background and reports pages only once it is loaded.
            pageShown(start, pageCount, listener);
        }
    }

    private void pageShown(int page, int pageCount, OnPageChangeListener listener) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChanged(page, pageCount);
            }
        }
    }

    private void recycle() {
        if (scrollListener != null) {
            pages.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (spacingDecoration != null) {
            pages.removeItemDecoration(spacingDecoration);
            spacingDecoration = null;
        }
        pages.setAdapter(null);
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private Bitmap render(int index, boolean horizontal) {
        if (renderer == null) {
            return null;
        }
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            float density = getResources().getDisplayMetrics().density;
            int viewWidth = pages.getWidth() > 0 ? pages.getWidth() : Math.round(page.getWidth() * density);
            int viewHeight = pages.getHeight() > 0 ? pages.getHeight() : Math.round(page.getHeight() * density);
            float scale = horizontal ? (float) viewHeight / page.getHeight() : (float) viewWidth / page.getWidth();
            int width = Math.max(1, Math.round(page.getWidth() * scale));
            int height = Math.max(1, Math.round(page.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int pageCount;
        private final boolean horizontal;

        PageAdapter(int pageCount, boolean horizontal) {
            this.pageCount = pageCount;
            this.horizontal = horizontal;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Bitmap old = image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    ? ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() : null;
            try {
                // Each page is rendered on the main thread while binding, where the library
                // renders page parts on a background thread, so a large page can stall scrolling.
                image.setImageBitmap(render(position, horizontal));
            } catch (RuntimeException e) {
                Log.e(TAG, "Cannot render page " + position, e);
                image.setImageBitmap(null);
            }
            if (old != null) {
                old.recycle();
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
