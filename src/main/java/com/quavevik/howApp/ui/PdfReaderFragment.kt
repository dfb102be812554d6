/*
 * Shows a PDF from a local file path in a fragment, with a back button, a title and a page
 * counter. newInstance packs the path and the display name into the arguments bundle under
 * FILE_PATH and FILE_NAME. onViewCreated reads them back, titles the screen with the name minus a
 * trailing ".pdf", and loads the file into the PDFView with this fragment as the page-change
 * listener. Each page change stores the page in pageNumber and rewrites the counter text.
 */
package com.quavevik.howApp.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavevik.howApp.R
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

import dagger.android.support.DaggerFragment

import java.io.File
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Keys shared by newInstance and onViewCreated, so both sides must use these same constants for
 * the arguments bundle.
 */
const val FILE_PATH = "file"
const val FILE_NAME = "file_name"


class PdfReaderFragment : DaggerFragment(), OnPageChangeListener {
    var filePath: String? = null
    var fileName: String? = null
    var pageNumber = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_pdf_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.view_pdf_reader_back_image_view)
            .setOnClickListener {
                lifecycleActivity!!.onBackPressed()
            }
        arguments?.let {
            filePath = it.getString(FILE_PATH)
            fileName = it.getString(FILE_NAME)
        }

        // For example "Guide.pdf" becomes "Guide"; a name without that suffix is shown unchanged.
        view.findViewById<TextView>(R.id.view_pdf_reader_title_text_view).text = fileName?.removeSuffix(".pdf")

        // filePath is forced non-null here, so the fragment must be built through newInstance or
        // given a FILE_PATH argument.
        view.findViewById<PDFView>(R.id.pdfView).fromFile(File(filePath!!))
            .defaultPage(0)
            .spacing(20) // in dp
            .swipeHorizontal(false)
            .onPageChange(this)
            .load()

    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        Log.i("skdjhskds", "$page $pageCount ")
        pageNumber = page
        // Shows the page and count exactly as the listener passes them, with no offset added.
        requireView().findViewById<TextView>(R.id.view_pdf_reader_page_number).text = "$page/$pageCount"
    }

    companion object {
        fun newInstance(filePath: String, fileName: String) =
            PdfReaderFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_PATH, filePath)
                    putString(FILE_NAME, fileName)
                }
            }
    }

}
