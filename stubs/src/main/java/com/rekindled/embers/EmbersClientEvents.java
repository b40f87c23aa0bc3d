// Stand-in for Embers' EmbersClientEvents: the hammer target the client shows.
package com.rekindled.embers;

import com.rekindled.embers.api.misc.HammerTarget;

public class EmbersClientEvents {
    public static HammerTarget lastTarget;
}
