/*
 * Wraps an error as an immutable numeric code plus a message, with one factory per category: 0
 * unknown, 1 no network, 2 data, 3 parse, 4 auth, 5 server, 6 timeout, 7 cancelled. NO_NETWORK is
 * a shared constant for code 1.
 */
package app.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorResult {

  // 网络相关
  public static @NonNull final ErrorResult NO_NETWORK =
          new ErrorResult(1, "No internet connection");
  // 状态码
  private final int code;
  // 错误描述
  @NonNull
  private final String message;

  public ErrorResult(int code, @NonNull String message) {
    this.code = code;
    this.message = message;
  }

  @NonNull
  public static ErrorResult parseError(@NonNull String error) {
    return new ErrorResult(3, error);
  }

  @NonNull
  public static ErrorResult timeoutError(@NonNull String content) {
    return new ErrorResult(6, content);
  }

  @NonNull
  public static ErrorResult authError(@NonNull String error) {
    return new ErrorResult(4, error);
  }

  @NonNull
  public static ErrorResult unknownError(@NonNull String error) {
    return new ErrorResult(0, error);
  }

  @NonNull
  public static ErrorResult cancelledError(@NonNull String content) {
    return new ErrorResult(7, content);
  }

  @NonNull
  public static ErrorResult dataError(@NonNull String error) {
    return new ErrorResult(2, error);
  }

  @NonNull
  public static ErrorResult serverError(@NonNull String error) {
    return new ErrorResult(5, error);
  }

  /**
   * Always yields code 0. With a cause the message becomes, for example, "Load failed -
   * java.io.IOException: reset". The ": ..." part is dropped when the cause's message is null or
   * empty, and any failure while building the text falls back to the bare msg.
   */
  @NonNull
  public static ErrorResult withCause(@NonNull String msg, @Nullable Throwable cause) {
    if (cause != null) {
      try {
        StringBuilder sb = new StringBuilder(msg);
        sb.append(" - ").append(cause.getClass().getName());
        String causeMsg = cause.getMessage();
        if (!TextUtils.isEmpty(causeMsg)) {
          sb.append(": ").append(causeMsg);
        }
        return unknownError(sb.toString());
      } catch (Throwable ignored) {
        // fall back to the plain message
      }
    }
    return unknownError(msg);
  }

  /**
   * 获取状态码
   */
  public int getCode() {
    return code;
  }

  /**
   * 获取message
   */
  @NonNull
  public String getMessage() {
    return message;
  }

  @NonNull
  @Override
  public String toString() {
    // Formats as "(code) message", for example "(5) Bad gateway".
    return String.format("(%s) %s", code, message);
  }

}
