/*
 * Lets the user reorder photo slides by dragging them in a two-column grid and sends the new order
 * back to the calling activity. onCreate reads the LIST_PHOTO extra, and a background task copies
 * each slide; when it finishes, the adapter, grid and ItemTouchHelper are set up on the main
 * thread. The adapter starts drags through onStartDrag, reaching the activity as the
 * OnStartDragListener it was given. Done returns the adapter's current list as a result; Back
 * opens a dialog whose buttons either do the same or close without a result.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Adapters.ListPhotoAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.helper.OnStartDragListener;
import com.pelveno.reader.editor.fill.sign.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class ShowListPhotoActivity extends BaseActivity implements View.OnClickListener, OnStartDragListener {
    private ImageView btnPerineum;
    private Dialog dialog;
    private ImageView imgBack;
    private ImageView imgDone;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Replaced by the extra in onCreate; the empty list only remains when the intent has no
     * extras.
     */
    private ArrayList<SlideItem> mModelList = new ArrayList<>();
    /**
     * Rebuilt on each run of doInBackground and handed to onPostExecute.
     */
    private ArrayList<SlideItem> mModelListResult = new ArrayList<>();
    private ListPhotoAdapter mListPhotoAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar proLoadListPhoto;
    private TextView tvTitle;
    private RelativeLayout viewLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(getBaseContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_show_list_photo);
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is absent this is null; doInBackground then returns an empty list, so an
            // empty grid is shown.
            this.mModelList = bundle.getParcelableArrayList("LIST_PHOTO");
            // The task reads the list given to its constructor, so the empty array only satisfies
            // the varargs parameter.
            new MyAsyncTask(this, this.mModelList, this.proLoadListPhoto).execute(new ArrayList[0]);
        }
        this.imgBack.setOnClickListener(this);
        this.imgDone.setOnClickListener(this);
        this.btnPerineum.setVisibility(View.GONE);
    }

    /**
     * Copies the slides off the main thread; the progress bar shows from onPreExecute until
     * onPostExecute builds the grid.
     */
    public class MyAsyncTask extends AsyncTask<ArrayList<SlideItem>, Void, ArrayList<SlideItem>> {
        Activity contextParent;
        ArrayList<SlideItem> mSlideItems;
        ProgressBar mProgressBar;

        public MyAsyncTask(Activity activity, ArrayList<SlideItem> arrayList, ProgressBar progressBar) {
            this.contextParent = activity;
            this.mSlideItems = arrayList;
            this.mProgressBar = progressBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<SlideItem> result) {
            super.onPostExecute(result);
            // doInBackground always returns a list, possibly empty, so this branch runs on every
            // completion.
            if (result != null) {
                this.mProgressBar.setVisibility(View.GONE);
                // The cast works because the activity passed in is this one, which implements
                // OnStartDragListener.
                ShowListPhotoActivity.this.mListPhotoAdapter = new ListPhotoAdapter(this.contextParent, result, (OnStartDragListener) this.contextParent);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.contextParent, 2);
                ShowListPhotoActivity.this.mRecyclerView.setHasFixedSize(true);
                ShowListPhotoActivity.this.mRecyclerView.setLayoutManager(gridLayoutManager);
                ShowListPhotoActivity.this.mRecyclerView.setAdapter(ShowListPhotoActivity.this.mListPhotoAdapter);
                if (ShowListPhotoActivity.this.mListPhotoAdapter != null) {
                    // The callback forwards move and swipe gestures to the adapter; the helper is
                    // kept for onStartDrag.
                    SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(ShowListPhotoActivity.this.mListPhotoAdapter);
                    ShowListPhotoActivity.this.mItemTouchHelper = new ItemTouchHelper(callback);
                    ShowListPhotoActivity.this.mItemTouchHelper.attachToRecyclerView(ShowListPhotoActivity.this.mRecyclerView);
                }
            }
        }

        @Override
        protected ArrayList<SlideItem> doInBackground(ArrayList<SlideItem>... params) {
            // This field of the outer activity is written from the worker thread, and the same
            // list object is returned.
            ShowListPhotoActivity.this.mModelListResult = new ArrayList<>();
            try {
                if (this.mSlideItems != null) {
                    Iterator<SlideItem> it = this.mSlideItems.iterator();
                    while (it.hasNext()) {
                        SlideItem slideItem = it.next();
                        // Each entry becomes a new SlideItem built from its uri and rotation, with
                        // its color carried over, so the grid holds different SlideItem objects
                        // from the extras list.
                        SlideItem mSlideItem = new SlideItem(slideItem.getUri(), slideItem.getRotate());
                        mSlideItem.setColor(slideItem.getColor());
                        mSlideItem.setRotate(slideItem.getRotate());
                        ShowListPhotoActivity.this.mModelListResult.add(mSlideItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ShowListPhotoActivity.this.mModelListResult;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Does nothing until onPostExecute has created the helper.
        if (this.mItemTouchHelper != null) {
            this.mItemTouchHelper.startDrag(viewHolder);
        }
    }

    private void initView() {
        this.mRecyclerView = (RecyclerView) findViewById(R.id.rcl_list_photo);
        this.imgBack = (ImageView) findViewById(R.id.imgBack);
        this.imgDone = (ImageView) findViewById(R.id.imgDone);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.proLoadListPhoto = (ProgressBar) findViewById(R.id.proLoadListPhoto);
        this.viewLoad = (RelativeLayout) findViewById(R.id.viewLoad);
        this.imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
        this.tvTitle.setText(getString(R.string.Reorder));
        this.imgDone.setImageDrawable(getDrawable(R.drawable.ic_done));
        this.btnPerineum = (ImageView) findViewById(R.id.btnPerineum);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            showDialogBack();
        } else if (id == R.id.imgDone) {
            // Shows the loading overlay before startActivity finishes the screen.
            this.viewLoad.setVisibility(View.VISIBLE);
            startActivity();
        }
    }

    /**
     * Sends the reordered slides back to the caller under "LIST_PHOTO_MOVE" with RESULT_OK.
     */
    private void startActivity() {
        if (this.mListPhotoAdapter == null) {
            // Nothing could be reordered yet, so the caller keeps its old order.
            finish();
            return;
        }
        Intent intent = new Intent(this, SlideShowPhoto.class);
        Bundle bundle = new Bundle();
        // The adapter's list, in its current dragged order, is cast to ArrayList because
        // putParcelableArrayList requires one.
        bundle.putParcelableArrayList("LIST_PHOTO_MOVE", (ArrayList) this.mListPhotoAdapter.getListItem());
        intent.putExtras(bundle);
        // The intent only carries result data and is not started.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns a grayscale copy: saturation 0 removes all color. The bitmap is copied as mutable
     * ARGB_8888 and drawn onto itself through the filter, so the original bitmap is not changed.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        new Canvas(blackAndWhiteBitmap).drawBitmap(blackAndWhiteBitmap, 0.0f, 0.0f, paint);
        return blackAndWhiteBitmap;
    }

    /**
     * Builds a new dialog on each call. Its width is 80% of the screen width, e.g. 1080 px gives
     * 864 px, and its height wraps the content.
     */
    private void showDialogBack() {
        this.dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate( R.layout.dialog_back_activity, null, false);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(view);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout) view.findViewById(R.id.tv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowListPhotoActivity.this.startActivity();
                ShowListPhotoActivity.this.dialog.dismiss();
            }
        });
        ((RelativeLayout) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowListPhotoActivity.this.dialog.dismiss();
                ShowListPhotoActivity.this.finish();
            }
        });
        this.dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the dialog instead of closing the screen directly.
        showDialogBack();
    }
}
