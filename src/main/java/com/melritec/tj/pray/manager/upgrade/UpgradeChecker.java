/*
 * Asks the server through PrayApi for upgrade information. When the reply succeeds with an upgrade
 * whose forceUpdate is UPGRADE_RECOMMEND or UPGRADE_FORCED, it shows a bottom dialog on the given
 * activity, and that dialog's upgrade button opens downloadUrl through PageRouter. A recommended
 * upgrade also gets a second button, and both buttons dismiss the dialog. A forced upgrade gets
 * only the upgrade button, which leaves the dialog open. Any other outcome shows nothing.
 */
package com.melritec.tj.pray.manager.upgrade;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.network.ResponseCallback;

public class UpgradeChecker {

    /**
     * Passed to PrayApi.getInstance as the request key.
     */
    private static final String TAG = "UpgradeManager";

    public static void checkUpgrade(Activity activity) {
        PrayApi.getInstance(TAG).checkUpgrade(new ResponseCallback<VersionUpgradeInfoResp>() {
            @Override
            public void onResult(String key, int code, String msg, @NonNull VersionUpgradeInfoResp resp) {
                // A nonzero code or a reply without an upgrade ends the check silently, with no
                // dialog.
                if (code != 0 || resp == null || resp.upgrade == null) {
                    return;
                }
                int forceUpdate = resp.upgrade.forceUpdate;
                // Example: forceUpdate 5 gives canCancel true; 6 gives false but still passes the
                // next check; any other value, such as 0, shows no dialog.
                boolean canCancel = forceUpdate == VersionUpgradeInfoResp.UPGRADE_RECOMMEND;

                if (canCancel || forceUpdate == VersionUpgradeInfoResp.UPGRADE_FORCED) {
                    DialogBuilder builder = new DialogBuilder()
                            .setPosition(DialogBuilder.Position.POSITION_BOTTOM)
                            .setMessage(resp.upgrade.title)
                            .setTitle(resp.upgrade.updateInfo)
                            .setGravity(Gravity.LEFT)
                            .setNegativeButton(AppContext.getString(R.string.version_upgrade_action),
                                    (dialog, view, which) -> {
                                        if (canCancel) {
                                            dialog.dismiss();
                                        }
                                        PageRouter.openExternalUrl(activity, String.valueOf(resp.upgrade.downloadUrl));
                                    });
                    if (canCancel) {
                        builder.setPositiveButton(AppContext.getString(R.string.version_upgrade_later),
                                (dialog, view, which) -> {
                                    dialog.dismiss();
                                });
                    }
                    builder.createDialog(activity).show();
                }
            }
        });
    }
}
