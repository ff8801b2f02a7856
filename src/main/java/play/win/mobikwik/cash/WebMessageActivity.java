/*
 * Shows the bundled message.html asset full-screen in a WebView built in code, with no layout
 * resource.
 */
package play.win.mobikwik.cash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class WebMessageActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/message.html");
    }
}
