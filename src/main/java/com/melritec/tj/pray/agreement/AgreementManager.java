/*
 * Tracks, in one shared instance, whether the user has accepted the user agreement and privacy
 * policy, shows the bottom consent dialog, and acts on the answer. The pending flag is read from
 * MMKV under a key built from the version code, so each new version code starts out pending until
 * accepted. showAgreementDialog builds the dialog text with two highlighted, clickable phrases
 * that open the matching pages. Agreeing posts true, calls the application's initThirdPartySdks
 * and stores the acceptance; refusing posts false, logs out, finishes every activity and exits the
 * process.
 */
package com.melritec.tj.pray.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.melritec.tj.pray.AppConfig;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.application.AppApplication;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.manager.ActivityStackManager;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.mvvm.model.CDataBean;
import com.jalritra.library.util.cache.MmkvCache;
import com.jalritra.library.widget.decorator.AbstractContentDecorator;
import com.jalritra.library.widget.decorator.DecoratorColor;
import com.jalritra.library.widget.decorator.HighlightDecorator;
import com.jalritra.library.widget.decorator.SpanClickListener;

/**
 * 用户协议/隐私政策管理
 */
public class AgreementManager {

    public static final int POSITION_USER_AGREEMENT = 0;
    public static final int POSITION_PRIVACY_POLICY = 1;

    public static final String INDEX_PAGE = "index_page";
    public static final String KEY_SHOW_STATUS = "key_show_status";

    /**
     * AgreementItem
     */
    public static class AgreementItem extends CDataBean {
        public int mPosition;
        public String mTitle;
        public String mKey;
        public String mUrl;
    }

    /**
     * True until agree() runs, or false from the start when acceptance was stored for this version
     * code; isAgreementPending exposes it.
     */
    private boolean agreementPending = true;
    /**
     * Set by showAgreementDialog and cleared by dismissDialog once the dialog has been dismissed.
     */
    private Dialog agreementDialog;
    /**
     * Receives true on agree and false on disagree through postValue, so observers are notified on
     * the main thread.
     */
    private MutableLiveData<Boolean> agreedLiveData;
    private AgreementItem userAgreementItem;
    private AgreementItem privacyPolicyItem;

    private AgreementManager() {
        // The default is true, so a fresh install or a version code with no stored value counts as
        // pending; the third argument is false here and in put and remove alike.
        agreementPending = MmkvCache.getInstance().getBooleanWithDefault(getShowStatusKey(), true, false);
        agreedLiveData = new MutableLiveData<>();

        // Items are built once, in the constructor, so their titles, keys and URLs are fixed when
        // getInstance() is first called.
        initAgreementItems();
    }

    private void initAgreementItems() {
        userAgreementItem = new AgreementItem();
        userAgreementItem.mPosition = POSITION_USER_AGREEMENT;
        userAgreementItem.mTitle = AppContext.getString(R.string.user_agreement);
        // mKey is the phrase handed to HighlightDecorator as the text to mark and make clickable
        // in the dialog content.
        userAgreementItem.mKey = AppContext.getString(R.string.login_page_user_agreement);
        userAgreementItem.mUrl = PrayApi.getUserAgreementUrl();

        privacyPolicyItem = new AgreementItem();
        privacyPolicyItem.mPosition = POSITION_PRIVACY_POLICY;
        privacyPolicyItem.mTitle = AppContext.getString(R.string.privacy_policy);
        privacyPolicyItem.mKey = AppContext.getString(R.string.login_page_privacy_policy);
        privacyPolicyItem.mUrl = PrayApi.getPrivacyUrl();
    }

    private String getShowStatusKey() {
        // Example: with VERSION_CODE 202204212 the key is key_show_status202204212, and values
        // stored under other version codes are not read.
        return KEY_SHOW_STATUS + AppConfig.VERSION_CODE;
    }

