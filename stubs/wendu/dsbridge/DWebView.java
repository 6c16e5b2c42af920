package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView: a page calls _dsbridge.call(method, {data, _dscbstub}); the
 * call goes to the method of that name (namespace.method for a named object) of an object given
 * to addJavascriptObject, with the data and a CompletionHandler whose answer is handed back to the
 * page's callback.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** The page's side of the bridge. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argument) {
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            try {
                JSONObject arg = new JSONObject(argument);
                String callback = arg.optString("_dscbstub");
                Object data = arg.opt("data");
                Method handler = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                handler.invoke(target, data, (CompletionHandler<String>) result ->
                        post(() -> evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(result)) + ")", null)));
                return "";
            } catch (JSONException | ReflectiveOperationException | NullPointerException e) {
                return "{\"code\":-1,\"message\":" + JSONObject.quote("no method " + method) + "}";
            }
        }
    }
}
