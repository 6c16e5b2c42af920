/*
 * Shows local photos and videos in a three-column grid of square tiles and records the user's
 * picks in the static PhotoSelection. Media arrive through setMedia or appendMedia, which keep
 * PhotoData rows and their source LocalMedia items in two parallel lists. Binding loads each tile
 * as an animated GIF, a video frame with its duration, or a still image. A tap first asks the
 * PhotoSelectListener whether the item may be picked. It then replaces the single pick when
 * PhotoConfig.maxSelectNum is 1, or adds to or removes from the multi-selection, and tells the
 * listener.
 */
package com.melritec.tj.pray.widget.album.custom;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.album.entity.PhotoData;
import com.melritec.tj.pray.widget.album.entity.PhotoSelection;
import com.melritec.tj.pray.widget.photo.config.PhotoConfig;
import com.melritec.tj.pray.widget.photo.PhotoUtils;
import com.vellalio.base.util.ImageLoader;
import com.vellalio.base.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalritra.library.util.ScreenMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * Rows shown by the grid; index i here matches index i in localMedia, and both stay null until
     * media are first set or appended.
     */
    private List<PhotoData> photos;
    private List<LocalMedia> localMedia;
    private LayoutInflater inflater;
    private PhotoSelectListener listener;
    /**
     * Side of each square tile in pixels: the screen width minus 56dp, split in three. On a
     * 1080px-wide screen at density 3, 56dp is 168px, giving (1080 - 168) / 3 = 304.
     */
    private int itemSize;
    private ImageLoader imageLoader;

    private boolean singleSelect;
    /**
     * True while PhotoSelection holds exactly maxSelectNum items; set here, in
     * refreshSelectionState and in the tap handler.
     */
    private boolean selectionFull;


    public PhotoAdapter(Activity context, PhotoSelectListener listener) {
        super();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        selectionFull = PhotoSelection.getCount() == PhotoConfig.maxSelectNum;
        singleSelect = PhotoConfig.maxSelectNum == 1;
        itemSize = (ScreenMetrics.getScreenWidth() - ScreenMetrics.dp2px(56f)) / 3;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Single-select path, called after the tapped item's flag was already flipped. Tapping the
     * item whose path matches the current pick removes it, and tapping another replaces the pick
     * at index 0 and redraws every row. With nothing picked, the item is just added.
     */
    private void toggleSelection(PhotoData data, int position) {
        if (!PhotoSelection.isEmpty()) {
            if (data.getPath().equals(PhotoSelection.getSelectedPath(0))) {
                PhotoSelection.remove(data);
            } else {
                PhotoSelection.removeAt(0);
                PhotoSelection.add(data);
                notifyDataSetChanged();
            }
        } else {
            PhotoSelection.add(data);
        }
        notifyItemChanged(position);
        listener.onSelectionUpdated();
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Wraps each non-null item in a PhotoData and adds both to the two lists in the same order,
     * creating them if needed. A null argument adds nothing, and no notify call is made here.
     */
    public void appendMedia(List<LocalMedia> data) {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        if (localMedia == null) {
            localMedia = new ArrayList<>();
        }
        if (data != null) {
            for (LocalMedia media : data) {
                if (media == null) continue;
                PhotoData photoItem = new PhotoData(media);
                photos.add(photoItem);
                localMedia.add(media);
            }
        }
    }

    /**
     * Starts both lists afresh so earlier items are dropped, then redraws the whole grid.
     */
    public void setMedia(List<LocalMedia> data) {
        photos = new ArrayList<>();
        localMedia = new ArrayList<>();
        appendMedia(data);
        notifyDataSetChanged();
    }

    /**
     * Recomputes selectionFull from PhotoSelection, which may have changed elsewhere, and redraws
     * every row.
     */
    public void refreshSelectionState() {
        selectionFull = PhotoSelection.getCount() == PhotoConfig.maxSelectNum;
        notifyDataSetChanged();
    }

    /**
     * The size check keeps this from touching the lists while they are still null; the grid is not
     * notified here.
     */
    public void clearPhotos() {
        if (getItemCount() > 0) {
            photos.clear();
            localMedia.clear();
        }
    }

    /**
     * Returns the live list once it exists, so changes to it change the rows; before any media it
     * returns a new empty list.
     */
    public List<PhotoData> getPhotos() {
        return photos == null ? new ArrayList<>() : photos;
    }

    /**
     * Hands back the PhotoData at position as a LocalMedia, or null when there are no rows.
     */
    public LocalMedia getLocalMedia(int position) {
        return getItemCount() > 0 ? photos.get(position) : null;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            final PhotoData photoData = photos.get(position);
            // Rows whose data is null, whose path is blank or whose file is missing at its real
            // path are left unbound.
            if (photoData == null) return;
            if (StringUtils.isBlank(photoData.getPath())) return;
            if (!new File(photoData.getRealPath()).exists()) return;
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            viewHolder.image.setLayoutParams(layoutParams);
            String path = photoData.getPath();
            Uri uri = photoData.D();
            String type = photoData.getMimeType();
            long duration = photoData.getDuration();
            // An item counts as a GIF when its path or its MIME type ends in gif, and is only
            // animated when PhotoConfig.enableGif is on; otherwise it falls through to the video
            // or still branches.
            boolean gif = path.endsWith("gif") || type.endsWith("gif");
            if (PhotoConfig.enableGif && gif) {
                imageLoader.getRequestManager().asGif().load(uri)
                        .placeholder(R.drawable.icon_quesheng_gray)
                        .error(R.drawable.icon_quesheng_gray)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.image);
                viewHolder.bottomContainer.setVisibility(View.GONE);
            } else if (PhotoConfig.enableVideo && type.contains("video")) {
                viewHolder.typeText.setText(PhotoUtils.formatMillis(duration));
                viewHolder.bottomContainer.setVisibility(View.VISIBLE);
                imageLoader.loadImageRawDefault(uri,R.drawable.icon_quesheng_gray, viewHolder.image);
            } else {
                imageLoader.loadImageRawDefault(uri,R.drawable.icon_quesheng_gray, viewHolder.image);
                viewHolder.bottomContainer.setVisibility(View.GONE);
            }
            if (listener != null) {
                // extra bottom space under the last row
                if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                    // The last row is counted from listener.getMaxCount(), not from the row count:
                    // a max of 10 leaves 10 % 3 = 1, so position 9 gets the 80dp margin; a max of
                    // 9 gives 0, taken as 3, so positions 6 to 8 get it.
                    int last = listener.getMaxCount() % 3;
                    last = last == 0 ? 3 : last;
                    if (position >= listener.getMaxCount() - last) {
                        marginParams.setMargins(0, 0, 0, ScreenMetrics.dp2px(80f));
                    } else {
                        marginParams.setMargins(0, 0, 0, 0);
                    }
                }
            }
            // Single select hides the check mark; the tile tap alone replaces the pick.
            if (singleSelect) {
                viewHolder.checkIcon.setVisibility(View.GONE);
            } else {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.checkIcon.setSelected(photoData.selected);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoData != null && !StringUtils.isBlank(photoData.getRealPath()) && new File(photoData.getRealPath()).exists()) {
                        // The listener can veto the tap before the selected flag is touched.
                        if (!listener.canSelect(photoData)) {
                            return;
                        }
                        photoData.selected = !photoData.selected;
                        if (singleSelect) {
                            toggleSelection(photoData,position);
                        } else {
                            if (photoData.selected) {
                                // A non-zero result from PhotoSelection.add goes to onSelectError,
                                // the flag is set back and the handler returns before
                                // onSelectionUpdated.
                                int ret = PhotoSelection.add(photoData);
                                if (ret != 0) {
                                    listener.onSelectError(ret);
                                    photoData.selected = false;
                                    return;
                                } else {
                                    ((PhotoViewHolder)holder).checkIcon.setSelected(true);
                                    // Reaching maxSelectNum redraws the whole grid, not just this
                                    // row.
                                    if (PhotoSelection.getCount() == PhotoConfig.maxSelectNum) {
                                        selectionFull = true;
                                        notifyDataSetChanged();
                                    }
                                }
                            } else {
                                PhotoSelection.remove(photoData);
                                if (selectionFull) {
                                    selectionFull = false;
                                }
                                notifyDataSetChanged();
                            }
                            listener.onSelectionUpdated();
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.activity_photos_album_photo_items, parent,false));
    }

    public List<LocalMedia> getLocalMediaList() {
        return localMedia;
    }

    public boolean isEmpty() {
        return photos == null || photos.size() == 0;
    }

    /**
     * Callbacks to the screen hosting the grid: getMaxCount sets where the last-row margin starts,
     * canSelect gates each tap, onSelectError gets the code of a rejected add and
     * onSelectionUpdated follows each change.
     */
    public interface PhotoSelectListener {
        void onSelectError(@Nullable Integer errorCode);
        int getMaxCount();
        boolean canSelect(PhotoData photo);
        void onSelectionUpdated();
        void onRefresh();
        void onPhotoPreview(int index, PhotoData photoData);
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView checkIcon;
        final TextView typeText;
        final ImageView typeIcon;
        final View bottomContainer;

        PhotoViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivImg);
            checkIcon = (ImageView) view.findViewById(R.id.ivCheck);
            typeText = (TextView) view.findViewById(R.id.tvType);
            typeIcon = (ImageView) view.findViewById(R.id.ivType);
            bottomContainer = view.findViewById(R.id.bottomContainer);
        }
    }
}
