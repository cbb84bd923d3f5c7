/*
 * Shares a bitmap through the system chooser. The bitmap is written as PNG to a fixed file under
 * the app's files directory, exposed as a content URI from FileProvider with the package name plus
 * ".fileprovider" as authority, and attached to one ACTION_SEND intent. That intent is created
 * once and reused, so text from setText stays on it for every later share.
 */
package share2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.minovex.common.utils.FileUtils;
import com.safedk.android.utils.Logger;

import app.res.StringIds;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShare {
    private Context context;
    private Intent shareIntent;

    public ImageShare(Context context) {
        this.context = context;
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
    }

    @Nullable
    private Uri saveBitmap(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }

        // Every share writes to the same file name, so each share overwrites the previous image.
        File file = FileUtils.getFilesDirFile(context, "shareImgFile.png", false);
        if (file == null) {
            return null;
        }

        // An IOException while writing propagates to shareImage, which prints it and shares
        // nothing.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        bos.close();

        if (file.exists()) {
            return FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);
        }

        return null;
    }

    /** The text that goes with the next shared image. */
    public void setText(CharSequence text) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    }

    public void shareImage(Bitmap bitmap) {
        try {
            Uri uri = saveBitmap(bitmap);
            // A null bitmap, a missing file or a file that does not exist after writing all yield
            // null, and the share is abandoned.
            if (uri == null) {
                return;
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");

            // The chooser title comes from a string resource.
            startActivitySafely(context, Intent.createChooser(shareIntent, context.getResources().getText(StringIds.active_lock_text)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a fixed line, ignores a null intent and otherwise starts the activity from the given
     * context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
