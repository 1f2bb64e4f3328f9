/*
 * Lists document entries in a RecyclerView and handles each row's actions. Tapping a row goes to
 * IClickItemPDFHistory, the checkbox toggles the entry's check flag, and the more button opens a
 * popup for bookmarking, renaming or sharing. All row state lives in the shared listItems models,
 * so every change ends in a notify call and a rebind. The number of checked entries controls the
 * row controls in bindData and also MainActivity's selection bar. Bookmark and rename changes
 * reach PdfRepository by file path, and sharing goes through a FileProvider URI.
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
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Dialog.RenameDialog;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.OnFileSelectListener;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemPDFHistory;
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

public class PdfHistoryAdapter extends RecyclerView.Adapter<PdfHistoryAdapter.PDFViewHolder> {
    /**
     * Held by reference as passed in, not copied, so a caller that changes it directly must also
     * call a notify method.
     */
    public List<PdfEntityModel> listItems;
    private Context mContext;
    private Activity mActivity;
    private OnFileSelectListener listener;
    private String id;
    private IClickItemPDFHistory iClickItemPDFHistory;
    private PdfEntityModel pdfEntity;
    /**
     * Blocks repeated share taps; it is reset one second after each accepted share.
     */
    private Boolean isSharing = false;
    /**
     * Written each time a popup opens and read later by that popup's click listener, so they
     * describe the most recently opened menu. checkFileBookMark is true when getCountPDFbyPath
     * returns zero or less, and checkFileHistory is true when getCountHisPDFbyPath does.
     */
    boolean checkFileBookMark = false, checkFileHistory = false;

    public PdfHistoryAdapter(Context mContext, List<PdfEntityModel> listItems, Activity mActivity, IClickItemPDFHistory iClickItemPDFHistory) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.iClickItemPDFHistory = iClickItemPDFHistory;
    }

    public void setListener(OnFileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public PDFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PDFViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(final PDFViewHolder holder, final int position) {
        // Binds with getAdapterPosition rather than the position argument. The row's listeners
        // keep this value, and rename later uses it as the listItems index to overwrite.
        holder.bindData(listItems.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * Builds and shows the popup for one row. The menu resource depends on the bookmark count for
     * the path, and each action is handled inline against pdfEntityModel. positionInsert is the
     * list index that a successful rename replaces.
     */
    public void showMenuItemDetails(final Context mContext, View v, PdfEntityModel pdfEntityModel, int positionInsert) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.menu_them);
        PopupMenu popup = new PopupMenu(ctw, v);
        // Force the popup menu to show item icons
        try {
            // Reflection finds PopupMenu's private mPopup helper and calls its
            // setForceShowIcon(true). If the field or method is missing, the exception is printed
            // and the menu still shows, only without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkFileBookMark = PdfRepository.getInstance(mContext).getCountPDFbyPath(pdfEntityModel.getPath()) <= 0;
        checkFileHistory = PdfRepository.getInstance(mContext).getCountHisPDFbyPath(pdfEntityModel.getPath()) <= 0;
        // A bookmark count of zero or less picks menu_item, otherwise menu_item2. For example, a
        // path with one bookmark row gets menu_item2.
        if (checkFileBookMark) {
            popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_item2, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // The two flags give four cases. With both a bookmark and a history count, the
                    // flag is cleared with updateBookMarkPDF(path, false). With only a bookmark
                    // count, deleteFileById(path) runs. With only a history count,
                    // updateBookMarkPDF(path, true) runs. With neither, the model is marked
                    // favorite and passed to insertOrUpdate.
                    case R.id.menu_bookmark:
                        notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getFile().getPath()));
                        if (!checkFileBookMark) {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(PdfHistoryAdapter.this.mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), false);
                            } else {
                                PdfRepository.getInstance(PdfHistoryAdapter.this.mContext).deleteFileById(pdfEntityModel.getFile().getPath());
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();
                            LogEvent.log(mContext, "remove_bookmark", bundle);
                        } else {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(PdfHistoryAdapter.this.mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), true);
                            } else {
                                pdfEntityModel.setFavorite(true);
                                PdfRepository.getInstance(mContext).insertOrUpdate(pdfEntityModel);
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();
                            LogEvent.log(mContext, "add_bookmark", bundle);
                        }

                        return true;
                    case R.id.menu_rename:


                        // The dialog is prefilled with the current name and the keyboard is forced
                        // open. The dialog stays open until a rename succeeds, since only that
                        // branch calls dismiss.
                        RenameDialog renameDialog = new RenameDialog(mContext, R.style.MyThemeDialogNoBg);

                        InputMethodManager inputMethodManager = (InputMethodManager)
                                PdfHistoryAdapter.this.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        renameDialog.setNewName(pdfEntityModel.getName());
                        renameDialog.init(pdfEntityModel.getName(), mContext, new RenameDialog.OnResult() {
                            @Override
                            public void rename() {
                                // An empty name, or one that Constants.checkNameFile returns true
                                // for after trimming, ends the callback silently and leaves the
                                // dialog open for another try.
                                if (renameDialog.getNewName().equals("")) {
                                    return;
                                }
                                if (Constants.checkNameFile(renameDialog.getNewName().trim()))
                                    return;
                                boolean checkName = false;
                                // The duplicate check is an exact, case-sensitive match of the
                                // untrimmed new name against every name in listItems, the current
                                // entry included. Submitting the unchanged name therefore shows
                                // the duplicate toast.
                                for (PdfEntityModel entityModel : listItems) {
                                    if (entityModel.getName().equals(renameDialog.getNewName())) {
                                        checkName = true;
                                        break;
                                    }
                                }
                                if (checkName) {


                                    Toast.makeText(mContext, mContext.getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();

                                } else {
                                    // The extension runs from the last '.' of the path to its end,
                                    // so '/docs/report.pdf' gives '.pdf'. It is passed to
                                    // FilesUtils.rename apart from the new name, and the stored
                                    // name has no extension.
                                    String extension = pdfEntityModel.getFile().getPath().substring(pdfEntityModel.getPath().lastIndexOf("."), pdfEntityModel.getPath().length());
                                    File newFile = FilesUtils.rename(mContext, pdfEntityModel.getFile(), renameDialog.getNewName(), extension);
                                    FilesUtils.scanFile(mContext, pdfEntityModel.getPath());
                                    FilesUtils.scanFile(mContext, newFile.getPath());
                                    // The replacement model sets only path, name, date and size
                                    // from the renamed file. Flags on the old model, such as check
                                    // or favorite, are not set on it.
                                    PdfEntityModel pdfEntity = new PdfEntityModel();
                                    pdfEntity.setPath(newFile.getPath());
                                    pdfEntity.setName(renameDialog.getNewName());
                                    pdfEntity.setDate(newFile.lastModified());
                                    pdfEntity.setSize(newFile.length());
                                    // Overwrites the entry at the index captured when the row was
                                    // bound. A full refresh follows because that row's content
                                    // changed.
                                    listItems.set(positionInsert, pdfEntity);
                                    PdfHistoryAdapter.this.notifyDataSetChanged();
                                    // Argument order is old path, new path, new name.
                                    PdfRepository.getInstance(mContext).updatePath(pdfEntityModel.getPath(), pdfEntity.getPath(), renameDialog.getNewName());
                                    InputMethodManager inputMethodManager = (InputMethodManager)
                                            mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard that was forced open when the dialog
                                    // appeared, this time only after a successful rename.
                                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                    Constants.checkLoadFile = true;
                                    Constants.checkLoadBrowse= true;
                                    SharePrefUtils.RenameFile(mContext, pdfEntityModel.getPath(), pdfEntity.getPath());
                                    renameDialog.dismiss();
                                    LogEvent.log(mContext, "rename_success");

                                }
                            }
                        });
                        renameDialog.show();
                        return true;
                    case R.id.menu_share:
                        if (pdfEntityModel.getPath().contains("content://com.")) {
                            shareFile(pdfEntityModel.getFile());
                        } else if (pdfEntityModel.getPath().contains("content://")) {
                            String path = Uri.parse("file://" + pdfEntityModel.getPath()).getPath();
                            File file = new File(path);
                            shareFile(file);
                        } else {
                            String path = Uri.parse("file://" + pdfEntityModel.getPath()).getPath();
                            File file = new File(path);
                            shareFile(file);
                        }

                        return true;
                    // Unhandled menu ids are still reported as consumed, so the popup treats the
                    // click as handled.
                    default:
                        return true;
                }
            }
        });


        popup.show();
    }

    /**
     * Toggles one entry's selection, sends the new count to MainActivity, then rebinds every row.
     * A full refresh is needed because the count decides whether all the more buttons show.
     */
    public void handleCheckBox(PdfEntityModel pdfEntityModel) {
        pdfEntityModel.setCheck(!pdfEntityModel.getCheck());
        selectedItem();
        this.notifyDataSetChanged();
    }


    /**
     * Row holder whose view fields are filled by ButterKnife.bind in the constructor. bindData
     * sets every listener and visibility again on each bind, because a holder is reused for
     * different entries.
     */
    public class PDFViewHolder extends RecyclerView.ViewHolder {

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
        ImageView im_avatar;

        public PDFViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final PdfEntityModel pdfEntityModel, final int position) {
            // The icon follows the path suffix, and the checks are case-sensitive. Any path that
            // matches none of them, '.pdf' included, gets the PDF icon.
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
                    // Hands the host the model and the position captured at bind time.
                    iClickItemPDFHistory.clickItem(pdfEntityModel, position);

                }
            });


            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuItemDetails(mContext, v, pdfEntityModel, position);

                }
            });

            // Check state shows in two places: the checkbox image and the row background color.
            checkbox.setImageResource(pdfEntityModel.getCheck() ? R.drawable.ic_checkbox : R.drawable.ic_uncheck);
            ll_main.setBackgroundColor(mContext.getResources().getColor(pdfEntityModel.getCheck() ? R.color.backgroundSelect : R.color.white));
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCheckBox(pdfEntityModel);
                }
            });
            // While any row is selected, the more button is gone on every row. The
            // "example_FillAndSign" entry hides its checkbox always and its more button when nothing
            // is selected. INVISIBLE keeps their layout space.
            if (getCountSelect() > 0) {
                ivMore.setVisibility(View.GONE);
                checkbox.setVisibility(pdfEntityModel.getName().equals("example_FillAndSign") ? View.INVISIBLE : View.VISIBLE);
            } else {
                if (pdfEntityModel.getName().equals("example_FillAndSign")) {
                    checkbox.setVisibility(View.INVISIBLE);
                    ivMore.setVisibility(View.INVISIBLE);
                } else {
                    checkbox.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                }
            }


        }

    }

    /**
     * Appends and announces only the new last index, so existing rows keep their bound positions.
     */
    public void addItem(PdfEntityModel item) {
        listItems.add(item);
        notifyItemInserted(this.listItems.size() - 1);

    }

    /**
     * Inserting mid-list refreshes every row, so each listener captures its shifted position.
     */
    public void add(int position, PdfEntityModel item) {
        listItems.add(position, item);
        notifyDataSetChanged();
    }

    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PdfEntityModel> mPostItems) {
        // A null list is ignored, with no refresh.
        if (mPostItems != null) {
            listItems.addAll(mPostItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Casts mActivity, so the adapter must be given a MainActivity or this throws
     * ClassCastException.
     */
    public void selectedItem() {
        ((MainActivity) mActivity).setSelectedBar(getCountSelect());
    }

    /**
     * Scans the whole list on each call, and bindData calls it for every row, so rebinding n rows
     * runs n full scans.
     */
    public int getCountSelect() {
        int count = 0;
        for (int i = 0; i < listItems.size(); i++)
            if (listItems.get(i).getCheck()) {
                count++;
            }
        return count;
    }

    public void unSelectAllItem() {
        // Does nothing, not even a refresh, when the list is null or empty. Unlike handleCheckBox,
        // it does not call selectedItem.
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < listItems.size(); i++) {
                listItems.get(i).setCheck(false);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * After the removal, notifyItemRangeChanged from position onward makes later rows rebind and
     * capture their new indices. For example, removing index 2 from five entries rebinds the rows
     * now at 2 and 3.
     */
    public void removeItem(int position) {
        listItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listItems.size());
    }

    /**
     * Opens the system chooser for one file through the app's FileProvider authority. A second
     * call within one second of an accepted one returns at once. The Handler posts the reset on
     * the looper of the calling thread.
     */
    private void shareFile(File file) {
        if (isSharing) {
            return;
        }
        isSharing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSharing = false;
            }
        }, 1000);
        Bundle bundle = new Bundle();
        bundle.putString("source", getClass().getSimpleName());
        LogEvent.log(mContext, "share_file_click");
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(mContext, "com.pelveno.reader.editor.fill.sign.provider", file);
        // A missing file ends the call after the log event: no chooser, no counter change.
        if (file.exists()) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            String mimeType = BBFileUtils.getMimeTypeForFile(file.getName());
            // Falls back to application/pdf when BBFileUtils returns no MIME type for the file
            // name.
            intentShareFile.setType(mimeType != null ? mimeType : "application/pdf");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            intentShareFile.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            intentShareFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started for result with Constants.REQUEST_CODE_SHARE_FILE on the Activity that
            // ContextUtils finds from mContext, so that Activity receives the result.
            ContextUtils.findActivity(mContext).startActivityForResult(Intent.createChooser(intentShareFile, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
            // The share counter and the HomeFragment label change only when the chooser is
            // opened. The static label must be non-null here.
            SharePrefUtils.increaseCountShareFile(mContext);
            HomeFragment.tv_count_share_file.setText(SharePrefUtils.getCountShareFile(mContext) + " " + mContext.getString(R.string.Files));
        }
    }

}
