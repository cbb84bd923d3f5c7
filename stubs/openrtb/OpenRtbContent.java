package openrtb;

/**
 * Stand-in for Prebid Mobile's OpenRTB content model (its name as MSP's request mapper imports it);
 * the mapper copies none of its fields.
 */
public class OpenRtbContent {
}
