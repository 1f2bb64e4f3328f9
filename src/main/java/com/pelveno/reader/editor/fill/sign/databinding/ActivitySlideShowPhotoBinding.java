/*
 * Connects the activity_slide_show_photo layout to typed, final references for its 37 child views
 * looked up by ID, plus the root, so callers can reach them without doing their own lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves every view by ID
 * in a fixed order and either returns a fully populated instance or throws, naming the first ID it
 * could not find. The constructor is private, so bind is the only way to create an instance, and
 * every field is set once there and never reassigned.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySlideShowPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the incoming view to
   * RelativeLayout, so a layout with a different root type fails there with a ClassCastException
   * before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null for the whole life of the binding, because bind
   * returns only after every lookup succeeds; callers need no null checks.
   */
  @NonNull
  public final LinearLayout addPage;

  @NonNull
  public final LinearLayout addPageChoose;

  @NonNull
  public final TextView addPhoto;

  @NonNull
  public final LinearLayout changeColor;

  @NonNull
  public final LinearLayout color;

  @NonNull
  public final LinearLayout crop;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView iconAddPage;

  @NonNull
  public final ImageView iconColor;

  @NonNull
  public final ImageView imgCloseEditName;

  @NonNull
  public final ImageView imgColor1;

  @NonNull
  public final ImageView imgColor2;

  @NonNull
  public final ImageView imgOpenEditName;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final RelativeLayout infoName;

  @NonNull
  public final LinearLayout liMenu;

  @NonNull
  public final LinearLayout linearNoFile;

  @NonNull
  public final ProgressBar loadFile;

  @NonNull
  public final LinearLayout nameFile;

  @NonNull
  public final TextView noFile;

  @NonNull
  public final LinearLayout nonTouch;

  @NonNull
  public final ProgressBar proColorOne;

  @NonNull
  public final ProgressBar proColorTwo;

  @NonNull
  public final LinearLayout reorder;

  @NonNull
  public final LinearLayout rotate;

  @NonNull
  public final LinearLayout selectPhoto;

  @NonNull
  public final SwitchCompat switchColorAll;

  @NonNull
  public final LinearLayout takePhoto;

  @NonNull
  public final TextView tvAddPage;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final RelativeLayout viewLoad;

  @NonNull
  public final RelativeLayout viewLoad2;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, and only after every argument has been found. Many parameters share a
   * type, such as the 15 LinearLayouts, so the parameter order must match the argument order in
   * bind's return statement exactly; a swap would still compile but would wire fields to the wrong
   * views.
   */
  private ActivitySlideShowPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addPage, @NonNull LinearLayout addPageChoose,
      @NonNull TextView addPhoto, @NonNull LinearLayout changeColor, @NonNull LinearLayout color,
      @NonNull LinearLayout crop, @NonNull LinearLayout delete, @NonNull EditText edtName,
      @NonNull TextView fileName, @NonNull FrameLayout frAds, @NonNull ImageView iconAddPage,
      @NonNull ImageView iconColor, @NonNull ImageView imgCloseEditName,
      @NonNull ImageView imgColor1, @NonNull ImageView imgColor2,
      @NonNull ImageView imgOpenEditName, @NonNull LinearLayout include,
      @NonNull RelativeLayout infoName, @NonNull LinearLayout liMenu,
      @NonNull LinearLayout linearNoFile, @NonNull ProgressBar loadFile,
      @NonNull LinearLayout nameFile, @NonNull TextView noFile, @NonNull LinearLayout nonTouch,
      @NonNull ProgressBar proColorOne, @NonNull ProgressBar proColorTwo,
      @NonNull LinearLayout reorder, @NonNull LinearLayout rotate,
      @NonNull LinearLayout selectPhoto, @NonNull SwitchCompat switchColorAll,
      @NonNull LinearLayout takePhoto, @NonNull TextView tvAddPage, @NonNull TextView tvColor,
      @NonNull TextView tvPage, @NonNull RelativeLayout viewLoad, @NonNull RelativeLayout viewLoad2,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.addPage = addPage;
    this.addPageChoose = addPageChoose;
    this.addPhoto = addPhoto;
    this.changeColor = changeColor;
    this.color = color;
    this.crop = crop;
    this.delete = delete;
    this.edtName = edtName;
    this.fileName = fileName;
    this.frAds = frAds;
    this.iconAddPage = iconAddPage;
    this.iconColor = iconColor;
    this.imgCloseEditName = imgCloseEditName;
    this.imgColor1 = imgColor1;
    this.imgColor2 = imgColor2;
    this.imgOpenEditName = imgOpenEditName;
    this.include = include;
    this.infoName = infoName;
    this.liMenu = liMenu;
    this.linearNoFile = linearNoFile;
    this.loadFile = loadFile;
    this.nameFile = nameFile;
    this.noFile = noFile;
    this.nonTouch = nonTouch;
    this.proColorOne = proColorOne;
    this.proColorTwo = proColorTwo;
    this.reorder = reorder;
    this.rotate = rotate;
    this.selectPhoto = selectPhoto;
    this.switchColorAll = switchColorAll;
    this.takePhoto = takePhoto;
    this.tvAddPage = tvAddPage;
    this.tvColor = tvColor;
    this.tvPage = tvPage;
    this.viewLoad = viewLoad;
    this.viewLoad2 = viewLoad2;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same view instance that was passed to bind, narrowed to RelativeLayout, as the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent to generate layout params, the
   * layout_ attributes on the root element are not turned into layout params.
   */
  @NonNull
  public static ActivitySlideShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while still returning the layout root itself. Inflating with true would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_slide_show_photo, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so that bind always receives the layout root. When
      // attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants and returns the first match, so a
   * duplicated ID binds whichever occurrence the traversal reaches first. The generic result is
   * cast on assignment, so a view of the wrong class under a valid ID throws ClassCastException
   * instead of being reported as missing.
   */
  @NonNull
  public static ActivitySlideShowPhotoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that just
    // failed. For example, if only edt_name were absent, the first seven lookups would pass, id
    // would equal R.id.edt_name at the break, and the exception would name that entry.
    missingId: {
      id = R.id.addPage;
      LinearLayout addPage = rootView.findViewById(id);
      if (addPage == null) {
        break missingId;
      }

      id = R.id.addPageChoose;
      LinearLayout addPageChoose = rootView.findViewById(id);
      if (addPageChoose == null) {
        break missingId;
      }

      id = R.id.addPhoto;
      TextView addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.changeColor;
      LinearLayout changeColor = rootView.findViewById(id);
      if (changeColor == null) {
        break missingId;
      }

      id = R.id.color;
      LinearLayout color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.crop;
      LinearLayout crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.iconAddPage;
      ImageView iconAddPage = rootView.findViewById(id);
      if (iconAddPage == null) {
        break missingId;
      }

      id = R.id.iconColor;
      ImageView iconColor = rootView.findViewById(id);
      if (iconColor == null) {
        break missingId;
      }

      id = R.id.img_closeEditName;
      ImageView imgCloseEditName = rootView.findViewById(id);
      if (imgCloseEditName == null) {
        break missingId;
      }

      id = R.id.imgColor1;
      ImageView imgColor1 = rootView.findViewById(id);
      if (imgColor1 == null) {
        break missingId;
      }

      id = R.id.imgColor2;
      ImageView imgColor2 = rootView.findViewById(id);
      if (imgColor2 == null) {
        break missingId;
      }

      id = R.id.img_openEditName;
      ImageView imgOpenEditName = rootView.findViewById(id);
      if (imgOpenEditName == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }

      id = R.id.infoName;
      RelativeLayout infoName = rootView.findViewById(id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.liMenu;
      LinearLayout liMenu = rootView.findViewById(id);
      if (liMenu == null) {
        break missingId;
      }

      id = R.id.linearNoFile;
      LinearLayout linearNoFile = rootView.findViewById(id);
      if (linearNoFile == null) {
        break missingId;
      }

      id = R.id.load_file;
      ProgressBar loadFile = rootView.findViewById(id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.nameFile;
      LinearLayout nameFile = rootView.findViewById(id);
      if (nameFile == null) {
        break missingId;
      }

      id = R.id.noFile;
      TextView noFile = rootView.findViewById(id);
      if (noFile == null) {
        break missingId;
      }

      id = R.id.nonTouch;
      LinearLayout nonTouch = rootView.findViewById(id);
      if (nonTouch == null) {
        break missingId;
      }

      id = R.id.proColorOne;
      ProgressBar proColorOne = rootView.findViewById(id);
      if (proColorOne == null) {
        break missingId;
      }

      id = R.id.proColorTwo;
      ProgressBar proColorTwo = rootView.findViewById(id);
      if (proColorTwo == null) {
        break missingId;
      }

      id = R.id.reorder;
      LinearLayout reorder = rootView.findViewById(id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.rotate;
      LinearLayout rotate = rootView.findViewById(id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.selectPhoto;
      LinearLayout selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.switchColorAll;
      SwitchCompat switchColorAll = rootView.findViewById(id);
      if (switchColorAll == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      LinearLayout takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.tvAddPage;
      TextView tvAddPage = rootView.findViewById(id);
      if (tvAddPage == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.viewLoad;
      RelativeLayout viewLoad = rootView.findViewById(id);
      if (viewLoad == null) {
        break missingId;
      }

      id = R.id.viewLoad2;
      RelativeLayout viewLoad2 = rootView.findViewById(id);
      if (viewLoad2 == null) {
        break missingId;
      }

      // This is the last lookup, so its ID can appear in the message only if all 36 earlier views
      // were found.
      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reaching this point means all 37 lookups returned non-null. The cast still assumes the
      // layout's root is a RelativeLayout.
      return new ActivitySlideShowPhotoBinding((RelativeLayout) rootView, addPage, addPageChoose,
          addPhoto, changeColor, color, crop, delete, edtName, fileName, frAds, iconAddPage,
          iconColor, imgCloseEditName, imgColor1, imgColor2, imgOpenEditName, include, infoName,
          liMenu, linearNoFile, loadFile, nameFile, noFile, nonTouch, proColorOne, proColorTwo,
          reorder, rotate, selectPhoto, switchColorAll, takePhoto, tvAddPage, tvColor, tvPage,
          viewLoad, viewLoad2, viewpager);
    }
    // getResourceName turns the integer ID into its full "package:type/entry" name so the message
    // is readable. It throws Resources.NotFoundException if rootView's resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly bound instance. When
    // several views are missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
