/*
 * Shows the device's photos or videos in a three-column grid with a folder dropdown in the header,
 * and returns the picked items to the caller. Once storage permission is granted, loading the
 * folder list starts paging through the first folder. Scrolling near the bottom asks for further
 * pages, and choosing a folder either restores that folder's cached page or loads its first page.
 * Which folder is current is kept as view tags on the folder-name TextView: the bucket id, the
 * list index and the item count. The page number and the hasMore flag are shared by every load
 * callback. A selection leaves either through PhotoSelection.callback or as an activity result,
 * and the camera path reports back through the static PictureSelectionConfig.listener.
 */
package com.melritec.tj.pray.widget.album.custom;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.PhotosBinding;
import com.melritec.tj.pray.widget.album.entity.PhotoData;
import com.melritec.tj.pray.widget.album.entity.PhotoSelection;
import com.melritec.tj.pray.widget.callback.PhotoResultCallback;
import com.melritec.tj.pray.widget.picker.config.PickerConfig;
import com.melritec.tj.pray.widget.photo.PhotoUtils;
import com.melritec.tj.pray.widget.picker.util.SettingsUtils;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.tools.ValueOf;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnRecyclerViewPreloadMoreListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.model.LocalMediaPageLoader;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.mvvm.view.BaseActivity;
import com.vellalio.base.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Media picker screen: a 3-column grid of device photos or videos with a folder dropdown in the
 * header. Storage permission runs through the annotated methods below and the generated
 * PhotosPermissionHelper. The activity is registered as rvPhotos' preload listener, so its
 * onRecyclerViewPreloadMore() loads the next page.
 */
@RuntimePermissions
public class PhotosActivity extends BaseActivity implements FolderAdapter.FolderSelectListener, PhotoAdapter.PhotoSelectListener, OnRecyclerViewPreloadMoreListener {
    protected PhotoAdapter mediaAdapter;
    private FolderAdapter folderAdapter;
    public int pageIndex;
    /**
     * Read only in the camera callback; when it is not null it is attached to the captured media
     * in place of the URI built from the file path.
     */
    private Uri cameraImageUri;
    private File cameraImageFile;

    private ImageView folderArrowIcon;
    private TextView folderNameText;
    private View folderSelectLayout;
    private PhotosBinding binding;

    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    protected PictureSelectionConfig selectionConfig;
    /**
     * True while more pages may exist for the current folder; loadNextPage does nothing once it is
     * false, and each folder keeps its own copy through saveCurrentFolderState and switchFolder.
     */
    protected boolean hasMore = true;

    /**
     * Running sum of the adapter sizes seen at each onMediaLoaded call; it is never reset here, so
     * it keeps growing across reloads.
     */
    protected int loadedCount;

    /**
     * One-based page of the current folder; loadNextPage increments it before requesting, and a
     * folder switch either resets it to 1 or restores the folder's saved page.
     */
    protected int pageNumber = 1;

    /**
     * Consumed by getPageSize: its value is taken off one page request for the "all" bucket and
     * then set to zero.
     */
    private int pendingOffset;

    /**
     * Backing list shared with folderAdapter; it is replaced in place so that the adapter keeps
     * pointing at the same list.
     */
    private final ArrayList<LocalMediaFolder> folders = new ArrayList<>();

    /**
     * The result comes back to the calling activity's onActivityResult with the given request
     * code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotosActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment sends the result to the fragment's own onActivityResult rather
     * than to its host activity.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PhotosActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectionConfig.chooseMode must be set before init(), because initRecyclerView and the
        // permission dialogs read it to choose video or picture strings.
        selectionConfig = PictureSelectionConfig.getCleanInstance();
        selectionConfig.chooseMode = PickerConfig.isVideo() ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
        binding = PhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera's result callback is static; it lets go of this page.
        PictureSelectionConfig.listener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both the system back key and the header back button end with a cancelled result, the first
     * explicitly and the second through the Activity default.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * 重新保存上一个的选中数据和坐标
     */
    private void saveCurrentFolderState() {
        // Must run before switchFolder, which overwrites view_index_tag; otherwise the grid's data
        // would be saved into the newly chosen folder.
        int currentFolderIndex = ValueOf.toInt(folderNameText.getTag(R.id.view_index_tag));
        LocalMediaFolder currentFolder = folders.get(currentFolderIndex);
        currentFolder.setData(mediaAdapter.getLocalMediaList());
        currentFolder.setCurrentDataPage(pageNumber);
        currentFolder.setHasMore(hasMore);
    }

