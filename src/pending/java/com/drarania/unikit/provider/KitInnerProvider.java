/*
 * Content provider used only for its onCreate, which loads a config from the context, stores it in
 * ConfigManager, then initializes KitBootstrap. Every data method is a stub that returns 0 or
 * null.
 */
package com.drarania.unikit.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import la.KitBootstrap;

import ma.ConfigManager;
import ma.ConfigLoader;

public class KitInnerProvider extends ContentProvider {
  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Nullable
  @Override
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    try {
      Context ctx = getContext();
      if (ctx != null) {
        // The config is stored before KitBootstrap.init runs. Any throwable is swallowed and true
        // is still returned, so a failed setup leaves the kit uninitialized rather than failing
        // provider creation.
        ConfigManager.setConfig(ConfigLoader.load(ctx));
        KitBootstrap.init(ctx);
      }
    } catch (Throwable e) {
    }
    return true;
  }

  @Nullable
  @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    return null;
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}
