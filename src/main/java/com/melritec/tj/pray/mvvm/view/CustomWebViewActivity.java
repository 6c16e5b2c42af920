/*
 * Shows a web page in a WebView and lets the page call into the app. onCreate reads the address,
 * the header style and an optional floating task button from the intent, sets up the WebView, then
 * loads the page. JsBridge takes JSON arguments from the page and answers through a
 * CompletionHandler. Payment requests go to the view model, and the LiveData seen by
 * observePayment carries the page's handler back with the result. The header back button and the
 * back key first close full-screen video, then step back through web history, and only then quit.
 * A file chooser keeps the WebView's callback until onActivityResult delivers the chosen image or
 * null.
 */
package com.melritec.tj.pray.mvvm.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.ActivityCustomWebBinding;
import com.melritec.tj.pray.constant.IntentKeys;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.data.WebNativeRouterParams;
import com.melritec.tj.pray.mvvm.view.jsbean.BaseReturn;
import com.melritec.tj.pray.mvvm.view.jsbean.ExitWebParam;
import com.melritec.tj.pray.mvvm.view.jsbean.PageReadyParam;
import com.melritec.tj.pray.mvvm.view.jsbean.PageReadyReturn;
import com.melritec.tj.pray.mvvm.view.jsbean.PaymentParam;
import com.melritec.tj.pray.mvvm.view.jsbean.PaymentReturn;
import com.melritec.tj.pray.mvvm.view.jsbean.RecordTimeParam;
import com.melritec.tj.pray.mvvm.view.jsbean.ToRuneViewParam;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.pages.main.cece.StudyTimeManager;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.widget.custom.CustomerHeader;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.melritec.tj.pray.widget.dialog.ConfirmDialog;
import com.vellalio.base.util.LogUtils;
import com.vellalio.base.util.StringUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.jalritra.library.media.MediaSaver;
import com.jalritra.library.dialog.ErrorView;
import com.jalritra.library.util.JsonUtils;

import wendu.dsbridge.CompletionHandler;

@RouterUri(path = "/native/page/custom/web/view")
public class CustomWebViewActivity extends AppBaseActivity<WebViewModel, ActivityCustomWebBinding> {
  /** The page the view shows: the given address, then each page as it starts. */
  private volatile String url;
  /**
   * When true (from WEB_BG_SHOW), the page uses the dark header, a transparent WebView background
   * and a loading message, and quitting asks for confirmation instead of finishing at once.
   */
  private boolean bgShow;
  /**
   * Whichever of binding.header or binding.darkHeader onCreate chose; every later title and menu
   * call goes through this one reference.
   */
  private CustomerHeader header;
  private static final String LOG_TAG = "CustomWebViewActivity";
  /**
   * Pending WebView file-chooser callback, set in onShowFileChooser and cleared once answered, so
   * each callback gets exactly one value.
   */
  private ValueCallback<Uri[]> filePathCallback;
  private static final int IMAGE_REQUEST_CODE = 100;
  /**
   * Set together with customView while full-screen content is shown; hideCustomView uses it to
   * tell the WebView the view is gone.
   */
  private WebChromeClient.CustomViewCallback customViewCallback;
  /**
   * Non-null only while full-screen content is in flFullVideoContainer; the back key and
   * showCustomView test it.
   */
  private View customView;
  /**
   * When present, the floating task button is shown and its title is taken from here.
   */
  private WebNativeRouterParams redirectParams;

