/*
 * PDFViewHolder.bindData draws each row: it picks an icon from the path's extension, wires the row
 * tap to the IClickItemFavorite listener and the more button to showMenuItemDetails, and shows or
 * hides controls depending on how many rows are checked. Selection lives in each model's check
 * flag. handleCheckBox flips it, selectedItem reports getCountSelect to MainActivity, and
 * unSelectAllItem clears every flag. showMenuItemDetails asks PdfRepository whether the path is
 * bookmarked and whether it is in history, picks one of two menus from that, and handles
 * bookmarking, renaming through RenameDialog and sharing through shareFile. A rename also updates
 * the file on disk, the media scanner, the database, shared preferences and two Constants flags.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.admob.AppOpenManager;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Dialog.RenameDialog;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemFavorite;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.BBFileUtils;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.ContextUtils;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.databinding.ItemPdfBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Adapter for the bookmarks list; the same rows, menu and selection as PdfHistoryAdapter. The
 * constructor keeps the caller's list itself, and clear and addAll change that list in place.
 * Removing a bookmark or renaming changes the database, whose bookmark query then delivers the new
 * list to the fragment.
 */
public class PdfFavoriteAdapter extends RecyclerView.Adapter<PdfFavoriteAdapter.PDFViewHolder> {
    /**
     * This is the caller's own list, so changes made here show up in the caller's list too.
     */
    public List<PdfEntityModel> listItems;
    private Context mContext;
    private Activity mActivity;
    private IClickItemFavorite iClickItemFavorite;
    /**
     * True for one second after a share. It blocks repeated taps in shareFile.
     */
    private Boolean isSharing = false;
    /**
     * Rewritten each time a popup is built, and read by that popup's bookmark handler.
     */
    boolean checkFileBookMark = false, checkFileHistory = false;

