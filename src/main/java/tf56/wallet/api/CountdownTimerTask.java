package tf56.wallet.api;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {

	@Override
	public void run() {
		// 更新倒计时
		WalletEntity.countdown--;
		// Each tick notifies and removes only the oldest callback.
		if(WalletEntity.countdownCallbacks.size() > 0) {
			WalletEntity.CountdownCallback callback = WalletEntity.countdownCallbacks.remove(0);
			callback.onTick(WalletEntity.countdown);
		}
		// At zero or below, the timer stops.
		if(WalletEntity.countdown <= 0) {
			WalletEntity.countdownTimer.cancel();
			WalletEntity.countdownTimer = null;
		}
	}
	
}
