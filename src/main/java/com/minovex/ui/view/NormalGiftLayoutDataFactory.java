/*
 * Builds a GiftIconStyle for each of four screen contexts named by NormalGiftType. createGift
 * chooses one private builder per type, and each builder makes a fresh style with the same open
 * and close icons, enabled, and five colour slots filled with AttributeIds entries, the kind of id
 * passed to ThemeManager.resolveColor elsewhere. The game-over style uses the result attributes,
 * while the other three builders set identical primary and text attributes.
 */
package com.minovex.ui.view;

import android.content.Context;

import app.res.AttributeIds;
import app.res.DrawableRes;

public class NormalGiftLayoutDataFactory {

    /**
     * Selects the builder createGift uses; NEW_GAME and NEW_GAME_WITH_STAR currently yield styles
     * with the same values.
     */
    public enum NormalGiftType {

        GAME_RESULT,
        NEW_GAME,
        NEW_GAME_WITH_STAR,
        GAME_OVER
    }

    /**
     * Start and fill share resultBgProgressColor and end and stroke share
     * resultBgOutstandingColor, so the fill matches the start colour and the stroke the end
     * colour.
     */
    private static GiftIconStyle createGameOverGift(Context context){
        GiftIconStyle iconStyle = new GiftIconStyle(context);
        iconStyle.setOpenIcon(DrawableRes.ic_gift_open_icon);
        iconStyle.setCloseIcon(DrawableRes.ic_gift_close_icon);
        iconStyle.setEnabled(true);
        iconStyle.setStartColor(AttributeIds.resultBgProgressColor);
        iconStyle.setEndColor(AttributeIds.resultBgOutstandingColor);
        iconStyle.setTextColor(AttributeIds.resultFgTextColor01);
        iconStyle.setFillColor(AttributeIds.resultBgProgressColor);
        iconStyle.setStrokeColor(AttributeIds.resultBgOutstandingColor);
        return iconStyle;
    }

    /**
     * Same pairing as the game-over style with other attributes: start and fill use
     * primaryColor05, end and stroke use primaryColor01, and text uses textColor01.
     */
    private static GiftIconStyle createGameResultGift(Context context) {
        GiftIconStyle iconStyle = new GiftIconStyle(context);
        iconStyle.setOpenIcon(DrawableRes.ic_gift_open_icon);
        iconStyle.setCloseIcon(DrawableRes.ic_gift_close_icon);
        iconStyle.setEnabled(true);
        iconStyle.setStartColor(AttributeIds.primaryColor05);
        iconStyle.setEndColor(AttributeIds.primaryColor01);
        iconStyle.setTextColor(AttributeIds.textColor01);
        iconStyle.setFillColor(AttributeIds.primaryColor05);
        iconStyle.setStrokeColor(AttributeIds.primaryColor01);
        return iconStyle;
    }

    private static GiftIconStyle createNewGameGift(Context context) {
        GiftIconStyle iconStyle = new GiftIconStyle(context);
        iconStyle.setOpenIcon(DrawableRes.ic_gift_open_icon);
        iconStyle.setCloseIcon(DrawableRes.ic_gift_close_icon);
        iconStyle.setEnabled(true);
        iconStyle.setStartColor(AttributeIds.primaryColor05);
        iconStyle.setEndColor(AttributeIds.primaryColor01);
        iconStyle.setTextColor(AttributeIds.textColor01);
        iconStyle.setFillColor(AttributeIds.primaryColor05);
        iconStyle.setStrokeColor(AttributeIds.primaryColor01);
        return iconStyle;
    }

    private static GiftIconStyle createNewGameWithStarGift(Context context) {
        GiftIconStyle iconStyle = new GiftIconStyle(context);
        iconStyle.setOpenIcon(DrawableRes.ic_gift_open_icon);
        iconStyle.setCloseIcon(DrawableRes.ic_gift_close_icon);
        iconStyle.setEnabled(true);
        iconStyle.setStartColor(AttributeIds.primaryColor05);
        iconStyle.setEndColor(AttributeIds.primaryColor01);
        iconStyle.setTextColor(AttributeIds.textColor01);
        iconStyle.setFillColor(AttributeIds.primaryColor05);
        iconStyle.setStrokeColor(AttributeIds.primaryColor01);
        return iconStyle;
    }

    /**
     * Compares with == in a fixed order; a null type matches no branch and returns null, as would
     * any constant added to the enum without a branch here, so callers must handle a null result.
     */
    public static GiftIconStyle createGift(Context context, NormalGiftType type) {
        if (type == NormalGiftType.GAME_RESULT) {
            return createGameResultGift(context);
        }else if(type == NormalGiftType.GAME_OVER){
            return createGameOverGift(context);
        } else if (type == NormalGiftType.NEW_GAME) {
            return createNewGameGift(context);
        } else if (type == NormalGiftType.NEW_GAME_WITH_STAR) {
            return createNewGameWithStarGift(context);
        }
        return null;
    }
}
