package revenue;

/**
 * Stand-in for the user-tag SDK's ad revenue record (the SDK is not served): one ad's revenue,
 * handed from attribution to the user-tag revenue report. No attribution answers here, so none is
 * ever made and it carries nothing.
 */
public class AdRevenue {
}
