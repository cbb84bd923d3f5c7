package com.minovex.anchortask

class Log {
    companion object {
        /**
         * Both methods discard their content, so logging calls produce no output.
         */
        fun info(content: String) {
            // No-op: logging is disabled.
        }

        fun debug(content: String) {
            // No-op: logging is disabled.
        }

    }
}
