package app.ui;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.u_2;

import app.textcompat.HtmlCompatApi24;

/**
 * Shows the version line and credits formatted from HTML.
 */
public final class VersionFragment extends u_2 {

    @Override
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131427380, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.credits_icons8);
        // The format string receives the version name "1.8.6" and the number 28 as its two
        // arguments.
        textView.setText(l().getString(2131755037, new Object[]{"1.8.6", 28}));
        TextView textView2 = (TextView) inflate.findViewById(R.id.credits_icons7);
        String string = l().getString(2131755233);
        // The HTML overload with flags exists from API 24 on.
        textView2.setText(Build.VERSION.SDK_INT >= 24 ? HtmlCompatApi24.fromHtml(string, 0) : Html.fromHtml(string));
        return inflate;
    }
}
