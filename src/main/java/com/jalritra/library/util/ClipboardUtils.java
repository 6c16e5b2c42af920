/*
 * Reads, writes and clears the system clipboard through the application from AppContext. It also
 * pulls a redeem code out of copied text that starts with PREFIX. getRedeemCode builds on
 * getClipboardText and clearClipboard.
 */
package com.jalritra.library.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;

public abstract class ClipboardUtils {
    private static final String PREFIX = "感谢参加isManga活动，此次的兑换码为：";

    public static void clearClipboard(){
        ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard != null){
            try{
                // API 28 added clearPrimaryClip; older versions instead set the clip and then null
                // text. Any exception is swallowed, so clearing never throws to callers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clipboard.clearPrimaryClip();
                } else {
                    clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                    clipboard.setText(null);
                }
            }catch (Exception ignore){

            }
        }
    }

    public static String getRedeemCode(){
        // The clipboard is cleared only when it holds a code, so other copied text stays.
        String clipboard =  getClipboardText();
        if(StringUtils.isNotBlank(clipboard)){
            // Trimming first lets surrounding whitespace pass: "  " + PREFIX + "AB12 " returns
            // "AB12".
            clipboard = clipboard.trim();
            if(clipboard.startsWith(PREFIX)){
                clearClipboard();
                return clipboard.substring(PREFIX.length());
            }
        }
        return null;
    }

    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard!=null){
            ClipData clip = clipboard.getPrimaryClip();
            if(clip!=null&&clip.getItemCount()>0){
                // Only the first item is read; coerceToText also turns a URI or intent item into
                // text.
                ClipData.Item item = clip.getItemAt(0);
                if(item!=null){
                    CharSequence text = item.coerceToText(AppContext.getApplication());
                    if(text!=null){
                        return text.toString();
                    }
                }
            }
        }
        return null;
    }

    public static void setClipboardText(String text){
        ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard!=null){
            // The clip has a null label, and it replaces whatever was on the clipboard.
            ClipData clip = ClipData.newPlainText(null,text);
            clipboard.setPrimaryClip(clip);
        }
    }



}
