package app.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import logger.ConsoleLogger;
import logger.JsonLogPrinter;
import logger.XmlLogPrinter;

/**
 * 日志工具类（默认输出日志）, <br>
 * 如需关闭，调用{@link #setEnabled(boolean)}
 */
public final class LogUtils {
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * 是否使用默认的 tag
   */
  private static boolean useDefaultTag = true;
  private static String tag;
  /**
   * 是否输出日志
   */
  private static boolean enabled = true;


  /**
   * verbose level log
   *
   * @param msg message
   */
  public static void logVerbose(Object msg) {
    log(Log.VERBOSE, null, msg);
  }

  /**
   * verbose level log
   *
   * @param tag tag
   * @param msg params
   */
  public static void verboseTagged(String tag, Object... msg) {
    // The cast passes the varargs array as the argument list instead of wrapping it as a single
    // element.
    log(Log.VERBOSE, tag, (Object[]) msg);
  }

  /**
   * warn level log
   *
   * @param msg message
   */
  public static void logWarn(Object msg) {
    log(Log.WARN, null, msg);
  }

  /**
   * warn level log
   *
   * @param tag tag
   * @param msg params
   */
  public static void warnTagged(String tag, Object... msg) {
    log(Log.WARN, tag, (Object[]) msg);
  }

  /**
   * 将非字符串数据以字符串的形式输出
   */
  private static String buildMessage(Object... args) {
    // Several arguments print one per line as Param[i] = value, and null elements print as "null".
    if (args.length > 1) {
      StringBuilder sb = new StringBuilder();
      sb.append("\n");
      for (int i = 0; i < args.length; i++) {
        Object obj = args[i];
        if (obj == null) {
          sb.append("Param").append("[").append(i).append("]").append(" = ").append("null").append(
                  "\n");
        } else {
          sb.append("Param").append("[").append(i).append("]").append(" = ").append(obj.toString())
                  .append("\n");
        }
      }

      return sb.toString();
    }

    // Object[] result of args.length == 1.
    if (args.length == 1) {
      Object obj = args[0];
      if (obj == null) {
        return "null";
      } else {
        return obj.toString();
      }
    }
    // An empty argument array also yields "null".
    return "null";
  }

  /**
   * debug level log
   *
   * @param msg msg
   */
  public static void logDebug(Object msg) {
    log(Log.DEBUG, null, msg);
  }

  /**
   * debug level log
   *
   * @param tag tag
   * @param msg params
   */
  public static void debugTagged(String tag, Object... msg) {
    log(Log.DEBUG, tag, (Object[]) msg);
  }

  // The names other callers use. Each calls log directly, so the reported caller stays right.

  public static void logDebugWithTag(String tag, Object... msg) {
    log(Log.DEBUG, tag, (Object[]) msg);
  }

  public static void d(String tag, Object... msg) {
    log(Log.DEBUG, tag, (Object[]) msg);
  }

  public static void logVerboseWithTag(String tag, Object... msg) {
    log(Log.VERBOSE, tag, (Object[]) msg);
  }

  public static void verbose(String tag, Object... msg) {
    log(Log.VERBOSE, tag, (Object[]) msg);
  }

  public static void logWarnWithTag(String tag, Object... msg) {
    log(Log.WARN, tag, (Object[]) msg);
  }

  public static void warn(String tag, Object... msg) {
    log(Log.WARN, tag, (Object[]) msg);
  }

  public static void w(String tag, Object... msg) {
    log(Log.WARN, tag, (Object[]) msg);
  }

  public static void warnThrowable(String tag, Throwable throwable) {
    log(Log.WARN, tag, Log.getStackTraceString(throwable));
  }

  /**
   * 设置是否打开 log
   */
  public static void setEnabled(boolean enabled) {
    LogUtils.enabled = enabled;
  }

  /**
   * 内部log统一输出方法
   *
   * @param type 日志级别
   */
  private static void log(int type, String tag, @Nullable Object... contents) {

    if (!enabled) {
      return;
    }

    // Depth 5 counts from this frame through log and the public method to that method's caller.
    // Adding or removing a call level in between reports the wrong class and line.
    String[] contentsArray = buildLogParts(5, tag, contents);
    final String tag2 = contentsArray[0]; // tag
    final String msg = contentsArray[1]; // real content of log
    final String headString = contentsArray[2]; // title

    // Types 1 to 6 go to the console, and 7 and 8 go to the JSON and XML printers; any other type
    // is dropped without output.
    switch (type) {
      case 1:
      case Log.VERBOSE:
      case Log.DEBUG:
      case Log.INFO:
      case Log.WARN:
      case Log.ERROR:
        ConsoleLogger.log(type, tag2, headString + msg);
        break;
      case 7:
        JsonLogPrinter.printJson(tag2, msg, headString);
        break;
      case 8:
        XmlLogPrinter.printXml(tag2, msg, headString);
        break;
    }
  }

  /**
   * @return [tag, content, head], e.g., the 2nd is real content of log that the user want to print.
   */
  private static String[] buildLogParts(int stackDepth, String givenTag,
                                        @Nullable Object... args) {
    final StackTraceElement targetElement = Thread.currentThread().getStackTrace()[stackDepth];

    String className = targetElement.getClassName();
    // Keeps the simple class name plus .java, and for nested classes only the part before $, e.g.
    // Foo$1 becomes Foo.java.
    String[] classNameSet = className.split("\\.");

    if (classNameSet.length > 0) {
      className = classNameSet[classNameSet.length - 1] + ".java";
    }

    if (className.contains("$")) {
      className = className.split("\\$")[0] + ".java";
    }

    String methodName = targetElement.getMethodName();
    int lineNumber = targetElement.getLineNumber();

    // A negative line number means none is known and prints as 0.
    if (lineNumber < 0) {
      lineNumber = 0;
    }

    final String tag = (null == givenTag) ? className : givenTag;

    // With the default tag on, a null given tag falls back to the class name and an empty one to
    // "KLog"; otherwise the static tag field is used.
    final String tagResult = (useDefaultTag && TextUtils.isEmpty(tag)) ? "KLog" : useDefaultTag ? tag : LogUtils.tag;
    // Only a null array, not a null element, gives the fixed placeholder text.
    final String content = (null == args) ? "Log with null object" : buildMessage(args);
    final String head = "[ " + "(" + className + ":" + lineNumber + ")#" + methodName + " ] ";

    return new String[]{tagResult, content, head};
  }
}
