package com.zalrotro.korea.activity;

class StartRetryRunnable implements Runnable {
	/**
	 * Holds the setup listener whose failure scheduled this runnable.
	 */
	final StartBillingSetupListener task;

	StartRetryRunnable(StartBillingSetupListener task) {
		this.task = task;
	}
	@Override
	public void run() {
		// Tries the billing setup again with the same listener, which schedules another retry if
		// it fails once more.
		if (task.activity.billingHelper != null) {
			task.activity.billingHelper.startSetup(task);
		}
	}
}
