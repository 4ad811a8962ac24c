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
	}
}