    private void toggleFolderPanel(boolean show) {
        // Showing makes the panel visible before the fade-in starts, while hiding leaves it
        // visible until the hide animator's end listener sets it GONE.
        AnimatorSet animatorSet = show ? getShowAnimator() : getHideAnimator();
        if (show) {
            binding.rlAlbumItems.setVisibility(View.VISIBLE);
            animatorSet.start();
        } else
            animatorSet.start();
    }

    @Override
    public void onRecyclerViewPreloadMore() {
        // Called by rvPhotos when the user scrolls to within the configured bottom rows, and also
        // called directly by the load callbacks to skip empty pages.
        loadNextPage();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the generated helper, which then calls the @NeedsPermission,
        // @OnPermissionDenied or @OnNeverAskAgain method.
        PhotosPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected void startLoadAllMedia() {
        showError("");
        // The callback receives the folder list; the first folder's media is loaded afterwards, in
        // handleFolders.
        new LocalMediaPageLoader(getHostActivity())
                .loadAllMedia(this::onAllMediaLoaded);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForStorage(PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside, so the request is always either
        // resumed or cancelled through one of the buttons.
        String message = getString(selectionConfig.chooseMode == PictureMimeType.ofVideo() ? R.string.video_read_store_to_feedback_permission_self : R.string.pic_read_store_to_feedback_permission_self);
        new AlertDialog.Builder(getHostActivity())
                .setPositiveButton(R.string.pic_read_store_to_feedback_permission_self_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionGranted() {
        // Entry point of the load chain: permission granted, then the folder list, then page one
        // of the first folder.
        loadMediaAfterPermission();
    }

    @Override
    public void onSelectError(@Nullable Integer integer) {
    }

    @Override
    public void onItemSelected(int position) {
        // Collapses the panel and resets the arrow before anything is loaded, so the header
        // updates even when the same folder is tapped again.
        binding.rvPhotos.scrollToPosition(0);
        folderNameText.setText(folders.get(position).getName());
        folderArrowIcon.setRotation(0);
        toggleFolderPanel(false);
        long currentBucketId = ValueOf.toLong(folderNameText.getTag(R.id.view_tag));
        // Stores the chosen folder's item count, which getMaxCount returns to the adapter.
        folderNameText.setTag(R.id.view_count_tag, folders.get(position) != null ? folders.get(position).getImageNum() : 0);
        long nextBucketId = folders.get(position).getBucketId();
        if (currentBucketId != nextBucketId) {
            // Only a real change of bucket saves and switches state; choosing the current folder
            // again keeps the grid as it is.
            saveCurrentFolderState();
            // When switchFolder has no cached items, page 1 of the new bucket is fetched and its
            // result is handled by onFolderMediaLoaded.
            if (!switchFolder(position)) {
                pageNumber = 1;
                showError("");
                new LocalMediaPageLoader(getHostActivity())
                        .loadPageMediaData(nextBucketId, pageNumber, this::onFolderMediaLoaded);
            }
        }
        // Records the new bucket id, which loadNextPage uses to fetch further pages of this
        // folder.
        folderNameText.setTag(R.id.view_tag, nextBucketId);
    }

    /**
     * Builds a fresh config for the camera screen. The capture result comes back through the
     * static listener, not onActivityResult.
     */
    private void startCameraCapture(int mediaType, int captureType) {
        Intent cameraIntent = new Intent(this, PictureSelectorCameraEmptyActivity.class);
        // Uses the shared instance, not getCleanInstance as onCreate does, so the camera screen
        // reads the values written here.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        config.cameraMimeType = captureType;
        config.chooseMode = mediaType;
        config.b_3 = true;
        config.buttonFeatures = captureType == PictureMimeType.ofVideo() ? 258 : 259;
        // Path of the grid's first item, or an empty string when the adapter is null, empty or has
        // no item at position 0.
        String currentPath = (mediaAdapter != null && !mediaAdapter.isEmpty() && mediaAdapter.getLocalMedia(0) != null) ? mediaAdapter.getLocalMedia(0).getPath() : "";
        config.q1 = currentPath;
        PictureSelectionConfig.listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // An empty or null result is ignored, leaving the grid and the selection
                // unchanged.
                if (result != null && result.size() != 0) {
                    LocalMedia localMediaResult = result.get(0);
                    Uri picUri = Uri.parse(localMediaResult.getPath());
                    if (!PhotoUtils.isAndroidQ()) {
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(localMediaResult.getPath()))));
                        picUri = Uri.fromFile(new File(localMediaResult.getPath()));
                    }
                    localMediaResult.h0(cameraImageUri != null ? cameraImageUri : picUri);
                    PhotoData photoData = new PhotoData(localMediaResult);
                    // The new capture goes to the top of the grid, and refreshSelectionState then
                    // brings the selection marks up to date.
                    mediaAdapter.getPhotos().add(0, photoData);
                    mediaAdapter.refreshSelectionState();
                    // In single-selection mode the new photo becomes the only selected item and
                    // the result is returned at once; in multi-select it stays in the grid for the
                    // user to pick.
                    if (PickerConfig.selectionMode == 1) {
                        if (!PhotoSelection.isEmpty()) {
                            PhotoSelection.clear();
                            PhotoSelection.add(photoData);
                        } else {
                            PhotoSelection.add(photoData);
                        }
                        returnSelectedResult();
                    }
                    // Only before Android Q and only for images: the newest DCIM image id is
                    // looked up and passed to MediaUtils.removeMedia.
                    if (!PhotoUtils.isAndroidQ() && PictureMimeType.isHasImage(localMediaResult.getMimeType())) {
                        int lastImageId = MediaUtils.getDCIMLastImageId(getHostActivity());
                        // -1 from getDCIMLastImageId means removeMedia is not called.
                        if (lastImageId != -1) {
                            MediaUtils.removeMedia(getHostActivity(), lastImageId);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };
        startActivityForResult(cameraIntent, 909);
    }

    /**
     * Runs only when selectionConfig.chooseMode equals PictureMimeType.ofAll(). Each folder's first
     * image path is refreshed from getFirstCover(bucketId); null entries are skipped.
     */
    private void updateFolderCounts() {
        if (selectionConfig.chooseMode == PictureMimeType.ofAll()) {
            // The covers are fetched on an IO thread; onSuccess does nothing, so the folder list
            // is not redrawn when they change.
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    int foldersSize = folders.size();
                    for (int i = 0; i < foldersSize; i++) {
                        LocalMediaFolder folder = folders.get(i);
                        if (folder == null) {
                            continue;
                        }
                        long bucketId = folder.getBucketId();
                        folder.setFirstImagePath(new LocalMediaPageLoader(getHostActivity()).getFirstCover(bucketId));
                    }
                    return true;
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                }
            });
        }
    }

