package app.push;

/**
 * Stand-in for the push SDK's notification message base type (the maker's push SDK is not
 * served): a message the SDK may show.
 */
public abstract class NotificationModel {
}
