package stats;

import android.os.Message;

import analytics.AnalyticsAgent;

/** A statistics upload run off the caller (the last kind of app.home.SwitchRunnable): the agent's timed uploads. */
public final class StatsReporter {

    public final AnalyticsAgent agent;

    public StatsReporter(AnalyticsAgent agent) {
        this.agent = agent;
    }

    public static void runStats(StatsReporter reporter) {
        Message message = reporter.agent.handler.obtainMessage(1008);
        reporter.agent.handler.sendMessage(message);
    }
}
