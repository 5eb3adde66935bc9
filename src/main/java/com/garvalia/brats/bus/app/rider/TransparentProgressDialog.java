package com.garvalia.brats.bus.app.rider;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

/**
 * A busy indicator shown over the screen in a dialog with a transparent background. show() must
 * run on the main thread; hide() may be called from any thread, since it posts to the main thread.
 */
public class TransparentProgressDialog {

    private static TransparentProgressDialog instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public static synchronized TransparentProgressDialog getInstance() {
        if (instance == null) {
            instance = new TransparentProgressDialog();
        }
        return instance;
    }

    /**
     * Shows the indicator in the given context, replacing one this object still shows.
     */
    public void show(Context context) {
        dismiss(dialog);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.transparent_progress_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hides the indicator shown last, on the main thread.
     */
    public void hide() {
        final Dialog shown = dialog;
        handler.post(() -> dismiss(shown));
    }

    private static void dismiss(Dialog shown) {
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }
}
