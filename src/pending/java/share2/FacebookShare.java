/*
 * Wraps the Facebook SDK ShareDialog to post one photo with a "#Sudoku" hashtag, taken either from
 * a bitmap or from a URI. The constructor registers a callback that shows a success or failure
 * toast and does nothing on cancel. For that callback to fire, the host activity must forward its
 * activity results to the CallbackManager from getCallbackManager. Both share methods do nothing
 * when the dialog cannot show photo content.
 */
package share2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import app.res.StringIds;

public class FacebookShare {
    private CallbackManager callbackManager;
    /**
     * The dialog's request code, read once after the callback is registered.
     */
    private int requestCode;
    private ShareDialog shareDialog;

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public FacebookShare(final Activity activity) {
        shareDialog = new ShareDialog(activity);

        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result shareResult) {
                Toast.makeText(activity, activity.getResources().getString(StringIds.share_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(activity, activity.getResources().getString(StringIds.share_fail), Toast.LENGTH_SHORT).show();
            }
        });

        requestCode = shareDialog.getRequestCode();
    }

    public void sharePhoto(final Bitmap photo) {
        // When photo content cannot be shown, the method returns silently, with no toast or
        // callback.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setBitmap(photo)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag("\n#Sudoku").build())
                    .build();
            shareDialog.show(content);
        }
    }

    public void shareUri(final Uri uri) {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setImageUrl(uri)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag("\n#Sudoku").build())
                    .build();
            shareDialog.show(content);
        }
    }

}
