/*
 * Fills the credits screen: one text view gets a string resource formatted with two fixed values,
 * and the other gets an HTML string resource rendered as styled text with tappable links.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kila.circlereactiongame.lars.R;

public final class VersionFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(2131427380, viewGroup, false);
        TextView versionView = (TextView) inflate.findViewById(R.id.credits_icons8);
        // Both format arguments, "1.8.6" and 28, are literals in this call, so changing what is
        // shown means editing them here.
        versionView.setText(getResources().getString(2131755037, new Object[]{"1.8.6", 28}));
        TextView creditsView = (TextView) inflate.findViewById(R.id.credits_icons7);
        String string = getResources().getString(2131755233);
        // The HTML overload with flags exists from API 24 on.
        creditsView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(string));
        // Without a movement method the credits link is drawn but does nothing when tapped.
        creditsView.setMovementMethod(LinkMovementMethod.getInstance());
        return inflate;
    }
}
