/*
 * Subclasses put the slow work in task(), which runs on a worker thread and must not touch views.
 * Results go to the screen in taskOnComplete() on the main thread. The listener is read only in
 * onPostExecute, so setListener must be called before the task finishes, which in practice means
 * before execute().
 */
package org.welbetia.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs task() in the background, then on the main thread taskOnComplete() and the listener, or
 * taskOnFailure() when task() returns false. A progress dialog shows meanwhile when asked for.
 */
public abstract class BaseTask extends AsyncTask<Void, Void, Boolean> {
	private static final CharSequence WAITING = "অপেক্ষা করুন...";
	Context context;
	boolean displayProgress;
	ProgressDialog progressDialog;
	CustomListener listener;

	public BaseTask(Context ctx, boolean displayProgress) {
		this.context = ctx;
		this.displayProgress = displayProgress;
	}

	public void setListener(CustomListener listener) {
		this.listener = listener;
	}

	abstract boolean task();

	abstract boolean taskOnComplete();

	abstract boolean taskOnFailure();

	@Override
	protected void onPreExecute() {
		if (displayProgress) {
			progressDialog = ProgressDialog.show(context, null, WAITING);
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return task();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// progressDialog stays null when displayProgress is false.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// result is task()'s primitive boolean boxed, so unboxing never meets null. The values
		// that taskOnComplete and taskOnFailure return are ignored.
		if (result) {
			taskOnComplete();
			if (listener != null) {
				listener.ModificationMade();
			}
		} else {
			taskOnFailure();
		}
	}
}
