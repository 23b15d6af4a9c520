package tf56.wallet.api;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {

	@Override
	public void run() {
		// 更新倒计时
		WalletEntity.countdown--;
		// Each tick notifies and removes every registered callback; a page registers again for the next tick.
		List<WalletEntity.CountdownCallback> callbacks;
		synchronized(WalletEntity.class) {
			callbacks = new ArrayList<WalletEntity.CountdownCallback>(WalletEntity.countdownCallbacks);
			WalletEntity.countdownCallbacks.clear();
		}
		for(WalletEntity.CountdownCallback callback : callbacks) {
			callback.onTick(WalletEntity.countdown);
		}
		// At zero or below, the timer stops.
		if(WalletEntity.countdown <= 0) {
			WalletEntity.countdownTimer.cancel();
			WalletEntity.countdownTimer = null;
		}
	}
	
}
