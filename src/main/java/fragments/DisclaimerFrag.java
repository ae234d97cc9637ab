/*
 * A screen that fills its whole view with a WebView and loads the page at
 * Config.DISCLAIMER_FILE_PATH. It also sets the title "Disclaimer" on the host activity's action
 * bar when attached.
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
 * Shows the disclaimer page from the assets.
 */
public class DisclaimerFrag extends BaseFragment {

    public static DisclaimerFrag newInstance() {
        return new DisclaimerFrag();
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AppCompatActivity that has a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Disclaimer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the fragment's entire view; no layout resource is used.
        WebView webView = new WebView(getContext());
        webView.loadUrl(Config.DISCLAIMER_FILE_PATH);
        return webView;
    }
}
