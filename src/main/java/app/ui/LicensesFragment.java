/*
 * Shows the licence page: it inflates the fragment layout and loads the bundled licenses.html
 * asset into the layout's WebView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.kila.circlereactiongame.lars.R;

public final class LicensesFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(2131427381, container, false);
        View findViewById = view.findViewById(R.id.licenses_webview);
        WebView webView = (WebView) findViewById;
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/licenses.html");
        return view;
    }
}
