/*
 * Shows PdfEntityModel entries as a RecyclerView list, one row per entry with a type icon, name,
 * path and a more button. Row taps go to the IClickItemPDFHistory callback. The more button opens
 * a popup whose share, bookmark and rename actions work through PdfRepository, FilesUtils,
 * SharePrefUtils and Constants. listItems backs every row and is edited in place by rename, clear
 * and addAll. Each entry's check flag drives the selection background and hides the more buttons
 * while any entry is checked.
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
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
   private Activity mActivity;
   private Context mContext;
   /**
    * Backs every row. Rename replaces entries at their bound position, and clear and addAll change
    * the same list object.
    */
   public ArrayList<PdfEntityModel> listItems;
   /**
    * Assigned the very list object that listItems gets, so a change made through either field
    * shows in both.
    */
   public ArrayList<PdfEntityModel> listItemsOld;
   private OnFileSelectListener listener;
   private IClickItemPDFHistory iClickItemPDFHistory;
   /**
    * True for one second after a share starts. While it is set, shareFile returns at once, so
    * rapid taps open only one chooser.
    */
   private Boolean isSharing = false;
   /**
    * Both flags are written each time a menu opens and read later by its bookmark action, so they
    * hold the values of the menu opened last. A true value means the repository count for that
    * path was zero.
    */
   boolean checkFileBookMark = false;
   boolean checkFileHistory = false;

   /**
    * Stores the caller's list itself rather than a copy, so the caller's list and this adapter
    * change together.
    */
   public SearchAdapter(Context context, ArrayList<PdfEntityModel> arrayList_entity, Activity activity,
                        IClickItemPDFHistory iClickItemPDFHistory) {
      this.listItems = arrayList_entity;
      this.listItemsOld = arrayList_entity;
      this.mContext = context;
      this.mActivity = activity;
      this.iClickItemPDFHistory = iClickItemPDFHistory;
   }

   public void setListener(OnFileSelectListener listener) {
      this.listener = listener;
   }

   @NonNull
   @Override
   public SearchAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new SearchAdapter.SearchViewHolder(
              LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull final SearchAdapter.SearchViewHolder holder, final int position) {
      final PdfEntityModel pdfModel = listItems.get(position);
      // The adapter position at bind time is captured by the row's click handlers and later used
      // by rename as the index to write back to.
      holder.bindData(pdfModel, holder.getAdapterPosition());
   }

   @Override
   public int getItemCount() {
      return listItems.size();
   }

   /**
    * Scans every entry for a set check flag and returns 0 for an empty list. bindData calls this
    * for each bound row, so each bind costs one pass over listItems.
    */
   public int getCountSelect() {
      int count = 0;
      for (int i = 0; i < listItems.size(); i++) {
         if (listItems.get(i).getCheck()) {
            count = count + 1;
         }
      }
      return count;
   }

   /**
    * Builds the row's popup menu, picking the menu resource by bookmark state. Its listener
    * handles share, the bookmark toggle and rename for this entry at the given list position.
    */
   public void showMenuItemDetails(final Context context, View button, final PdfEntityModel pdfModel, final int position) {
      ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.menu_them);
      PopupMenu popupMenu = new PopupMenu(ctw, button);
      // Force the popup menu to show item icons via reflection
      try {
         // Looks for a PopupMenu field named mPopup and calls setForceShowIcon(true) on its value.
         // With no such field the loop does nothing. A missing method is caught and logged, and
         // the menu then shows without forced icons.
         Field[] fields = popupMenu.getClass().getDeclaredFields();
         for (Field field : fields) {
            if ("mPopup".equals(field.getName())) {
               field.setAccessible(true);
               Object menuPopupHelper = field.get(popupMenu);
               Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
               Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
               setForceIcons.invoke(menuPopupHelper, true);
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Both counts query PdfRepository by the entry's path. A count above zero is treated below
      // as the path already having a bookmark or history record.
      int countFileBookmark = PdfRepository.getInstance(context).getCountPDFbyPath(pdfModel.getPath());
      int countFileHistory = PdfRepository.getInstance(context).getCountHisPDFbyPath(pdfModel.getPath());
      if (countFileBookmark > 0) {
         checkFileBookMark = false;
      } else {
         checkFileBookMark = true;
      }
      if (countFileHistory > 0) {
         checkFileHistory = false;
      } else {
         checkFileHistory = true;
      }
      // menu_item is shown when no bookmark record was counted, and menu_item2 when one was.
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
                  if (pdfModel.getPath().contains("content://com.")) {
                     shareFile(pdfModel.getFile());
                  } else {
                     if (pdfModel.getPath().contains("content://")) {
                        Uri uri = Uri.parse("file://" + pdfModel.getPath());
                        String path = uri.getPath();
                        File file = new File(path);
                        shareFile(file);
                     } else {
                        Uri uri = Uri.parse("file://" + pdfModel.getPath());
                        String path = uri.getPath();
                        File file = new File(path);
                        shareFile(file);
                     }
                  }
                  break;
               case R.id.menu_bookmark:
                  notifyDataSetChanged();
                  Bundle bundle = new Bundle();
                  // The analytics bundle carries only the file extension of the entry's path.
                  bundle.putString("type_file", FilesUtils.getFileExtension(pdfModel.getFile().getPath()));
                  // Removing: a path that also has history keeps its record with the bookmark flag
                  // cleared, and otherwise the record is deleted by path. Adding: a path with
                  // history gets the flag set, and otherwise the model is marked favorite and
                  // inserted.
                  if (!checkFileBookMark) {
                     if (!checkFileHistory) {
                        PdfRepository.getInstance(mContext).updateBookMarkPDF(pdfModel.getFile().getPath(), false);
                     } else {
                        PdfRepository.getInstance(mContext).deleteFileById(pdfModel.getFile().getPath());
                     }
                     Toast.makeText(context, context.getResources().getString(R.string.remove_bookmark_success), Toast.LENGTH_LONG).show();
                     LogEvent.log(context, "remove_bookmark", bundle);
                  } else {
                     if (!checkFileHistory) {
                        PdfRepository.getInstance(mContext).updateBookMarkPDF(pdfModel.getFile().getPath(), true);
                     } else {
                        pdfModel.setFavorite(true);
                        PdfRepository.getInstance(context).insertOrUpdate(pdfModel);
                     }
                     Toast.makeText(context, context.getResources().getString(R.string.add_bookmark_success), Toast.LENGTH_LONG).show();
                     LogEvent.log(context, "add_bookmark", bundle);
                  }
                  break;

               case R.id.menu_rename:
                  final RenameDialog renameDialog = new RenameDialog(context, R.style.MyThemeDialogNoBg);
                  InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                  // Forces the soft keyboard open so the rename dialog can take input straight
                  // away.
                  imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                  renameDialog.setNewName(pdfModel.getName());
                  renameDialog.init(pdfModel.getName(), context, new RenameDialog.OnResult() {
                     @Override
                     public void rename() {
                        // An empty name, or one rejected by Constants.checkNameFile, returns
                        // without dismissing, so the dialog stays open and nothing changes.
                        if (renameDialog.getNewName().equals(""))
                           return;
                        else if (Constants.checkNameFile(renameDialog.getNewName().trim())) {
                           return;
                        } else {
                           // check duplication file rename
                           boolean checkDuplicateFile = false;
                           // The duplicate test compares the new name, untrimmed and
                           // case-sensitive, only against the names in listItems.
                           for (PdfEntityModel fileName : listItems) {
                              if (fileName.getName().equals(renameDialog.getNewName())) {
                                 checkDuplicateFile = true;
                                 break;
                              }
                           }
                           if (checkDuplicateFile) {
                              Toast.makeText(context, context.getString(R.string.duplicate_name_file), Toast.LENGTH_LONG).show();
                              return;
                           } else {
                              // The dot index comes from pdfModel.getPath() but the substring is
                              // cut from getFile().getPath(), so the two strings must match. For
                              // /docs/a.pdf the result is .pdf.
                              String extension = pdfModel.getFile().getPath().substring(pdfModel.getPath().lastIndexOf("."),
                                      pdfModel.getPath().length());
                              File filetmp = FilesUtils.rename(context, pdfModel.getFile(), renameDialog.getNewName(), extension);
                              // Both the old path and the renamed file's path are passed to
                              // scanFile.
                              FilesUtils.scanFile(context, pdfModel.getPath());
                              FilesUtils.scanFile(context, filetmp.getPath());
                              // The replacement entry gets only path, name, date and size from the
                              // renamed file. Other fields, such as the check or favorite flag,
                              // stay at the model's defaults.
                              PdfEntityModel file_Model = new PdfEntityModel();
                              file_Model.setPath(filetmp.getPath());
                              file_Model.setName(renameDialog.getNewName());
                              file_Model.setDate(filetmp.lastModified());
                              file_Model.setSize(filetmp.length());
                              // Writes back at the position captured when the row was bound,
                              // replacing the old entry in the shared list.
                              listItems.set(position, file_Model);
                              notifyDataSetChanged();
                              // updatePath takes the old path first, then the new path.
                              PdfRepository.getInstance(context).updatePath(pdfModel.getPath(),file_Model.getPath(),renameDialog.getNewName());
                              InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                              imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                              Constants.checkLoadFile = true;
                              Constants.checkLoadBrowse = true;
                              // pdfModel may be the very entry of Constants' lists that updateList
                              // moves to the new path, so the recent entry is renamed first.
                              SharePrefUtils.RenameFile(context, pdfModel.getPath(), file_Model.getPath());
                              Constants.updateList(pdfModel.getPath(), file_Model.getPath(), file_Model.getName());
                              // The dialog closes only after a rename has gone through every step
                              // above.
                              renameDialog.dismiss();
                              LogEvent.log(context, "rename_success");
                           }
                        }
                     }
                  });
                  renameDialog.show();
                  break;
            }
            return true;
         }
      });
      popupMenu.show();
   }

   /**
    * Opens the system share chooser for a file through the app's FileProvider authority, then
    * raises the stored share count and shows it on the home screen. isSharing throttles calls to
    * one per second.
    */
   private void shareFile(File file) {
      if (isSharing) return;
      isSharing = true;
      Bundle bundle = new Bundle();
      bundle.putString("source", this.getClass().getSimpleName());
      LogEvent.log(mContext, "share_file_click");
      // new Handler() binds to the calling thread's looper, which the UI thread has. The flag is
      // cleared there a second later.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            isSharing = false;
         }
      }, 1000);
      Intent intent = new Intent(Intent.ACTION_SEND);
      // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
      // provider's configured paths, and this call runs before the exists check.
      Uri apkURI = FileProvider.getUriForFile(
              mContext,
              "com.pelveno.reader.editor.fill.sign.provider", file);
      // A file that does not exist gets only the log event and the throttle, with no chooser and
      // no count change.
      if (file.exists()) {
         AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
         String mimeType = BBFileUtils.getMimeTypeForFile(file.getName());
         // Falls back to application/pdf when no MIME type is found for the file name.
         intent.setType(mimeType != null ? mimeType : "application/pdf");
         intent.putExtra(Intent.EXTRA_STREAM, apkURI);
         intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
         intent.putExtra(android.content.Intent.EXTRA_TEXT, "Sharing File...");
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         Activity activity = ContextUtils.findActivity(mContext);
         // The chooser's result returns to that activity's onActivityResult under
         // Constants.REQUEST_CODE_SHARE_FILE.
         activity.startActivityForResult(Intent.createChooser(intent, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
         // The share counter goes up only when the chooser is opened. The static HomeFragment
         // view must not be null here.
         SharePrefUtils.increaseCountShareFile(mContext);
         HomeFragment.tv_count_share_file.setText(SharePrefUtils.getCountShareFile(mContext) + " " + mContext.getString(R.string.Files));
      }
   }

   public void clear() {
      // Empties the shared list object in place, so listItemsOld sees the same empty list.
      listItems.clear();
      notifyDataSetChanged();
   }

   public void addAll(List<PdfEntityModel> pdfEntityModels) {
      // Null input is ignored. Otherwise the entries are appended in order, with no duplicate
      // check, and all rows refresh.
      if (pdfEntityModels != null) {
         listItems.addAll(pdfEntityModels);
         notifyDataSetChanged();
      }
   }

   public class SearchViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_more_1)
      ImageView ivMore;

      @BindView(R.id.tv_name_file_1)
      TextView nameFile;

      @BindView(R.id.path_1)
      TextView pathFile;

      @BindView(R.id.im_avatar_1)
      ImageView im_avatar;

      @BindView(R.id.ll_main_1)
      LinearLayout ll_main;

      public SearchViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      public void bindData(final PdfEntityModel pdfModel, final int position) {
         // The icon is picked by case-sensitive path suffix: .doc or .docx gets the word icon,
         // .xlsx or .xls excel, .txt text, and anything else pdf, so report.DOCX shows the pdf
         // icon.
         if (pdfModel.getPath().endsWith(".doc") || pdfModel.getPath().endsWith(".docx")) {
            im_avatar.setImageResource(R.drawable.ic_word_1);
         } else if (pdfModel.getPath().endsWith(".xlsx") || pdfModel.getPath().endsWith(".xls")) {
            im_avatar.setImageResource(R.drawable.ic_excel_1);
         } else if (pdfModel.getPath().endsWith(".txt")) {
            im_avatar.setImageResource(R.drawable.ic_txt_1);
         } else {
            im_avatar.setImageResource(R.drawable.ic_pdf_1);
         }
         nameFile.setText(pdfModel.getName());
         pathFile.setText(pdfModel.getPath());

         // Listeners are set again on every bind, so a recycled row captures its current entry and
         // position rather than those of its previous entry.
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               iClickItemPDFHistory.clickItem(pdfModel, position);
            }
         });
         ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showMenuItemDetails(mContext, v, pdfModel, position);
            }
         });
         // Checked entries get the selection background and all others get white.
         ll_main.setBackgroundColor(mContext.getResources().getColor(pdfModel.getCheck() ? R.color.backgroundSelect : R.color.white));
         // While any entry is checked, the row hides its more button with GONE. Otherwise the
         // entry named example_FillAndSign keeps the space but hides the button, and every other
         // entry shows it. Rows pick this up only when they are bound again.
         if (getCountSelect() > 0) {
            ivMore.setVisibility(View.GONE);
         } else
            if (pdfModel.getName().equals("example_FillAndSign")) {
               ivMore.setVisibility(View.INVISIBLE);
            } else {
               ivMore.setVisibility(View.VISIBLE);
            }
      }

   }
}
