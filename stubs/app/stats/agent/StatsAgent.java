// Stand-in for the stats (Flurry) agent, which is not served here: sends no stats.
package app.stats.agent;

import android.content.Context;

public class StatsAgent {
    public static class Builder {
        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public void build(Context context, String appId) {
        }
    }
}
