/*
 * Builds ViewTooltip instances with one shared look: colors resolved from the current ThemeManager
 * theme and sizes converted from dp resources to pixels. Each overload ends in buildTooltip with
 * autoHide set to true, and those without a rectangle pass null for it. applyThemeColors sets the
 * same two colors on an existing tooltip.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.minovex.ui.view.ViewTooltip;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;

/**
 * Tooltip相关属性统一设置工具类
 */
public class TooltipUtils {
    
    /**
     * 构建标准样式的Tooltip
     * 
     * @param context 上下文
     * @param anchorView 锚点视图
     * @param anchorRectF 锚点矩形区域
     * @param position Tooltip位置
     * @param text 显示文本
     * @param autoHide 是否自动隐藏
     * @return 配置好的ViewTooltip
     */
    public static ViewTooltip buildTooltip(Context context,
                                           View anchorView,
                                           RectF anchorRectF,
                                           ViewTooltip.Position position,
                                           CharSequence text,
                                           boolean autoHide){
        // Colors are resolved once at build time, so a tooltip kept across a theme change keeps
        // the old colors unless applyThemeColors is called on it.
        int bgColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        int textColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor02);
        // The 3 dp padding is converted once and used for all four sides.
        int px3 = ScreenUtils.dimenToPx(context, Dimens.dp_3);

        // Centered alignment, not dismissed by clicks, with offset arguments 0 and 14 dp, a 6 by 8
        // dp arrow, 6 dp corners, and the autoHide flag passed along with 1000L.
        return ViewTooltip.create(context, anchorView, anchorRectF)
            .align(ViewTooltip.ALIGN.CENTER)
            .position(position)
            .backgroundColor(bgColor)
            .dismissOnClick(false)
            .padding(px3, px3, px3, px3)
            .offset(0, ScreenUtils.dimenToPx(context, Dimens.dp_14))
            .arrowHeight(ScreenUtils.dimenToPx(context, Dimens.dp_6))
            .arrowWidth(ScreenUtils.dimenToPx(context, Dimens.dp_8))
            .cornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_6))
            .textColor(textColor)
            .autoHide(autoHide, 1000L)
            .text(text);
    }
    
    /**
     * 构建带自动隐藏的Tooltip
     */
    public static ViewTooltip buildTooltipWithAutoHide(Context context,
                                                       View anchorView,
                                                       RectF anchorRectF,
                                                       ViewTooltip.Position position,
                                                       String text) {
        // The String text goes into the CharSequence parameter unchanged, and autoHide is fixed to
        // true.
        return buildTooltip(context, anchorView, anchorRectF, position, text, true);
    }
    
    /**
     * 在指定View上构建带自动隐藏的Tooltip
     */
    public static ViewTooltip buildTooltipAt(Context context, View view, String text, ViewTooltip.Position position) {
        // Passes null for anchorRectF, leaving view as the only anchor argument.
        return buildTooltipWithAutoHide(context, view, null, position, text);
    }
    
    /**
     * 为指定View构建Tooltip（使用View的Context）
     */
    public static ViewTooltip buildTooltipForView(View view, String text, ViewTooltip.Position position) {
        // Same as buildTooltipAt but takes the Context from the view, so the view must be
        // non-null.
        return buildTooltipWithAutoHide(view.getContext(), view, null, position, text);
    }
    
    /**
     * 为已创建的Tooltip应用主题色彩
     */
    public static void applyThemeColors(ViewTooltip tooltip) {
        // Uses the same two theme attributes as buildTooltip, so a refreshed tooltip matches newly
        // built ones.
        int bgColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        int textColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor02);
        
        tooltip.backgroundColor(bgColor)
               .textColor(textColor);
    }
}
