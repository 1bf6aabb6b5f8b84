package de.talnolor.data.callback;

/**
 * The callback the task factory (AsyncTaskFactory.createRequestTask) takes for loading the
 * details of a journey; the loading task tells it as a {@link ConnectionCallback}.
 */
public interface ProductCallback extends ConnectionCallback {
}
