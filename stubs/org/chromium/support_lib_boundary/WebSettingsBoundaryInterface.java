// Stand-in for the WebView provider's settings boundary: keeps the settings it is given.
package org.chromium.support_lib_boundary;

public class WebSettingsBoundaryInterface {
    public int forceDark;
    public int forceDarkBehavior;
    public boolean paymentRequestEnabled;

    public void setForceDark(int forceDark) {
        this.forceDark = forceDark;
    }

    public void setForceDarkBehavior(int forceDarkBehavior) {
        this.forceDarkBehavior = forceDarkBehavior;
    }

    public void setPaymentRequestEnabled(boolean enabled) {
        this.paymentRequestEnabled = enabled;
    }
}
