package ads.util;

/**
 * 简单 ready 标记
 */
public class ReadyFlag {
    /**
     * READY is private and never assigned here, so isReady returns false.
     */
    private static volatile boolean READY = false;

    // 检查是否 READY
    public static boolean isReady() {
        return READY;
    }

}
