/*
 * Shows a PDF file passed in the launching intent, with a page counter, a bookmark toggle and a
 * button that hands the file to a fill-and-sign editor. onCreate reads the intent extras and
 * checks the first page's shape with PdfRenderer to choose horizontal or vertical paging. It then
 * loads the file into PDFView and wires the click listeners. Each page change shows the page
 * counter and restarts a one-second timer on UIElementsHandler, whose message fades the counter
 * out. The bookmark button reads PdfRepository counts and then either updates the stored bookmark
 * flag, inserts a new row or deletes the row.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.shockwave.pdfium.PdfDocument;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public class ShowPdfActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Model of the opened file, used for the bookmark lookups and database writes; it may be
     * absent, and checkStatusBookmark allows for that.
     */
    PdfEntityModel pdfModel;

    @BindView(R.id.imgFillSign)
    ImageView imgFillSign;

    @BindView(R.id.viewRight)
    ImageView viewRight;

    @BindView(R.id.load_file_pdf)
    ProgressBar load_file_pdf;

    @BindView(R.id.number_pages)
    TextView number_pages;

    @BindView(R.id.btnf)
    ImageView btnf;

    @BindView(R.id.btnTableOfContents)
    TextView btnTableOfContents;

    @BindView(R.id.pageNumberOverlay)
    RelativeLayout pageNumberOverlay;

    @BindView(R.id.nameFile)
    TextView nameFile;

    PdfEntityModel pdfEntityModel1;
    File file;
    private InterstitialAd interstitialAd;

    /**
     * Created during construction, so its messages run on the thread that built the activity.
     */
    private final UIElementsHandler mUIElemsHandler = new UIElementsHandler(this);

    private Intent intent;

    /**
     * Not set to true anywhere shown, so checkStatusBookmark always re-queries the repository.
     */
    boolean checkOpen = false;
    boolean checkOpenOther = false;
    boolean checkFileBookMark = false;
    boolean checkFileHistory = false;
    private boolean checkOrientation = false;

    @OnClick(R.id.btnBack)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        ButterKnife.bind(this);
        // The intent is expected to carry SEND_FILE_PDF, because file.getName() and both loaders
        // below use it directly.
        file = (File) getIntent().getSerializableExtra("SEND_FILE_PDF");
        pdfModel = (PdfEntityModel) getIntent().getSerializableExtra("SEND_MODEL_PDF");
        checkOpenOther = getIntent().getBooleanExtra("IS_OPEN_OTHER", false);

        load_file_pdf.setVisibility(View.VISIBLE);

        if (checkStatusBookmark()) {
            btnf.setImageResource(R.drawable.bookmark_white);
        } else {
            btnf.setImageResource(R.drawable.bookmark_whitee);
        }

        if (checkOpenOther) {
            btnf.setVisibility(View.GONE);
        }
        nameFile.setText(file.getName());
        // On an IOException checkOrientation stays false and viewRight keeps its layout
        // visibility, so the document is paged vertically.
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            int pageIndex = 0;
            PdfRenderer.Page page = renderer.openPage(pageIndex);

            // A first page wider than it is tall means a landscape document, which is paged horizontally
            if (page.getWidth() > page.getHeight()) {
                // Page sizes are in points (1/72 in); an A4 landscape page is 842 x 595 points.
                checkOrientation = true;
                viewRight.setVisibility(View.VISIBLE);
            } else {
                viewRight.setVisibility(View.GONE);
            }
            page.close();
            renderer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // checkOrientation must be settled before this builder runs, because it fixes the swipe
        // direction once at load time.
        pdfView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(checkOrientation)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .enableAntialiasing(true)
                .spacing(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // viewRight is a hint for landscape documents and is hidden once the
                        // reader moves past page index 0.
                        if (page > 0) {
                            viewRight.setVisibility(View.GONE);
                        }
                        // Hiding the spinner here means it stays up until the first page-change
                        // callback after loading.
                        load_file_pdf.setVisibility(View.GONE);
                        pageNumberOverlay.setVisibility(View.VISIBLE);
                        // The page index is zero-based, so index 2 of 10 pages shows "3 / 10".
                        number_pages.setText(String.valueOf(page + 1) + " / " + String.valueOf(pageCount));
                        resetTimerHandlerForPageNumber(1000);
                    }
                })
                .load();

        // Walks the current table of contents, adding one extra dash per level of depth, and
        // produces no output.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

        imgFillSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new random UUID each time, so every tap stores a separate copy in DocStore.
                String documentUUID = UUID.randomUUID().toString();

                DocStore docStore = DocStore.getInstance(getApplicationContext());

                try {
                    // The file is streamed into DocStore under the UUID, and the editor is opened
                    // with only that UUID. If any step throws, the toast is shown and the editor
                    // is not opened.
                    FileInputStream fis = new FileInputStream(file);
                    DataInputStream dis = new DataInputStream(fis);
                    docStore.createDocument(documentUUID, file.getName(), dis);
                    intent = new Intent(ShowPdfActivity.this, FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, documentUUID);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ShowPdfActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnTableOfContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Toast.makeText(ShowPdfActivity.this, getString(R.string.tab_of_contents), Toast.LENGTH_SHORT).show();
            }
        });

        btnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type_file", FilesUtils.getFileExtension(pdfModel.getPath()));

                // A count of zero or less means the path is not bookmarked, so the button adds a
                // bookmark. Otherwise it removes the bookmark.
                checkFileBookMark = PdfRepository.getInstance(ShowPdfActivity.this).getCountPDFbyPath(pdfModel.getPath()) <= 0;
                checkFileHistory = PdfRepository.getInstance(ShowPdfActivity.this).getCountHisPDFbyPath(pdfModel.getPath()) <= 0;

                if (!checkFileBookMark) {

                    btnf.setImageResource(R.drawable.bookmark_white);


                    // If a history row for the path exists, only its bookmark flag is cleared.
                    // With no history row, the bookmark row is deleted outright.
                    if (!checkFileHistory) {
                        PdfRepository.getInstance(getApplicationContext()).updateBookMarkPDF(pdfModel.getFile().getPath(), false);
                    } else {
                        PdfRepository.getInstance(getApplicationContext()).deleteFileById(pdfModel.getFile().getPath());
                    }


                    Toast.makeText(getApplicationContext(), getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();


                    LogEvent.log(ShowPdfActivity.this, "remove_bookmark", bundle);

                } else {


                    btnf.setImageResource(R.drawable.bookmark_whitee);
                    // If a history row exists, its flag is set. Otherwise the model is saved as a
                    // new favorite row.
                    if (!checkFileHistory) {
                        PdfRepository.getInstance(getApplicationContext()).updateBookMarkPDF(pdfModel.getFile().getPath(), true);
                    } else {
                        pdfModel.setFavorite(true);
                        PdfRepository.getInstance(getApplicationContext()).insertOrUpdate(pdfModel);
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();

                    LogEvent.log(ShowPdfActivity.this, "add_bookmark", bundle);
                }
            }
        });

    }

    /**
     * Recurses only into nodes that have children, so the depth of recursion equals the depth of
     * the bookmark tree.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Drops any pending what=1 message before queuing a new one, so only the latest page change
     * times out. Flipping a page every 500 ms keeps the counter visible until 1000 ms after the
     * last flip.
     */
    private void resetTimerHandlerForPageNumber(int requestedDelayInMilliseconds) {
        mUIElemsHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        mUIElemsHandler.sendMessageDelayed(msg, requestedDelayInMilliseconds);
    }

    /**
     * Looks the overlay up again by id rather than using the bound field. Hiding it only when
     * visible avoids replaying the fade on an overlay that is already gone.
     */
    private void fadePageNumberOverlay() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        View pageNumberOverlay = findViewById(R.id.pageNumberOverlay);
        if (pageNumberOverlay.getVisibility() == View.VISIBLE) {
            pageNumberOverlay.startAnimation(fadeOut);
            pageNumberOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when the path has no bookmark. If pdfModel or its path is null, it returns the
     * field's current value, which is false at first.
     */
    public boolean checkStatusBookmark() {
        if (!checkOpen) {
            if (pdfModel != null && pdfModel.getPath() != null) {
                checkFileBookMark = PdfRepository.getInstance(this).getCountPDFbyPath(pdfModel.getPath()) <= 0;
            }
        }
        return checkFileBookMark;
    }


    @Override
    public void onBackPressed() {
        // Rather than only closing, back resets the shared load flag and starts MainActivity
        // before finishing this screen.
        super.onBackPressed();
        Constants.checkLoadFileStart = false;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Holds the activity only through a WeakReference, so a delayed message does not keep it
     * reachable. If the activity has been collected, the message is ignored.
     */
    public static class UIElementsHandler extends Handler {

        private final WeakReference<ShowPdfActivity> mActivity;

        public UIElementsHandler(ShowPdfActivity activity) {
            mActivity = new WeakReference<ShowPdfActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            ShowPdfActivity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.fadePageNumberOverlay();
                }
            }
            super.handleMessage(msg);
        }

    }
}
