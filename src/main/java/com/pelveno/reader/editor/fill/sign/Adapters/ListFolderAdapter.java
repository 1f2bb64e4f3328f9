/*
 * Shows a browsable list of folders and documents in a RecyclerView and lets the user open,
 * select, share, bookmark and rename document rows. FolderViewHolder lays out each ChoosePDFItem
 * by its type: DIR rows show a back arrow with "...", PARENT rows a folder icon, and DOC rows a
 * file icon with a checkbox and a more-button. Row clicks go to the caller's OnItemClickListener.
 * The more-button opens showMenuItemDetails, whose actions write to PdfRepository and then update
 * the list in place. Selection lives on the items themselves, and the count is pushed to
 * MainActivity after each checkbox toggle.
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
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.BBFileUtils;
import com.pelveno.reader.editor.fill.sign.Utils.ChoosePDFItem;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.ContextUtils;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself, so clear, add, set and removal here act on
     * that same list.
     */
    public List<ChoosePDFItem> folders = new ArrayList<>();
    private OnItemClickListener mListener;
    private Context mContext;
    private Activity mActivity;
    /**
     * Static and replaced each time rename is chosen; the rename callback reads the entered name
     * through this field.
     */
    public static RenameDialog renameDialog;
    /**
     * Guards shareFile: it stays true for one second after a share starts, so repeated taps in
     * that window are ignored.
     */
    private Boolean isSharing = false;
    /**
     * Set when the rename dialog is shown and cleared after a successful rename; dismissDialog
     * acts only while it is true.
     */
    private Boolean isShowDiaLog = false;
    boolean check = false;
    /**
     * Both flags are set by showMenuItemDetails: checkFileBookMark is true when getCountPDFbyPath
     * returns zero or less, and checkFileHistory when getCountHisPDFbyPath does. The menu callback
     * reads both later.
     */
    boolean checkFileBookMark = false;
    boolean checkFileHistory = false;
    /**
     * Static; holds the most recent popup so that dismissDialog can close it.
     */
    public static PopupMenu popupMenu;


    public ListFolderAdapter(List<ChoosePDFItem> folders, OnItemClickListener mListener, Context mContext, Activity mActivity) {
        this.folders = folders;
        this.mListener = mListener;
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        // The item comes from getAdapterPosition, while the position argument is the one bind
        // captures in its click listeners.
        ChoosePDFItem pdfItem = folders.get(holder.getAdapterPosition());
        viewHolder.bind(pdfItem, position);
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    /**
     * Empties the list without notifying, so the rows on screen change only at the next add,
     * addAll or notify call.
     */
    public void clear() {
        folders.clear();
    }

    public void add(ChoosePDFItem folder) {
        folders.add(folder);
        notifyDataSetChanged();
    }

    /**
     * Returns the text after the last slash; for example, "storage/Docs/Work" gives "Work". A name
     * that ends in a slash yields the segment before it, because split drops trailing empty
     * strings.
     */
    public String getNameFolder(String namefull) {
        String[] name = namefull.split("/");
        return name[name.length - 1];
    }

    /**
     * Appends without clearing. The parameter shadows the field, so this.folders is the target.
     */
    public void addAll(List<ChoosePDFItem> folders) {
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    /**
     * Builds and shows the more-menu for one DOC row. The menu variant depends on the repository
     * counts for the path, and each action works on the item and position captured here.
     */
    public void showMenuItemDetails(Context context, View v, ChoosePDFItem item, int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.menu_them);

        popupMenu = new PopupMenu(ctw, v);
        // Force the popup to show menu icons via reflection
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // If the field is absent the loop just ends, and any reflection failure is
                    // caught. Either way the menu shows without forced icons.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PdfEntityModel pdfEntityModel = new PdfEntityModel();
        pdfEntityModel.setPath(item.path);
        pdfEntityModel.setName(item.name);
        // With no stored rows for this path menu_item is inflated, otherwise menu_item2. The same
        // flags later decide between insert, update and delete in the bookmark action.
        checkFileBookMark = PdfRepository.getInstance(context).getCountPDFbyPath(pdfEntityModel.getPath()) <= 0;
        checkFileHistory = PdfRepository.getInstance(context).getCountHisPDFbyPath(pdfEntityModel.getPath()) <= 0;
        if (checkFileBookMark) {
            popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.menu_item2, popupMenu.getMenu());
        }


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_share:
                        if (pdfEntityModel.getPath().contains("content://com.")) {
                            shareFile(pdfEntityModel.getFile());
                        } else if (pdfEntityModel.getPath().contains("content://")) {
                            String file = "file://" + pdfEntityModel.getPath();
                            File file_path = new File(Uri.parse(file).getPath());
                            shareFile(file_path);
                        } else {
                            String file = "file://" + pdfEntityModel.getPath();
                            File file_path = new File(Uri.parse(file).getPath());
                            shareFile(file_path);
                        }
                        break;
                    case R.id.menu_bookmark:
                        PdfEntityModel model = new PdfEntityModel();
                        model.setPath(item.path);
                        model.setName(item.name);
                        // An empty path is rejected with a toast. If showing it with mContext
                        // throws, the toast is retried with the application context from
                        // FacebookSdk.
                        if (item.path.equals("")) {
                            try {
                                Toast.makeText(mContext, "This app is not supported empty files!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(FacebookSdk.getApplicationContext(), "This app is not supported empty files!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            notifyDataSetChanged();
                            Bundle bk = new Bundle();
                            // The file extension is logged with both the add and the remove event.
                            bk.putString("type_file", FilesUtils.getFileExtension(model.getPath()));
                            // With both counts at zero, a new favorite row is inserted. If only
                            // the getCountPDFbyPath count is zero, the existing row's bookmark
                            // flag is set. If only the history count is zero, the row is deleted
                            // by path. If neither is zero, the flag is cleared.
                            if (checkFileBookMark) {
                                if (checkFileHistory) {
                                    model.setFavorite(true);
                                    PdfRepository.getInstance(mContext).insertOrUpdate(model);
                                    Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();
                                } else {
                                    PdfRepository.getInstance(mContext).updateBookMarkPDF(model.getPath(), true);
                                }
                                LogEvent.log(mContext, "add_bookmark", bk);

                            } else {
                                if (checkFileHistory) {
                                    PdfRepository.getInstance(mContext).deleteFileById(model.getPath());
                                } else {
                                    PdfRepository.getInstance(mContext).updateBookMarkPDF(model.getPath(), false);
                                }
                                Toast.makeText(FacebookSdk.getApplicationContext(), mContext.getResources().getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();
                                LogEvent.log(mContext, "remove_bookmark", bk);
                            }
                        }
                        break;
                    case R.id.menu_rename:
                        // A fresh dialog is built each time. The lambda passed to init reads the
                        // entered name back through the static field.
                        renameDialog = new RenameDialog(context, R.style.MyThemeDialogNoBg);
                        renameDialog.init(item.name, context, () -> {
                            // An empty name, or one that Constants.checkNameFile flags, ends the
                            // callback without renaming or dismissing.
                            if (renameDialog.getNewName().equals("")) {
                                return;
                            }
                            if (Constants.checkNameFile(renameDialog.getNewName().trim())) {
                                return;
                            }
                            boolean exist = false;
                            File file = new File(item.path);
                            // Assumes the path contains a dot, and keeps that dot:
                            // "/docs/report.pdf" gives ".pdf". Without a dot, lastIndexOf returns
                            // -1 and substring throws StringIndexOutOfBoundsException.
                            String endPath = file.getPath().substring(file.getPath().lastIndexOf("."), file.getPath().length());
                            // Only DOC rows in this list are checked, and the extension of the
                            // file being renamed is appended. For example, renaming a ".docx"
                            // file to "a" clashes with "a.docx" but not with "a.pdf".
                            for (ChoosePDFItem folder : folders) {
                                if (folder.type == ChoosePDFItem.Type.DOC && folder.name.equals(renameDialog.getNewName() + endPath)) {
                                    exist = true;
                                    break;
                                }
                            }
                            // On a name clash, only a toast is shown and the keyboard is toggled
                            // through mActivity's input service; nothing is renamed.
                            if (exist) {
                                Toast.makeText(context, context.getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();
                                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            } else {
                                // The returned File supplies the new path and name. Both go to
                                // updatePath, and the same pair builds the replacement row.
                                File newFile = FilesUtils.rename(context, file, renameDialog.getNewName(), endPath);
                                FilesUtils.scanFile(context, item.path);
                                FilesUtils.scanFile(context, newFile.getPath());
                                PdfEntityModel last = new PdfEntityModel();
                                last.setPath(newFile.getPath());
                                last.setName(newFile.getName());
                                last.setDate(newFile.lastModified());
                                last.setSize(newFile.length());
                                PdfRepository.getInstance(context).updatePath(item.path, last.getPath(), last.getName());
                                ChoosePDFItem newItem = new ChoosePDFItem(item.type, last.getName(), last.getPath());
                                newItem.file = new File(last.getPath());
                                // Replacing by the position captured at bind time keeps the row in
                                // its place in the list.
                                folders.set(position, newItem);
                                notifyDataSetChanged();
                                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                Constants.checkLoadFile = true;
                                Constants.checkLoadBrowse = true;
                                isShowDiaLog = false;
                                SharePrefUtils.RenameFile(context, item.path, last.getPath());
                                // The dialog is dismissed only on this successful path.
                                renameDialog.dismiss();
                                LogEvent.log(context, "rename_success");
                            }

                        });
                        // Set before show so that dismissDialog will act while the rename dialog
                        // is up.
                        isShowDiaLog = true;
                        renameDialog.show();
                        break;
                }
                // Returning true marks every click as handled, including ids that have no case.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * mActivity must be a MainActivity, or this cast throws ClassCastException.
     */
    public void selectedItem() {
        ((MainActivity) mActivity).setSelectedBar(getCountSelect());
    }

    /**
     * Scans the whole list on each call, and bind calls it once per row.
     */
    public int getCountSelect() {
        int countItem = 0;
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).select) {
                countItem++;
            }
        }
        return countItem;
    }

    /**
     * Closes the static popup only while the rename flag is set, then clears the flag.
     */
    public void dismissDialog() {
        if (isShowDiaLog) {
            popupMenu.dismiss();
            isShowDiaLog = false;
        }
    }

    /**
     * A null list is left alone. Otherwise every flag is cleared, but MainActivity's selection bar
     * is not updated here.
     */
    public void unSelectAllItem() {
        if (folders != null) {
            for (int i = 0; i < folders.size(); i++) {
                folders.get(i).select = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes every row, because bind hides the more-button on all rows while any item is
     * selected.
     */
    public void handleCheckBox(ChoosePDFItem item) {
        item.select = !item.select;
        selectedItem();
        notifyDataSetChanged();
    }

    /**
     * Calls made within one second of the last accepted share are dropped by the isSharing flag,
     * which the delayed Handler task clears.
     */
    private void shareFile(File file) {
        if (isSharing) return;
        isSharing = true;
        Bundle bundle = new Bundle();
        bundle.putString("source", getClass().getSimpleName());
        LogEvent.log(mContext, "share_file_click");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSharing = false;
            }
        }, 1000);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        // A file that does not exist opens no chooser and gives no message.
        Uri photoURI = FileProvider.getUriForFile(mContext, "com.pelveno.reader.editor.fill.sign.provider", file);
        if (file.exists()) {
            // AppOpenManager's app-resume handling is disabled for MainActivity before the app
            // leaves for the chooser.
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            String mimeType = BBFileUtils.getMimeTypeForFile(file.getName());
            // Falls back to application/pdf when BBFileUtils returns no type for the name.
            sharingIntent.setType(mimeType != null ? mimeType : "application/pdf");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextUtils.findActivity(mContext).startActivityForResult(Intent.createChooser(sharingIntent, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
        }
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.path)
        TextView pathFile;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.checkbox)
        ImageView checkbox;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_name_file)
        TextView nameFile;
        @BindView(R.id.im_avatar)
        ImageView img;
        @BindView(R.id.img_back)
        ImageView img_back;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the shared fields first, and then the type switch overrides text, icon and
         * visibility. The last check hides the more-button on every row while any item is
         * selected, and on all non-DOC rows.
         */
        public void bind(ChoosePDFItem item, int position) {
            nameFile.setText(item.name);
            checkbox.setImageResource(item.select ? R.drawable.ic_checkbox : R.drawable.ic_uncheck);
            int colorBackGroundItem = item.select ? R.color.backgroundSelect : R.color.white;
            ll_main.setBackgroundColor(mContext.getResources().getColor(colorBackGroundItem));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the position captured at bind time, unchanged.
                    mListener.setOnItemClick(item, position);
                }
            });
            switch (item.type) {
                case DIR:
                    // DIR rows show only the last path segment of the name; for example, "a/b"
                    // shows as "b".
                    nameFile.setText(getNameFolder(item.name));
                    checkbox.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                    img_back.setVisibility(View.VISIBLE);
                    pathFile.setText("...");
                    break;
                case PARENT:
                    checkbox.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.ic_browse_folder);
                    // PARENT rows give the icon fixed pixel margins, and DOC rows reset them to
                    // zero, because recycled holders carry layout params over from earlier rows.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(50, 50, 20, 0);
                    img.setLayoutParams(layoutParams);
                    ivMore.setVisibility(View.GONE);
                    pathFile.setText("Folder");
                    img.setVisibility(View.VISIBLE);
                    img_back.setVisibility(View.GONE);
                    break;
                case DOC:
                    LinearLayout.LayoutParams ln = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ln.setMargins(0, 0, 0, 0);
                    img.setLayoutParams(ln);
                    checkbox.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                    // The icon is chosen by a case-sensitive path suffix. Anything that is not
                    // .doc, .docx, .xls, .xlsx or .txt gets the PDF icon, so "A.DOCX" shows it
                    // too.
                    if (item.getPath().endsWith(".doc") || item.getPath().endsWith(".docx")) {
                        img.setImageResource(R.drawable.ic_word_1);
                    } else if (item.getPath().endsWith(".xlsx") || item.getPath().endsWith(".xls")) {
                        img.setImageResource(R.drawable.ic_excel_1);

                    } else if (item.getPath().endsWith(".txt")) {
                        img.setImageResource(R.drawable.ic_txt_1);
                    } else {
                        img.setImageResource(R.drawable.ic_pdf_1);
                    }
                    pathFile.setText(item.path);
                    img.setVisibility(View.VISIBLE);
                    img_back.setVisibility(View.GONE);
                    break;
            }
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenuItemDetails(mContext, view, item, position);
                }
            });

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleCheckBox(item);
                }
            });

            if (getCountSelect() > 0 || item.type != ChoosePDFItem.Type.DOC) {
                ivMore.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the owner to react to taps on any row, including DIR and PARENT rows.
     */
    public interface OnItemClickListener {
        void setOnItemClick(ChoosePDFItem item, int position);
    }

    /**
     * Removes only the first item whose path matches, then refreshes. An unmatched path still
     * triggers a refresh.
     */
    public void removeFile(String path) {
        for (Iterator<ChoosePDFItem> iter = folders.listIterator(); iter.hasNext(); ) {
            ChoosePDFItem pdfItem = iter.next();
            if (pdfItem.getPath().equals(path)) {
                iter.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike removeFile, this updates every item whose path matches, in place, so positions are
     * kept.
     */
    public void renameFile(String oldPath, String newPath, String newName) {
        folders.forEach(pdfItem -> {
            if (pdfItem.getPath().equals(oldPath)) {
                pdfItem.setName(newName);
                pdfItem.setPath(newPath);
            }
        });
        notifyDataSetChanged();
    }
}
