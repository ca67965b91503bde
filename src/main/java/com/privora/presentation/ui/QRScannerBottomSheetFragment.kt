/*
 * Shows a bottom sheet with a camera QR scanner and sends each decoded text to
 * AddingCodePresenter. The camera runs only between onResume and onPause. After a rejected code's
 * alert is dismissed, onAlertDismissed resumes the preview so another code can be scanned. The
 * back button asks the presenter to reload the view.
 */
package com.privora.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.store.view.BottomSheetView
import com.google.zxing.Result
import com.privora.R
import com.privora.presentation.presenter.AddingCodePresenter
import com.privora.presentation.ui.base.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_qr_scanner.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class QRScannerBottomSheetFragment : BaseBottomSheetFragment(),
    BottomSheetView,
    ZXingScannerView.ResultHandler {
    @InjectPresenter
    lateinit var presenter: AddingCodePresenter

    @ProvidePresenter
    fun providePresenter() = AddingCodePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_qr_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        btnBack.setOnClickListener { presenter.reloadView() }
        // The handler is set here, before onResume starts the camera, so the first decoded frame
        // already reaches handleResult.
        qrScanner.setResultHandler(this)
    }

    override fun onAlertDismissed() {
        // Once an error for the scanned code is dismissed, the preview scans again.
        qrScanner.resumeCameraPreview(this)
    }

    override fun handleResult(rawResult: Result) {
        // Only the decoded text is passed on; the barcode format and raw bytes carried by the
        // Result are dropped.
        presenter.onCodeEntered(rawResult.text)
    }

    override fun onPause() {
        super.onPause()
        qrScanner.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        qrScanner.startCamera()
    }
}
