/*
 * Shows the fetched time, or the activity's error message on a non-ok status, followed by a
 * newline and the device id, in browseTextView.
 */
package com.dallefen.zkalljar;

final class ShowFetchResultRunnable implements Runnable {
    final FetchInfoThread fetchThread;
    private final String status;
    private final String message;

    ShowFetchResultRunnable(FetchInfoThread fetchThread, String status, String message) {
        this.fetchThread = fetchThread;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only the exact string ok counts as success; any other status shows getErrorMessage
        // instead.
        if (status.equals("ok")) {
            fetchThread.activity.browseTextView.setText(new StringBuilder(String.valueOf(message)).append("\n").append(fetchThread.activity.deviceId).toString());
        } else {
            String errorMessage = Zk_Browse_Activity.getErrorMessage();
            fetchThread.activity.browseTextView.setText(new StringBuilder(String.valueOf(errorMessage)).append("\n").append(fetchThread.activity.deviceId).toString());
        }
    }
}
