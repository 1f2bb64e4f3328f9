/*
 * Shows a list of document entries in a RecyclerView, each row with a type icon picked from the
 * path's ending, the name, the path, a checkbox and a more button. A row tap goes to the
 * IClickItemAllPDF callback. A checkbox tap flips the entry's check flag, sends the selected count
 * to MainActivity and redraws every row, which hides all more buttons while anything is selected.
 * The more button opens a popup to bookmark, rename or share the file, writing changes to
 * PdfRepository and to static state in other classes. listItems is the caller's own list object,
 * so add, clear, addAll and removeItem change the caller's list too.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.control.admob.AppOpenManager;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Dialog.RenameDialog;
import com.pelveno.reader.editor.fill.sign.Fragments.BrowseFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.OnFileSelectListener;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemAllPDF;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.BBFileUtils;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.ContextUtils;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AllPDFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every bind; it holds the same list object the constructor received.
     */
    public List<PdfEntityModel> listItems;
    private Context mContext;
    private PdfEntityModel pdfEntity;
    private String id;
    public IClickItemAllPDF iClickItemAllPDF;
    /**
     * True from the start of a shareFile call until its delayed reset runs; while it is true,
     * shareFile returns at once.
     */
    private Boolean isSharing = false;
    /**
     * Both flags are set each time a popup opens and read later by its click handler, so they hold
     * the values for the most recently opened popup. checkFileBookMark is true when
     * getCountPDFbyPath returns 0 or less for the path.
     */
    boolean checkFileBookMark = false;
    /**
     * True when getCountHisPDFbyPath returns 0 or less for the path.
     */
    boolean checkFileHistory = false;

    /**
     * Has to be a MainActivity, because selectedItem casts it; any other activity makes a checkbox
     * tap throw ClassCastException.
     */
    private Activity mActivity;
    private OnFileSelectListener listener;

    public void setListener(OnFileSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list by reference. context inflates rows and reads resources; activity receives
     * the selection count.
     */
    public AllPDFAdapter(Context context, List<PdfEntityModel> list, Activity activity, IClickItemAllPDF iClickItemAllPDF) {
        listItems = list;
        this.mContext = context;
        this.mActivity = activity;
        this.iClickItemAllPDF = iClickItemAllPDF;
    }


    public class PDFViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.path)
        TextView pathFile;
        @BindView(R.id.im_avatar)
        ImageView im_avatar;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_name_file)
        TextView nameFile;

        public PDFViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The icon is chosen by testing the path's ending in this order: .doc/.docx, .xlsx/.xls,
         * .txt, and anything else gets the PDF icon. endsWith is case-sensitive, so "a/b.DOCX"
         * gets the PDF icon. Every bind replaces the listeners, and each one captures the position
         * i given here.
         */
        public void bindData(PdfEntityModel pdfEntityModel, int i) {
            if (pdfEntityModel.getPath().endsWith(".doc") || pdfEntityModel.getPath().endsWith(".docx")) {
                im_avatar.setImageResource(R.drawable.ic_word_1);
            } else if (pdfEntityModel.getPath().endsWith(".xlsx") || pdfEntityModel.getPath().endsWith(".xls")) {
                im_avatar.setImageResource(R.drawable.ic_excel_1);
            } else if (pdfEntityModel.getPath().endsWith(".txt")) {
                im_avatar.setImageResource(R.drawable.ic_txt_1);
            } else {
                im_avatar.setImageResource(R.drawable.ic_pdf_1);
            }
            nameFile.setText(pdfEntityModel.getName());
            pathFile.setText(pdfEntityModel.getPath());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the model and the position captured at bind time.
                    iClickItemAllPDF.clickItem(pdfEntityModel, i);
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry whose name contains "Sample" gets no menu, and the checkbox below
                    // skips it the same way.
                    if (!pdfEntityModel.getName().contains("Sample")) {
                        showMenuItemDetails(mContext, v, pdfEntityModel, i);
                    }
                }
            });
            // getCountSelect scans the whole list, so every row hides its more button once any
            // entry is checked. handleCheckBox rebinds all rows, which keeps this the same across
            // rows.
            if (getCountSelect() > 0) {
                ivMore.setVisibility(View.GONE);

            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
            checkbox.setImageResource(pdfEntityModel.getCheck() ? R.drawable.ic_checkbox : R.drawable.ic_uncheck);
            // The checked state drives both the checkbox image and the row background.
            ll_main.setBackgroundColor(mContext.getResources().getColor(pdfEntityModel.getCheck() ? R.color.backgroundSelect : R.color.white));

            checkbox.setOnClickListener(view -> {
                if (!pdfEntityModel.getName().contains("Sample")) {
                    handleCheckBox(pdfEntityModel);
                }
            });
        }
    }


    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View v = layoutInflater.inflate(R.layout.item_pdf, parent, false);
        return new PDFViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PDFViewHolder) {
            PDFViewHolder viewHolder = (PDFViewHolder) holder;
            // The listeners get the holder's adapter position read at bind time, not the raw
            // position argument.
            viewHolder.bindData(listItems.get(position), holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listItems == null ? 0 : listItems.size();
    }

    //    Menu Option
    public void showMenuItemDetails(Context context, View view, PdfEntityModel pdfEntityModel, int i) {
        // The themed wrapper gives the popup the menu_them style.
        Context wrapper = new ContextThemeWrapper(context, R.style.menu_them);
        PopupMenu menu = new PopupMenu(wrapper, view);

        // Force the popup menu to show item icons via reflection
        try {
            // Finds PopupMenu's private mPopup field by name and calls setForceShowIcon(true) on
            // the helper it holds. Any failure, such as the field not existing, is caught and
            // printed, and the menu then opens without forced icons.
            for (Field field : menu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(menu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        checkFileBookMark = PdfRepository.getInstance(context).getCountPDFbyPath(pdfEntityModel.getPath()) <= 0;
        checkFileHistory = PdfRepository.getInstance(context).getCountHisPDFbyPath(pdfEntityModel.getPath()) <= 0;
        // The menu resource depends only on checkFileBookMark: menu_item when the count was 0 or
        // less, menu_item2 otherwise.
        if (checkFileBookMark) {
            menu.getMenuInflater().inflate(R.menu.menu_item, menu.getMenu());
        } else {
            menu.getMenuInflater().inflate(R.menu.menu_item2, menu.getMenu());
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // The two flags give four outcomes. Count found and history found:
                    // updateBookMarkPDF(false). Count found, no history: deleteFileById. No count,
                    // history found: updateBookMarkPDF(true). Neither found: mark favorite and
                    // insertOrUpdate. A toast shows only on the two removal paths and the insert
                    // path.
                    case R.id.menu_bookmark: {
                        // This redraws all rows before the repository write below is made.
                        notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        // The analytics bundle carries the file's extension under type_file.
                        bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getFile().getPath()));

                        if (!checkFileBookMark) {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), false);
                            } else {
                                PdfRepository.getInstance(mContext).deleteFileById(pdfEntityModel.getFile().getPath());
                            }
                            Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();
                            LogEvent.log(mContext, "remove_bookmark", bundle);
                        } else {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), true);
                            } else {
                                pdfEntityModel.setFavorite(true);
                                PdfRepository.getInstance(mContext).insertOrUpdate(pdfEntityModel);
                                Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();
                            }
                            LogEvent.log(mContext, "add_bookmark", bundle);
                        }
                        break;
                    }

                    case R.id.menu_rename:
                        RenameDialog renameDialog = new RenameDialog(context, R.style.MyThemeDialogNoBg);
                        renameDialog.setNewName(pdfEntityModel.getName());
                        // The keyboard is forced open here and hidden again only when a rename
                        // succeeds.
                        InputMethodManager imm = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        renameDialog.init(pdfEntityModel.getName(), context, new RenameDialog.OnResult() {
                            @Override
                            public void rename() {
                                // The dialog stays open and nothing changes when the new name is
                                // empty or when Constants.checkNameFile returns true for the
                                // trimmed name.
                                if (renameDialog.getNewName().equals("")) return;
                                //Check File Name
                                if (Constants.checkNameFile(renameDialog.getNewName().trim())) return;

                                // Compares the untrimmed new name with the name of every entry in
                                // this list, including the file being renamed. Renaming "report"
                                // to "report" therefore shows the duplicate toast.
                                boolean check = false;
                                for (PdfEntityModel data : listItems) {
                                    if (data.getName().equals(renameDialog.getNewName())) {
                                        check = true;
                                        break;
                                    }
                                }
                                if (check) {
                                    // If the toast with the dialog's context throws, the same
                                    // message is shown again through the application context.
                                    try {
                                        Toast.makeText(context, context.getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {
                                        Toast.makeText(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getResources().getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // The extension keeps its dot: "/x/report.v2.pdf" gives
                                    // ".pdf". The path must contain a dot, because a lastIndexOf
                                    // of -1 makes substring throw.
                                    String extension = pdfEntityModel.getFile().getPath().substring(pdfEntityModel.getPath().lastIndexOf("."), pdfEntityModel.getPath().length());
                                    File file = FilesUtils.rename(context, pdfEntityModel.getFile(), renameDialog.getNewName(), extension);
                                    // Both the old path and the new path go through
                                    // FilesUtils.scanFile.
                                    FilesUtils.scanFile(context, pdfEntityModel.getPath());
                                    FilesUtils.scanFile(context, file.getPath());
                                    // The replacement entry gets only path, name, date and size
                                    // from the renamed file.
                                    PdfEntityModel pdfEntity = new PdfEntityModel();
                                    pdfEntity.setPath(file.getPath());
                                    pdfEntity.setName(renameDialog.getNewName());
                                    pdfEntity.setDate(file.lastModified());
                                    pdfEntity.setSize(file.length());
                                    // Replaces the entry at the position captured when the row was
                                    // bound.
                                    listItems.set(i, pdfEntity);
                                    // The argument order is old path, new path, new name.
                                    PdfRepository.getInstance(context).updatePath(pdfEntityModel.getPath(), pdfEntity.getPath(), renameDialog.getNewName());
                                    // Flags the browse list for reload and passes the old and new
                                    // paths to SharePrefUtils, BrowseFragment and Constants, so
                                    // those holders of the path change in the same step.
                                    Constants.checkLoadBrowse = true;
                                    SharePrefUtils.RenameFile(context, pdfEntityModel.getPath(), pdfEntity.getPath());
                                    // The last "/" segment of the new path is the file name, e.g.
                                    // "/storage/docs/new.pdf" gives "new.pdf".
                                    BrowseFragment.renameFile(pdfEntityModel.getPath(), pdfEntity.getPath(),
                                            pdfEntity.getPath().split("/")[pdfEntity.getPath().split("/").length - 1]);
                                    Constants.updateList(pdfEntityModel.getPath(), pdfEntity.getPath(),
                                            pdfEntity.getName());
                                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                    renameDialog.dismiss();
                                    LogEvent.log(context, "rename_success");
                                }
                            }
                        });
                        renameDialog.show();
                        break;

                    case R.id.menu_share:
                        if (pdfEntityModel.getPath().contains("content://com.")) {
                            shareFile(pdfEntityModel.getFile());
                        } else if (pdfEntityModel.getPath().contains("content://")) {
                            String path = "file://" + pdfEntityModel.getPath();
                            Uri fileUri = Uri.parse(path);
                            File file = new File(fileUri.getPath());
                            shareFile(file);
                        } else {
                            String path = "file://" + pdfEntityModel.getPath();
                            Uri fileUri = Uri.parse(path);
                            File file = new File(fileUri.getPath());

                            shareFile(file);
                        }
                        break;
                }
                // Returns true for every item, marking the click as handled.
                return true;

            }
        });
        menu.show();
    }

    /**
     * Toggles the flag, sends the new count to MainActivity, then redraws every row so each more
     * button and background matches the selection.
     */
    public void handleCheckBox(PdfEntityModel pdfEntityModel) {
        pdfEntityModel.setCheck(!pdfEntityModel.getCheck());
        selectedItem();
        notifyDataSetChanged();
    }

    public void addItem(PdfEntityModel item) {
        listItems.add(item);
        // Only the new last position is notified.
        notifyItemInserted(listItems.size() - 1);
    }

    public void add(int index, PdfEntityModel item) {
        listItems.add(index, item);
        // An insert in the middle shifts every later position, and the full refresh rebinds the
        // listeners with their new positions.
        notifyDataSetChanged();
    }

    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and the current contents stay. Otherwise the contents are
     * replaced in place.
     */
    public void addAll(List<PdfEntityModel> listData) {
        if (listData != null) {
            listItems.clear();
            listItems.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * Sends the number of checked entries to the activity's selection bar.
     */
    public void selectedItem() {
        ((MainActivity) mActivity).setSelectedBar(getCountSelect());
    }

    /**
     * Counts checked entries by scanning the whole list; bindData calls this for every row.
     */
    public int getCountSelect() {
        int count = 0;
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getCheck()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Unlike getCountSelect, this checks for a null list first.
     */
    public void unSelectAllItem() {
        if (listItems != null) {
            for (int i = 0; i < listItems.size(); i++) {
                listItems.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * After the removal, the range change rebinds the rows below, so their listeners capture their
     * new, smaller positions.
     */
    public void removeItem(int position) {
        listItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listItems.size());
    }


    /**
     * Builds an ACTION_SEND chooser for the file through the app's FileProvider. It does nothing
     * when the file does not exist, and prints any exception.
     */
    private void shareFile(File file) {
        if (isSharing) return;
        try {
            isSharing = true;
            Bundle bundle = new Bundle();
            bundle.putString("source", getClass().getSimpleName());
            LogEvent.log(mContext, "share_file_click");
            // Block repeated share taps for one second
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    isSharing = false;
                }
            }, 1000);
            // The reset is posted before the intent is built, so an exception below still frees
            // the flag after one second.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // getUriForFile runs before the exists check. It throws IllegalArgumentException for a
            // file outside the provider's paths, and the catch below handles that.
            Uri apkURI = FileProvider.getUriForFile(mContext, "com.pelveno.reader.editor.fill.sign.provider", file);
            if (file.exists()) {
                // Called just before the chooser starts.
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                String mimeType = BBFileUtils.getMimeTypeForFile(file.getName());
                // Falls back to application/pdf when BBFileUtils finds no MIME type for the name.
                shareIntent.setType(mimeType != null ? mimeType : "application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextUtils.findActivity(mContext).startActivityForResult(Intent.createChooser(shareIntent, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);//REQUEST_CODE_SHARE_FILE is your call back request code
                // Counts shares. The static home label then shows the new total followed by the
                // Files string, e.g. "4 " plus that text.
                SharePrefUtils.increaseCountShareFile(mContext);
                HomeFragment.tv_count_share_file.setText(SharePrefUtils.getCountShareFile(mContext) + " " + mContext.getString(R.string.Files));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
