package events.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;

class StackTraces {

    /**
     * Returns the given throwable's stack trace as a String, limited
     * to 100 lines. If an exception occurs while formatting, this
     * returns an empty string.
     */
    public static String format(Throwable throwable ) {
        return formatLimited(throwable, 100);
    }

    /**
     * Returns the given throwable's stack trace as a string in the
     * same form as {@link Throwable#printStackTrace()}.
     *
     * <p>The returned string will contain no more lines than
     * passed by the {@code limit} parameter.
     *
     * @param throwable The throwable to format
     * @param limit The maximum number of lines to be formatted (negative for no limit)
     * @return A serialized stringified form of the exception, or an empty
     *         string if the throwable is null or formatting fails
     */
    public static String formatLimited(Throwable throwable, int limit) {
        if (throwable == null) {
            return "";
        }
        try {
            StringCollector stringCollector = new StringCollector();
            // A negative limit collects every line; 0 yields an empty string.
            LineSink lineSink = limit >= 0 ? new LimitedLineSink(stringCollector, limit) : stringCollector;
            PrintWriter pw = new PrintWriter(new LineWriter(lineSink));
            throwable.printStackTrace(pw);
            // Only the sink is flushed here.
            lineSink.flush();
            return stringCollector.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static class LimitedLineSink implements LineSink {
        final LineSink sink;
        int remaining;

        LimitedLineSink(LineSink sink, int limit) {
            this.sink = sink;
            remaining = limit;
        }

        @Override
        public void write(String line) {
            // Lines past the limit are dropped, so a 150-line trace keeps its first 100.
            if (remaining > 0) {
                sink.write(line);
                remaining--;
            }
        }

        @Override
        public void flush() {
            sink.flush();
        }
    }

    private static class StringCollector implements LineSink {
        final Collection<String> lines = new ArrayList<String>();

        @Override
        public void write(String line) {
            lines.add(line);
        }

        @Override
        public void flush() {}

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder();
            for (String line: lines) {
                s.append(line);
                // Every line, including the last, ends with a newline.
                s.append('\n');
            }
            return s.toString();
        }
    }

    private interface LineSink {
        void write(String line);
        void flush();
    }

    private static class LineWriter extends Writer {
        final LineSink sink;
        char[] buffer;
        int size;

        LineWriter(LineSink sink) {
            this.sink = sink;
            buffer = new char[1024];
        }

        @Override
        public void write(char[] chars, int start, int length) throws IOException {
            for (int i = start; i < (start + length); i++) {
                // A newline ends a line and is never buffered; reaching 1024 buffered chars also
                // ends one.
                if (chars[i] == '\n' || size == buffer.length) {
                    emitLine();
                } else {
                    buffer[size] = chars[i];
                    size++;
                }
            }
        }

        private void emitLine() {
            sink.write(new String(buffer, 0, size));
            size = 0;
        }

        @Override
        public void close() {
            flush();
        }

        @Override
        public void flush() {
            // Emits a trailing line that had no newline; an empty buffer emits nothing.
            if (size > 0) {
                emitLine();
            }
        }
    }
}
