package api;

/**
 * Start-up task registered under its own name; resolving it at start-up is all that is asked of it.
 */
public class ApiTask {
}
