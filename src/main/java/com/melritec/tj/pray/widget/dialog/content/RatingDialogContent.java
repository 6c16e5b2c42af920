/*
 * Fills an OperationDialogBinding layout from a DialogBuilder with corner rounding by position, an
 * optional header image, a message, linked body text, a text list, two buttons and an optional
 * five-star row. The two buttons forward to the builder's listeners with index 1 or 2. Tapping a
 * star recolors the row up to that star, then calls the builder's click listener, which can read
 * the chosen rank from the view tag.
 */
package com.melritec.tj.pray.widget.dialog.content;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.OperationDialogBinding;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.util.ScreenMetrics;

public class RatingDialogContent extends BaseBindingDialogContent<OperationDialogBinding> {
    
    @Override
    protected OperationDialogBinding createBinding(@NonNull LayoutInflater inflater) {
        return OperationDialogBinding.inflate(inflater);
    }
    
    /**
     * Bottom position gives the first two corner arguments 22dp and the last two 0; center rounds
     * all four at 12dp; any other position keeps the card's layout default.
     */
    private void applyRadius() {
        if (builder.getPosition() == DialogBuilder.Position.POSITION_BOTTOM) {
            binding.cardView.setRadius(ScreenMetrics.dp2px(22.0f), ScreenMetrics.dp2px(22.0f), 0, 0);
        } else if (builder.getPosition() == DialogBuilder.Position.POSITION_CENTER) {
            binding.cardView.setRadius(ScreenMetrics.dp2px(12.0f), ScreenMetrics.dp2px(12.0f),
                                       ScreenMetrics.dp2px(12.0f), ScreenMetrics.dp2px(12.0f));
        }
    }
    
    private void setupFirstButton() {
        // button1 takes the negative text and listener; it is hidden when the text is blank, and
        // gets no click handler when no listener is set.
        setTextOrHide(binding.button1, builder.getNegativeText());
        if (binding.button1.getVisibility() == View.VISIBLE && null != builder.getNegativeListener()) {
            binding.button1.setOnClickListener(this::onFirstButtonClick);
        }
    }
    
    private void onFirstButtonClick(View view) {
        // Does not dismiss the dialog itself; the listener receives the builder's dialog and index
        // 1.
        builder.getNegativeListener().onItemClick(builder.getDialog(), binding.button1, 1);
    }
    
    private void setupSecondButton() {
        setTextOrHide(binding.button2, builder.getPositiveText());
        if (binding.button2.getVisibility() == View.VISIBLE && null != builder.getPositiveListener()) {
            binding.button2.setOnClickListener(this::onSecondButtonClick);
        }
    }
    
    private void onSecondButtonClick(View view) {
        // Mirrors button1 with the positive listener and index 2.
        builder.getPositiveListener().onItemClick(builder.getDialog(), binding.button2, 2);
    }
    
    private void setupTitle() {
        setLinkedText(binding.contentText, builder.getTitle());
    }
    
    private void setupList() {
        // A null or empty item list hides the list view entirely.
        if (null == builder.getItems() || builder.getItems().isEmpty()) {
            binding.contentsList.setVisibility(View.GONE);
            return;
        }
        binding.contentsList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.contentsList.setLayoutManager(layoutManager);
        // A new adapter is made on each call, and setItems copies the builder's list, so later
        // changes to that list are not shown.
        TextListAdapter adapter = new TextListAdapter(this.context);
        adapter.setItems(builder.getItems());
        binding.contentsList.setAdapter(adapter);
    }
    
    private void setupIcon() {
        // The builder's getItemGravity value is used as a drawable resource id; zero or negative
        // keeps the layout's default image.
        if (builder.getItemGravity() > 0) {
            binding.headerImage.setImageResource(builder.getItemGravity());
        }
    }
    
    /**
     * Always adds five stars whatever the count; the first count are filled. For example, count 3
     * gives stars 0 to 2 icon_star_score_s and stars 3 and 4 icon_star_score_n, and count 5 or
     * more fills all five.
     */
    private void addStars(int count) {
        for (int i = 0; i < 5; i ++) {
            ImageView imageView = new ImageView(context);
            // Each star is a size_16 square with size_6 margins on its left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.size_16),
                                                                                   context.getResources().getDimensionPixelOffset(R.dimen.size_16));
            layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.size_6),
                                    0,
                                    context.getResources().getDimensionPixelOffset(R.dimen.size_6),
                                    0);
            binding.startContainer.addView(imageView, layoutParams);
        
            if (i < count) {
                imageView.setBackgroundResource(R.drawable.icon_star_score_s);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_star_score_n);
            }
        
            // the tag holds the 1-based rank of the star
            imageView.setTag(1 + i);
        
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no click listener on the builder, a tap changes nothing, not even the
                    // star colors.
                    if (null != builder.getOnClickListener()) {
                        // The tag is 1-based, so tapping the third star (i = 2) gives 3, and
                        // updateStars fills stars 0 to 2.
                        int count = (int) v.getTag();
                        updateStars(count);
                        // The listener runs after the redraw and receives the tapped star view.
                        builder.getOnClickListener().onClick(v);
                    }
                }
            });
        }
    }
    
    private void updateStars(int count) {
        // Only redraws when the container holds exactly five children; any other count leaves the
        // row as it is.
        if (binding.startContainer.getChildCount() != 5) {
            return;
        }
        for (int i = 0; i < binding.startContainer.getChildCount(); i++) {
            View view = binding.startContainer.getChildAt(i);
            if (i < count) {
                view.setBackgroundResource(R.drawable.icon_star_score_s);
            } else {
                view.setBackgroundResource(R.drawable.icon_star_score_n);
            }
        }
    }
    
    private void setupStars() {
        // getButtonColor is read here as the initial star count: -1 or lower hides the row and
        // adds no stars, while 0 shows five empty stars.
        if (builder.getButtonColor() > -1) {
            binding.startContainer.setVisibility(View.VISIBLE);
            addStars(builder.getButtonColor());
        } else {
            binding.startContainer.setVisibility(View.GONE);
        }
    }
    
    private void setupContent() {
        setTextOrHide(binding.titleText, builder.getMessage());
        // Unlike setTextOrHide, this calls toString on the message directly, so the builder's
        // message must be non-null; blank text hides the whole titleGroup as well as titleText.
        if (StringUtils.isBlank(builder.getMessage().toString())) {
            binding.titleGroup.setVisibility(View.GONE);
        } else {
            binding.titleGroup.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void setupViews() {
        applyRadius();
        setupIcon();
        setupContent();
        setupTitle();
        setupList();
        setupFirstButton();
        setupSecondButton();
        setupStars();
    }
}
