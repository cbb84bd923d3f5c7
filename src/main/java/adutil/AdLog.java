package adutil;

import ads.util.CosmosLog;

/**
 * The ad SDK's log under the name the MAX init calls it by.
 */
public class AdLog extends CosmosLog {
}
