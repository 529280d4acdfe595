/*
 * Feeds the per-frame durations from FrameMetrics into a FrameMetricsAggregator.a. Each metric is
 * passed to f only when its bit is set in the mask field a. Bit 1<<k always goes with slot b[k],
 * so the fixed pairs are: TOTAL (metric 8) to slot 0, INPUT_HANDLING (1) to 1, LAYOUT_MEASURE (3)
 * to 2, DRAW (4) to 3, SYNC (5) to 4, COMMAND_ISSUE (6) to 5, SWAP_BUFFERS (7) to 6, UNKNOWN_DELAY
 * (0) to 7, and ANIMATION (2) to 8.
 */
package unnamed;

import android.view.FrameMetrics;
import android.view.Window;

import androidx.core.app.FrameMetricsAggregator;

public class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameMetricsAggregator.a aggregator;

    public FrameMetricsListener(FrameMetricsAggregator.a aggregator) {
        this.aggregator = aggregator;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
        FrameMetricsAggregator.a totalAgg = this.aggregator;
        if ((totalAgg.a & 1) != 0) {
            totalAgg.f(totalAgg.b[0], frameMetrics.getMetric(8));
        }
        FrameMetricsAggregator.a inputAgg = this.aggregator;
        if ((inputAgg.a & 2) != 0) {
            inputAgg.f(inputAgg.b[1], frameMetrics.getMetric(1));
        }
        FrameMetricsAggregator.a layoutAgg = this.aggregator;
        if ((layoutAgg.a & 4) != 0) {
            layoutAgg.f(layoutAgg.b[2], frameMetrics.getMetric(3));
        }
        FrameMetricsAggregator.a drawAgg = this.aggregator;
        if ((drawAgg.a & 8) != 0) {
            drawAgg.f(drawAgg.b[3], frameMetrics.getMetric(4));
        }
        FrameMetricsAggregator.a syncAgg = this.aggregator;
        if ((syncAgg.a & 16) != 0) {
            syncAgg.f(syncAgg.b[4], frameMetrics.getMetric(5));
        }
        FrameMetricsAggregator.a swapAgg = this.aggregator;
        // The swap check comes before the command check, but each still pairs its bit with the
        // matching slot (64 with b[6], 32 with b[5]), so the order of the blocks has no effect.
        if ((swapAgg.a & 64) != 0) {
            swapAgg.f(swapAgg.b[6], frameMetrics.getMetric(7));
        }
        FrameMetricsAggregator.a commandAgg = this.aggregator;
        if ((commandAgg.a & 32) != 0) {
            commandAgg.f(commandAgg.b[5], frameMetrics.getMetric(6));
        }
        FrameMetricsAggregator.a delayAgg = this.aggregator;
        if ((delayAgg.a & 128) != 0) {
            delayAgg.f(delayAgg.b[7], frameMetrics.getMetric(0));
        }
        FrameMetricsAggregator.a animationAgg = this.aggregator;
        if ((animationAgg.a & 256) != 0) {
            animationAgg.f(animationAgg.b[8], frameMetrics.getMetric(2));
        }
    }
}
