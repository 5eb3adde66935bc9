// Stand-in for us.feras.mdv.MarkdownView (MarkdownView library), written from the app's callers; HTML made by org.commonmark.
package us.feras.mdv;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A WebView that shows a Markdown file as HTML. The page is loaded with the file's URL as base, so
 * relative links and images resolve next to the file. A file that cannot be read shows a message
 * saying so.
 */
public class MarkdownView extends WebView {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url {@code file:///android_asset/<path>} for an app asset, a {@code file://} URL or a
     *            plain path of a file
     */
    public void loadMarkdownFile(String url) {
        String body;
        try (InputStream in = open(url)) {
            String markdown = read(in);
            body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        } catch (IOException | RuntimeException e) {
            body = "<p>Cannot read " + TextUtils.htmlEncode(String.valueOf(url)) + "</p>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + body + "</body></html>";
        loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private InputStream open(String url) throws IOException {
        if (url.startsWith(ASSET_PREFIX)) {
            return getContext().getAssets().open(Uri.decode(url.substring(ASSET_PREFIX.length())));
        }
        if (url.startsWith("file:")) {
            return new FileInputStream(Uri.parse(url).getPath());
        }
        return new FileInputStream(url);
    }
}
