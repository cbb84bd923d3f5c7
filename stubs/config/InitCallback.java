package config;

import filtermodel.FilterInfo;

/**
 * Stand-in for the push SDK's push filter callback (the maker's push SDK is not served): asked
 * for each push whether to drop it.
 */
public interface InitCallback {
    /** True to drop the push. */
    boolean filter(FilterInfo info);
}
