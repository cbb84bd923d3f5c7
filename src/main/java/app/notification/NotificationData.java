/*
 * Holds the text, colors, bitmaps and layout choice for one notification. Builder code fills it
 * through setters, and the style that renders it reads it back through getters; kind is the value
 * NotificationTemplateRegistry uses to pick that style. The class does no checks or conversions:
 * each setter stores the reference it is given, so a bitmap set here is the same object the style
 * later draws, and strings such as colors are kept exactly as given. toString gives a one-line
 * dump for logs.
 */
package app.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class NotificationData {
    /**
     * Stays 0 unless setId is called. It appears only in toString, since the class has no getter
     * for it.
     */
    private int id;
    private String title;
    private String content;
    /**
     * Colors are kept as raw strings, so their format is left to whoever parses them; null means
     * none was set.
     */
    private String bgColor;
    private Bitmap bgBitmap;
    private Bitmap largeIconBitmap;
    private Bitmap smallBgBitmap;//小型背景
    private Bitmap largeBgBitmap;//大型背景
    private Bitmap buttonBitmap;
    private String btnBgColor;
    private String btnContent;
    private String tag;
    private boolean floating;

    /**
     * Looked up in the registry's style map. A value that matches none of its keys, or null, makes
     * build return null.
     */
    private String kind;
    /**
     * Primitive, so it reads 0 when never set. Within this class, only toString reads it.
     */
    private int template;//模版
    private String largeTitle;
    private String largeContent;
    private String leftBtnText;
    private String rightBtnText;


    private String smallContentColor;// 小型模板： 设置内容颜色
    private String largeTitleColor;//大型模板  设置标题颜色
    private String largeContentColor;// 大型模板  设置内容颜色
    private String largeBtnTextColor;//大型模板  设置按钮文字颜色

    /**
     * Keeps the caller's bitmap object itself, not a copy.
     */
    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLargeBgBitmap(Bitmap largeBgBitmap) {
        this.largeBgBitmap = largeBgBitmap;
    }

    public void setLargeBtnTextColor(String largeBtnTextColor) {
        this.largeBtnTextColor = largeBtnTextColor;
    }

    public void setLargeContent(String largeContent) {
        this.largeContent = largeContent;
    }

    public void setLargeContentColor(String largeContentColor) {
        this.largeContentColor = largeContentColor;
    }

    public void setLargeIconBitmap(Bitmap largeIconBitmap) {
        this.largeIconBitmap = largeIconBitmap;
    }

    public void setLargeTitle(String largeTitle) {
        this.largeTitle = largeTitle;
    }

    public void setLargeTitleColor(String largeTitleColor) {
        this.largeTitleColor = largeTitleColor;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setButtonBitmap(Bitmap buttonBitmap) {
        this.buttonBitmap = buttonBitmap;
    }

    public void setSmallBgBitmap(Bitmap smallBgBitmap) {
        this.smallBgBitmap = smallBgBitmap;
    }

    public void setSmallContentColor(String smallContentColor) {
        this.smallContentColor = smallContentColor;
    }


    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public String getContent() {
        return content;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public String getKind() {
        return kind;
    }

    public Bitmap getLargeBgBitmap() {
        return largeBgBitmap;
    }

    public String getLargeBtnTextColor() {
        return largeBtnTextColor;
    }

    public String getLargeContent() {
        return largeContent;
    }

    public String getLargeContentColor() {
        return largeContentColor;
    }

    public Bitmap getLargeIconBitmap() {
        return largeIconBitmap;
    }

    public String getLargeTitle() {
        return largeTitle;
    }

    public String getLargeTitleColor() {
        return largeTitleColor;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public Bitmap getButtonBitmap() {
        return buttonBitmap;
    }

    public Bitmap getSmallBgBitmap() {
        return smallBgBitmap;
    }

    public String getSmallContentColor() {
        return smallContentColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds one line of label/value pairs separated by spaces, ending with a trailing space. Null
     * strings print as null, and bitmaps print through their own toString. bgBitmap, buttonBitmap
     * and tag are left out.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("NotificationId: ").append(id);
        str.append(" Title: ").append(title);
        str.append(" Content: ").append(content);
        str.append(" BgColor: ").append(bgColor);
        str.append(" LargeIconBitmap: ").append(largeIconBitmap);
        str.append(" SmallBgBitmap: ").append(smallBgBitmap);
        str.append(" LargeBgBitmap: ").append(largeBgBitmap);
        str.append(" BtnBgColor: ").append(btnBgColor);
        str.append(" BtnContent: ").append(btnContent);
        str.append(" Float: ").append(floating);
        str.append(" Kind: ").append(kind);
        str.append(" Template: ").append(template);
        str.append(" LargeTitle: ").append(largeTitle);
        str.append(" LargeContent: ").append(largeContent);
        str.append(" LeftBtnText: ").append(leftBtnText);
        str.append(" RightBtnText: ").append(rightBtnText);
        str.append(" SmallContentColor: ").append(smallContentColor);
        str.append(" LargeTitleColor: ").append(largeTitleColor);
        str.append(" LargeContentColor: ").append(largeContentColor);
        str.append(" LargeBtnTextColor: ").append(largeBtnTextColor).append(" ");
        return str.toString();
    }

    public boolean isFloating() {
        return floating;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
