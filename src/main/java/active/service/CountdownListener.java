/*
 * Receives the formatted remaining-time text on each countdown update.
 */
package active.service;

public interface CountdownListener
{
    void onCountdownChanged(String remaining);
}
