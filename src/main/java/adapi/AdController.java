/*
 * Declares the operations an ad controller exposes: loading, readiness and validity checks,
 * listener registration, showing it alone or inside a parent view, and destruction.
 */
package adapi;

import android.view.ViewGroup;

import ads.core.MediationUnit;
import adlistener.AdListener2;

public interface AdController {

    void load();

    MediationUnit isReady();

    MediationUnit isValid();

    void setListener(AdListener2 listener);

    MediationUnit show();

    MediationUnit show(ViewGroup parent);

    void destroy();

}
