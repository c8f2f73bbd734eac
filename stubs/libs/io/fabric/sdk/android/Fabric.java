// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, served by no registry). Not the real
// library: with() starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * It takes any objects and returns nothing; the real with() takes kits and returns Fabric.
     */
    public static void with(Context context, Object... kits) {
    }
}
