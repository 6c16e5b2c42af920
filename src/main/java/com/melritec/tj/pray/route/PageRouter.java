/*
 * Opens app pages from route strings and from redirect descriptions on a BaseRouterBean.
 * handleRedirect chooses a target by redirect kind: native routes go to the router, h5, url and
 * appstore open the in-app web view, and rune opens a detail page by numeric id. All the web
 * helpers end in openWebView. It can append the login token, then starts the custom web-view route
 * with its extras. openExternalUrl instead hands the address to the system.
 */
package com.melritec.tj.pray.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melritec.tj.pray.constant.IntentKeys;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.data.WebNativeRouterParams;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.jalritra.library.media.MediaSaver;
import com.jalritra.library.router.BaseRouterBean;

public class PageRouter {

    public static DefaultUriRequest buildRouter(Context context, String uri) {
        return new DefaultUriRequest(context, uri);
    }

    ///////////////////////////////////////////////////////////////////////////
    // open page
    ///////////////////////////////////////////////////////////////////////////
    public static boolean handleRedirect(Activity context, BaseRouterBean form, WebNativeRouterParams params) {
        // Returns false for a null form or an empty redirectUrl, so every later branch can rely on
        // redirectUrl being non-empty.
        if (form == null || TextUtils.isEmpty(form.redirectUrl)) {
            return false;
        }
        if ("native".equals(form.redirect) && !TextUtils.isEmpty(form.redirectUrl)) {
            openNativePage(context, form.redirectUrl);
            return true;
        }
        if (("h5".equals(form.redirect) || "url".equals(form.redirect)) && !TextUtils.isEmpty(form.redirectUrl)) {
            openWebPage(context, form.redirectUrl, true);
            return true;
        }
        // appstore is opened in the in-app web view with the token flag on, the same path as h5
        // and url.
        if ("appstore".equals(form.redirect)) {
            openWebPage(context, form.redirectUrl, true);

            return true;
        }
        if ("rune".equals(form.redirect) && !TextUtils.isEmpty(form.redirectUrl)) {
            // The redirectUrl must be a decimal number. A value such as "abc" makes Long.parseLong
            // throw NumberFormatException, which this method does not catch.
            RuneDetailActivity.start(context, Long.parseLong(form.redirectUrl));
            return true;
        }
        // Any other redirect kind, including a null one, returns false so the caller can handle
        // it.
        return false;
    }

    public static void openWebView(Context context, String url, WebNativeRouterParams params, boolean showToken, boolean showBgColor) {
        // Only the app's own pages get the token, after any query the address already has.
        if (showToken && !MediaSaver.isExternalUrl(url)) {
            String token = AccountManager.getInstance().getToken();
            // For example, page becomes page?appToken=T, and page?a=1 becomes page?a=1&appToken=T,
            // where T is the current account token.
            url = url + (url.contains("?") ? "&" : "?") + "appToken=" + token;
        }
        // The address, the params object and the background flag travel as intent extras on the
        // custom web-view route.
        buildRouter(context, RoutePaths.pageCustomWebView)
            .putExtra(IntentKeys.WEB_URL, url)
            .putExtra(IntentKeys.REDIRECT_H5, params)
            .putExtra(IntentKeys.WEB_BG_SHOW, showBgColor)
            .start();
    }

    public static void openWebPage(Context context, String url, boolean showToken) {
        openWebView(context, url, null, showToken, false);
    }

    public static void openWebPageWithBackground(Context context, String url, boolean showToken, boolean showBgColor) {
        openWebView(context, url, null, showToken, showBgColor);
    }

    public static void openExternalUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If parsing or starting fails, the exception is caught and the method returns without
            // opening anything.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openNativePage(Context context, String uri) {
        // The router resolves the uri string, for example one of the RoutePaths values, to a
        // registered page.
        Router.startUri(context, uri);
    }
}
