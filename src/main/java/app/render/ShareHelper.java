/*
 * Captures a stage offscreen and shares it as an image. captureAndShare renders the stage into an
 * OffscreenRenderer, scales the result to at most 640 wide, and writes it with
 * ImageUtils.takeScreenshot to screenshot.png in the cache folder. It then posts shareImage to the
 * UI thread. shareImage gets a Uri for the file from FileProvider under the given authority and
 * starts ShareActivity, wrapping the send intent and passing the replacement url.
 */
package app.render;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.graphics.ImageUtils;

import chooser.ShareActivity;

import com.zalnonex.shapeconnect.R;

import e.g.b.r_2;

import i.e.a.k.a;
import i.e.a.l.i_2;
import i.e.a.p.a.b;
import i.e.a.p.a.h_2;
import i.e.a.p.a.k.e_2;

import java.io.File;

public class ShareHelper {

    private final String replacementUrl;
    private final String authority;

    public ShareHelper(String authority, String replacementUrl, boolean useDiagnosticViewPort) {
        this.authority = authority;
        this.replacementUrl = replacementUrl;
    }

    public void shareImage(Activity activity, a screenshot, String subject, String text, String chooserTitle) {
        File file = screenshot.c();
        Uri uri = FileProvider.a(activity, authority).b(file);
        r_2 shareIntent = new r_2(activity, activity.getComponentName());
        // ACTION_SEND is set only when r_2 has not already set it.
        if (!Intent.ACTION_SEND.equals(shareIntent.b.getAction())) {
            shareIntent.b.setAction(Intent.ACTION_SEND);
        }
        shareIntent.b.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.b.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.b.putExtra(Intent.EXTRA_TEXT, (CharSequence) text);
        shareIntent.c = chooserTitle;
        // The MIME type is taken from the content resolver for the Uri rather than written in by
        // hand.
        shareIntent.b.setType(activity.getContentResolver().getType(uri));

        // Ensure we show the app chooser:
        Intent newIntent = shareIntent.a().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The send intent travels inside ShareActivity's intent as EXTRA_INTENT, and
        // replacementUrl travels under img_replacement_url. The result is handed to e.g.b.e_2.r0.
        Intent chooserIntent = new Intent(activity, ShareActivity.class);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, newIntent);
        chooserIntent.putExtra("img_replacement_url", replacementUrl);
        e.g.b.e_2.r0(activity, chooserIntent);
    }

    public void captureAndShare(Activity activity, b stage, h_2 viewport, i.e.a.l.a clearColor, String imgSubject, String imgText, String imgTitle) {

        // Render screen to texture:
        File tempFolder = new File(activity.getCacheDir(), activity.getString(R.string.fileprovider_image_folder));
        tempFolder.mkdirs();
        // Every capture writes to the same screenshot.png in this folder and replaces the previous
        // one.
        a tempFile = new a(new File(tempFolder + "/screenshot.png"));

        try {
            int viewportWidth = (int) viewport.a_4.b;
            int viewportHeight = (int) viewport.a_4.c;

            OffscreenRenderer offscreenRenderer = new OffscreenRenderer(viewportWidth, viewportHeight, i_2.a.RGB888);
            try {
                offscreenRenderer.clearColor = clearColor;
                offscreenRenderer.render(stage);
                e_2 actor = new e_2(offscreenRenderer.renderable);
                // Width is capped at 640 and height keeps the viewport ratio. Example: a 1080 by
                // 1920 viewport gives 640 by 1137 after integer division, and a 480-wide viewport
                // stays at its own size.
                int outputWidth = 640;
                if (viewportWidth < outputWidth) {
                    outputWidth = viewportWidth;
                }
                int outputHeight = viewportHeight * outputWidth / viewportWidth;
                actor.W(outputWidth, outputHeight);

                ImageUtils.takeScreenshot(tempFile, actor, outputWidth, outputHeight);
            } finally {
                // The frame buffer and batch are released even when rendering or writing throws.
                offscreenRenderer.a();
            }
        } catch (IllegalStateException e) {
            return;
        }

        // Only the intent work is posted to the activity's UI thread. The rendering above runs on
        // the calling thread.
        activity.runOnUiThread(() -> {
            // Send Intent:
            shareImage(activity, tempFile, imgSubject, imgText, imgTitle);
        });
    }

}
