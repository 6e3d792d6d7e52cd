/*
 * Abstract data-binding base exposing the layout's WebView as a final field, with no observable
 * local fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBinding(View _root, WebView webView) {
        super(_root, 0);
        this.webView = webView;
    }

}
