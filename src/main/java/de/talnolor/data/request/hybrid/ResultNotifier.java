/*
 * Treats onCancel as the success signal of a search task: it broadcasts the job's stored result as
 * updated when refreshing and as newly available otherwise, then continues with the base handling.
 */
package de.talnolor.data.request.hybrid;

public class ResultNotifier extends ListenerBroadcaster {
    final SearchJob job;
    protected boolean refresh;

    public ResultNotifier(SearchJob job, boolean refresh) {
        super(job);
        this.job = job;
        this.refresh = refresh;
    }

    @Override
    public void onCancel() {
        if (refresh) {
            onResultUpdated(job.result);
        } else {
            onResultAvailable(job.result);
        }
        super.onCancel();
    }
}
