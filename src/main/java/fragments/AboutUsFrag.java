/*
 * A screen that fills its whole view with a WebView and loads the page at
 * Config.ABOUT_US_FILE_PATH. It also sets the title "About Us" on the host activity's action bar
 * when attached.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.Config;

/**
 * Shows the About us page from the assets.
 */
public class AboutUsFrag extends BaseFragment {

    public static AboutUsFrag newInstance() {
        return new AboutUsFrag();
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AppCompatActivity that has a support action bar;
        // otherwise attaching fails.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("About Us");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated: the WebView built here is the fragment's entire view.
        WebView webView = new WebView(getContext());
        webView.loadUrl(Config.ABOUT_US_FILE_PATH);
        return webView;
    }
}