    private void returnSelectedResult() {
        // With a registered callback the selection goes to it and is cleared, and the activity
        // stays open; with none, the selection is packed into a RESULT_OK intent and the activity
        // finishes.
        PhotoResultCallback handler = PhotoSelection.callback;
        if (handler != null) {
            handler.onPhotosResult(PhotoSelection.selectedList, PickerConfig.isOriginal);
            PhotoSelection.clear();
        } else {
            Intent resultIntent = new Intent();
            // prepareResult runs before selectedList is put into the intent, so the intent carries
            // the list as prepareResult leaves it.
            PhotoSelection.prepareResult();
            resultIntent.putParcelableArrayListExtra("KeyOfPhotosResult", PhotoSelection.selectedList);
            resultIntent.putExtra("keyOfPhotosResultSelectedOriginal", PickerConfig.isOriginal);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Inserts an empty row into the images table and returns its content URI, using external
     * storage when it is mounted and internal storage otherwise.
     */
    private Uri createMediaUri() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        }
        return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
    }

    @NonNull
    private AnimatorSet getHideAnimator() {
        // Built once and cached; later calls return the same AnimatorSet.
        if (hideAnimatorSet != null)
            return hideAnimatorSet;
        // Slides the folder list 200px up while fading its container out; only the translation has
        // an explicit 200 ms duration.
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.rvAlbumItems, "translationY", 0f, -200f);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rlAlbumItems, "alpha", 1f, 0f);
        translationY.setDuration(200L);
        hideAnimatorSet = new AnimatorSet();
        // Sets the container GONE only when the animation ends, so it stays visible while it
        // fades.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rlAlbumItems.setVisibility(View.GONE);
            }
        });
        hideAnimatorSet.setInterpolator(new AccelerateInterpolator());
        hideAnimatorSet.play(translationY).with(alpha);
        return hideAnimatorSet;
    }

    private int getPageSize() {
        // A bucket tag of -1 marks the default "all" folder set in initRecyclerView; only that
        // case has pendingOffset subtracted.
        long tagFolderId = ValueOf.toInt(folderNameText.getTag(R.id.view_tag));
        if ((int) tagFolderId == -1) {
            // Example: a pageSize of 60 with a pendingOffset of 5 asks for 55 items, and the
            // following request asks for 60 again because the offset has been reset.
            int adjustedSize = pendingOffset > 0 ? selectionConfig.pageSize - pendingOffset : selectionConfig.pageSize;
            pendingOffset = 0;
            return adjustedSize;
        }
        return selectionConfig.pageSize;
    }

    @NonNull
    private AnimatorSet getShowAnimator() {
        if (showAnimatorSet != null)
            return showAnimatorSet;
        // The mirror of the hide animation: the list slides down from -200px to 0 over 300 ms
        // while the container fades in, with no end listener.
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.rvAlbumItems, "translationY", -200f, 0f);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rlAlbumItems, "alpha", 0f, 1f);
        translationY.setDuration(300L);
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimatorSet.play(translationY).with(alpha);
        return showAnimatorSet;
    }

    private void loadMediaAfterPermission() {
        startLoadAllMedia();
    }

    private void replaceFolders(List<LocalMediaFolder> folderList) {
        folders.clear();
        folders.addAll(folderList);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * A null list shows the empty view and stops the loading indicator; any non-null list, even an
     * empty one, restarts paging at page 1.
     */
    private void handleFolders(List<LocalMediaFolder> folderList) {
        if (folderList != null) {
            replaceFolders(folderList);
            pageNumber = 1;
            LocalMediaFolder firstFolder = folders != null && !folders.isEmpty() ? folders.get(0) : null;
            folderNameText.setTag(R.id.view_count_tag, firstFolder != null ? firstFolder.getImageNum() : 0);
            folderNameText.setTag(R.id.view_index_tag, 0);
            // Uses the first folder's bucket id for the first page, or -1 when there are no
            // folders, and records that folder as index 0 with its item count.
            long allImageBucketId = firstFolder != null ? firstFolder.getBucketId() : -1;
            binding.rvPhotos.setEnabledLoadMore(true);
            // The first page goes through onMediaLoaded, which merges it into or replaces what the
            // adapter holds.
            new LocalMediaPageLoader(getHostActivity()).loadPageMediaData(allImageBucketId, pageNumber, (data, count, isComplete) -> {
                onMediaLoaded(data, count, isComplete);
            });
        } else {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            dismissLoading();
        }
    }

    private void initRecyclerView() {
        ((SimpleItemAnimator) binding.rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration.Builder mBuilder = new GridSpacingItemDecoration.Builder(getBaseActivity());
        // Puts 14dp of transparent spacing between cells but none at the outer edges of the grid.
        GridSpacingItemDecoration mItemDecoration = mBuilder.setWidth(ScreenMetrics.dp2px(14f)).setHeight(ScreenMetrics.dp2px(14f)).setColorRes(R.color.c_transparent).setIncludeEdge(false).build();
        binding.rvPhotos.addItemDecoration(mItemDecoration);
        mediaAdapter = new PhotoAdapter(this, this);
        binding.rvPhotos.setAdapter(mediaAdapter);
        // Tapping the dimmed backdrop around the list closes the panel and resets the arrow.
        binding.rlAlbumItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderArrowIcon.setRotation(0);
                toggleFolderPanel(false);
            }
        });
        folderSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header tap turns the arrow a further 180 degrees and shows the panel only
                // if it is currently GONE, so it also closes the panel while the show animation is
                // running.
                folderArrowIcon.setRotation(folderArrowIcon.getRotation() + 180);
                toggleFolderPanel(binding.rlAlbumItems.getVisibility() == View.GONE);
            }
        });
        binding.rvAlbumItems.setLayoutManager(new LinearLayoutManager(this));
        // Shares the folders list with the adapter, so replaceFolders only needs to notify it.
        folderAdapter = new FolderAdapter(this, folders, 0, this);
        binding.rvAlbumItems.setAdapter(folderAdapter);
        String title = selectionConfig.chooseMode == PictureMimeType.ofVideo() ? getString(R.string.album_all_video) : getString(R.string.picture_camera_roll);
        folderNameText.setText(title);
        // -1 marks the default "all" folder until the user picks a folder; getPageSize and
        // onItemSelected both test for it.
        folderNameText.setTag(R.id.view_tag, -1);
        // rvPhotos calls onRecyclerViewPreloadMore when scrolling comes within two rows of the
        // bottom.
        binding.rvPhotos.setReachBottomRow(2);
        binding.rvPhotos.setOnRecyclerViewPreloadListener(this);
    }

    /**
     * 改变目录
     */
    private boolean switchFolder(int position) {
        // The index tag is updated even when nothing is cached and false is returned, so later
        // saves refer to the new folder.
        folderNameText.setTag(R.id.view_index_tag, position);
        LocalMediaFolder folder = folders.get(position);
        // Only a folder that still holds a non-empty saved list counts as cached; in that case its
        // page number and hasMore flag are restored with the items.
        if (folder != null && folder.getData() != null && folder.getData().size() > 0) {
            mediaAdapter.setMedia(folder.getData());
            pageNumber = folder.getCurrentDataPage();
            hasMore = folder.isHasMore();
            binding.rvPhotos.smoothScrollToPosition(0);
            return true;
        }
        return false;
    }

    /**
     * 判断之前的和最新的第一条数据是否一致，不一致则拼接更多数据
     */
    private boolean isSameAsFirstMedia(LocalMedia firstMediaInAdapter) {
        // Compares the adapter's current first item with the given item, which onMediaLoaded takes
        // from the newly loaded page.
        LocalMedia firstMedia = mediaAdapter.getLocalMedia(0);
        // 没有第一条数据的时候，不用处理，直接拼接
        if (firstMedia == null || firstMediaInAdapter == null)
            return false;
        // 绝对路径相同则视为一致
        if (firstMedia.getPath().equals(firstMediaInAdapter.getPath()))
            return true;
        // 否则比较文件名是否一致
        if (PictureMimeType.isContent(firstMediaInAdapter.getPath()) && PictureMimeType.isContent(firstMedia.getPath())
                && !TextUtils.isEmpty(firstMediaInAdapter.getPath()) && !TextUtils.isEmpty(firstMedia.getPath())) {
            // Example: a path ending in "/media/42" gives "42", so two content URIs match when
            // their last segments are equal.
            String firstMediaName = firstMediaInAdapter.getPath().substring(firstMediaInAdapter.getPath().lastIndexOf("/") + 1);
            String firstMediaAdapterName = firstMedia.getPath().substring(firstMedia.getPath().lastIndexOf("/") + 1);
            return firstMediaName.equals(firstMediaAdapterName);
        }
        return false;
    }

    @Override
    public void onSelectionUpdated() {
        // In single-selection mode every change returns the result at once; otherwise only the
        // done label's count is refreshed.
        if (PickerConfig.selectionMode == 1) {
            returnSelectedResult();
        } else {
            binding.header.setRightMenuText(getString(R.string.gallery_muilt_selected_done) + "(" + PhotoSelection.count() + ")");
        }
    }

    @Override
    public boolean canSelect(PhotoData mediaData) {
        PickerConfig.isVideo();
        return true;
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public int getMaxCount() {
        // Returns the item count of the current folder, as stored by handleFolders or
        // onItemSelected.
        long flag = ValueOf.toInt(folderNameText.getTag(R.id.view_count_tag));
        return (int) flag;
    }

    private void init() {
        binding.header.setTitle(PickerConfig.title);
        binding.header.setHeaderBackground(R.color.c_transparent);
        binding.header.setLeftIcon(R.drawable.icon_nav_white);
        View customerTitle = binding.header.addCustomerTitle(R.layout.layout_album_folder_select);
        folderNameText = customerTitle.findViewById(R.id.tvTypeName);
        folderArrowIcon = customerTitle.findViewById(R.id.arrowIcon);
        folderSelectLayout = customerTitle.findViewById(R.id.llAlbum);
        binding.header.setOnClickBackListener(v -> {
            onBackClick(v);
        });
        // Video mode gets no right-side header action; photo mode gets the camera button in single
        // selection when showCamera is set, and a done button with a count in multi-select.
        if (!PickerConfig.isVideo()) {
            if (PickerConfig.selectionMode == 1) {
                // 非多选
                if (PickerConfig.showCamera) {
                    binding.header.setRightMenuText(R.string.picker_camera);
                    binding.header.setRightMenuIconVisible(false);
                    binding.header.setRightMenuTextColor(R.color.c_white);
                    binding.header.setRightMenuTextOnClickListener(v -> {
                        onCameraClick(v);
                    });
                }
            } else {
                // 多选
                binding.header.setRightMenuText(getString(R.string.gallery_muilt_selected_done) + "(" + PickerConfig.selectedPhotos.size() + ")");
                // The done button returns the current selection however many items are in it.
                binding.header.setRightMenuTextOnClickListener(v -> {
                    onDoneClick(v);
                });
                binding.header.setRightMenuIconVisible(false);
            }
        }
        // The adapters must exist before the permission check, because a grant can start loads
        // whose callbacks use them.
        initRecyclerView();
        PhotosPermissionHelper.checkAndRequestPermissions(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCameraClick(View v) {
        startCameraCapture(1, PictureMimeType.ofImage());
    }

    private void onDoneClick(View v) {
        returnSelectedResult();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        // A refusal shows a toast and closes the picker, so the screen is never left open without
        // media.
        showToast(getString(R.string.pic_read_store_to_feedback_permission_content));
        finish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskAgainDialog() {
        String message = getString(selectionConfig.chooseMode == PictureMimeType.ofVideo() ? R.string.video_read_store_to_feedback_permission_self : R.string.pic_read_store_to_feedback_permission_self);
        new AlertDialog.Builder(getHostActivity())
                .setPositiveButton(R.string.pic_read_store_to_feedback_permission_self_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons finish the activity; the positive one first opens the app's
                        // system settings page.
                        SettingsUtils.openAppSettings(getBaseActivity());
                        finish();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    private Activity getHostActivity() {
        return this;
    }

    @Override
    public void onPhotoPreview(int position, PhotoData photo) {
    }

    /**
     * Ignored once the activity is finishing; otherwise the loading indicator is dismissed before
     * the data is looked at.
     */
    private void onMediaLoaded(List<LocalMedia> data, int count, boolean isComplete) {
        if (isFinishing())
            return;
        dismissLoading();
        if (mediaAdapter != null) {
            hasMore = true;
            // An empty final page is skipped by asking for the next page right away.
            if (isComplete && data.size() == 0) {
                onRecyclerViewPreloadMore();
                return;
            }
            // Example: on the first load oldSize is 0, so the data simply replaces the adapter
            // content; with 60 items shown and 80 loaded, a matching first item replaces the list
            // and a different one appends to it.
            int oldSize = mediaAdapter.getItemCount();
            int newSize = data.size();
            loadedCount += oldSize;
            // When the new page is smaller than what is shown, the adapter is left unchanged, but
            // the empty view is still updated.
            if (newSize >= oldSize) {
                if (oldSize > 0 && oldSize < newSize && loadedCount != newSize) {
                    if (isSameAsFirstMedia(data.get(0))) {
                        mediaAdapter.setMedia(data);
                    } else {
                        mediaAdapter.appendMedia(data);
                    }
                } else {
                    mediaAdapter.setMedia(data);
                }
            }
            // The empty view follows the adapter after every load here, whether or not the data
            // was applied.
            if (mediaAdapter.isEmpty()) {
                binding.emptyContainer.setVisibility(View.VISIBLE);
            } else {
                binding.emptyContainer.setVisibility(View.GONE);
            }
        }
    }

    private void onMoreMediaLoaded(List<LocalMedia> data, int count, boolean isComplete) {
        if (isFinishing())
            return;
        // hasMore is taken straight from isComplete; when it is false the method does nothing
        // more.
        hasMore = isComplete;
        if (hasMore) {
            int size = data.size();
            if (size > 0) {
                // Example: with 60 items shown and 60 appended, items 60 to 119 are notified as
                // changed.
                int index = mediaAdapter.getItemCount();
                mediaAdapter.appendMedia(data);
                int itemCount = mediaAdapter.getItemCount();
                mediaAdapter.notifyItemRangeChanged(index, itemCount - index);
            } else {
                // An empty page is skipped by requesting the next one, which repeats until a page
                // has items or hasMore becomes false.
                onRecyclerViewPreloadMore();
            }
            // A page of fewer than 10 items calls rvPhotos' onScrolled with its current scroll
            // offsets without any user scroll.
            if (size < 10)
                binding.rvPhotos.onScrolled(binding.rvPhotos.getScrollX(), binding.rvPhotos.getScrollY());
        } else {
            mediaAdapter.isEmpty();
        }
    }

    private void onFolderMediaLoaded(List<LocalMedia> data, int count, boolean isComplete) {
        // hasMore is set before the finishing check, so it changes even when the result is
        // otherwise ignored.
        hasMore = isComplete;
        if (isFinishing())
            return;
        // An empty first page clears the grid before the empty list is set.
        if (data.size() == 0) {
            mediaAdapter.clearPhotos();
        }
        mediaAdapter.setMedia(data);
        binding.rvPhotos.onScrolled(0, 0);
        binding.rvPhotos.smoothScrollToPosition(0);
        dismissLoading();
    }

    private void onAllMediaLoaded(List<LocalMediaFolder> folderList, int count, boolean isComplete) {
        if (isFinishing()) {
            return;
        }
        // Resets hasMore for the new folder list before page 1 is requested in handleFolders.
        hasMore = true;
        handleFolders(folderList);
        updateFolderCounts();
    }

    private void loadNextPage() {
        // Does nothing before initRecyclerView has created the adapter or once the current folder
        // has no more pages.
        if (mediaAdapter == null || !hasMore)
            return;
        // The page number is increased before the request, so the first call after a fresh load
        // asks for page 2.
        pageNumber++;
        long currentFolderId = ValueOf.toLong(folderNameText.getTag(R.id.view_tag));
        // Fetches from the bucket stored in view_tag, with the size from getPageSize, and the
        // result goes to onMoreMediaLoaded.
        new LocalMediaPageLoader(getHostActivity())
                .loadPageMediaData(currentFolderId, pageNumber, getPageSize(), this::onMoreMediaLoaded);
    }
}
