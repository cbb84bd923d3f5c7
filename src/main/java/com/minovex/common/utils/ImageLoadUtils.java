/*
 * The three loaders build a Glide bitmap request, from a resource id or a file path, and pass it
 * to load, which may fix the decode size and then delivers the bitmap to the callback through a
 * CustomTarget. blur is separate: it copies the pixels into an array, runs a horizontal and then a
 * vertical box pass in place, and builds a new ARGB_8888 bitmap from the result.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import app.callback3.SingleParamCallback;

/**
 * Loads images off the main thread (Glide) and hands the bitmap back on it. Sizes are dimension
 * resource ids; 0 keeps the image's own size.
 */
public class ImageLoadUtils {

    public static void loadBitmap(Context context, int drawableResId, int widthDimenId, int heightDimenId,
                                  SingleParamCallback<Bitmap> callback) {
        load(context, Glide.with(context).asBitmap().load(drawableResId), widthDimenId, heightDimenId, callback);
    }

    public static void loadResource(Context context, int drawableResId, int widthDimenId, int heightDimenId,
                                    SingleParamCallback<Bitmap> callback) {
        // Delegates unchanged to loadBitmap.
        loadBitmap(context, drawableResId, widthDimenId, heightDimenId, callback);
    }

    public static void loadFile(Context context, String path, int widthDimenId, int heightDimenId,
                                SingleParamCallback<Bitmap> callback) {
        load(context, Glide.with(context).asBitmap().load(new File(path)), widthDimenId, heightDimenId, callback);
    }

    private static void load(Context context, RequestBuilder<Bitmap> request, int widthDimenId, int heightDimenId,
                             SingleParamCallback<Bitmap> callback) {
        // Both ids must be non-zero to resize; with only one of them set, the image keeps its own
        // size.
        if (widthDimenId != 0 && heightDimenId != 0) {
            request = request.override(ScreenUtils.dimenToPx(context, widthDimenId), ScreenUtils.dimenToPx(context, heightDimenId));
        }
        // A failed load never reaches the callback, since only onResourceReady is overridden and
        // CustomTarget's failure hook does nothing.
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.accept(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** A box-blurred copy of the bitmap; radius in pixels. */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two one-dimensional passes give a square box of side 2 * radius + 1; the vertical pass
        // reads the values the horizontal pass already averaged.
        boxBlur(pixels, w, h, radius, true);
        boxBlur(pixels, w, h, radius, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Rows give h lines of w pixels and columns give w lines of h; the line copy lets each
        // average read unblurred neighbours while pixels is being overwritten.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // Row-major index: for rows, column i of row l; for columns, row i of column l.
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours:
                // with radius 2, i = 0 covers 0..2 and n = 3. A radius of 0 copies each pixel
                // unchanged.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255; a signed shift of an opaque colour
                    // would add a negative number.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel: reds of 10, 20 and 31 give 61 / 3 = 20.
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
