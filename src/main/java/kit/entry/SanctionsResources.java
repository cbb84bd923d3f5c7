/*
 * Holds two mutable static int ids named for the sanctions block button and message.
 */
package kit.entry;

public final class SanctionsResources {
    public static int sanctions_block_button = 2131953031;
    public static int sanctions_block_message = 2131953032;
}
