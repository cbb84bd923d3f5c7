package app.callback;

/**
 * Extra kit settings handed to the push module. The kit passes none (KitInitParams.getExtraConfig
 * is always null), so it declares nothing.
 */
public interface ExtraConfig {
}
