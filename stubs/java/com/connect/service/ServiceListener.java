/* Stand-in for the com.connect.service helper library, which no registry here serves: a small working replacement of the members the app calls. */
package com.connect.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/** Runs a task: onTaskStart, then onTaskProcess off the main thread, then onTaskComplete on the main thread. */
public class ServiceListener<T> {

	public interface OnTaskExecute<T> {
		T onTaskProcess();

		void onTaskStart();

		void onTaskComplete(T result);
	}

	private final Context context;
	private boolean dialog = true;
	private OnTaskExecute<T> listener;

	public ServiceListener(Context context) {
		this.context = context;
	}

	public void setDialog(boolean dialog) {
		this.dialog = dialog;
	}

	public void setTaskListener(OnTaskExecute<T> listener) {
		this.listener = listener;
	}

	/** Starts the task; message is the progress dialog's text. */
	public void connect(String message) {
		final ProgressDialog progress = dialog ? ProgressDialog.show(context, null, message) : null;
		listener.onTaskStart();
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				return listener.onTaskProcess();
			}

			@Override
			protected void onPostExecute(T result) {
				if (progress != null) {
					progress.dismiss();
				}
				listener.onTaskComplete(result);
			}
		}.execute();
	}
}
