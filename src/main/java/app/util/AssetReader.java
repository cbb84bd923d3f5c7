/*
 * Reads a bundled asset file in full and decodes it as UTF-8. Returns null when the asset cannot
 * be opened or read.
 */
package app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    public static String readAsset(Context context, String file) {
        try {
            InputStream in = context.getAssets().open(file);
            return IoUtils.readString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
