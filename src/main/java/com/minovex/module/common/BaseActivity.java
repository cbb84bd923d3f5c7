/*
 * Base activity that reports each page to a tracker and manages window appearance. On resume it
 * reports the class name with its page info and window, and queues hiding the system UI one second
 * later; on pause it removes that queued task and reports the page with null info and window. On
 * create it may convert the window from translucent on API 28 and 29 through reflection, either at
 * once or after a delay that subclasses choose, and a negative delay turns this off. The
 * disposable collector is cleared on destroy.
 */
package com.minovex.module.common;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import com.minovex.common.utils.SystemUiUtils;

import app.tracking.Tracker;
import app.tracking.PageInfo;

import rx.DisposableCollector;
import com.minovex.common.utils.MainThreadUtils;

public class BaseActivity extends AppCompatActivity {
  private final Runnable immersiveTask = () -> applyImmersive();

  private void applyImmersive() {
    SystemUiUtils.hideSystemUi(getWindow().getDecorView());
  }

  private void fixTranslucentIfVisible() {
    // A delayed fix can fire after the activity has started to finish, so it is skipped then.
    if (!isDestroyed() && !isFinishing()) {
      fixTranslucentOrientation();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    long delay = getAutoFinishDelay();
    if (delay >= 0) {
      scheduleTranslucentFix(delay);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    scheduler.clear();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Escape is handled as back and consumed.
    if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
      onBackPressed();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MainThreadUtils.removeCallbacks(immersiveTask);

    Tracker.getInstance()
        .onPageChanged(
            getClass().getName(),
            null, null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MainThreadUtils.postDelayed(immersiveTask, 1000L);

    Tracker.getInstance()
        .onPageChanged(
            getClass().getName(),
            getPageInfo(), getWindow());
  }

  /**
   * 在 API 28/29 上通过反射将窗口转为不透明
   */
  public void fixTranslucentOrientation() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
      try {
        // This is a hidden Activity method, so it is found by reflection; any failure is only
        // printed and the window stays translucent.
        Method f = Activity.class.getDeclaredMethod("convertFromTranslucent");
        f.setAccessible(true);
        f.invoke(this);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  protected PageInfo getPageInfo() {
    return null;
  }

  /**
   * 不透明处理的延迟时间, 负数表示不处理
   */
  protected long getAutoFinishDelay() {
    // The default 0 makes the fix run synchronously inside onCreate.
    return 0L;
  }

  public void scheduleTranslucentFix(long delay) {
    if (delay == 0) {
      fixTranslucentOrientation();
    } else {
      MainThreadUtils.postDelayed(() -> fixTranslucentIfVisible(), delay);
    }
  }

  public final DisposableCollector scheduler = new DisposableCollector();
}
