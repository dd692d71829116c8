/*
 * Runnable that replaces the table service's judgeTimer with a new JudgeCountDownTimer and starts
 * it.
 */
package com.sellevan.michajifen;

/**
 * 启动一个8秒的判断计时器。
 * 
 */
final class TableTimerStarter implements Runnable {

	private MichaService_table tableService;

	TableTimerStarter(MichaService_table referToService) {
		tableService = referToService;
	}

	@Override
	public final void run() {
		//每隔1秒判断今日的记录
		tableService.judgeTimer = new JudgeCountDownTimer(tableService, 8000,1000);
		tableService.judgeTimer.start();
	}
}