    private void dismissDialog() {
        if (agreementDialog == null) {
            return;
        }

        // The reference is cleared only when the dialog was showing; a dialog already closed keeps
        // its reference until the next show replaces it.
        if (agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }

    private SpannableStringBuilder buildAgreementText(Activity activity) {
        String agreementText = AppContext.getString(R.string.agreement_dialog_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementText);

        AbstractContentDecorator userDecorator = new HighlightDecorator(ssb, userAgreementItem.mKey);
        userDecorator.setColor(DecoratorColor.BUTTON_TEXT);
        userDecorator.setOnClickSpanListener(new SpanClickListener() {
            @Override
            public void onSpanClick(String key) {
                openLink(activity, userAgreementItem.mUrl);
            }
        });

        // Wrapping the user decorator chains the two, and only the outer decorator is built below,
        // which yields one text with both phrases styled and clickable.
        AbstractContentDecorator privacyDecorator = new HighlightDecorator(
                userDecorator, privacyPolicyItem.mKey);
        privacyDecorator.setColor(DecoratorColor.BUTTON_TEXT);
        privacyDecorator.setOnClickSpanListener(new SpanClickListener() {
            @Override
            public void onSpanClick(String key) {
                openLink(activity, privacyPolicyItem.mUrl);
            }
        });

        return privacyDecorator.build();
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AgreementManager getInstance() {
        // Holder-class idiom: the instance, with its MMKV read and resource lookups, is created
        // lazily on the first call, and class initialization runs it once across threads.
        return InstanceHolder.INSTANCE;
    }

    /**
     * The dialog, view and position arguments are ignored; they exist only to match the button
     * callback signature.
     */
    private void onAgreeClicked(Dialog dialog, View v, int position) {
        agree();
    }

    private void onDisagreeClicked(Dialog dialog, View v, int position) {
        disagree();
    }

    /**
     * Dismisses first, then notifies observers, then starts the application's SDK setup, and
     * finally stores false under the version key so later launches of this version code skip the
     * dialog.
     */
    private void agree() {
        dismissDialog();
        agreedLiveData.postValue(true);
        ((AppApplication)AppContext.getApplication()).initThirdPartySdks();
        agreementPending = false;
        MmkvCache.getInstance().put(getShowStatusKey(), false, false);
    }

    /**
     * Nothing is stored, so the dialog is pending again on the next launch; System.exit(0) ends
     * the process once all activities are finished, so no code after it runs.
     */
    private void disagree() {
        dismissDialog();
        agreedLiveData.postValue(false);
        AccountManager.getInstance().logout();
        ActivityStackManager.getInstance().finishAllActivities();
        System.exit(0);
    }

    private void openLink(Activity activity, String url) {
        // A blank URL is ignored, so no web page is opened for it.
        if (StringUtils.isBlank(url)) {
            return;
        }

        PageRouter.openWebPage(activity, url, false);
    }

    /**
     * Clear agreed status.
     */
    public void clearAgreedStatus() {
        // Removes only the value stored for the current version code; agreementPending in memory
        // keeps its value until a new process creates the singleton again.
        MmkvCache.getInstance().remove(getShowStatusKey(), false);
    }

    public AgreementItem getAgreementItem(int position) {
        // Any position other than POSITION_USER_AGREEMENT, such as 5 or -1, returns the privacy
        // policy item.
        return position == POSITION_USER_AGREEMENT ? userAgreementItem : privacyPolicyItem;
    }

    public MutableLiveData<Boolean> getAgreedLiveData() {
        return agreedLiveData;
    }

    /**
     * Whether the dialog still waits for acceptance.
     *
     * @return the boolean
     */
    public boolean isAgreementPending() {
        return agreementPending;
    }

    /**
     * Show agreement dialog.
     *
     * @param activity the activity
     */
    public void showAgreementDialog(FragmentActivity activity) {
        // The agree handler is attached to the negative button and the disagree handler to the
        // positive one, so swapping the builder calls would invert the consent outcome; the styled
        // text is passed as the title and the app name plus dialog title as the message.
        agreementDialog = new DialogBuilder()
                .setPosition(DialogBuilder.Position.POSITION_BOTTOM)
                .setMessage(AppContext.getString(R.string.app_name)
                                    + AppContext.getString(R.string.agreement_dialog_title))
                .setTitle(buildAgreementText(activity))
                .setGravity(Gravity.LEFT)
                .setNegativeButton(AppContext.getString(R.string.agreement_dialog_agree),
                        (dialog, v, position) -> onAgreeClicked(dialog, v, position))
                .setPositiveButton(AppContext.getString(R.string.agreement_dialog_disagree),
                        (dialog, v, position) -> onDisagreeClicked(dialog, v, position))
                .createDialog(activity);
        agreementDialog.show();
    }

    private static final class InstanceHolder {
        private static final AgreementManager INSTANCE = new AgreementManager();
    }
}
