/*
 * Holds a named set of button bitmaps for the normal, pressed and disabled states, plus a public
 * map of named Rect hit areas. Setters assign bitmaps as given. Nothing here chooses a bitmap by
 * state or fills hitRects, which stays null until a caller assigns it directly.
 */
package active.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;

public class ButtonImageSet {

    private String imageName;
    private Bitmap normalImage;
    private Bitmap pressedImage;
    private Bitmap disabledImage;

    public HashMap<String, Rect> hitRects;


    public Bitmap getNormalImage() {
        return normalImage;
    }

    public Bitmap getDisabledImage() {
        return disabledImage;
    }

    public Bitmap getPressedImage() {
        return pressedImage;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setNormalImage(Bitmap normalImage) {
        this.normalImage = normalImage;
    }

    public void setDisabledImage(Bitmap disabledImage) {
        this.disabledImage = disabledImage;
    }

    public void setPressedImage(Bitmap pressedImage) {
        this.pressedImage = pressedImage;
    }
}