  /**
   * Every branch sends exactly one value: a one-element array with the picked Uri on success, or
   * null when the chooser was cancelled or returned no data. The callback must be non-null on
   * entry.
   */
  private void onFileChooserResult(int resultCode, Intent data) {
    if (RESULT_OK == resultCode) {
      if (data != null) {
        Uri dataUrl = data.getData();
        if (dataUrl != null) {
          Uri[] uris = new Uri[]{dataUrl};
          filePathCallback.onReceiveValue(uris);
        } else {
          filePathCallback.onReceiveValue(null);
        }
      } else {
        filePathCallback.onReceiveValue(null);
      }

    } else {
      filePathCallback.onReceiveValue(null);
    }
    filePathCallback = null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == IMAGE_REQUEST_CODE) {
      // Chooser results with no pending callback are dropped, because onFileChooserResult would
      // dereference it.
      if (null == filePathCallback) return;
      onFileChooserResult(resultCode, data);
    }
  }

  @Override
  protected Class getViewModelClass() {
    return WebViewModel.class;
  }

  private void hideCustomView() {
    // A second call after the view is already gone does nothing.
    if (customView == null) {
      return;
    }
    // Leave fullscreen.
    setFullscreen(true);
    // Remove the custom view from its container.
    binding.flFullVideoContainer.removeView(customView);
    binding.flFullVideoContainer.setVisibility(View.GONE);
    // The field is cleared before onCustomViewHidden runs, so a re-entrant onHideCustomView comes
    // back through the null check above.
    customView = null;
    customViewCallback.onCustomViewHidden();
    // Show the content view.
    binding.webView.setVisibility(View.VISIBLE);
  }

  private void observePayment() {
    // Bound to this activity's lifecycle. The result carries the page's handler, so the answer
    // reaches the same RequestPayment call that started the payment.
    viewModel.getPaymentReturnData().observe(this, new Observer<PaymentReturn>() {
      @Override
      public void onChanged(PaymentReturn jsReturn) {
        // Results without a handler cannot be routed back to the page and are ignored.
        if (jsReturn == null || jsReturn.getCallH5Handler() == null) {
          return;
        }
        String json = JsonUtils.toJson(jsReturn);
        LogUtils.error(LOG_TAG, String.valueOf(json));
        jsReturn.getCallH5Handler().complete(json);
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    url = getIntent().getStringExtra(IntentKeys.WEB_URL);
    redirectParams = (WebNativeRouterParams) getIntent().getSerializableExtra(IntentKeys.REDIRECT_H5);
    bgShow = getIntent().getBooleanExtra(IntentKeys.WEB_BG_SHOW, false);
    if (bgShow) {
      header = binding.darkHeader;
      binding.header.setVisibility(View.GONE);
      binding.darkHeader.setVisibility(View.VISIBLE);
      setContentBackgroundColor(R.color.c_021C41);
      showError(getString(R.string.divine_loading));
      header.setHeaderBackground(R.color.c_transparent);
      header.setTitleVisible(false);
      header.setLeftIcon(R.drawable.icon_nav_white);
    } else {
      header = binding.header;
      binding.header.setVisibility(View.VISIBLE);
      binding.darkHeader.setVisibility(View.GONE);
      header.setTitleVisible(true);
    }
    // Back order: web history first, then the confirmation dialog in dark mode, otherwise finish.
    header.setOnClickBackListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (binding.webView.canGoBack()) {
          binding.webView.goBack();
        } else {
          if (bgShow) {
            showQuitDialog(getString(R.string.quit_dialog_content),
              getString(R.string.divine_dialog_quit),
              getString(R.string.divine_dialog_check_it_out));
          } else {
            finish();
          }
        }
      }
    });
    // Clients, settings and the bridge are attached before loadUrl below, so the first page
    // already sees them.
    setupWebSettings();
    observePayment();
    header.setTitle("");
    header.setRightMenuIconDrawable(R.drawable.icon_close_black_nav);
    header.setRightMenuIconOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // The close icon starts hidden; onPageFinished shows it once there is history to skip.
    header.setRightMenuIconVisible(false);
    // String concatenation turns a missing extra into the text "null" rather than passing null.
    binding.webView.loadUrl(url + "");

    if (redirectParams != null) {
      binding.webTaskAction.setVisibility(View.VISIBLE);
      if (!StringUtils.isBlank(redirectParams.title))
        binding.tvFloat.setText(redirectParams.title);
      binding.webTaskAction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Redirect handling is not implemented.
          if ("url".equals(equals(redirectParams.redirect))) {
          } else if ("native".equals(redirectParams.redirect)) {
          }
        }
      });
    } else {
      binding.webTaskAction.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // binding is set to null after the WebView is destroyed, and later uses of binding rely on
    // this check.
    if (binding != null && binding.webView != null) {
      binding.webView.destroy();
      customView = null;
      binding = null;
    }
    // Passes false to the view model's receiver toggle, tied to this activity.
    viewModel.toggleWxResultReceiver(this, false);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // The back key is always consumed here. Order: full-screen video first, then web history, then
    // quit as in the header button.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (customView != null) {
        hideCustomView();
      } else if (binding.webView.canGoBack()) {
        binding.webView.goBack();
      } else {
        if (bgShow) {
          showQuitDialog(getString(R.string.quit_dialog_content),
            getString(R.string.divine_dialog_quit),
            getString(R.string.divine_dialog_check_it_out));
        } else {
          finish();
        }
      }
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  private void setupWebSettings() {
    if (bgShow) {
      binding.webView.setBackgroundColor(Color.TRANSPARENT);
    }
    setupChromeClient();
    setupWebViewClient();
    // Sets the hardware-acceleration window flag for the whole window hosting the WebView.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
      WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    binding.webView.getSettings().setGeolocationEnabled(false);
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.getSettings().setDomStorageEnabled(true);
    // Pages are always fetched from the network, never served from the cache.
    binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    binding.webView.getSettings().setSupportMultipleWindows(true);

    //  自适应屏幕
    binding.webView.getSettings().setLoadWithOverviewMode(true);
    binding.webView.getSettings().setUseWideViewPort(true);

    //  设置可以支持缩放
    binding.webView.getSettings().setSupportZoom(true);

    // 设置支持文件读取
    binding.webView.getSettings().setAllowFileAccess(true);
    binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    // Appending ":Android" lets the page detect that it runs inside this app.
    String userAgent = binding.webView.getSettings().getUserAgentString() + ":Android";
    binding.webView.getSettings().setUserAgentString(userAgent);
    // Registered without a namespace, so the page calls the JsBridge methods by their bare names
    // such as PageReady.
    binding.webView.addJavascriptObject(new JsBridge(), null);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Mixed-content control exists only from API 21; an HTTPS page may not load HTTP resources.
      binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    binding.webError.setOnReloadListener(new ErrorView.OnReloadListener() {
      @Override
      public void onReload() {
        binding.webView.reload();
      }
    });
  }

  private void setupChromeClient() {
    binding.webView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onHideCustomView() {
        super.onHideCustomView();
        hideCustomView();
      }

      @Override
      public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        showCustomView(view, callback);
      }

      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        CustomWebViewActivity.this.filePathCallback = filePathCallback;
        openImageChooser();
        // Returning true tells the WebView the callback will be answered later, via
        // onActivityResult.
        return true;
      }

    });
  }

  private void setupWebViewClient() {
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        String currentTitle = binding.webView.getTitle();
        if (StringUtils.isNotBlank(currentTitle) && currentTitle.startsWith("http")) {
          header.setTitle("");
        } else {
          header.setTitle(currentTitle);
        }
        dismissLoading();
        // The close icon appears only when there is history to skip over.
        header.setRightMenuIconVisible(binding.webView.canGoBack());
      }

      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        // Keeps the field on the page now loading, so PageReady decides on the token for the
        // current page, not the first address.
        url = s;
        // Each new load hides any earlier error view and brings the WebView back.
        binding.webError.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
      }

      @Override
      @RequiresApi(api = Build.VERSION_CODES.M)
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors only dismiss the loading state and log; the page itself stays as the WebView left
        // it.
        String message = error.getDescription().toString();
        dismissLoading();
        LogUtils.error("web load error", message);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        String message = error.toString();
        dismissLoading();
        LogUtils.error("web load error", message);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links with this pay-scheme prefix are handed to the system as ACTION_VIEW, and true
        // stops the WebView from loading a scheme it cannot open.
        if (url.startsWith("weixin://wap/pay?")) {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          startActivity(intent);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }
    });
  }

  private void setFullscreen(boolean enabled) {
    // The flag acts as a mask: true gives 0 and clears FLAG_FULLSCREEN, false sets it. So
    // hideCustomView passes true and showCustomView passes false.
    int flag = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
    Window window = getWindow();
    window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    // Only one full-screen view at a time; a second request is refused at once through its own
    // callback.
    if (customView != null) {
      callback.onCustomViewHidden();
      return;
    }

    binding.flFullVideoContainer.setVisibility(View.VISIBLE);
    binding.webView.setVisibility(View.GONE);
    binding.flFullVideoContainer.addView(view);
    // The cast holds after addView, because the FrameLayout container converts the child's params
    // to its own type.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
    lp.gravity = Gravity.CENTER;
    view.setLayoutParams(lp);
    customView = view;
    customViewCallback = callback;
    setFullscreen(false);
  }

  /**
   * checkText dismisses and opens the main screen at TAB_HAOYUN; quitText dismisses and finishes
   * this activity.
   */
  private void showQuitDialog(String content, String quitText, String checkText) {
    ConfirmDialog confirmDialog = new ConfirmDialog(getBaseActivity());
    confirmDialog.setContentAndButtons(content,
      checkText,
      new DialogBuilder.ItemClickListener() {
        @Override
        public void onItemClick(Dialog dialog, View view, int position) {
          dialog.dismiss();
          MainActivity.startAtIndex(CustomWebViewActivity.this, MainActivity.TAB_HAOYUN);
        }
      },
      quitText,
      new DialogBuilder.ItemClickListener() {
        @Override
        public void onItemClick(Dialog dialog, View view, int position) {
          dialog.dismiss();
          finish();
        }
      });
    confirmDialog.show();
  }

  @Override
  protected ActivityCustomWebBinding createViewBinding(LayoutInflater layoutInflater) {
    return ActivityCustomWebBinding.inflate(layoutInflater);
  }

  private void openImageChooser() {
    // Restricted to openable images. The result comes back through onActivityResult with
    // IMAGE_REQUEST_CODE.
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    startActivityForResult(Intent.createChooser(intent, "Image Chooser"), IMAGE_REQUEST_CODE);
  }


  /**
   * Each method gets the page's argument as an object whose toString is JSON, parses it into its
   * param type, and replies with JSON through the handler. Work that touches views is posted to
   * the main thread.
   */
  public class JsBridge {

    private void onShareReady() {
      // Sharing is not handled yet.
    }

    @JavascriptInterface
    public void PageReady(Object value, CompletionHandler handler) {
      if (value != null) {
        PageReadyParam jsParam = JsonUtils.fromJson(value.toString(), PageReadyParam.class);
        // Only isShare equal to 1 triggers the share step; any other value, or an argument that
        // doesn't parse, skips it.
        if (jsParam != null && jsParam.isShare == 1) {
          post(() -> onShareReady());
        }
      }
      // Only the app's own pages get the login token.
      String token = MediaSaver.isExternalUrl(url) ? null : AccountManager.getInstance().getToken();
      // The page always gets success here, with a null token for external pages.
      PageReadyReturn jsReturn = new PageReadyReturn(BaseReturn.JS_SUCCESS, "", token);
      handler.complete(JsonUtils.toJson(jsReturn));
    }

    @JavascriptInterface
    public void RecordTime(Object value, CompletionHandler handler) {
      if (value != null) {
        RecordTimeParam jsParam = JsonUtils.fromJson(value.toString(), RecordTimeParam.class);
        // Only positive times are recorded; zero, negatives or JSON that doesn't parse get
        // JS_FAIL. A null argument gets no reply at all.
        if (jsParam != null && jsParam.time > 0) {
          StudyTimeManager.getInstance().recordTime(jsParam.time);
          BaseReturn jsReturn = new BaseReturn(BaseReturn.JS_SUCCESS, "");
          handler.complete(JsonUtils.toJson(jsReturn));
        } else {
          BaseReturn jsReturn = new BaseReturn(BaseReturn.JS_FAIL, "");
          handler.complete(JsonUtils.toJson(jsReturn));
        }
      }
    }

    @JavascriptInterface
    public void RequestPayment(Object value, CompletionHandler handler) {
      if (value != null) {
        LogUtils.error(LOG_TAG, value.toString());
        PaymentParam jsParam = JsonUtils.fromJson(value.toString(), PaymentParam.class);
        if (jsParam != null && jsParam.payload != null) {
          PaymentParam.H5Payload payload = jsParam.payload;
          // No reply is sent here; the handler travels to the payment dialog and comes back in a
          // PaymentReturn, which observePayment turns into the page's answer.
          post(() -> viewModel.showH5PayDialog(CustomWebViewActivity.this, payload.taskId, payload.productId, payload.title, payload.price, handler));
        }
      }
    }

    @JavascriptInterface
    public void ToRuneView(Object value, CompletionHandler handler) {
      if (value != null) {
        LogUtils.error(LOG_TAG, value.toString());
        ToRuneViewParam jsParam = JsonUtils.fromJson(value.toString(), ToRuneViewParam.class);
        // Ids must be positive to open the detail page; otherwise the page gets JS_FAIL.
        if (jsParam != null && jsParam.id > 0) {
          RuneDetailActivity.start(CustomWebViewActivity.this, jsParam.id);
          BaseReturn jsReturn = new BaseReturn(BaseReturn.JS_SUCCESS, "");
          handler.complete(JsonUtils.toJson(jsReturn));
        } else {
          BaseReturn jsReturn = new BaseReturn(BaseReturn.JS_FAIL, "");
          handler.complete(JsonUtils.toJson(jsReturn));
        }
      }
    }

    /**
     * H5页面请求关闭当前webview，必要时先弹出退出提示
     */
    @JavascriptInterface
    public void WebviewQuit(Object value, CompletionHandler handler) {
      if (value != null) {
        LogUtils.error(LOG_TAG, value.toString());
        ExitWebParam jsParam = JsonUtils.fromJson(value.toString(), ExitWebParam.class);
        BaseReturn jsReturn = new BaseReturn(BaseReturn.JS_SUCCESS, "");
        // Success is sent before the activity may finish, so the page gets its reply either way.
        handler.complete(JsonUtils.toJson(jsReturn));
        if (jsParam != null && jsParam.isShowTip()) {
          // Bridge calls come on their own thread; the dialog is made on the main one.
          post(() -> showQuitDialog(getString(R.string.quit_dialog_content),
            getString(R.string.divine_dialog_quit),
            getString(R.string.divine_dialog_check_it_out)));
        } else {
          finish();
        }
      }
    }
  }
}