    public PdfFavoriteAdapter(Context mContext, List<PdfEntityModel> listItems, Activity mActivity, IClickItemFavorite iClickItemFavorite) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.iClickItemFavorite = iClickItemFavorite;
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PDFViewHolder(ItemPdfBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PDFViewHolder holder, final int position) {
        // The position passed on is the one at bind time, and it is captured by the row's
        // listeners.
        holder.bindData(listItems.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Builds the per-row popup. positionInsert is the list index that a successful rename
     * replaces.
     */
    public void showMenuItemDetails(final Context mContext, View v, PdfEntityModel pdfEntityModel, int positionInsert) {
        // The themed wrapper gives the popup the look defined in menu_them.
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.menu_them);
        PopupMenu popup = new PopupMenu(ctw, v);
        // Force the popup menu to show item icons
        try {
            // Looks up PopupMenu's mPopup field by name and calls setForceShowIcon(true) on it
            // through reflection. If any step fails, the exception is printed and the menu opens
            // without icons.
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
        // A count of 0 means no such record for this path: checkFileBookMark true means "not
        // bookmarked" (the add variant of the menu), checkFileHistory true means "no history
        // record".
        checkFileBookMark = PdfRepository.getInstance(mContext).getCountPDFbyPath(pdfEntityModel.getPath()) <= 0;
        checkFileHistory = PdfRepository.getInstance(mContext).getCountHisPDFbyPath(pdfEntityModel.getPath()) <= 0;
        // menu_item is the variant shown for a path with no bookmark record, and menu_item2 for
        // one that has a record.
        if (checkFileBookMark) {
            popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_item2, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_bookmark:
                        notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        // The extension is sent with the logged event under "type_file".
                        bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getFile().getPath()));
                        // Bookmarked and in history: clear the flag. Bookmarked only: delete the
                        // record. In history only: set the flag. Neither: insert as a favorite.
                        if (!checkFileBookMark) {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(PdfFavoriteAdapter.this.mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), false);
                            } else {
                                PdfRepository.getInstance(PdfFavoriteAdapter.this.mContext).deleteFileById(pdfEntityModel.getFile().getPath());
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();
                            LogEvent.log(mContext, "remove_bookmark", bundle);
                        } else {
                            if (!checkFileHistory) {
                                PdfRepository.getInstance(PdfFavoriteAdapter.this.mContext).updateBookMarkPDF(pdfEntityModel.getFile().getPath(), true);
                            } else {
                                // Marks the row's own model as a favorite before it is stored.
                                pdfEntityModel.setFavorite(true);
                                PdfRepository.getInstance(mContext).insertOrUpdate(pdfEntityModel);
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();
                            LogEvent.log(mContext, "add_bookmark", bundle);
                        }
                        return true;
                    case R.id.menu_rename:
                        RenameDialog renameDialog = new RenameDialog(mContext, R.style.MyThemeDialogNoBg);
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                PdfFavoriteAdapter.this.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // Forces the keyboard open for the dialog's text field.
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        // The field starts out holding the current name.
                        renameDialog.setNewName(pdfEntityModel.getName());
                        renameDialog.init(pdfEntityModel.getName(), mContext, new RenameDialog.OnResult() {
                            @Override
                            public void rename() {
                                // An empty name returns without a message, and the dialog stays
                                // open.
                                if (renameDialog.getNewName().equals("")) {
                                    return;
                                }
                                // When Constants.checkNameFile returns true for the trimmed name,
                                // the rename stops and the dialog stays open.
                                if (Constants.checkNameFile(renameDialog.getNewName().trim()))
                                    return;
                                boolean checkName = false;
                                // The duplicate check covers only names in this list, compared
                                // exactly as typed and without trimming.
                                for (PdfEntityModel entityModel : listItems) {
                                    if (entityModel.getName().equals(renameDialog.getNewName())) {
                                        checkName = true;
                                        break;
                                    }
                                }
                                if (checkName) {
                                    Toast.makeText(mContext, mContext.getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();
                                } else {
                                    // The extension keeps its dot, from the last one in the path:
                                    // "/docs/a.v2.pdf" gives ".pdf".
                                    String path = pdfEntityModel.getPath();
                                    String extension = path.substring(path.lastIndexOf("."));
                                    // The new file name is the typed name plus the old extension,
                                    // so "a.v2.pdf" renamed to "b" becomes "b.pdf".
                                    File newFile = FilesUtils.rename(mContext, pdfEntityModel.getFile(), renameDialog.getNewName(), extension);
                                    // Both the old and the new path are passed to the media
                                    // scanner, old first.
                                    FilesUtils.scanFile(mContext, pdfEntityModel.getPath());
                                    FilesUtils.scanFile(mContext, newFile.getPath());
                                    // Only the path, name, date and size are set on the
                                    // replacement row model.
                                    PdfEntityModel pdfEntity = new PdfEntityModel();
                                    pdfEntity.setPath(newFile.getPath());
                                    pdfEntity.setName(renameDialog.getNewName());
                                    pdfEntity.setDate(newFile.lastModified());
                                    pdfEntity.setSize(newFile.length());
                                    // The row at positionInsert is replaced in the list, so the
                                    // new name shows at once.
                                    listItems.set(positionInsert, pdfEntity);
                                    PdfFavoriteAdapter.this.notifyDataSetChanged();
                                    // Argument order is old path, new path, new name.
                                    PdfRepository.getInstance(mContext).updatePath(pdfEntityModel.getPath(), pdfEntity.getPath(), renameDialog.getNewName());
                                    InputMethodManager inputMethodManager = (InputMethodManager)
                                            mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard that was forced open when the dialog
                                    // appeared.
                                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                    Constants.checkLoadFile = true;
                                    Constants.checkLoadBrowse = true;
                                    // Moves whatever SharePrefUtils keeps under the old path to
                                    // the new one.
                                    SharePrefUtils.RenameFile(mContext, pdfEntityModel.getPath(), pdfEntity.getPath());
                                    // The dialog closes only after a successful rename. A
                                    // duplicate name keeps it open so the user can retry.
                                    renameDialog.dismiss();
                                    LogEvent.log(mContext, "rename_success");
                                }
                            }
                        });
                        renameDialog.show();
                        return true;
                    case R.id.menu_share:
                        // A path holding a content Uri is shared from its File as it is. Other
                        // paths are rebuilt below.
                        if (pdfEntityModel.getPath().contains("content://com.")) {
                            shareFile(pdfEntityModel.getFile());
                        } else {
                            // Uri.getPath decodes percent escapes, so "/docs/a%20b.pdf" becomes
                            // "/docs/a b.pdf".
                            String path = Uri.parse("file://" + pdfEntityModel.getPath()).getPath();
                            shareFile(new File(path));
                        }
                        return true;
                    // Every other menu item is consumed without doing anything.
                    default:
                        return true;
                }
            }
        });
        popup.show();
    }

    /**
     * Toggles selection, refreshes the selection bar, then rebinds every row so the more buttons
     * hide or show.
     */
    public void handleCheckBox(PdfEntityModel pdfEntityModel) {
        // Order matters here: the flag is flipped first, then the selection bar shows the new
        // count, then every row rebinds using that count.
        pdfEntityModel.setCheck(!pdfEntityModel.getCheck());
        selectedItem();
        this.notifyDataSetChanged();
    }

    public class PDFViewHolder extends RecyclerView.ViewHolder {
        private final ItemPdfBinding binding;

        public PDFViewHolder(ItemPdfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(final PdfEntityModel pdfEntityModel, final int position) {
            // The extension checks are case-sensitive, so "Report.DOCX" falls through to the PDF
            // icon.
            if (pdfEntityModel.getPath().endsWith(".doc") || pdfEntityModel.getPath().endsWith(".docx")) {
                binding.imAvatar.setImageResource(R.drawable.ic_word_1);
            } else if (pdfEntityModel.getPath().endsWith(".xlsx") || pdfEntityModel.getPath().endsWith(".xls")) {
                binding.imAvatar.setImageResource(R.drawable.ic_excel_1);
            } else if (pdfEntityModel.getPath().endsWith(".txt")) {
                binding.imAvatar.setImageResource(R.drawable.ic_txt_1);
            } else {
                binding.imAvatar.setImageResource(R.drawable.ic_pdf_1);
            }
            binding.tvNameFile.setText(pdfEntityModel.getName());
            binding.path.setText(pdfEntityModel.getPath());
            // The captured position is the one handed to the listener and the one a rename
            // replaces.
            itemView.setOnClickListener(v -> iClickItemFavorite.clickItem(pdfEntityModel, position));
            binding.ivMore.setOnClickListener(v -> showMenuItemDetails(mContext, v, pdfEntityModel, position));

            // The check image and the row background both follow the model's check flag.
            binding.checkbox.setImageResource(pdfEntityModel.getCheck() ? R.drawable.ic_checkbox : R.drawable.ic_uncheck);
            binding.llMain.setBackgroundColor(mContext.getResources().getColor(pdfEntityModel.getCheck() ? R.color.backgroundSelect : R.color.white));
            binding.checkbox.setOnClickListener(v -> handleCheckBox(pdfEntityModel));
            // While any row is selected, the more button is gone on every row. The bundled sample
            // has neither checkbox nor more button.
            if (getCountSelect() > 0) {
                binding.ivMore.setVisibility(View.GONE);
                binding.checkbox.setVisibility(pdfEntityModel.getName().equals("example_FillAndSign") ? View.INVISIBLE : View.VISIBLE);
            } else {
                if (pdfEntityModel.getName().equals("example_FillAndSign")) {
                    binding.checkbox.setVisibility(View.INVISIBLE);
                    binding.ivMore.setVisibility(View.INVISIBLE);
                } else {
                    binding.checkbox.setVisibility(View.VISIBLE);
                    binding.ivMore.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void clear() {
        // Empties the caller's list itself, not a copy of it.
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PdfEntityModel> mPostItems) {
        // A null list is ignored, with no rebind.
        if (mPostItems != null) {
            listItems.addAll(mPostItems);
            notifyDataSetChanged();
        }
    }

    /**
     * mActivity must be a MainActivity, or the cast throws ClassCastException.
     */
    public void selectedItem() {
        ((MainActivity) mActivity).setSelectedBar(getCountSelect());
    }

    public int getCountSelect() {
        int count = 0;
        for (int i = 0; i < listItems.size(); i++)
            if (listItems.get(i).getCheck()) {
                count++;
            }
        return count;
    }

    public void unSelectAllItem() {
        // A null or empty list is left alone and causes no rebind.
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < listItems.size(); i++) {
                listItems.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Calls within 1000 ms of an accepted one are ignored. A missing file opens no chooser.
     */
    private void shareFile(File file) {
        if (isSharing) {
            return;
        }
        isSharing = true;
        // The Handler is created on the calling thread's looper, here the UI thread, which resets
        // the flag after 1000 ms.
        new Handler().postDelayed(() -> isSharing = false, 1000);
        LogEvent.log(mContext, "share_file_click");
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        // The authority string must match a FileProvider declared by the app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(mContext, "com.pelveno.reader.editor.fill.sign.provider", file);
        if (file.exists()) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            String mimeType = BBFileUtils.getMimeTypeForFile(file.getName());
            // When no MIME type is found for the name, the share falls back to PDF.
            intentShareFile.setType(mimeType != null ? mimeType : "application/pdf");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            intentShareFile.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            intentShareFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is started from the Activity found behind mContext, with
            // REQUEST_CODE_SHARE_FILE as the request code.
            ContextUtils.findActivity(mContext).startActivityForResult(Intent.createChooser(intentShareFile, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
            SharePrefUtils.increaseCountShareFile(mContext);
            // The counter is increased first, so the home label shows the new total.
            HomeFragment.tv_count_share_file.setText(SharePrefUtils.getCountShareFile(mContext) + " " + mContext.getString(R.string.Files));
        }
    }
}
