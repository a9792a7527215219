/*
 * Builds a centred row of a small spinner and a label, and switches the label among three texts as
 * the pull state changes; the spinner shows only while refreshing. It starts in the pull state,
 * showing the pull label.
 */
package com.nortetec.lawyer.ui.widget.pullrefreshlib.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer row of the pull-to-refresh list: a label for the current pull state and a
 * spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout {
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    /**
     * @param mode 1 for the header (pull down), 2 for the footer (pull up)
     */
    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel,
                         String refreshingLabel) {
        super(context);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        // 12 density-independent pixels of padding around the row and between spinner and label.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        row.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setPadding(pad, 0, 0, 0);
        row.addView(headerText);
        // Footers keep the row at the top and headers at the bottom, so the row sits on the side
        // facing the list whenever the frame is taller than the row.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                mode == 2 ? Gravity.TOP : Gravity.BOTTOM));
        reset();
    }

    /**
     * Returns to the pull label and hides the spinner; runs at construction and again when the
     * container resets after a pull or refresh.
     */
    public void reset() {
        headerText.setText(pullLabel);
        headerProgress.setVisibility(View.GONE);
    }

    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    public void refreshing() {
        headerText.setText(refreshingLabel);
        headerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The label setters only store text; it appears at the next state change, not on the row
     * already showing.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
