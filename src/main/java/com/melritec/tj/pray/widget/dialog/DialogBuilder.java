/*
 * Collects the settings for a generic dialog through chained setters and hands itself to
 * PositionedDialog, which reads the values back through the getters. The two create methods differ
 * only in the content type passed on, and DialogContentFactory uses it to choose the DialogContent
 * that builds the view from this builder. Each create call keeps a reference to the new dialog in
 * the builder, so getDialog returns the most recent one. Settings must be in place before the
 * dialog's first show, because it reads them when it creates its view.
 */
package com.melritec.tj.pray.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.melritec.tj.pray.R;
import com.vellalio.base.MVVM.application.AppContext;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class DialogBuilder implements Serializable {
    /**
     * Marker value for buttonColor meaning no color was chosen; it is also the default.
     */
    public static final int NO_COLOR = -1;
    public static final int DEFAULT_MAX_LENGTH = 5;

    /**
     * 位于中间，默认值，宽度不能达满
     * 位于底部，宽度铺满
     */
    public enum Position { POSITION_CENTER, POSITION_BOTTOM}

    private CharSequence title;
    /**
     * Gravity of the dialog's text, centered unless changed; it is separate from itemGravity,
     * which defaults to 0.
     */
    private int gravity = Gravity.CENTER;
    private List<String> items;
    private Position position = Position.POSITION_CENTER;
    private Dialog dialog;
    private View.OnClickListener onClickListener;
    private ItemClickListener onItemClickListener, negativeListener, positiveListener;
    private int itemGravity;
    private int buttonColor = NO_COLOR;
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * Dialogs from this builder cannot be cancelled by back press or outside touch unless
     * setCancelable(true) is called.
     */
    private boolean cancelable = false;
    /**
     * Both paddings are resolved from the size_36 dimension when the builder is constructed;
     * PositionedDialog applies them only when the position is POSITION_CENTER.
     */
    private int paddingStart = AppContext.getDimenPixelSize(R.dimen.size_36);
    private int paddingEnd = AppContext.getDimenPixelSize(R.dimen.size_36);
    private String positiveText, negativeText;
    @ColorRes
    private int messageColor;
    private boolean enabled = true;

    private CharSequence message;

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public DialogBuilder setItemGravity(int gravity) {
        this.itemGravity = gravity;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DialogBuilder setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public DialogBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public DialogBuilder setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public DialogBuilder setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    /**
     * @param position 位于底部或位于中间
     * @return DialogBuilder实例
     */
    public DialogBuilder setPosition(Position position) {
        this.position = position;
        return this;
    }

    public DialogBuilder setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public DialogBuilder setMessage(@StringRes int messageRes) {
        // The string resource is resolved right away, so the message holds plain text from this
        // point on.
        return setMessage(AppContext.getString(messageRes));
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setEnabled(boolean fromBottom) {
        // Only the stored flag changes; the parameter name has no effect on what is kept.
        this.enabled = fromBottom;
        return this;
    }

    public DialogBuilder setMessageColor(@ColorRes int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public Dialog createDialog(Activity activity) {
        // Stores the dialog before returning it, so getDialog returns this instance until another
        // create call replaces it.
        dialog = new PositionedDialog(activity, this, 1);
        return dialog;
    }

    public PositionedDialog createPositionedDialog(Activity activity) {
        // The cast is valid because the field has just been set to a PositionedDialog.
        dialog = new PositionedDialog(activity, this, 0);
        return (PositionedDialog) dialog;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getGravity() {
        return gravity;
    }

    public List<String> getItems() {
        return items;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public int getItemGravity() {
        return itemGravity;
    }

    /**
     * PositionedDialog installs it with setOnCancelListener.
     */
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public ItemClickListener getNegativeListener() {
        return negativeListener;
    }

    public ItemClickListener getPositiveListener() {
        return positiveListener;
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public Position getPosition() {
        return position;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public CharSequence getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @ColorRes
    public int getMessageColor() {
        return messageColor;
    }

    public boolean isCancelable() {
        return cancelable;
    }


    /**
     * 设置 取消按钮
     * @param message 显示在按钮上的文字
     * @param listener 点击事件回调
     * @return DialogBuilder实例
     */
    public DialogBuilder setNegativeButton(String message, final ItemClickListener listener) {
        this.negativeText = message;
        negativeListener = listener;
        return this;
    }

    /**
     * 设置 确认按钮
     * @param message 显示在按钮上的文字
     * @param listener 点击事件回调
     * @return DialogBuilder实例
     */
    public DialogBuilder setPositiveButton(String message,final ItemClickListener listener) {
        this.positiveText = message;
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置标题
     * @param title 标题
     * @return DialogBuilder实例
     */
    public DialogBuilder setTitle(@StringRes int title) {
        return setTitle(AppContext.getString(title));
    }

    /**
     * 设置标题
     * @param title 标题
     * @return DialogBuilder实例
     */
    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Shared click callback for list items and buttons; ConfirmDialog passes 0 for cancel and 1
     * for confirm as the position.
     */
    public interface ItemClickListener {
        void onItemClick(Dialog dialog, View view, int position);
    }

    public interface CancelCallback{
        void onCancel();
    }
}
